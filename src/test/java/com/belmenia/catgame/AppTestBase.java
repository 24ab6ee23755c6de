/*
 * Gives each test a freshly set up MainActivity with the menu showing, plus helpers that act on
 * whatever view is on screen: content lets the main looper run and returns the content frame's
 * child, touch and tap draw that view and then dispatch a synthetic event, and field reads private
 * state by reflection. endGame stops any game thread left running.
 */
package com.belmenia.catgame;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/** Starts MainActivity on a phone-sized screen and uses it as a person would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public abstract class AppTestBase {

    // Centres of the menu buttons on the 1080 x 2400 px screen, as MenuView lays them out.
    static final float BTN_X = 540, PLAY_Y = 815, ZOMBIE_Y = 937, OPTIONS_Y = 1059;

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void startApp() {
        // Gives any media source a 1000 ms length and no preparation delay, so the player
        // SoundEngine creates has something to play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void endGame() {
        // cleanup rather than stopGameThread marks the view finished, so a later resumeGame cannot
        // start the thread again.
        if (content() instanceof GameLoopView) ((GameLoopView) content()).cleanup();
    }

    /** The view on screen, laid out. */
    View content() {
        // Queued main-thread work runs first, so the view read below is the current one.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Draws the screen first, as a frame does, since the views lay out their buttons while drawing. */
    void touch(int action, float x, float y) {
        View v = content();
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    boolean musicPlaying(MainActivity a) {
        MediaPlayer player = field(a.getSoundEngine(), "bg");
        return player != null && player.isPlaying();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        // Walks up from the runtime class so fields declared in a base class, such as
        // GameLoopView's thread, are found; the first class declaring the name wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
