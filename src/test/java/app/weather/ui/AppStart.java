package app.weather.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.theme.golden.speed.car.roadster.us.weather.*;

/** The README's start: Robolectric hosts the app, a user picks a city, and each screen is printed. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText() + " | ";
        String out = "";
        for (int i = 0; view instanceof ViewGroup && view.getVisibility() == View.VISIBLE && i < ((ViewGroup) view).getChildCount(); i++)
            out += texts(((ViewGroup) view).getChildAt(i));
        return out;
    }

    static void print(String name, Activity activity) {
        System.out.println(name + ": " + texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void start() throws Exception {
        print("MainActivity", Robolectric.setupActivity(MainActivity.class));
        PromoActivity promo = Robolectric.setupActivity(PromoActivity.class);
        FakeWeather.await(() -> promo.findViewById(R.id.promo_banner).isShown());
        print("PromoActivity", promo);

        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = host.createWidget(WeatherWidgetProvider.class, R.layout.widget);
        WidgetConfigActivity config = Robolectric.buildActivity(WidgetConfigActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        PreferenceScreen prefs = config.getPreferenceScreen();
        prefs.getPreference(0).performClick(prefs);
        CitySearchDialog search = Robolectric.buildActivity(CitySearchDialog.class,
                shadowOf(config).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.search_text)).setText("Rome");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        FakeWeather.await(() -> CitySearchDialog.getAdapter(search).getCount() > 0);
        print("CitySearchDialog", search);
        ((ListView) search.findViewById(R.id.city_list)).performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < prefs.getPreferenceCount(); i++)
            System.out.println("WidgetConfigActivity: " + prefs.getPreference(i).getTitle() + ": " + prefs.getPreference(i).getSummary());
        config.findViewById(R.id.save).performClick();

        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            Robolectric.buildService(WeatherService.class, intent).create().startCommand(0, 1);
        FakeWeather.await(() -> texts(host.getViewFor(id)).contains("°"));
        System.out.println("Widget: " + texts(host.getViewFor(id)));
    }
}
