/*
 * Dismiss button handler that closes the AppDialog and then finishes the activity, so declining
 * also leaves the screen.
 */
package app.weather.ui;

import android.view.View;

import app.theme.golden.speed.car.roadster.us.weather.MainActivity;

public class DialogDismissClickListener implements View.OnClickListener {

    final MainActivity activity;
    final AppDialog dialog;

    public DialogDismissClickListener(MainActivity activity, AppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
