/*
 * Wraps one MediaPlayer, which the constructor prepares from an asset file, play starts and stop
 * releases for good. After stop, the instance cannot play again.
 */
package app.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class SoundPlayer {
    private MediaPlayer player = new MediaPlayer();
    private float volume = 1.0f;

    /**
     * prepare runs synchronously, so a player built without error can start at once. An
     * IOException from opening or preparing goes to logError, which does nothing.
     */
    public SoundPlayer(Context c, String fileName, boolean isLooping) {
        try {
            AssetFileDescriptor afd = c.getAssets().openFd(fileName);
            this.player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.player.prepare();
            this.player.setLooping(isLooping);
        } catch (IOException e) {
            logError("Could not open " + fileName);
        }
    }

    public static void logError(String s) {
    }

    public void play() {
        // Skips start while the clip is already playing, so repeated calls do not restart it.
        if (this.player != null && !this.player.isPlaying()) {
            this.player.start();
        }
    }

    /**
     * Stops the player if it is playing and releases it. After that, player is null, so play and
     * stop do nothing.
     */
    public void stop() {
        if (this.player != null) {
            if (this.player.isPlaying()) {
                this.player.stop();
            }
            this.player.release();
            this.player = null;
        }
    }
}
