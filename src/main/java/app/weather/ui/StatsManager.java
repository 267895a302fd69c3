/*
 * Counts clicks, drag starts and settle starts in a private preferences file. Each getInstance
 * makes a new object over the same file, so the counts are shared.
 */
package app.weather.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class StatsManager {

    private final SharedPreferences prefs;

    private StatsManager(Context context) {
        prefs = context.getSharedPreferences("stats", Context.MODE_PRIVATE);
    }

    public static StatsManager getInstance(Context context) {
        return new StatsManager(context);
    }

    private void count(String key) {
        // A missing key starts from 0, so the first call stores 1.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    public void recordClick() {
        count("clicks");
    }

    public void onDragStart() {
        count("drags");
    }

    public void onSettleStart() {
        count("settles");
    }
}
