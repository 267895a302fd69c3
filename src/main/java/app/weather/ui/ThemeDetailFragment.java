/*
 * Builds a one-column adapter over the loaded themes and resets the selection to the first. With
 * no themes it leaves the adapter as it was.
 */
package app.weather.ui;

public class ThemeDetailFragment extends ThemeListFragment {

    @Override
    protected void initAdapter() {
        if (themes != null) {
            selectedIndex = 0;
            adapter = new ThemeListAdapter(activity, themes, 1, itemListener);
        }
    }
}
