package app.weather.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;

import com.survivingwithandroid.weather.lib.model.CurrentWeather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import app.theme.golden.speed.car.roadster.us.weather.R;
import app.theme.golden.speed.car.roadster.us.weather.WeatherService;
import app.theme.golden.speed.car.roadster.us.weather.WeatherWidgetProvider;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    final Application app = RuntimeEnvironment.getApplication();
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    final int widgetId = widgets.createWidget(WeatherWidgetProvider.class, R.layout.widget);
    final AlarmManager alarms = app.getSystemService(AlarmManager.class);

    String shown(int id) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(id)).getText().toString();
    }

    void updateFor(String location) throws Exception {
        FakeWeather.start();
        SettingsStore.saveLocation(app.getContentResolver(), location);
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; )
            Robolectric.buildService(WeatherService.class, intent).create().startCommand(0, 1);
        FakeWeather.await(() -> !shown(R.id.forecast).isEmpty() && !shown(R.id.city).isEmpty());
    }

    @Test
    public void updateByIdFetchesWeatherAndForecastAndReschedules() throws Exception {
        updateFor("Rome,3169070");
        assertTrue(FakeWeather.requests.get(0).contains("id=3169070"));
        assertEquals("Rome", shown(R.id.city));
        assertEquals("20°C", shown(R.id.temperature));
        assertEquals("clear sky", shown(R.id.condition));
        assertTrue(shown(R.id.forecast).endsWith("15°C / 25°C"));
        long next = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue(next > 59 * 60000 && next <= 60 * 60000);
    }

    @Test
    public void updateByNameSearchesFirstAndEmptyResultRedrawsWithoutFetching() throws Exception {
        updateFor("Rome");
        assertTrue(FakeWeather.requests.get(0).contains("/find?mode=json&type=like&q=Rome"));
        assertEquals("Rome", shown(R.id.city));
        int before = FakeWeather.requests.size();
        new WidgetCityListener(app).onCityListRetrieved(Collections.emptyList());
        assertEquals(before, FakeWeather.requests.size());
    }

    @Test
    public void viewShowsCelsiusOrFahrenheitAndFailure() {
        CurrentWeather weather = new CurrentWeather();
        weather.weather.temperature.setTemp(20);
        SettingsStore.saveTempUnit(app.getContentResolver(), "F");
        new WidgetCurrentWeatherListener(app).onWeatherRetrieved(weather);
        assertEquals("68°F", shown(R.id.temperature));
        assertEquals("", shown(R.id.status));

        SettingsStore.saveTempUnit(app.getContentResolver(), "C");
        new WidgetForecastListener(app).onConnectionError(new Exception());
        assertEquals("20°C", shown(R.id.temperature));
        assertEquals(app.getString(R.string.update_failed), shown(R.id.status));
    }

    @Test
    public void lastWidgetGoneCancelsUpdates() throws Exception {
        updateFor("Rome,3169070");
        ReflectionHelpers.setStaticField(WidgetCountTracker.class, "widgetCount", 1);
        new WeatherWidgetProvider().onDisabled(app);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
