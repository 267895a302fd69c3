/*
 * Robolectric tests cover the weather widget's configuration activity, the city search dialog, the
 * update service and the widget provider. serveWeather starts a local HttpServer once and sets it
 * as the JVM's http proxy. The server answers weatherlib's requests with fixed JSON for Rome and
 * records each request URI, so tests can assert exactly which URLs were fetched. The fields open
 * the config activity for widget id 7, register a real widget whose views shown reads back, and
 * take the alarm manager for reschedule checks. Library callbacks arrive from other threads, so
 * tests poll with await, which also idles the main looper between checks.
 */
package app.weather.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.preference.Preference;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;
import com.survivingwithandroid.weather.lib.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import app.theme.golden.speed.car.roadster.us.weather.*;

@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {

    /**
     * The current-weather and forecast bodies share this weather array, so both describe "clear
     * sky".
     */
    static final String SKY = "weather:[{description:'clear sky'}]";
    /**
     * The server thread adds to this list while the test thread reads it, which is why a
     * concurrent list is used.
     */
    static final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Static and created lazily, so one server serves every test and every call of serveWeather.
     */
    static HttpServer server;

    final WidgetConfigActivity activity = Robolectric.buildActivity(WidgetConfigActivity.class,
            new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup().get();
    final ContentResolver settings = activity.getContentResolver();
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(activity));
    final int widgetId = widgets.createWidget(WeatherWidgetProvider.class, R.layout.widget);
    final AlarmManager alarms = activity.getSystemService(AlarmManager.class);

    /** Answers weatherlib's calls through the http proxy setting: one city, Rome, at 20 C. */
    static void serveWeather() throws Exception {
        // Clearing the list makes each caller see only its own requests.
        requests.clear();
        if (server == null) {
            // Port 0 takes any free port; the chosen port is read back for the proxy setting.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String uri = exchange.getRequestURI().toString();
                requests.add(uri);
                // A length of 0 sends a chunked body of any size.
                exchange.sendResponseHeaders(200, 0);
                // The body is chosen by path: /find gets the city list, /weather gets current
                // weather, and anything else gets the forecast.
                exchange.getResponseBody().write((uri.contains("/find") ? "{list:[{name:Rome,id:3169070,sys:{country:IT}}]}"
                        : uri.contains("/weather") ? "{name:Rome,coord:{},sys:{},wind:{},clouds:{},main:{temp:20}," + SKY + "}"
                        : "{city:{name:Rome,country:IT,population:1,coord:{lat:1,lon:1}},list:[{dt:43200,clouds:0,pressure:1,"
                        + "humidity:1,temp:{day:1,min:15,max:25,night:1,eve:1,morn:1}," + SKY + "}]}").getBytes());
                exchange.close();
            });
            server.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // The loop polls at most 100 times at 50 ms, about five seconds, then returns without
        // failing; the assertions that follow report a timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    void click(String key) {
        activity.findPreference(key).performClick(activity.getPreferenceScreen());
    }

    Intent updateStarted() {
        // Pops the next started service intent and returns null once none are left, which ends the
        // loop in the reschedule test.
        return shadowOf(activity.getApplication()).getNextStartedService();
    }

    String shown(int id) {
        // Reads text from the views the widget manager currently holds for widgetId.
        return ((TextView) widgets.getViewFor(widgetId).findViewById(id)).getText().toString();
    }

    @Test
    public void preferencesSaveUpdateAndClose() {
        Preference sync = activity.findPreference("sync_frequency");
        // The value 7 is set first and 30 last; the summary and the store must show only 30.
        for (String value : new String[] {"7", "30"})
            sync.getOnPreferenceChangeListener().onPreferenceChange(sync, value);
        assertEquals("30 minutes", sync.getSummary());
        assertEquals(30, SettingsStore.getSyncFrequency(settings));
        assertNotNull(updateStarted());
        // Each click toggles the unit, C to F and back.
        click("temp_unit");
        assertEquals("F", SettingsStore.getTempUnit(settings));
        click("temp_unit");
        assertEquals("C", SettingsStore.getTempUnit(settings));
        click("help");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click("refresh");
        assertEquals("Refresh now", ShadowToast.getTextOfLatestToast());
        assertNotNull(updateStarted());

        // Save returns the id 7 from the launch intent, starts an update and finishes the
        // activity.
        activity.findViewById(R.id.save).performClick();
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(updateStarted() != null && activity.isFinishing());
    }

    @Test
    public void citySearchSearchesLatestTextAndSetsLocation() throws Exception {
        serveWeather();
        activity.findPreference("location").performClick(activity.getPreferenceScreen());
        CitySearchDialog dialog = Robolectric.buildActivity(CitySearchDialog.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        for (String typed : new String[] {"R", "Ro", "Rom", "Rome"})
            ((EditText) dialog.findViewById(R.id.search_text)).setText(typed);
        // Advancing 500 ms lets the search fire; only one request, for the full text "Rome", may
        // result.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        await(() -> CitySearchDialog.getAdapter(dialog).getCount() > 0);
        assertEquals("[http://api.openweathermap.org/data/2.5/find?mode=json&type=like&q=Rome]", requests.toString());

        ((ListView) dialog.findViewById(R.id.city_list)).performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Rome", activity.findPreference("location").getSummary());
        assertEquals("Rome", SettingsStore.getLocation(settings));
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(dialog).getResultCode());
    }

    @Test
    public void locateSetsFirstCityOrToastsNoDataAndNoNetwork() {
        CitySearchDialog dialog = Robolectric.setupActivity(CitySearchDialog.class);
        dialog.findViewById(R.id.locate).performClick();
        assertEquals("Locating…", ShadowToast.getTextOfLatestToast());
        // The listener is built directly so city lists and errors can be fed in without a network.
        CityLookupListener lookup = new CityLookupListener(new CitySearchDialog.ToastHelper(dialog), Toast.makeText(dialog, "", 0), activity);
        lookup.onCityListRetrieved(Collections.singletonList(new City.CityBuilder().name("Rome").id("3169070").build()));
        ShadowLooper.idleMainLooper();
        assertEquals("Rome", activity.findPreference("location").getSummary());
        // Choosing a city stores "name,id" while the summary shows only the name.
        assertEquals("Rome,3169070", SettingsStore.getLocation(settings));

        lookup.onCityListRetrieved(Collections.emptyList());
        assertEquals("No weather data found", ShadowToast.getTextOfLatestToast());
        lookup.onConnectionError(null);
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void widgetUpdatesByIdOrByNameAndReschedules() throws Exception {
        // With an id the request must use id=, and with a bare name it must use q=.
        for (String location : new String[] {"Rome,3169070", "Rome"}) {
            serveWeather();
            SettingsStore.saveLocation(settings, location);
            WidgetUpdater.update(activity.getApplication());
            // Every service intent that the update starts is run in its own service until none
            // remain.
            for (Intent intent; (intent = updateStarted()) != null; )
                Robolectric.buildService(WeatherService.class, intent).create().startCommand(0, 1);
            // The test waits for more than two requests and for forecast text to appear.
            await(() -> requests.size() > 2 && !shown(R.id.forecast).isEmpty());
            assertTrue(requests.get(0).contains(location.equals("Rome") ? "q=Rome" : "id=3169070"));
            assertEquals("Rome 20°C clear sky Thu  15°C / 25°C", shadowOf(widgets.getViewFor(widgetId)).innerText());
            long next = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
            // The next alarm must fall in the last minute before 60 minutes from now.
            assertTrue(next > 59 * 60000 && next <= 60 * 60000);
        }
    }

    @Test
    public void widgetShowsCelsiusOrFahrenheitFailureAndRedrawsEmptySearchWithoutFetching() {
        CurrentWeather weather = new CurrentWeather();
        weather.weather.temperature.setTemp(20);
        SettingsStore.saveTempUnit(settings, "F");
        new WidgetCurrentWeatherListener(activity).onWeatherRetrieved(weather);
        // 20 °C shown in Fahrenheit is 20 × 9/5 + 32 = 68.
        assertEquals("68°F", shown(R.id.temperature));
        assertEquals("", shown(R.id.status));
        SettingsStore.saveTempUnit(settings, "C");
        // After a failure the widget keeps the last temperature, now in C, and shows the failure
        // status.
        new WidgetForecastListener(activity).onConnectionError(null);
        assertEquals("20°C", shown(R.id.temperature));
        assertEquals("Update failed", shown(R.id.status));
        requests.clear();
        // An empty city list only clears the status; no request may be sent.
        new WidgetCityListener(activity).onCityListRetrieved(Collections.emptyList());
        assertEquals("", shown(R.id.status));
        assertTrue(requests.isEmpty());
    }

    @Test
    public void lastWidgetGoneCancelsUpdates() {
        Robolectric.buildService(WeatherService.class).create().startCommand(0, 1);
        // Setting the count to 1 makes onDisabled treat this widget as the last one, after which
        // no alarm may remain.
        ReflectionHelpers.setStaticField(WidgetCountTracker.class, "widgetCount", 1);
        new WeatherWidgetProvider().onDisabled(activity);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
