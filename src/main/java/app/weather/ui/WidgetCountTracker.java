/*
 * Counts enabled widgets in a static field and stops the weather service updates once the count
 * falls to zero or below.
 */
package app.weather.ui;

import android.content.Context;
import android.util.Log;

import app.theme.golden.speed.car.roadster.us.weather.WeatherService;

public class WidgetCountTracker {

    /**
     * The count lives only in memory and starts at 0 when the class loads.
     */
    private static int widgetCount = 0;

    public static void onWidgetEnabled(Context context) {

        widgetCount++;
        Log.i("ViKfqxSService", "onWidgetEnabled count: " + widgetCount);
    }

    public static void onWidgetDisabled(Context context) {

        widgetCount--;
        Log.i("ViKfqxSService", "onWidgetDisabled count: " + widgetCount);
        // Resetting to 0 keeps extra disables from leaving the count negative: at count 0 a
        // disable gives -1, which is reset to 0 and stops the updates.
        if (widgetCount <= 0) {
            widgetCount = 0;
            WeatherService.stopUpdates(context);
        }
    }
}
