/*
 * Preference click handler that opens the widget configuration help through
 * WidgetConfigActivity.openHelp and returns true to mark the click as handled.
 */
package app.weather.ui;

import android.preference.Preference;

import app.theme.golden.speed.car.roadster.us.weather.WidgetConfigActivity;

public class PreferenceClickListener implements Preference.OnPreferenceClickListener {

    final WidgetConfigActivity activity;

    public PreferenceClickListener(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        WidgetConfigActivity.openHelp(activity);
        return true;
    }
}
