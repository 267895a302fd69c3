/*
 * Runs a callback at most once per index, by queuing a DeferredDrawListener on the view's tree
 * observer. runDeferredDraw does the once-per-index check against the done set.
 */
package app.weather.ui;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class AnimatedListHelper {

    public interface DrawCallback {
        void onDeferredDraw(int index, Object payload);
    }

    private final Set<Integer> done = new HashSet<>();

    public void runOnPreDraw(View view, DrawCallback callback, int index, Object payload) {
        // This check only avoids adding a listener. Several listeners may be queued for one index
        // before any fires, so the add in runDeferredDraw is what decides.
        if (!done.contains(index))
            view.getViewTreeObserver().addOnPreDrawListener(new DeferredDrawListener(this, view, callback, index, payload));
    }

    static void runDeferredDraw(AnimatedListHelper host, DrawCallback callback, int index, Object payload) {
        // add returns false for an index already present, so repeats skip the callback.
        if (host.done.add(index))
            callback.onDeferredDraw(index, payload);
    }
}
