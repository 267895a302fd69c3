/*
 * Reports user paging in the promo ViewPager to StatsManager: the start of a drag and the start of
 * settling each become one call. Scroll offsets and page selection are not recorded.
 */
package app.weather.ui;

import android.support.v4.view.ViewPager;

import app.theme.golden.speed.car.roadster.us.weather.PromoActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    final PromoActivity activity;

    public PageChangeListener(PromoActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only dragging and settling are reported, as drag start and settle start; other states
        // are ignored.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            StatsManager.getInstance(activity.getApplicationContext()).onDragStart();
        } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
            StatsManager.getInstance(activity.getApplicationContext()).onSettleStart();
        }
    }

    /**
     * Called on every frame of a scroll; nothing is recorded for the offsets.
     */
    @Override
    public void onPageScrolled(int position,
                               float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
