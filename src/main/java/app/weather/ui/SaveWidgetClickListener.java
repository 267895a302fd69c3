/*
 * Save button handler for widget configuration: it returns RESULT_OK with the widget id, refreshes
 * the widgets and closes the activity.
 */
package app.weather.ui;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import app.theme.golden.speed.car.roadster.us.weather.WidgetConfigActivity;

public class SaveWidgetClickListener implements View.OnClickListener {

    final WidgetConfigActivity activity;

    public SaveWidgetClickListener(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Set the results to be returned from this activity
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WidgetConfigActivity.getWidgetId(activity)));
        WidgetUpdater.update(activity.getApplication());
        // The result is set before finish so the widget host receives it; without RESULT_OK the
        // host drops the new widget.
        activity.finish();
    }
}
