/*
 * Toggles the widget temperature unit on each click: "C" becomes "F", and anything else, null
 * included, becomes "C". The icon switches to the new unit and the unit is saved.
 */
package app.weather.ui;

import android.preference.Preference;

import app.theme.golden.speed.car.roadster.us.weather.WidgetConfigActivity;
import app.theme.weather.R;

public class TempUnitPreferenceListener implements Preference.OnPreferenceClickListener {

    final WidgetConfigActivity activity;

    public TempUnitPreferenceListener(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        // Putting the literal first keeps a null unit from throwing.
        if ("C".equals(WidgetConfigActivity.getTempUnit(activity))) {
            preference.setIcon(R.drawable.temp_unit_f);
            WidgetConfigActivity.setTempUnit(activity, "F");
        } else {
            preference.setIcon(R.drawable.temp_unit_c);
            WidgetConfigActivity.setTempUnit(activity, "C");
        }
        // Saves the unit just set, read back from the activity.
        SettingsStore.saveTempUnit(activity.getContentResolver(), WidgetConfigActivity.getTempUnit(activity));
        return true;
    }
}
