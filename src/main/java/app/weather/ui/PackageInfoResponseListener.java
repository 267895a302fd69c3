/*
 * Volley success listener that copies the "pkg", "btn" and "txt" fields of a JSON response into
 * the PromoActivity, saves the package and then sends message 4 to the activity's handler.
 */
package app.weather.ui;

import app.theme.golden.speed.car.roadster.us.weather.PromoActivity;

import com.android.volley.Response;

import org.json.JSONObject;

public class PackageInfoResponseListener implements Response.Listener<JSONObject> {

    final PromoActivity activity;

    public PackageInfoResponseListener(PromoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject obj) {

        applyJsonConfig(obj);
    }

    public void applyJsonConfig(JSONObject obj) {

        // getString throws on a missing key, and the catch ends the method quietly: without "btn"
        // the package is still set and saved, but the texts and message 4 are skipped.
        try {
            PromoActivity.setPromoPackage(activity, obj.getString("pkg"));

            PromoStore.savePackage(activity.getApplicationContext(), PromoActivity.getPromoPackage(activity));
            PromoActivity.setButtonText(activity, obj.getString("btn"));
            PromoActivity.setMessageText(activity, obj.getString("txt"));
            PromoActivity.getHandler(activity).sendEmptyMessage(4);
        } catch (Exception ex) {
        }
    }
}
