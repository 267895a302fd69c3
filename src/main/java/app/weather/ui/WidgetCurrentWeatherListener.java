/*
 * Receives current weather for the widget. On success it marks the status as succeeded, stores the
 * weather, rebuilds the views and pushes them when they are non-null. A weather error marks
 * failure and then redraws; a connection error redraws without changing the status.
 */
package app.weather.ui;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.golden.speed.car.roadster.us.weather.WeatherWidgetProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;

public final class WidgetCurrentWeatherListener implements WeatherClient.WeatherEventListener {

    final Context context;

    public WidgetCurrentWeatherListener(Context context) {
        this.context = context;
    }

    @Override
    public void onWeatherRetrieved(CurrentWeather weather) {

        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.UpdateStatus.SUCESSED);
        WeatherStore.getInstance(context).save(weather);
        RemoteViews view = WeatherWidgetProvider.buildViews(context);
        // Only the success path checks for null views; the error paths push whatever buildViews
        // returns.
        if (view != null)
            WeatherWidgetProvider.pushUpdate(context, view);
    }

    @Override
    public void onWeatherError(WeatherLibException ex) {

        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.UpdateStatus.FAILED);
        RemoteViews view = WeatherWidgetProvider.buildViews(context);
        WeatherWidgetProvider.pushUpdate(context, view);
    }

    @Override
    public void onConnectionError(Throwable e) {
        // The status keeps its previous value here, whereas the forecast and city listeners set
        // FAILED on a connection error.
        RemoteViews view = WeatherWidgetProvider.buildViews(context);
        WeatherWidgetProvider.pushUpdate(context, view);
    }
}
