/*
 * List fragment for themes: it builds a ThemeListAdapter over the inherited theme data, and on a
 * click clears the item's new flag, opens its url through an intent and records the click.
 */
package app.weather.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.theme.R;
import app.theme.fragment.ThemeObj;

public class ThemeListFragment extends BaseListFragment {

    private static final String TAG = ThemeListFragment.class.getSimpleName();

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
    }

    @Override
    protected void initAdapter() {

        // Without themes no adapter is built; with them the selection resets to index 0.
        if (themes != null) {
            Log.d(TAG, "initAdapter:");
            selectedIndex = 0;
            adapter = new ThemeListAdapter(activity, themes, 3, itemListener);
        }
    }

    @Override
    public void onThemeClick(View view, ThemeObj.ThemeData data) {

        // Only a flag of 1 triggers clearing and a redraw, so the marker goes away after the first
        // click.
        if (data.getNewFlag() == 1) {
            data.cancelFlag();
            adapter.notifyDataSetChanged();
        }

        Log.d(TAG, "app_name:" + activity.getString(R.string.app_name));
        Intent intent = IntentFactory.createIntent(data.url, activity.getString(R.string.app_name));


        // A failure to start the activity, such as no app handling the intent, is swallowed and
        // the click is still recorded.
        try{
            startActivity(intent);
        }catch (Exception e){
        }
        StatsManager.getInstance(getContext()).recordClick();
    }


}
