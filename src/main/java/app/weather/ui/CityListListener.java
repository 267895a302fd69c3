/*
 * Receives city lists from the weather client and shows them in the search dialog's adapter,
 * replacing earlier results. Weather and connection errors do nothing, so the list keeps its last
 * contents.
 */
package app.weather.ui;

import app.theme.golden.speed.car.roadster.us.weather.CitySearchDialog;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

public class CityListListener implements WeatherClient.CityEventListener {

    final CitySearchDialog dialog;

    public CityListListener(CitySearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCityListRetrieved(List<City> cityList) {

        // Clearing before addAll makes each retrieval replace the list rather than extend it;
        // notifyDataSetChanged then redraws it.
        CitySearchDialog.getAdapter(dialog).clear();
        CitySearchDialog.getAdapter(dialog).addAll(cityList);
        CitySearchDialog.getAdapter(dialog).notifyDataSetChanged();
    }

    @Override
    public void onWeatherError(WeatherLibException ex) {
    }

    @Override
    public void onConnectionError(Throwable ex) {
    }
}
