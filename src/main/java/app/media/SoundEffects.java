/*
 * Loads short asset clips into a SoundPool of up to ten streams under handles the caller chooses.
 * It then plays a clip by handle once, at full volume and normal rate.
 */
package app.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.TreeMap;

public class SoundEffects {
    private final int maxStreams = 10;
    private Context context;
    private SoundPool soundPool;
    /**
     * Maps each handle to the sound id that SoundPool returned, and loading the same handle again
     * replaces its id.
     */
    private TreeMap sounds = new TreeMap();
    private float volume = 1.0f;

    public SoundEffects(Context c) {
        this.context = c;
        this.soundPool = new SoundPool(this.maxStreams, AudioManager.STREAM_MUSIC, 100);
    }

    public void loadSound(String handle, String filename) {
        try {
            // If the asset cannot be opened, the IOException is swallowed and the handle is not
            // mapped.
            AssetFileDescriptor afd = this.context.getResources().getAssets().openFd(filename);
            this.sounds.put(handle, this.soundPool.load(afd, 100));
            afd.close();
        } catch (IOException e) {
        }
    }

    public void playSound(String handle) {
        this.soundPool.play((Integer) this.sounds.get(handle), this.volume, this.volume, 1, 0, 1.0f);
    }
}
