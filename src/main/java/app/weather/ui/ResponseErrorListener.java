/*
 * Volley error listener for the promo request that only writes a debug log line; the promo screen
 * is left as it was.
 */
package app.weather.ui;

import app.theme.golden.speed.car.roadster.us.weather.PromoActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ResponseErrorListener implements Response.ErrorListener {
    final PromoActivity activity;

    public ResponseErrorListener(PromoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        DebugLog.log("xlb", "onErrorResponse:");
    }
}
