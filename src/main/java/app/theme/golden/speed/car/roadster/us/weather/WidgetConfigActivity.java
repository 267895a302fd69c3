/*
 * Settings screen for a widget: it loads the preference XML, shows the current sync interval,
 * location and unit, and wires listener objects that are given this activity and reach its state
 * through the static accessors. Two broadcast receivers are live while it exists, its own for
 * "set_automatic_value" and the location preference's, and onDestroy unregisters both. The startup
 * run shows saving leading to the weather service being started.
 */
package app.theme.golden.speed.car.roadster.us.weather;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.*;

import app.theme.weather.pref.WeatherLocationPreference;
import app.weather.ui.*;

public class WidgetConfigActivity extends PreferenceActivity {

    int widgetId;
    String tempUnit;
    AutomaticValueReceiver automaticValueReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config);
        addPreferencesFromResource(R.xml.widget_prefs);
        // Falls back to INVALID_APPWIDGET_ID when the intent carries no widget id.
        widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        tempUnit = SettingsStore.getTempUnit(getContentResolver());

        PreferenceChangeListener changeListener = new PreferenceChangeListener(this);
        ListPreference sync = (ListPreference) findPreference("sync_frequency");
        // getEntry is the label of the stored value, so the summary shows the readable choice
        // instead of the raw minutes.
        sync.setSummary(sync.getEntry());
        sync.setOnPreferenceChangeListener(changeListener);
        Preference location = findPreference("location");
        // Only the name part of a "name,id" location is shown, or a not-set text when empty.
        location.setSummary(WeatherLocationPreference.buildSummary(this, SettingsStore.getLocation(getContentResolver())));
        location.setOnPreferenceChangeListener(changeListener);
        Preference unit = findPreference("temp_unit");
        // Any unit other than C shows the F icon; SettingsStore returns C when nothing is stored.
        unit.setIcon("C".equals(tempUnit) ? R.drawable.temp_unit_c : R.drawable.temp_unit_f);
        unit.setOnPreferenceClickListener(new TempUnitPreferenceListener(this));
        findPreference("help").setOnPreferenceClickListener(new PreferenceClickListener(this));
        findPreference("refresh").setOnPreferenceClickListener(new PreferenceToastListener(this));
        findViewById(R.id.save).setOnClickListener(new SaveWidgetClickListener(this));

        automaticValueReceiver = new AutomaticValueReceiver(this);
        registerReceiver(automaticValueReceiver, new IntentFilter("set_automatic_value"));
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so each
        // unregister here must match a registration made earlier.
        unregisterReceiver(automaticValueReceiver);
        // The preference registered this receiver in its constructor, so this is where it is
        // released.
        unregisterReceiver(((WeatherLocationPreference) findPreference("location")).receiver);
        super.onDestroy();
    }

    public static int getWidgetId(WidgetConfigActivity activity) {
        return activity.widgetId;
    }

    public static String getTempUnit(WidgetConfigActivity activity) {
        return activity.tempUnit;
    }

    public static void setTempUnit(WidgetConfigActivity activity, String unit) {
        activity.tempUnit = unit;
    }

    public static void setAutoLocation(WidgetConfigActivity activity, String name) {
        // Only the displayed summary changes; nothing is stored here.
        activity.findPreference("location").setSummary(name);
    }

    public static void openHelp(WidgetConfigActivity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.help_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
