package app.ads;

import android.content.Context;
import android.util.Log;

import functions.AdServicesManager;

import support.NullChecks;

public final class AdServicesLoader {
    public static final AdServicesLoader instance = new AdServicesLoader();

    private AdServicesLoader() {
    }

    /**
     * Returns whatever the manager loads, or null when adservices classes are missing at runtime.
     * Only NoClassDefFoundError is caught; other errors propagate.
     */
    public final Object loadAdServices(Context context, String tag, AdServicesManager manager) {
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(tag, "tag");
        NullChecks.checkNotNullParameter(manager, "manager");
        try {
            return manager.load(context);
        } catch (NoClassDefFoundError e) {
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS=" + VersionInfo.instance.version());
            return null;
        }
    }
}
