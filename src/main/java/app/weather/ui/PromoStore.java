/*
 * Keeps the promoted package name in a private preferences file. getPackage returns null until
 * something is saved, and apply writes in the background.
 */
package app.weather.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class PromoStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("promo", Context.MODE_PRIVATE);
    }

    public static void savePackage(Context context, String packageName) {
        prefs(context).edit().putString("pkg", packageName).apply();
    }

    public static String getPackage(Context context) {
        return prefs(context).getString("pkg", null);
    }
}
