/*
 * Theme browser with a two-page pager and a promotion banner. On create it reads the saved promo
 * package, then requests promo JSON with Volley. The response and error listeners are given this
 * activity, and the static setters and getHandler let them store the package and texts and post
 * message 4. The main-thread handler answers message 4 by filling and showing the banner. The
 * button opens the store page of whichever package is current at click time.
 */
package app.theme.golden.speed.car.roadster.us.weather;

import android.os.*;
import android.support.v4.app.*;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.weather.ui.*;

public class PromoActivity extends FragmentActivity {

    String promoPackage;
    String buttonText;
    String messageText;
    /**
     * The main looper makes showBanner touch views on the UI thread whichever thread posts.
     * Message codes other than 4 are consumed without effect.
     */
    final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 4)
            showBanner();
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promo);
        promoPackage = PromoStore.getPackage(this);

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Pages 0 and 1 become ids 101 and 102.
                return FragmentFactory.createFragment(101 + position);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        pager.setOnPageChangeListener(new PageChangeListener(this));

        // The lambda reads promoPackage on each click, so a value set later by the response
        // replaces the saved one. If none was saved or set, the URI ends in "id=null".
        findViewById(R.id.promo_button).setOnClickListener(v -> startActivity(IntentFactory.createIntent(
                "market://details?id=" + promoPackage, getString(R.string.app_name))));
        Volley.newRequestQueue(this).add(new JsonObjectRequest(getString(R.string.promo_url), null,
                new PackageInfoResponseListener(this), new ResponseErrorListener(this)));
    }

    /**
     * The texts stay null until set, and TextView shows null as empty text.
     */
    void showBanner() {
        ((TextView) findViewById(R.id.promo_text)).setText(messageText);
        ((TextView) findViewById(R.id.promo_button)).setText(buttonText);
        findViewById(R.id.promo_banner).setVisibility(View.VISIBLE);
    }

    public static void setPromoPackage(PromoActivity activity, String promoPackage) {
        activity.promoPackage = promoPackage;
    }

    public static String getPromoPackage(PromoActivity activity) {
        return activity.promoPackage;
    }

    public static void setButtonText(PromoActivity activity, String text) {
        activity.buttonText = text;
    }

    public static void setMessageText(PromoActivity activity, String text) {
        activity.messageText = text;
    }

    public static Handler getHandler(PromoActivity activity) {
        return activity.handler;
    }
}
