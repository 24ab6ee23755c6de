/*
 * Single activity that hosts every screen by swapping its content view among the menu, options,
 * cat game, VR intro and zombie game. It owns the one SoundEngine and Settings that all screens
 * share. It also keeps references to whichever game or zombie view is running, so pause, resume
 * and back events reach it. Window flags are set before any content view is shown, and settings
 * are loaded before the sound engine and menu use them.
 */
package com.belmenia.catgame;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class MainActivity extends Activity {

    private SoundEngine soundEngine;
    private final Settings settings = new Settings();
    private GameView currentGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen, žádná lišta
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display awake for as long as this window is visible, including during
        // gameplay.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Načti nastavení
        settings.load(this);

        // Inicializuj zvuk
        soundEngine = new SoundEngine(this);

        // Zobraz menu
        showMenu();
    }

    // ── Přepínání obrazovek ───────────────────────────────────────────────

    // Aktuálně běžící ZombieView (pro cleanup při návratu do menu)
    private ZombieView currentZombie;

    /**
     * Cleans up and clears both running-view references first, so later pause, resume or back
     * events don't reach a view that has been thrown away.
     */
    public void showMenu() {
        if (currentGame   != null) { currentGame.cleanup();   currentGame   = null; }
        if (currentZombie != null) { currentZombie.cleanup(); currentZombie = null; }
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Music is started only when the settings allow it.
        if (settings.musicOn()) soundEngine.startBgMusicFrom(0);
        setContentView(new MenuView(this, this, settings));
    }

    /** Úvodní obrazovka VR zombie hry. */
    public void showVRIntro() {
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Music stops for the intro. Neither game reference is set here, so a back press from this
        // screen falls through to the default activity behaviour.
        soundEngine.stopBgMusic();
        setContentView(new VRIntroView(this, this));
    }

    /** Spustí zombie hru na šířku. */
    public void startZombieGame() {
        // Orientation is requested before the view is created, and the reference is kept so
        // lifecycle events and back reach the zombie game.
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        currentZombie = new ZombieView(this, this, settings);
        setContentView(currentZombie);
    }

    public void showOptions() {
        setContentView(new OptionsView(this, this, settings));
    }

    public void startGame() {
        // Storing the view lets onPause stop its thread and onBackPressed return to the menu.
        currentGame = new GameView(this, this, settings);
        setContentView(currentGame);
    }

    // ── Přístup k SoundEngine ─────────────────────────────────────────────

    public SoundEngine getSoundEngine() { return soundEngine; }

    // ── Lifecycle ─────────────────────────────────────────────────────────

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling after release keeps a second release from running.
        if (soundEngine != null) { soundEngine.release(); soundEngine = null; }
    }

    @Override
    protected void onPause() {
        super.onPause();
        soundEngine.pauseBgMusic();
        // Game threads stop on every pause; onResume restarts only the one that is still
        // referenced.
        if (currentGame   != null) currentGame.stopGameThread();
        if (currentZombie != null) currentZombie.stopGameThread();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cat game is checked before the zombie game, and menu music resumes only when neither
        // is running.
        if (currentGame != null) {
            currentGame.resumeGame();
        } else if (currentZombie != null) {
            currentZombie.resumeGame();
        } else {
            soundEngine.resumeBgMusic();
        }
    }

    @Override
    public void onBackPressed() {
        // A running game goes back to the menu; otherwise the default finishes the activity.
        if (currentGame != null || currentZombie != null) showMenu();
        else super.onBackPressed();
    }
}
