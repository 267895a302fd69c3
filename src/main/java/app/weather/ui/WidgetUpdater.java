/*
 * Starts WeatherService from the application; the service then runs one refresh and schedules the
 * next.
 */
package app.weather.ui;

import android.app.Application;
import android.content.Intent;

import app.theme.golden.speed.car.roadster.us.weather.WeatherService;

public class WidgetUpdater {

    public static void update(Application application) {
        application.startService(new Intent(application, WeatherService.class));
    }
}
