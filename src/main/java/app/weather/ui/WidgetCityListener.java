/*
 * Handles a city lookup made for a widget update. A retrieved list marks the update as succeeded;
 * a non-empty list then requests weather for the first city's id. An empty list or either error
 * redraws the widget from the current state, and the errors also mark the update as failed.
 */
package app.weather.ui;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.golden.speed.car.roadster.us.weather.WeatherWidgetProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

public final class WidgetCityListener implements WeatherClient.CityEventListener {

    final Context context;

    public WidgetCityListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCityListRetrieved(List<City> cityList) {

        // Status is set before the list is checked, so an empty list also counts as success and
        // only redraws the widget.
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.UpdateStatus.SUCESSED);
        if (cityList != null && cityList.size() > 0) {
            WeatherWidgetProvider.updateForCity(context, cityList.get(0).getId());
        } else {
            RemoteViews view = WeatherWidgetProvider.buildViews(context);
            WeatherWidgetProvider.pushUpdate(context, view);
        }
    }

    @Override
    public void onWeatherError(WeatherLibException wle) {

        // Both error paths set FAILED before building and pushing the views.
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.UpdateStatus.FAILED);
        RemoteViews view = WeatherWidgetProvider.buildViews(context);
        WeatherWidgetProvider.pushUpdate(context, view);
    }

    @Override
    public void onConnectionError(Throwable t) {

        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.UpdateStatus.FAILED);
        RemoteViews view = WeatherWidgetProvider.buildViews(context);
        WeatherWidgetProvider.pushUpdate(context, view);
    }
}
