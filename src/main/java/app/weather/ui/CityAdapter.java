/*
 * One-line list adapter of City objects. getCityName reads the name at a position, which must be
 * in range.
 */
package app.weather.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.survivingwithandroid.weather.lib.model.City;

public class CityAdapter extends ArrayAdapter<City> {

    public CityAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public String getCityName(int position) {
        return getItem(position).getName();
    }
}
