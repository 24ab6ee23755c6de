/*
 * Drives GameView inside the running app: before each test it taps play, takes the shown GameView,
 * stops its thread and steps it by hand. Tests cover catching a cookie, missing one with the best
 * score stored only when beaten, restarting by tap, and the eating cat's eyes.
 */
package com.belmenia.catgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;

public class GameViewTest extends AppTestBase {

    GameView game;

    @Before
    public void play() {
        tap(BTN_X, PLAY_Y);
        game = (GameView) content();
        // The test steps the game itself.
        game.stopGameThread();
        // Once the view has a width, this first step centres the cat and drops the first cookie.
        game.step();
    }

    void moveCat(float x) {
        touch(MotionEvent.ACTION_DOWN, x, 2000);
    }

    void stepUntil(boolean scored) {
        int score = game.score;
        // Stops at the first score change or game over, capped at 1000 steps; the assertion then
        // tells which outcome came.
        for (int i = 0; i < 1000 && !game.gameOver && game.score == score; i++) game.step();
        assertEquals(scored, game.score > score);
    }

    @Test
    public void caughtCookieScoresAndPulses() {
        float y = game.cookieY;
        game.step();
        assertTrue(game.cookieY > y);
        moveCat(game.cookieX);
        stepUntil(true);
        assertEquals(1, game.score);
        assertTrue(game.eatP > 0);
        assertFalse(game.gameOver);
    }

    @Test
    public void missEndsRoundStoresOnlyANewBestAndATapRestarts() {
        SharedPreferences prefs = activity.getSharedPreferences("catgame", Context.MODE_PRIVATE);
        moveCat(game.cookieX);
        stepUntil(true);
        // Sends the cat to the screen edge away from the cookie, so the cookie is missed.
        moveCat(game.cookieX < BTN_X ? 1080 : 0);
        stepUntil(false);
        assertTrue(game.gameOver);
        assertEquals(1, prefs.getInt("highscore", 0));

        tap(BTN_X, 1200);
        assertFalse(game.gameOver);
        assertEquals(0, game.score);

        // commit stores the raised best before the next round, which ends at score 0 and must
        // leave 5 untouched.
        prefs.edit().putInt("highscore", 5).commit();
        game.step();
        moveCat(game.cookieX < BTN_X ? 1080 : 0);
        stepUntil(false);
        assertTrue(game.gameOver);
        assertEquals(5, prefs.getInt("highscore", 0));
    }

    @Test
    public void eatingCatHasDarkHappyEyes() {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        game.cat.draw(new Canvas(b), 0, 0, 200, 0.5f);
        // Top of the left eye arc at design point (37, 31.5), scaled by 2 x 1.13 about the centre.
        int eye = b.getPixel(71, 58);
        assertTrue(Color.red(eye) < 0x40 && Color.green(eye) < 0x40);
    }
}
