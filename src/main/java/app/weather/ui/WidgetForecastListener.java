/*
 * Receives forecast results for the widget. On success it saves the forecast, marks the update as
 * succeeded and redraws; on a weather or connection error it marks failure and redraws. Each path
 * ends by building RemoteViews and pushing them to the widget.
 */
package app.weather.ui;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.golden.speed.car.roadster.us.weather.WeatherWidgetProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;

public final class WidgetForecastListener implements WeatherClient.ForecastWeatherEventListener {

    final Context context;

    public WidgetForecastListener(Context context) {
        this.context = context;
    }

    @Override
    public void onWeatherRetrieved(WeatherForecast forecast) {

        // The forecast is saved before the status changes, the reverse of the order the
        // current-weather listener uses.
        WeatherStore.getInstance(context).save(forecast);
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.UpdateStatus.SUCESSED);
        RemoteViews view = WeatherWidgetProvider.buildViews(context);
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

        // Unlike the current-weather listener, a connection error here also sets FAILED.
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.UpdateStatus.FAILED);
        RemoteViews view = WeatherWidgetProvider.buildViews(context);
        WeatherWidgetProvider.pushUpdate(context, view);
    }

}
