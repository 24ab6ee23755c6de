/*
 * Checks the app as a person uses it: the menu starts with music, buttons fire only on release
 * inside the pressed one, options changes survive a new activity, and pause, resume, back and
 * destroy stop and restart the game thread and music together. Positions are button centres on the
 * 1080 x 2400 px screen.
 */
package com.belmenia.catgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    // Centres of the options buttons: music, language, back.
    static final float MUSIC_Y = 770, LANG_Y = 892, BACK_Y = 1014;

    @Test
    public void startShowsMenuWithMusic() {
        assertTrue(content() instanceof MenuView);
        assertTrue(musicPlaying(activity));
    }

    @Test
    public void menuButtonsFireOnReleaseInsideThePressedButton() {
        // Press on Play, release on Options: neither fires, so the menu stays.
        touch(MotionEvent.ACTION_DOWN, BTN_X, PLAY_Y);
        touch(MotionEvent.ACTION_UP, BTN_X, OPTIONS_Y);
        assertTrue(content() instanceof MenuView);

        tap(BTN_X, OPTIONS_Y);
        assertTrue(content() instanceof OptionsView);
        tap(BTN_X, BACK_Y);
        assertTrue(content() instanceof MenuView);

        tap(BTN_X, ZOMBIE_Y);
        assertTrue(content() instanceof VRIntroView);
        // The VR intro silences the music, and showMenu starts it again.
        assertFalse(musicPlaying(activity));
        activity.showMenu();
        assertTrue(musicPlaying(activity));

        tap(BTN_X, PLAY_Y);
        assertTrue(content() instanceof GameView);
    }

    @Test
    public void optionsChangeMusicAndLanguageAndKeepThem() {
        tap(BTN_X, OPTIONS_Y);
        tap(BTN_X, MUSIC_Y);
        assertFalse(musicPlaying(activity));
        tap(BTN_X, LANG_Y);
        tap(BTN_X, BACK_Y);
        assertTrue(content() instanceof MenuView);
        assertFalse(musicPlaying(activity));
        assertEquals("en", ((Settings) field(content(), "settings")).langCode);

        // A second activity reads the same preferences, so it starts with music off and English.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        Settings kept = field(again, "settings");
        assertFalse(kept.musicOn());
        assertEquals("en", kept.langCode);
        assertFalse(musicPlaying(again));

        // tap still acts on the first activity, whose music comes back on when the toggle is
        // pressed again.
        tap(BTN_X, OPTIONS_Y);
        tap(BTN_X, MUSIC_Y);
        assertTrue(musicPlaying(activity));
    }

    @Test
    public void pauseResumeBackAndDestroy() {
        tap(BTN_X, PLAY_Y);
        GameView game = (GameView) content();
        assertNotNull(field(game, "thread"));
        // Pausing stops and joins the game thread and pauses the music; resuming starts a new
        // thread.
        controller.pause();
        assertNull(field(game, "thread"));
        assertFalse(musicPlaying(activity));
        controller.resume();
        assertNotNull(field(game, "thread"));

        // Back from a game returns to the menu without finishing the activity; back from the menu
        // finishes it.
        activity.onBackPressed();
        assertTrue(content() instanceof MenuView);
        assertNull(field(game, "thread"));
        assertTrue(musicPlaying(activity));
        assertFalse(activity.isFinishing());

        controller.pause();
        assertFalse(musicPlaying(activity));
        controller.resume();
        assertTrue(musicPlaying(activity));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // After destroy the activity has dropped its sound engine.
        assertNull(activity.getSoundEngine());
    }
}
