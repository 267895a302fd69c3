package app.weather.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.theme.golden.speed.car.roadster.us.weather.CitySearchDialog;

public class SearchTextWatcher implements TextWatcher {

    final CitySearchDialog dialog;

    public SearchTextWatcher(CitySearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Each keystroke replaces the pending message 0, so the search runs 500 ms after the last
     * keystroke with the latest text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        CitySearchDialog.getHandler(dialog).removeMessages(0);

        // Emptying the box clears results at once, but a search for the empty text is still
        // queued.
        if (TextUtils.isEmpty(s))
            CitySearchDialog.getAdapter(dialog).clear();

        //send msg to search after a short delay
        CitySearchDialog.getHandler(dialog).sendMessageDelayed(CitySearchDialog.getHandler(dialog).obtainMessage(0, s.toString()), 500);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
