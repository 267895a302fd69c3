/*
 * One-shot pre-draw listener: just before the view's next draw it unregisters itself and hands the
 * stored callback, index and payload to AnimatedListHelper.runDeferredDraw.
 */
package app.weather.ui;

import android.view.View;
import android.view.ViewTreeObserver;

class DeferredDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final AnimatedListHelper host;
    final View view;
    final AnimatedListHelper.DrawCallback callback;
    final int index;
    final Object payload;

    DeferredDrawListener(AnimatedListHelper host, View view, AnimatedListHelper.DrawCallback callback, int index, Object payload) {
        this.host = host;
        this.view = view;
        this.callback = callback;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first keeps the deferred work from running again on later frames.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        AnimatedListHelper.runDeferredDraw(host, callback, index, payload);
        // Returning true lets the current draw go ahead.
        return true;
    }
}
