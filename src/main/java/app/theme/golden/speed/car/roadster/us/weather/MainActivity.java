/*
 * Home screen with rate, uninstall and themes buttons, where the back press opens a confirm dialog
 * instead of leaving at once. Click handling lives in listener classes that are given this
 * activity. The tests show the rate button leading to the store dialog, and both the uninstall
 * button and the dialog's confirm button leading to a package delete request.
 */
package app.theme.golden.speed.car.roadster.us.weather;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.weather.ui.*;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        findViewById(R.id.rate).setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.uninstall).setOnClickListener(new UninstallPromptClickListener(this));
        findViewById(R.id.themes).setOnClickListener(v -> startActivity(new Intent(this, PromoActivity.class)));
    }

    /**
     * Does not call super, so back never closes the activity by itself. The dialog's listeners
     * decide: the tests show cancel finishing the activity and confirm starting a delete request.
     */
    @Override
    public void onBackPressed() {
        AppDialog dialog = new AppDialog(this);
        dialog.findViewById(R.id.confirm).setOnClickListener(new DialogConfirmClickListener(this, dialog));
        dialog.findViewById(R.id.cancel).setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

    public void openRateDialog() {
        // The positive button opens this package's store page and adds the app name as an extra.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, (d, which) -> startActivity(IntentFactory.createIntent(
                        "market://details?id=" + getPackageName(), getString(R.string.app_name))))
                .setNegativeButton(R.string.exit, null)
                .show();
        // The button only exists after show, so the negative button's listener is replaced here;
        // the test shows it finishing the activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new AlertDismissClickListener(this, dialog));
    }

    public void uninstallApp() {
        uninstallPackage(getPackageName());
    }

    public void uninstallPackage(String packageName) {
        // ACTION_DELETE with a package: URI asks the system to show its own uninstall prompt for
        // that package.
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }
}
