/*
 * Click handler that closes the given AlertDialog and then finishes the activity, so one click
 * leaves the screen rather than only hiding the dialog.
 */
package app.weather.ui;

import android.app.AlertDialog;
import android.view.View;

import app.theme.golden.speed.car.roadster.us.weather.MainActivity;

public class AlertDismissClickListener implements View.OnClickListener {
    final MainActivity activity;
    final AlertDialog dialog;
    public AlertDismissClickListener(MainActivity activity,AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
