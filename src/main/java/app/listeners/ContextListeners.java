/*
 * Keeps the latest context and a set of listeners. Every listener is called with the context when
 * the context is attached, and a listener added while a context is present is called at once.
 * clearContext only forgets the context, so listeners stay registered and are called again on the
 * next attachContext.
 */
package app.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.internal.Intrinsics;

public final class ContextListeners {
    private volatile Context context;

    /**
     * In this copy-on-write set, iteration sees a snapshot, and adding the same listener twice
     * keeps one entry.
     */
    private final Set<OnContextAvailableListener> listeners = new CopyOnWriteArraySet<>();

    public final void addListener(OnContextAvailableListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Context current = this.context;
        // A listener added after the context is known is notified right away
        if (current != null) {
            listener.onContextAvailable(current);
        }
        this.listeners.add(listener);
    }

    public final void clearContext() {
        this.context = null;
    }

    public final void attachContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        for (OnContextAvailableListener listener : this.listeners) {
            listener.onContextAvailable(context);
        }
    }
}
