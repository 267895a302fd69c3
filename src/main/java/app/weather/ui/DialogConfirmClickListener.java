/*
 * Confirm button handler that dismisses the dialog, asks the activity to uninstall through
 * uninstallApp and then finishes the activity.
 */
package app.weather.ui;

import android.view.View;

import app.theme.golden.speed.car.roadster.us.weather.MainActivity;

public class DialogConfirmClickListener implements View.OnClickListener {
    final MainActivity activity;
    final AppDialog dialog;

    public DialogConfirmClickListener(MainActivity activity, AppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // Dismissing before finish keeps the dialog's window from outliving the activity.
        dialog.dismiss();

        activity.uninstallApp();

        activity.finish();
    }
}
