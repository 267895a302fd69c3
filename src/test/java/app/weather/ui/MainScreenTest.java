package app.weather.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.theme.R;
import app.theme.golden.speed.car.roadster.us.weather.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    Intent click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void rateDialogOpensStorePageOrExits() {
        click(activity.findViewById(R.id.rate));
        Intent intent = click(dialogView(android.R.id.button1));
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
        assertEquals(activity.getString(R.string.app_name), intent.getStringExtra("app_name"));
        click(activity.findViewById(R.id.rate));
        click(dialogView(android.R.id.button2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uninstallPromptDeletesConfiguredPackage() {
        Intent intent = click(activity.findViewById(R.id.uninstall));
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void exitDialogConfirmUninstallsAndCancelOnlyFinishes() {
        activity.onBackPressed();
        assertNull(click(dialogView(R.id.cancel)));
        assertTrue(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(Intent.ACTION_DELETE, click(dialogView(R.id.confirm)).getAction());
    }
}
