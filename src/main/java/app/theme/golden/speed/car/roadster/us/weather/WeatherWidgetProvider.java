/*
 * Widget provider and the static helpers that fill the widget. System update calls start the
 * weather service through WidgetUpdater. The service then either calls updateForCity or builds
 * views and pushes them itself. buildViews reads only what WeatherStore has cached plus the status
 * held through setStatus, so it shows whatever the last fetches saved.
 */
package app.theme.golden.speed.car.roadster.us.weather;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.model.*;

import app.weather.ui.*;

public class WeatherWidgetProvider extends AppWidgetProvider {

    public enum UpdateStatus { SUCESSED, FAILED }

    /**
     * Shared by all widgets and null until set. Only FAILED shows a message, so null looks the
     * same as SUCESSED.
     */
    private static UpdateStatus status;

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // WidgetUpdater takes an Application, hence the cast of the application context.
        WidgetUpdater.update((Application) context.getApplicationContext());
    }

    @Override
    public void onEnabled(Context context) {
        WidgetCountTracker.onWidgetEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        WidgetCountTracker.onWidgetDisabled(context);
    }

    public static void setStatus(UpdateStatus newStatus) {
        status = newStatus;
    }

    public static void updateForCity(Context context, String cityId) {
        try {
            WeatherClient client = WeatherStore.getInstance(context).client();
            // Both requests go out back to back, each with its own listener. An exception from
            // building the client or from either call is only logged, and if the first call
            // throws, the forecast is never requested.
            client.getCurrentCondition(cityId, new WidgetCurrentWeatherListener(context));
            client.getForecastWeather(cityId, new WidgetForecastListener(context));
        } catch (Exception e) {
            DebugLog.log("WeatherWidgetProvider", e.toString());
        }
    }

    public static RemoteViews buildViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        String unit = SettingsStore.getTempUnit(context.getContentResolver());
        CurrentWeather current = WeatherStore.getInstance(context).getWeather();
        if (current != null) {
            views.setTextViewText(R.id.city, current.weather.location.getCity());
            views.setTextViewText(R.id.temperature, temperature(current.weather.temperature.getTemp(), unit));
            views.setTextViewText(R.id.condition, current.weather.currentCondition.getDescr());
        }
        WeatherForecast forecast = WeatherStore.getInstance(context).getForecast();
        if (forecast != null) {
            // Each day adds a line such as "Mon  12°C / 20°C". trim removes the leading newline of
            // the first line.
            String days = "";
            for (DayForecast day : forecast.getForecast())
                days += "\n" + DateFormat.format("EEE", day.timestamp * 1000) + "  " + temperature(day.forecastTemp.min, unit)
                        + " / " + temperature(day.forecastTemp.max, unit);
            views.setTextViewText(R.id.forecast, days.trim());
        }
        // Only FAILED shows a message; any other status clears the line.
        views.setTextViewText(R.id.status, status == UpdateStatus.FAILED ? context.getString(R.string.update_failed) : "");
        return views;
    }

    static String temperature(float celsius, String unit) {
        // The input is Celsius. For F, 20 becomes 20*9/5+32 = 68, giving "68°F". Any other unit
        // keeps the value, so 21.6 with C rounds to "22°C".
        return Math.round("F".equals(unit) ? celsius * 9 / 5 + 32 : celsius) + "°" + unit;
    }

    public static void pushUpdate(Context context, RemoteViews views) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // The same views go to every instance of this widget.
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, WeatherWidgetProvider.class)), views);
    }
}
