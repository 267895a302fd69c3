package app.weather.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.theme.golden.speed.car.roadster.us.weather.CitySearchDialog;
import app.theme.golden.speed.car.roadster.us.weather.R;
import app.theme.golden.speed.car.roadster.us.weather.WidgetConfigActivity;

@RunWith(RobolectricTestRunner.class)
public class ConfigScreenTest {

    final WidgetConfigActivity activity = Robolectric.buildActivity(WidgetConfigActivity.class,
            new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup().get();
    final ContentResolver settings = activity.getContentResolver();

    Preference click(String key) {
        Preference pref = activity.findPreference(key);
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
        return pref;
    }

    boolean updateStarted() {
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        return service.getComponent().getClassName().endsWith(".WeatherService");
    }

    CharSequence location() {
        return activity.findPreference("location").getSummary();
    }

    @Test
    public void preferencesSaveUpdateAndClose() {
        Preference sync = activity.findPreference("sync_frequency");
        sync.getOnPreferenceChangeListener().onPreferenceChange(sync, "30");
        assertEquals("30 minutes", sync.getSummary());
        assertEquals(30, SettingsStore.getSyncFrequency(settings));
        assertTrue(updateStarted());

        click("temp_unit");
        assertEquals("F", SettingsStore.getTempUnit(settings));
        click("temp_unit");
        assertEquals("C", SettingsStore.getTempUnit(settings));

        click("help");
        assertEquals(activity.getString(R.string.help_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("Refresh now", click("refresh").getTitle());
        assertEquals("Refresh now", ShadowToast.getTextOfLatestToast());
        assertTrue(updateStarted());

        activity.findViewById(R.id.save).performClick();
        assertEquals(-1, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(updateStarted() && activity.isFinishing());
    }

    @Test
    public void citySearchSearchesLatestTextAndSetsLocation() throws Exception {
        FakeWeather.start();
        activity.findPreference("location").performClick(activity.getPreferenceScreen());
        CitySearchDialog dialog = Robolectric.buildActivity(CitySearchDialog.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        for (String typed : new String[] {"R", "Ro", "Rom", "Rome"})
            ((EditText) dialog.findViewById(R.id.search_text)).setText(typed);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        FakeWeather.await(() -> CitySearchDialog.getAdapter(dialog).getCount() > 0);
        assertEquals(1, FakeWeather.requests.size());
        assertTrue(FakeWeather.requests.get(0).endsWith("q=Rome"));

        ((ListView) dialog.findViewById(R.id.city_list)).performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Rome", location());
        assertEquals("Rome", SettingsStore.getLocation(settings));
        assertEquals(-1, shadowOf(dialog).getResultCode());
    }

    @Test
    public void locateSetsFirstCityOrToastsNoDataAndNoNetwork() throws Exception {
        FakeWeather.start();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setTime(System.currentTimeMillis());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(here);
        CitySearchDialog dialog = Robolectric.setupActivity(CitySearchDialog.class);
        dialog.findViewById(R.id.locate).performClick();
        assertEquals(activity.getString(R.string.locating), ShadowToast.getTextOfLatestToast());
        FakeWeather.await(() -> "Rome".equals(location()));
        assertEquals("Rome", location());
        assertEquals("Rome,3169070", SettingsStore.getLocation(settings));

        CityLookupListener lookup = new CityLookupListener(new CitySearchDialog.ToastHelper(dialog),
                Toast.makeText(dialog, "", 0), activity);
        lookup.onCityListRetrieved(Collections.emptyList());
        assertEquals(activity.getString(R.string.weather_no_data), ShadowToast.getTextOfLatestToast());
        lookup.onConnectionError(new Exception());
        assertEquals(activity.getString(R.string.weather_no_network), ShadowToast.getTextOfLatestToast());
    }
}
