/*
 * Broadcast receiver bound to a WidgetConfigActivity that passes the "value" string extra of a
 * "set_automatic_value" intent to WidgetConfigActivity.setAutoLocation.
 */
package app.weather.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.theme.golden.speed.car.roadster.us.weather.WidgetConfigActivity;

public class AutomaticValueReceiver extends BroadcastReceiver {

    final WidgetConfigActivity activity;

    public AutomaticValueReceiver(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored; getStringExtra gives null if the sender left
        // out the extra.
        if("set_automatic_value".equals(intent.getAction()))
            WidgetConfigActivity.setAutoLocation(activity, intent.getStringExtra("value"));
    }
}
