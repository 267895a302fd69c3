/*
 * Location preference that opens the city search activity on click and takes values back as
 * "set_value" broadcasts, passing each one to the change listener. The receiver is registered in
 * the constructor, so the hosting screen has to unregister it, as WidgetConfigActivity does.
 */
package app.theme.weather.pref;

import android.content.*;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.theme.golden.speed.car.roadster.us.weather.CitySearchDialog;
import app.theme.weather.R;

public class WeatherLocationPreference extends Preference {

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // callChangeListener lets the screen's listener see the value. Its result is ignored
            // and nothing is persisted here.
            callChangeListener(intent.getStringExtra("value"));
        }
    };

    public WeatherLocationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        context.registerReceiver(receiver, new IntentFilter("set_value"));
    }

    @Override
    protected void onClick() {
        getContext().startActivity(new Intent(getContext(), CitySearchDialog.class));
    }

    public static String buildSummary(Context context, String location) {
        if (TextUtils.isEmpty(location))
            return context.getString(R.string.location_not_set);
        // "Rome,42" gives "Rome"; a value without a comma is returned whole.
        return location.split(",")[0];
    }
}
