/*
 * Adapter that packs themes into rows of a fixed column count. Each row is built fresh with one
 * clickable text cell per theme, and clicks go to the ItemListener with that theme.
 * AnimatedListHelper fades a row index in the first time it is drawn.
 */
package app.weather.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import java.util.List;

import app.theme.R;
import app.theme.fragment.ThemeObj;

public class ThemeListAdapter extends BaseAdapter implements AnimatedListHelper.DrawCallback {

    public interface ItemListener {
        void onThemeClick(View view, ThemeObj.ThemeData data);
    }

    final Activity activity;
    final List<ThemeObj.ThemeData> themes;
    final int columns;
    final ItemListener itemListener;
    final AnimatedListHelper animator = new AnimatedListHelper();

    public ThemeListAdapter(Activity activity, List<ThemeObj.ThemeData> themes, int columns, ItemListener itemListener) {
        this.activity = activity;
        this.themes = themes;
        this.columns = columns;
        this.itemListener = itemListener;
    }

    @Override
    public int getCount() {
        // Ceiling division: 7 themes in 3 columns give (7+2)/3 = 3 rows, and an empty list gives
        // 0. columns must be positive.
        return (themes.size() + columns - 1) / columns;
    }

    @Override
    public List<ThemeObj.ThemeData> getItem(int position) {
        // Row 2 of 7 themes in 3 columns is subList(6, 7), the single last theme.
        return themes.subList(position * columns, Math.min(themes.size(), (position + 1) * columns));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; every call builds a new row.
        LinearLayout row = new LinearLayout(activity);
        for (ThemeObj.ThemeData data : getItem(position)) {
            TextView cell = new TextView(activity);
            cell.setText(data.getNewFlag() == 1 ? data.name + " " + activity.getString(R.string.new_mark) : data.name);
            cell.setOnClickListener(v -> itemListener.onThemeClick(v, data));
            // A width of 0 with weight 1 splits the row evenly between its cells.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Keyed by position, so each row index fades in only once even when its view is rebuilt on
        // scroll.
        animator.runOnPreDraw(row, this, position, row);
        return row;
    }

    @Override
    public void onDeferredDraw(int index, Object payload) {
        View row = (View) payload;
        row.setAlpha(0f);
        // A 300 ms fade from fully transparent to opaque.
        row.animate().alpha(1f).setDuration(300);
    }
}
