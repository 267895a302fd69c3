/*
 * Click handler that asks the held MainActivity to open its rate dialog; the clicked view is
 * ignored.
 */
package app.weather.ui;

import android.view.View;

import app.theme.golden.speed.car.roadster.us.weather.MainActivity;

public class ActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    public ActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.openRateDialog();
    }
}
