package app.weather.ui;

import android.support.v4.view.ViewPager;

import app.theme.golden.speed.car.roadster.us.weather.PromoActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    final PromoActivity activity;

    public PageChangeListener(PromoActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onPageScrollStateChanged(int value) {
        // Only values 1 and 2 are reported, as drag start and settle start; other values are
        // ignored.
        if (value == 1) {
            StatsManager.getInstance(activity.getApplicationContext()).onDragStart();
        } else if (value == 2) {
            StatsManager.getInstance(activity.getApplicationContext()).onSettleStart();
        }
    }

    @Override
    public void onPageScrolled(int position,
                               float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int value) {
    }
}
