/*
 * Checks the zombie game: the intro hands over to it in landscape after real time passes, a tap on
 * a zombie scores while one beside it does not, and a zombie reaching the cat ends the round until
 * a tap restarts it. startZombies stops the loop thread so each test steps by hand.
 */
package com.belmenia.catgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

public class ZombieViewTest extends AppTestBase {

    ZombieView startZombies() {
        activity.startZombieGame();
        ZombieView zombies = (ZombieView) content();
        // The test steps the game itself.
        zombies.stopGameThread();
        return zombies;
    }

    @Test
    public void vrIntroHandsOverToZombieGame() throws InterruptedException {
        tap(BTN_X, ZOMBIE_Y);
        assertTrue(content() instanceof VRIntroView);
        // The intro times itself with the real clock.
        Thread.sleep(4300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(content() instanceof ZombieView);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void tapOnZombieScoresAndBesideItDoesNot() {
        ZombieView game = startZombies();
        // The first step spawns a zombie and the next comes 90 steps later, so after 60 steps
        // exactly one zombie is in the list.
        for (int i = 0; i < 60; i++) game.step();
        float[] zombie = game.zombies.get(0);
        // 300 px to the side lies beyond the hit box, which reaches 0.4 zombie size from the
        // centre.
        tap(zombie[0] - 300, zombie[1]);
        assertEquals(0, game.score);
        tap(zombie[0], zombie[1]);
        assertEquals(1, game.score);
        assertTrue(game.zombies.isEmpty());
    }

    @Test
    public void zombieReachingCatEndsRoundAndATapRestarts() {
        ZombieView game = startZombies();
        for (int i = 0; i < 10000 && !game.gameOver; i++) game.step();
        assertTrue(game.gameOver);
        tap(BTN_X, 500);
        assertFalse(game.gameOver);
        assertTrue(game.zombies.isEmpty());
    }
}
