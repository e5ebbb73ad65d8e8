/*
 * Tests the app's helper classes one at a time: context-listener dispatch, the ad-services
 * loader's error handling, the saved-state controller's order rules and round trip, and storing a
 * view-tree owner as a view tag. The Owner helper joins a LifecycleRegistry, whose state each test
 * sets by hand, to a controller created for it, so restore, attach and save can be tried at chosen
 * lifecycle states. Null arguments are checked by the end of each exception message, which names
 * the parameter.
 */
package com.calmetro.apps.speedmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdServicesLoader;
import app.listeners.ContextListeners;
import app.savedstate.SavedStateRegistryController;
import app.savedstate.ViewTagIds;
import app.savedstate.ViewTreeOwnerUtils;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A caller's owner: its own lifecycle, and the registry of the controller made for it. */
    static class Owner implements SavedStateRegistryOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        final SavedStateRegistryController controller = SavedStateRegistryController.create(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }

        @NonNull
        @Override
        public SavedStateRegistry getSavedStateRegistry() {
            return controller.getSavedStateRegistry();
        }
    }

    @Test
    public void contextListenersHearAttachesAndKeepListeningAfterClear() {
        ContextListeners listeners = new ContextListeners();
        List<String> heard = new ArrayList<>();
        // A listener added before any context is attached is held, not called.
        listeners.addListener(c -> heard.add("first"));
        assertTrue(heard.isEmpty());
        // Attaching calls the held listener, and one added while a context is attached is called
        // at once.
        listeners.attachContext(context);
        listeners.addListener(c -> heard.add("second"));
        assertEquals(List.of("first", "second"), heard);
        // Clearing keeps the listeners: the one added afterwards waits, and the next attach calls
        // all three in the order they were added.
        listeners.clearContext();
        listeners.addListener(c -> heard.add("third"));
        assertEquals(2, heard.size());
        listeners.attachContext(context);
        assertEquals(List.of("first", "second", "first", "second", "third"), heard);
        NullPointerException e = assertThrows(NullPointerException.class, () -> listeners.addListener(null));
        assertTrue(e.getMessage().endsWith("listener"));
    }

    @Test
    public void adServicesLoaderReturnsWhatTheManagerLoads() {
        Object api = new Object();
        // Whatever the manager function returns for the context is handed straight back.
        assertSame(api, AdServicesLoader.instance.loadAdServices(context, "ads", c -> api));
    }

    @Test
    public void adServicesLoaderLogsMissingClassesAndPassesOtherErrors() {
        // A NoClassDefFoundError from the manager becomes a null result plus a log entry under the
        // given tag that contains versionS=; any other throwable reaches the caller.
        assertNull(AdServicesLoader.instance.loadAdServices(context, "ads", c -> {
            throw new NoClassDefFoundError("android/adservices/AdServicesState");
        }));
        assertTrue(ShadowLog.getLogsForTag("ads").get(0).msg.contains("versionS="));
        assertThrows(IllegalStateException.class, () -> AdServicesLoader.instance.loadAdServices(context, "ads", c -> {
            throw new IllegalStateException();
        }));
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> AdServicesLoader.instance.loadAdServices(context, "ads", null));
        assertTrue(e.getMessage().endsWith("manager"));
    }

    @Test
    public void savedStateAttachesOnlyWhileInitialized() {
        Owner owner = new Owner();
        // LifecycleRegistry starts in INITIALIZED; once it has been moved to CREATED, attach is
        // refused.
        owner.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        assertThrows(IllegalStateException.class, owner.controller::performAttach);
        Owner started = new Owner();
        // Restore passes while the lifecycle is still INITIALIZED, but a later restore made once
        // it is STARTED throws.
        started.controller.performRestore(null);
        started.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        assertThrows(IllegalStateException.class, () -> started.controller.performRestore(null));
        NullPointerException e = assertThrows(NullPointerException.class, () -> SavedStateRegistryController.create(null));
        assertTrue(e.getMessage().endsWith("owner"));
    }

    @Test
    public void savedStateSavesWhatAProviderRegisteredAndRestoresIt() {
        Owner first = new Owner();
        first.controller.performRestore(null);
        first.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        // The provider is asked for its bundle when performSave runs, and the second owner
        // receives that bundle under the same key.
        first.getSavedStateRegistry().registerSavedStateProvider("level", () -> {
            Bundle b = new Bundle();
            b.putInt("level", 4);
            return b;
        });
        Bundle saved = new Bundle();
        first.controller.performSave(saved);

        Owner second = new Owner();
        second.controller.performRestore(saved);
        assertEquals(4, second.getSavedStateRegistry().consumeRestoredStateForKey("level").getInt("level"));
        NullPointerException e = assertThrows(NullPointerException.class, () -> second.controller.performSave(null));
        assertTrue(e.getMessage().endsWith("outBundle"));
    }

    @Test
    public void viewTreeOwnerIsStoredAsTheViewsTagAndNullClearsIt() {
        View view = new View(context);
        Owner owner = new Owner();
        // The owner is stored under ViewTagIds.tagKey and passing null clears it, while a null
        // view throws.
        ViewTreeOwnerUtils.setViewTreeOwner(view, owner);
        assertSame(owner, view.getTag(ViewTagIds.tagKey));
        ViewTreeOwnerUtils.setViewTreeOwner(view, null);
        assertNull(view.getTag(ViewTagIds.tagKey));
        assertThrows(NullPointerException.class, () -> ViewTreeOwnerUtils.setViewTreeOwner(null, owner));
    }
}
