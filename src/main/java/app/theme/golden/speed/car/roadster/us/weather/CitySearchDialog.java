/*
 * Activity for picking a city. Typing in the search field goes to a text watcher, and both name
 * searches and location lookups run through a freshly built weather client that reports to
 * listener objects. The adapter, handler and result flag are package-visible state that those
 * helpers reach through the static accessors, so the accessors only return set values after
 * onCreate has run. The result code depends on a flag the helpers set, and it is applied when the
 * activity finishes.
 */
package app.theme.golden.speed.car.roadster.us.weather;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.*;

import com.survivingwithandroid.weather.lib.WeatherClient;

import java.net.URLEncoder;

import app.weather.ui.*;

public class CitySearchDialog extends Activity {

    CityAdapter adapter;
    SearchHandler handler;
    /**
     * Read only in finish: true gives RESULT_OK, and false, the default, gives RESULT_CANCELED.
     */
    boolean resultOnSelect;

    /**
     * Carries a context for the location listener; showToast is static and does not use the stored
     * context.
     */
    public static class ToastHelper {
        final Context context;

        public ToastHelper(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public static void showToast(Context context, int resId) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_search);
        adapter = new CityAdapter(this);
        handler = new SearchHandler(this);
        ((EditText) findViewById(R.id.search_text)).addTextChangedListener(new SearchTextWatcher(this));
        ListView list = findViewById(R.id.city_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new CityItemClickListener(this));
        findViewById(R.id.locate).setOnClickListener(v -> locate());
    }

    void locate() {
        // The toast is handed to the lookup listener. If building the client or starting the
        // lookup throws, the toast is cancelled here and replaced by a no-data message.
        Toast toast = Toast.makeText(this, R.string.locating, Toast.LENGTH_LONG);
        toast.show();
        try {
            WeatherStore.getInstance(this).client().searchCityByLocation(WeatherClient.createDefaultCriteria(),
                    new CityLookupListener(new ToastHelper(this), toast, getApplicationContext()));
        } catch (Exception e) {
            toast.cancel();
            ToastHelper.showToast(this, R.string.weather_no_data);
        }
    }

    @Override
    public void finish() {
        // Setting the result here rather than at each exit point covers every way the activity
        // closes.
        setResult(resultOnSelect ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }

    public static CityAdapter getAdapter(CitySearchDialog dialog) {
        return dialog.adapter;
    }

    public static Handler getHandler(CitySearchDialog dialog) {
        return dialog.handler;
    }

    /**
     * The name is URL-encoded as UTF-8 before the search, so "New York" is sent as "New+York". Any
     * failure is only logged, and nothing here touches the adapter.
     */
    public static void search(CitySearchDialog dialog, String name) {
        try {
            WeatherStore.getInstance(dialog).client().searchCity(URLEncoder.encode(name, "UTF-8"), new CityListListener(dialog));
        } catch (Exception e) {
            DebugLog.log("CitySearchDialog", e.toString());
        }
    }

    public static void setResultOnSelect(CitySearchDialog dialog, boolean resultOnSelect) {
        dialog.resultOnSelect = resultOnSelect;
    }
}
