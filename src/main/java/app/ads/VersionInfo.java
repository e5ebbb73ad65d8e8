package app.ads;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class VersionInfo {
    public static final VersionInfo instance = new VersionInfo();

    private VersionInfo() {
    }

    /**
     * The platform's SDK-extension version for Android S, or 0 before SDK extensions existed.
     */
    public final int version() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
        }
        return 0;
    }
}
