/*
 * Plays one looping background track through a MediaPlayer created on first start, and remembers
 * whether pauseBgMusic paused it, so resumeBgMusic restarts only in that case while after
 * stopBgMusic it stays silent.
 */
package com.belmenia.catgame;

import android.content.Context;
import android.media.MediaPlayer;

/** Hudba na pozadí ve smyčce (res/raw/music). */
public class SoundEngine {

    private final Context ctx;
    private MediaPlayer bg;
    private boolean paused;

    public SoundEngine(Context ctx) {
        this.ctx = ctx.getApplicationContext();
    }

    public void startBgMusicFrom(int ms) {
        if (bg == null) {
            // create returns null when the media cannot be played
            bg = MediaPlayer.create(ctx, R.raw.music);
            if (bg == null) return;
            bg.setLooping(true);
        }
        // An existing player is reused, so a restart seeks to ms instead of creating a second
        // player.
        bg.seekTo(ms);
        bg.start();
        paused = false;
    }

    public void stopBgMusic() {
        if (bg != null && bg.isPlaying()) bg.pause();
        paused = false;
    }

    public void pauseBgMusic() {
        if (bg != null && bg.isPlaying()) { bg.pause(); paused = true; }
    }

    /** Resumes only what pauseBgMusic paused. */
    public void resumeBgMusic() {
        if (paused) { bg.start(); paused = false; }
    }

    /**
     * With bg set to null, the next startBgMusicFrom creates a fresh player.
     */
    public void release() {
        if (bg != null) { bg.release(); bg = null; }
        paused = false;
    }
}
