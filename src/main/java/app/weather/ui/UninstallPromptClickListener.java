/*
 * Click handler that reads a package name from a string resource and asks the activity to
 * uninstall that package.
 */
package app.weather.ui;

import android.view.View;

import app.theme.R;
import app.theme.golden.speed.car.roadster.us.weather.MainActivity;

public class UninstallPromptClickListener implements View.OnClickListener {

    final MainActivity activity;

    public UninstallPromptClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String pkgName = activity.getResources().getString(R.string.intrnal_uninstall_QQ_q_key);
        activity.uninstallPackage(pkgName);
    }
}
