/*
 * Preference click handler that shows the clicked preference's title in a long toast and triggers
 * a widget update, returning true so the click counts as handled.
 */
package app.weather.ui;

import android.preference.Preference;
import android.widget.Toast;

import app.theme.golden.speed.car.roadster.us.weather.WidgetConfigActivity;

public class PreferenceToastListener implements Preference.OnPreferenceClickListener {

    final WidgetConfigActivity activity;

    public PreferenceToastListener(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        Toast.makeText(activity.getApplicationContext(), preference.getTitle(), Toast.LENGTH_LONG).show();
        WidgetUpdater.update(activity.getApplication());
        return true;
    }
}
