/*
 * Walks through the app under Robolectric. It opens the main and promo screens, creates a widget
 * in the shadow host and sets a location on the config screen, then saves. It runs each started
 * service by hand and prints the widget text. Nothing is asserted.
 */
package app.weather.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.theme.golden.speed.car.roadster.us.weather.*;

/** The README's start, not a test: Robolectric hosts the app and prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static void print(Activity activity) {
        // innerText collects the visible text of the window's view tree.
        System.out.println(activity.getLocalClassName() + ": " + shadowOf(activity.getWindow().getDecorView()).innerText());
    }

    @Test
    public void start() throws Exception {
        print(Robolectric.setupActivity(MainActivity.class));
        PromoActivity promo = Robolectric.setupActivity(PromoActivity.class);
        // The condition holds once the banner text is shown, which depends on the promo response.
        WeatherWidgetTest.await(() -> promo.findViewById(R.id.promo_text).isShown());
        print(promo);

        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(promo));
        int id = host.createWidget(WeatherWidgetProvider.class, R.layout.widget);
        WidgetConfigActivity config = Robolectric.buildActivity(WidgetConfigActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        print(config);
        Preference location = config.findPreference("location");
        // A bare name, so the service later takes the search path rather than fetching by id.
        location.getOnPreferenceChangeListener().onPreferenceChange(location, "Rome");
        config.findViewById(R.id.save).performClick();
        // Robolectric only records service starts, so each one is built and started here until no
        // more remain.
        for (Intent intent; (intent = shadowOf(config.getApplication()).getNextStartedService()) != null; )
            Robolectric.buildService(WeatherService.class, intent).create().startCommand(0, 1);
        // The widget counts as filled once a degree sign appears, which needs the weather
        // responses to have arrived.
        WeatherWidgetTest.await(() -> shadowOf(host.getViewFor(id)).innerText().contains("°"));
        System.out.println("Widget: " + shadowOf(host.getViewFor(id)).innerText());
    }
}
