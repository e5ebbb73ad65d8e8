/*
 * Reads and writes booleans and ints in the context's default shared preferences, fetching the
 * preferences object anew on each call.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {
    private Context context;

    public PrefsHelper(Context c) {
        this.context = c;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public void clearPrefs() {
        prefs().edit().clear().commit();
    }

    /**
     * A key that was never written reads as true, and this includes every key after clearPrefs.
     */
    public boolean readBoolean(String key) {
        return prefs().getBoolean(key, true);
    }

    public int readInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    /**
     * commit blocks until the write finishes, both here and in writeInt and clearPrefs.
     */
    public void writeBoolean(String key, boolean value) {
        SharedPreferences.Editor e = prefs().edit();
        e.putBoolean(key, value);
        e.commit();
    }

    public void writeInt(String key, int val) {
        SharedPreferences.Editor e = prefs().edit();
        e.putInt(key, val);
        e.commit();
    }
}
