/*
 * Refreshes the widget on each start and schedules its own next start. The stored location picks
 * the path: an empty one pushes views built from cached data, "name,id" fetches by the id, and a
 * bare name is searched first through a listener. Each run then sets a one-shot alarm, so the
 * chain continues until stopUpdates cancels it.
 */
package app.theme.golden.speed.car.roadster.us.weather;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import java.net.URLEncoder;

import app.weather.ui.*;

public class WeatherService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String location = SettingsStore.getLocation(getContentResolver());
        if (TextUtils.isEmpty(location))
            WeatherWidgetProvider.pushUpdate(this, WeatherWidgetProvider.buildViews(this));
        else if (location.contains(","))
            WeatherWidgetProvider.updateForCity(this, location.substring(location.indexOf(',') + 1));
        else try {
            WeatherStore.getInstance(this).client().searchCity(URLEncoder.encode(location, "UTF-8"), new WidgetCityListener(this));
        } catch (Exception e) {
            DebugLog.log("WeatherService", e.toString());
        }
        // Minutes from settings, 60 by default, become 3 600 000 ms. The long literal makes the
        // product long, so large minute values cannot overflow int.
        long interval = SettingsStore.getSyncFrequency(getContentResolver()) * 60000L;
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC,
                System.currentTimeMillis() + interval, pendingStart(this));
        // Not sticky: a killed service is not recreated by the system, and the next alarm starts
        // it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static PendingIntent pendingStart(Context context) {
        // The request code and intent are the same on every call, so the PendingIntent built in
        // stopUpdates matches the alarm set here and cancels it.
        return PendingIntent.getService(context, 0, new Intent(context, WeatherService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void stopUpdates(Context context) {
        ((AlarmManager) context.getSystemService(ALARM_SERVICE)).cancel(pendingStart(context));
        context.stopService(new Intent(context, WeatherService.class));
    }
}
