/*
 * Runs a factory that the caller supplies on a context and returns its result. If a class is
 * missing at link time (NoClassDefFoundError), it logs a debug line and returns null, so devices
 * without the adservices classes get null instead of a crash. Any other error still propagates.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AdServicesLoader {
    public static final AdServicesLoader instance = new AdServicesLoader();

    private AdServicesLoader() {
    }

    public final Object loadAdServices(Context context, String tag, Function1<Context, Object> manager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(manager, "manager");
        try {
            return manager.invoke(context);
        } catch (NoClassDefFoundError e) {
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS=" + VersionInfo.instance.version());
            return null;
        }
    }
}
