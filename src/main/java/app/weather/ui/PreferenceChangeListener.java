/*
 * Shows a preference's new value as its summary and saves it according to the preference type. A
 * list preference is treated as the sync frequency, saved and followed by a widget update. A
 * location preference gets a built summary and its location saved. Any other type just shows the
 * value as its summary.
 */
package app.weather.ui;

import android.preference.ListPreference;
import android.preference.Preference;

import app.theme.golden.speed.car.roadster.us.weather.WidgetConfigActivity;
import app.theme.weather.pref.WeatherLocationPreference;

public class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    final WidgetConfigActivity activity;

    public PreferenceChangeListener(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference pref, Object obj) {

        if (pref instanceof ListPreference) {

            String stringValue = obj.toString();
            ListPreference listPref = (ListPreference) pref;

            int index = listPref.findIndexOfValue(stringValue);
            // findIndexOfValue returns -1 for a value not in the list; then the summary becomes
            // the literal "null" and the selection is left as is, but the raw value is still
            // saved.
            pref.setSummary(index >= 0 ? listPref.getEntries()[index] : "null");
            if (index >= 0)
                listPref.setValueIndex(index);

            SettingsStore.saveSyncFrequency(activity.getContentResolver(), stringValue);
            WidgetUpdater.update(activity.getApplication());
        } else if (pref instanceof WeatherLocationPreference) {

            String location = obj.toString();
            pref.setSummary(WeatherLocationPreference.buildSummary(activity.getApplicationContext(), location));
            SettingsStore.saveLocation(activity.getContentResolver(), location);
        } else {
            pref.setSummary(obj.toString());
        }

        // Returning true lets the framework store the new value as well.
        return true;
    }
}
