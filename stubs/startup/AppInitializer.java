// Stand-in for the SDK start-up that BaseActivity runs on a fresh start; that SDK is not part of
// this project and no registry serves this call, so there is nothing to initialise here.
package startup;

import android.content.Context;

public final class AppInitializer {
    private AppInitializer() {
    }

    public static void initialize(Context context) {
    }
}
