package app.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.theme.R;
import app.theme.golden.speed.car.roadster.us.weather.PromoActivity;

@RunWith(RobolectricTestRunner.class)
public class ThemesScreenTest {

    final PromoActivity activity = Robolectric.setupActivity(PromoActivity.class);

    BaseListFragment page(int index) {
        return (BaseListFragment) activity.getSupportFragmentManager().getFragments().get(index);
    }

    ViewGroup row(BaseListFragment fragment, int position) {
        return (ViewGroup) fragment.adapter.getView(position, null, fragment.listView);
    }

    String text(View view) {
        return ((TextView) view).getText().toString();
    }

    int count(String key) {
        return activity.getSharedPreferences("stats", 0).getInt(key, 0);
    }

    @Test
    public void pagesShowThreeThemesToARowThenOneAndPagingIsCounted() {
        assertTrue(page(0) instanceof ThemeListFragment && page(1) instanceof ThemeDetailFragment);
        assertEquals(2, page(0).adapter.getCount());
        assertEquals(3, row(page(0), 0).getChildCount());
        assertEquals("Golden Roadster NEW", text(row(page(0), 0).getChildAt(0)));
        assertEquals(1, row(page(1), 0).getChildCount());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.beginFakeDrag();
        pager.fakeDragBy(-300);
        pager.endFakeDrag();
        assertEquals(1, count("drags"));
        assertEquals(1, count("settles"));
    }

    @Test
    public void themeClickOpensUrlClearsNewMarkAndCounts() {
        row(page(0), 0).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=app.theme.golden.speed.car.roadster.us", intent.getDataString());
        assertEquals(activity.getString(R.string.app_name), intent.getStringExtra("app_name"));
        assertEquals(1, count("clicks"));
        assertEquals("Golden Roadster", text(row(page(0), 0).getChildAt(0)));
    }

    @Test
    public void pullToRefreshReloadsAndAnnounces() {
        SwipeRefreshLayout refresh = page(0).swipeRefresh;
        ThemeListAdapter before = page(0).adapter;
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        ShadowLooper.idleMainLooper();
        assertFalse(refresh.isRefreshing());
        assertTrue(before != page(0).adapter);
        assertEquals(activity.getString(R.string.loading_new_theme_list), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowFadesInOnlyOnItsFirstDraw() {
        ThemeListAdapter adapter = new ThemeListAdapter(activity, page(0).themes, 3, page(0).itemListener);
        View first = adapter.getView(1, null, null);
        first.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(0f, first.getAlpha(), 0f);
        View again = adapter.getView(1, null, null);
        again.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(1f, again.getAlpha(), 0f);
    }

    @Test
    public void bannerShowsOnlyWhenAllKeysArePresent() throws Exception {
        new PackageInfoResponseListener(activity).onResponse(new JSONObject("{pkg:'a.b',btn:'Get'}"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.promo_banner).getVisibility());

        new PackageInfoResponseListener(activity).onResponse(new JSONObject("{pkg:'a.b',btn:'Get',txt:'New'}"));
        ShadowLooper.idleMainLooper();
        assertEquals("New", text(activity.findViewById(R.id.promo_text)));
        assertEquals("Get", text(activity.findViewById(R.id.promo_button)));
        assertEquals("a.b", PromoStore.getPackage(activity));
        activity.findViewById(R.id.promo_button).performClick();
        assertEquals("market://details?id=a.b", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownPostIdThrows() {
        FragmentFactory.createFragment(103);
    }
}
