/*
 * Reads and writes the widget settings through Settings.System under the keys below, so the
 * service, widget and config screen all see the same values.
 */
package app.weather.ui;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Keeps in Settings.System the location ("name" or "name,id"), sync minutes and unit (C or F).
 */
public class SettingsStore {

    static final String LOCATION = "weather_location";
    static final String SYNC_FREQUENCY = "weather_sync_frequency";
    static final String TEMP_UNIT = "weather_temp_unit";

    public static void saveLocation(ContentResolver resolver, String location) {
        Settings.System.putString(resolver, LOCATION, location);
    }

    public static void saveSyncFrequency(ContentResolver resolver, String minutes) {
        Settings.System.putString(resolver, SYNC_FREQUENCY, minutes);
    }

    public static void saveTempUnit(ContentResolver resolver, String unit) {
        Settings.System.putString(resolver, TEMP_UNIT, unit);
    }

    public static String getLocation(ContentResolver resolver) {
        return Settings.System.getString(resolver, LOCATION);
    }

    public static int getSyncFrequency(ContentResolver resolver) {
        // The value is stored as text but read as an int, so a missing or non-numeric value gives
        // the default of 60 minutes.
        return Settings.System.getInt(resolver, SYNC_FREQUENCY, 60);
    }

    public static String getTempUnit(ContentResolver resolver) {
        String unit = Settings.System.getString(resolver, TEMP_UNIT);
        // Returns C when unset; any other stored string is returned as it is.
        return unit == null ? "C" : unit;
    }
}
