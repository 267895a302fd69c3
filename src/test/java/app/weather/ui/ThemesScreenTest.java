/*
 * Robolectric tests drive the theme pages of PromoActivity through three helpers: page takes a
 * fragment from the support fragment manager by index, cell asks that page's adapter for a fresh
 * row view and takes one column's TextView, and count reads a counter from the "stats" shared
 * preferences. The tests check row layout, theme clicks, pull to refresh, the fade-in on a row's
 * first draw, the promo banner fed from a JSON response, and FragmentFactory's rejection of an
 * unknown id.
 */
package app.weather.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.*;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import app.theme.golden.speed.car.roadster.us.weather.*;

@RunWith(RobolectricTestRunner.class)
public class ThemesScreenTest {

    /**
     * JUnit builds a new test instance for each method, so every test starts from a newly set up
     * activity.
     */
    final PromoActivity activity = Robolectric.setupActivity(PromoActivity.class);

    BaseListFragment page(int index) {
        return (BaseListFragment) activity.getSupportFragmentManager().getFragments().get(index);
    }

    TextView cell(int page, int row, int column) {
        // Passing a null convertView makes the adapter build a new row on each call, so the text
        // reflects the current state; getChildAt returns null for a column the row lacks.
        return (TextView) ((ViewGroup) page(page).adapter.getView(row, null, null)).getChildAt(column);
    }

    int count(String key) {
        // The default of 0 makes a counter that was never written read as zero.
        return activity.getSharedPreferences("stats", 0).getInt(key, 0);
    }

    @Test
    public void pagesShowThreeThemesToARowThenOneAndPagingIsCounted() {
        // An unclicked theme carries the " NEW" suffix; the click test shows it going away.
        assertEquals("Golden Roadster NEW", cell(0, 0, 0).getText().toString());
        // The first row of page 1 has no second column, because that page holds a single theme.
        assertNull(cell(1, 0, 1));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.beginFakeDrag();
        // A negative drag pulls toward the next page; exactly one drag and one settle must be
        // counted.
        pager.fakeDragBy(-300);
        pager.endFakeDrag();
        assertEquals(1, count("drags"));
        assertEquals(1, count("settles"));
    }

    @Test
    public void themeClickOpensUrlClearsNewMarkAndCounts() {
        cell(0, 0, 0).performClick();
        assertEquals("market://details?id=app.theme.golden.speed.car.roadster.us",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(1, count("clicks"));
        // The row is rebuilt after the click, and the suffix is gone.
        assertEquals("Golden Roadster", cell(0, 0, 0).getText().toString());
    }

    @Test
    public void pullToRefreshReloadsAndAnnounces() {
        SwipeRefreshLayout refresh = page(0).swipeRefresh;
        // A real pull sets refreshing before the listener runs; the test does the same, then calls
        // the private listener directly because no gesture is simulated.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // Runs the work the refresh posted, which stops the spinner and shows the toast.
        ShadowLooper.idleMainLooper();
        assertFalse(refresh.isRefreshing());
        assertEquals("Theme list updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowFadesInOnlyOnItsFirstDraw() {
        // A separate adapter gives a fresh first-draw state, so the first draw of row 1 should
        // leave alpha at 0 and the second should leave it at 1.
        ThemeListAdapter adapter = new ThemeListAdapter(activity, page(0).themes, 3, page(0).itemListener);
        for (float alpha : new float[] {0, 1}) {
            View row = adapter.getView(1, null, null);
            row.getViewTreeObserver().dispatchOnPreDraw();
            assertEquals(alpha, row.getAlpha(), 0);
        }
    }

    @Test
    public void bannerShowsOnlyWhenAllKeysArePresent() throws Exception {
        // Without the txt key nothing is queued, so the banner stays hidden.
        new PackageInfoResponseListener(activity).onResponse(new JSONObject("{pkg:'a.b',btn:'Get'}"));
        assertFalse(PromoActivity.getHandler(activity).hasMessages(4));
        new PackageInfoResponseListener(activity).onResponse(new JSONObject("{pkg:'a.b',btn:'Get',txt:'New'}"));
        // Runs the queued message that shows the banner.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.promo_text).isShown());
        assertEquals("a.b", PromoStore.getPackage(activity));
        activity.findViewById(R.id.promo_button).performClick();
        assertEquals("market://details?id=a.b", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownPostIdThrows() {
        // 103 is not a known post id, so the factory must throw.
        FragmentFactory.createFragment(103);
    }
}
