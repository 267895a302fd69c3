/*
 * Handles a tap on a city search result: it takes the city name at the tapped position from the
 * dialog's adapter, broadcasts it as "set_value" within this app's package, marks the dialog's
 * result as selected and closes the dialog.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.theme.golden.speed.car.roadster.us.weather.CitySearchDialog;

public class CityItemClickListener implements AdapterView.OnItemClickListener {

    final CitySearchDialog dialog;

    public CityItemClickListener(CitySearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        String name = CitySearchDialog.getAdapter(dialog).getCityName(position);
        // setPackage limits delivery of the broadcast to receivers inside this app.
        dialog.sendBroadcast(new Intent("set_value")
                .putExtra("value", name)
                .setPackage(dialog.getPackageName()));
        CitySearchDialog.setResultOnSelect(dialog, true);
        dialog.finish();
    }
}
