/*
 * Exit dialog with its title and layout set; callers find its confirm and cancel views and attach
 * listeners.
 */
package app.weather.ui;

import android.app.Dialog;
import android.content.Context;

import app.theme.R;

public class AppDialog extends Dialog {

    public AppDialog(Context context) {
        super(context);
        setTitle(R.string.exit_message);
        setContentView(R.layout.app_dialog);
    }
}
