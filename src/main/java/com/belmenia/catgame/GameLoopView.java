package com.belmenia.catgame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * Herní cyklus společný GameView a ZombieView: vlákno krokuje hru asi 60× za sekundu a
 * překresluje. Start při zobrazení, stopGameThread() ho ukončí a počká na něj, resumeGame() ho
 * spustí znovu se stejným kolem, cleanup() ho ukončí nadobro. step() jde volat i bez vlákna.
 */
abstract class GameLoopView extends View implements Runnable {

    protected final Settings     settings;
    protected final CatDrawer    cat = new CatDrawer();
    protected final Random       rnd = new Random();

    int score;
    boolean gameOver;

    private final Paint hud = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile boolean running;
    private boolean finished;
    private Thread thread;

    GameLoopView(Context ctx, Settings settings) {
        super(ctx);
        this.settings = settings;
        hud.setFakeBoldText(true);
        hud.setTextAlign(Paint.Align.CENTER);
        hud.setShadowLayer(6f, 0, 3, 0x88000000);
    }

    /** Jeden krok hry (asi 1/60 s). */
    abstract void step();

    /** Nové kolo od nuly. */
    abstract void newRound();

    /** Dotyk během kola. */
    abstract void touch(MotionEvent e);

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resumeGame();
    }

    public void resumeGame() {
        if (finished || thread != null) return;
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    public void stopGameThread() {
        running = false;
        if (thread == null) return;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        thread = null;
    }

    public void cleanup() {
        finished = true;
        stopGameThread();
    }

    @Override public void run() {
        while (running) {
            synchronized (this) { step(); }
            postInvalidate();
            try { Thread.sleep(16); } catch (InterruptedException e) { return; }
        }
    }

    @Override public boolean onTouchEvent(MotionEvent e) {
        synchronized (this) {
            // After the end, a tap starts a new round.
            if (!gameOver) touch(e);
            else if (e.getAction() == MotionEvent.ACTION_DOWN) newRound();
        }
        invalidate();
        return true;
    }

    /** Skóre nahoře, po konci kola nápis s výsledkem. */
    protected void drawHud(Canvas c) {
        int w = getWidth(), h = getHeight();
        int lang = GameStrings.fromCode(settings.langCode);
        String scoreText = GameStrings.UI[5][lang] + ": " + score;
        hud.setColor(0xFFFFD700);
        hud.setTextSize(54f);
        c.drawText(scoreText, w / 2f, 80f, hud);
        if (!gameOver) return;
        c.drawColor(0xAA000000);
        hud.setTextSize(90f);
        c.drawText(GameStrings.UI[6][lang], w / 2f, h * 0.4f, hud);
        hud.setColor(0xFFFFFFFF);
        hud.setTextSize(54f);
        c.drawText(scoreText, w / 2f, h * 0.4f + 90f, hud);
        c.drawText(GameStrings.UI[7][lang], w / 2f, h * 0.4f + 180f, hud);
    }
}
