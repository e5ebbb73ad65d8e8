/*
 * Stores a saved-state registry owner on a view as a keyed tag under ViewTagIds.tagKey, replacing
 * any owner stored there before.
 */
package app.savedstate;

import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewTreeOwnerUtils {
    public static final void setViewTreeOwner(View view, SavedStateRegistryOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(ViewTagIds.tagKey, lifecycleOwner);
    }
}
