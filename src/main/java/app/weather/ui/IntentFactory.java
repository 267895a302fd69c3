/*
 * Builds a VIEW intent for a URL and attaches the app name under the "app_name" extra.
 */
package app.weather.ui;

import android.content.Intent;
import android.net.Uri;

public class IntentFactory {

    public static Intent createIntent(String url, String appName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra("app_name", appName);
    }
}
