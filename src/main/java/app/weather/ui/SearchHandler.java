/*
 * Handler that runs a city search in the dialog for message 0, taking the city name from the
 * message's obj; other message codes do nothing.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

import app.theme.golden.speed.car.roadster.us.weather.CitySearchDialog;

public class SearchHandler extends Handler {
    final CitySearchDialog dialog;

    public SearchHandler(CitySearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The cast relies on obj being a String, as the search text watcher posts it.
                String cityName = (String) msg.obj;
                CitySearchDialog.search(dialog, cityName);
                break;
        }
    }
}
