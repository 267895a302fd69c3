/*
 * Handles a city lookup made for the automatic location. On a non-empty list it cancels the given
 * toast, broadcasts the first city's name as "set_automatic_value" within this app and saves that
 * city as the location. A null or empty list and a weather error both show a no-data toast; a
 * connection error shows a no-network toast.
 */
package app.weather.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.theme.golden.speed.car.roadster.us.weather.CitySearchDialog;
import app.theme.weather.R;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

public class CityLookupListener implements WeatherClient.CityEventListener {

    final CitySearchDialog.ToastHelper dialogHelper;
    final Toast toast;
    final Context context;

    public CityLookupListener(CitySearchDialog.ToastHelper dialogHelper, Toast toast, Context context) {

        this.dialogHelper = dialogHelper;
        this.toast = toast;
        this.context = context;
    }

    @Override
    public void onCityListRetrieved(List<City> cityList) {

        // Only the first city is used, even when several match.
        if(cityList != null && cityList.size() > 0) {
            toast.cancel();
            Intent intent = new Intent("set_automatic_value")
                    .putExtra("value", cityList.get(0).getName())
                    .setPackage(context.getPackageName());
            // The broadcast is sent through the helper's context, while the package name and
            // content resolver come from the held context.
            dialogHelper.getContext().sendBroadcast(intent);

            // Stores the name and id joined by a comma; a first city named Rome with id 123 is
            // saved as "Rome,123".
            SettingsStore.saveLocation(context.getContentResolver(), cityList.get(0).getName() + "," + cityList.get(0).getId());
        } else {
            CitySearchDialog.ToastHelper.showToast(context, R.string.weather_no_data);
        }
    }

    @Override
    public void onWeatherError(WeatherLibException wle) {
        CitySearchDialog.ToastHelper.showToast(context, R.string.weather_no_data);
    }

    @Override
    public void onConnectionError(Throwable t) {
        CitySearchDialog.ToastHelper.showToast(context, R.string.weather_no_network);
    }
}
