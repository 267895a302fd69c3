/*
 * Checks the main screen's buttons and dialogs by clicking views and reading the next activity
 * intent that the shadow recorded.
 */
package app.weather.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import app.theme.golden.speed.car.roadster.us.weather.*;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /**
     * Clicks either in the newest dialog or in the activity, runs pending main-looper work, and
     * returns the next started activity, or null if none.
     */
    Intent click(int id, boolean inDialog) {
        (inDialog ? ShadowDialog.getLatestDialog().findViewById(id) : activity.findViewById(id)).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rateDialogOpensStorePageOrExits() {
        click(R.id.rate, false);
        // button1 is the dialog's positive button and button2 its negative.
        Intent intent = click(android.R.id.button1, true);
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
        assertEquals("Golden Roadster Weather", intent.getStringExtra("app_name"));
        click(R.id.rate, false);
        click(android.R.id.button2, true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uninstallPromptDeletesConfiguredPackage() {
        Intent intent = click(R.id.uninstall, false);
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void exitDialogConfirmUninstallsAndCancelOnlyFinishes() {
        activity.onBackPressed();
        // Cancel starts nothing but finishes the activity.
        assertNull(click(R.id.cancel, true));
        assertTrue(activity.isFinishing());
        // A second back press still shows the dialog on the already-finishing activity.
        activity.onBackPressed();
        assertEquals(Intent.ACTION_DELETE, click(R.id.confirm, true).getAction());
    }
}
