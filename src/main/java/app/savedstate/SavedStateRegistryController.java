/*
 * Ties one SavedStateRegistry to its owner's lifecycle. Callers create it through the companion
 * and call performAttach while the owner is still INITIALIZED. They then call performRestore
 * before the owner reaches STARTED, and performSave with the outgoing bundle. Either lifecycle
 * check throws IllegalStateException when the state is wrong, and performRestore attaches on its
 * own if performAttach has not run.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SavedStateRegistryController {
    public static final Companion companion = new Companion(null);

    private final SavedStateRegistryOwner owner;
    private final SavedStateRegistry registry;
    /**
     * Set by performAttach and read by performRestore, so that a restore attaches only when no
     * attach has happened yet.
     */
    private boolean restored;

    /**
     * Lets the companion reach the private constructor, and the marker argument is ignored.
     */
    public SavedStateRegistryController(SavedStateRegistryOwner lifecycleOwner, DefaultConstructorMarker constructorMarker) {
        this(lifecycleOwner);
    }

    public static final SavedStateRegistryController create(SavedStateRegistryOwner lifecycleOwner) {
        return companion.create(lifecycleOwner);
    }

    private SavedStateRegistryController(SavedStateRegistryOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
        this.registry = new SavedStateRegistry();
    }

    public final SavedStateRegistry getSavedStateRegistry() {
        return this.registry;
    }

    public final void performAttach() {
        Lifecycle lifecycle = this.owner.getLifecycle();
        // Only the INITIALIZED state is accepted, and in any other state nothing is attached and
        // the method throws.
        if (lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED) {
            lifecycle.addObserver(new Recreator(this.owner));
            this.registry.performAttach$savedstate_release(lifecycle);
            this.restored = true;
            return;
        }
        throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }

    public final void performRestore(Bundle bundle) {
        if (!this.restored) {
            performAttach();
        }
        Lifecycle lifecycle = this.owner.getLifecycle();
        // This check passes for any state below STARTED, and a first call has already required
        // INITIALIZED through performAttach above.
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            this.registry.performRestore$savedstate_release(bundle);
            return;
        }
        throw new IllegalStateException("performRestore cannot be called when owner is " + lifecycle.getCurrentState());
    }

    public final void performSave(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outBundle");
        this.registry.performSave(bundle);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Rejects a null owner before constructing the controller.
         */
        public final SavedStateRegistryController create(SavedStateRegistryOwner lifecycleOwner) {
            Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
            return new SavedStateRegistryController(lifecycleOwner, null);
        }
    }
}
