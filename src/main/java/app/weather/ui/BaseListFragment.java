/*
 * Base for fragments that list the themes of one post id. instantiate stores the id in the
 * arguments. onCreateView inflates a swipe layout, and loadData reads the themes, lets the
 * subclass build the adapter and sets it on the list. A pull to refresh posts a refresh task on
 * the layout.
 */
package app.weather.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.*;
import android.widget.ListView;

import java.util.List;

import app.theme.R;
import app.theme.fragment.ThemeObj;

public abstract class BaseListFragment extends Fragment {

    Activity activity;
    List<ThemeObj.ThemeData> themes;
    int selectedIndex;
    ThemeListAdapter adapter;
    /**
     * A method reference bound to this instance, given to adapters so that clicks reach the
     * subclass's onThemeClick.
     */
    final ThemeListAdapter.ItemListener itemListener = this::onThemeClick;
    SwipeRefreshLayout swipeRefresh;
    ListView listView;

    public static BaseListFragment instantiate(Class<? extends BaseListFragment> type, int postId) {
        try {
            // newInstance needs a public no-argument constructor; a missing or inaccessible one
            // becomes IllegalArgumentException.
            BaseListFragment fragment = type.newInstance();
            Bundle args = new Bundle();
            args.putInt("post_id", postId);
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attachActivity(activity);
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the attached activity, and null before attach.
     */
    public Context getContext() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        swipeRefresh = (SwipeRefreshLayout) inflater.inflate(R.layout.theme_list, container, false);
        listView = swipeRefresh.findViewById(R.id.list);
        // Posting runs the task on the UI thread after the current event finishes.
        swipeRefresh.setOnRefreshListener(() -> swipeRefresh.post(new ThemeListRefreshTask(this)));
        loadData();
        return swipeRefresh;
    }

    public void loadData() {
        try {
            // A fragment made without instantiate has no arguments, and that exception is caught
            // and logged like a read failure. On any failure themes keeps its earlier value, null
            // on the first load, and initAdapter must cope with that.
            themes = ThemeObj.load(activity, getArguments().getInt("post_id"));
        } catch (Exception e) {
            DebugLog.log("BaseListFragment", e.toString());
        }
        initAdapter();
        listView.setAdapter(adapter);
    }

    protected abstract void initAdapter();

    public abstract void onThemeClick(View view, ThemeObj.ThemeData data);
}
