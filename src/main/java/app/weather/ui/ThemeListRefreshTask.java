/*
 * Runnable that reloads the fragment's data and, if a swipe refresh is showing, stops it and shows
 * a toast near the top of the screen.
 */
package app.weather.ui;

import android.view.Gravity;
import android.widget.Toast;

import app.theme.R;

class ThemeListRefreshTask implements Runnable {
    final BaseListFragment fragment;

    ThemeListRefreshTask(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData();

        if (fragment.swipeRefresh.isRefreshing()) {
            fragment.swipeRefresh.setRefreshing(false);

            // The toast is skipped when the activity is null or finishing.
            if (fragment.activity != null && !fragment.activity.isFinishing()) {
                Toast toast = Toast.makeText(fragment.activity, fragment.getString(R.string.loading_new_theme_list), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 250);
                toast.show();
            }
        }
    }
}
