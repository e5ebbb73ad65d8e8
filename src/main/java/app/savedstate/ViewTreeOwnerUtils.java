package app.savedstate;

import android.view.View;

import support.NullChecks;

public abstract class ViewTreeOwnerUtils {
    /**
     * Stores the owner under ViewTagIds.tagKey; a null owner clears that tag.
     */
    public static final void setViewTreeOwner(View view, SavedStateOwner lifecycleOwner) {
        NullChecks.checkNotNullParameter(view, "<this>");
        view.setTag(ViewTagIds.tagKey, lifecycleOwner);
    }
}
