package functions;

import android.content.Context;

/**
 * Loads an adservices API for a context; the caller of AdServicesLoader supplies it.
 */
public interface AdServicesManager {
    Object load(Context context);
}
