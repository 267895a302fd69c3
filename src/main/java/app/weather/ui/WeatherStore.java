/*
 * Holds the latest current weather and forecast in static fields, so every instance from
 * getInstance shares them across the process. It also builds OpenWeatherMap clients on demand. The
 * values are null until saved and are not persisted, so a new process starts empty.
 */
package app.weather.ui;

import android.content.Context;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.WeatherConfig;
import com.survivingwithandroid.weather.lib.client.okhttp.WeatherDefaultClient;
import com.survivingwithandroid.weather.lib.exception.WeatherProviderInstantiationException;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;
import com.survivingwithandroid.weather.lib.provider.openweathermap.OpenweathermapProviderType;

public class WeatherStore {

    private static CurrentWeather weather;
    private static WeatherForecast forecast;
    private final Context context;

    private WeatherStore(Context context) {
        // Only the application context is kept, so clients attached here do not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public static WeatherStore getInstance(Context context) {
        return new WeatherStore(context);
    }

    public void save(CurrentWeather weather) {
        WeatherStore.weather = weather;
    }

    public void save(WeatherForecast forecast) {
        WeatherStore.forecast = forecast;
    }

    public CurrentWeather getWeather() {
        return weather;
    }

    public WeatherForecast getForecast() {
        return forecast;
    }

    /**
     * Each call builds a new client. Callers catch this exception along with any other and only
     * log it or show a message.
     */
    public WeatherClient client() throws WeatherProviderInstantiationException {
        return new WeatherClient.ClientBuilder().attach(context).provider(new OpenweathermapProviderType())
                .httpClient(WeatherDefaultClient.class).config(new WeatherConfig()).build();
    }
}
