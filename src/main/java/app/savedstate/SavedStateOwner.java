package app.savedstate;

import androidx.savedstate.SavedStateRegistryOwner;

/**
 * The owner whose lifecycle SavedStateRegistryController follows and that Recreator restarts.
 */
public interface SavedStateOwner extends SavedStateRegistryOwner {
}
