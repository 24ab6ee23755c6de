/*
 * Runs a landscape round where zombies enter past the right edge at random heights and walk left
 * toward a cat at the left edge; each step spawns, moves and checks them, and a tap knocks one out
 * for a point. The spawn gap shrinks and the walking speed grows with the score. The base class
 * runs step and touch under the view's lock, and onDraw is synchronized on the same view.
 */
package com.belmenia.catgame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * VR zombie hra na šířku: hráč je kočka vlevo, zombie jdou zprava. Klepnutí na zombii ji srazí
 * (bod), zombie, která dojde ke kočce, ukončí kolo.
 */
public class ZombieView extends GameLoopView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    final List<float[]> zombies = new ArrayList<>();   // {x, y} středu zombie
    private int spawnIn;                               // kroky do další zombie

    public ZombieView(Context ctx, MainActivity host, Settings settings) {
        super(ctx, settings);
        newRound();
    }

    private float catSize()    { return getHeight() * 0.3f; }
    private float catX()       { return getWidth() * 0.03f; }
    private float zombieSize() { return getHeight() * 0.22f; }

    @Override void newRound() {
        score = 0;
        gameOver = false;
        zombies.clear();
        spawnIn = 0;
    }

    @Override void step() {
        if (gameOver || getWidth() == 0) return;
        float zs = zombieSize();
        // spawnIn starts at 0, so the first step spawns at once; after that the gap is 90 steps at
        // score 0, three fewer per point, and 30 from score 20 on.
        if (--spawnIn <= 0) {
            zombies.add(new float[] { getWidth() + zs / 2f, zs / 2f + rnd.nextFloat() * (getHeight() - zs) });
            spawnIn = 90 - Math.min(score * 3, 60);
        }
        // At score 0 a zombie moves 0.2% of the width per step, and 5% more per point: 4.8 px, and
        // 9.6 px at score 20, on a 2400 px wide view.
        float speed = getWidth() * 0.002f * (1f + score * 0.05f);
        for (float[] z : zombies) {
            z[0] -= speed;
            // Outstretched arms touch the cat: the round is over.
            if (z[0] - zs * 0.4f <= catX() + catSize() * 0.85f) gameOver = true;
        }
    }

    @Override void touch(MotionEvent e) {
        if (e.getAction() != MotionEvent.ACTION_DOWN) return;
        float zs = zombieSize();
        for (Iterator<float[]> it = zombies.iterator(); it.hasNext(); ) {
            float[] z = it.next();
            // The box reaches 0.4 size sideways and 0.5 size vertically from the centre; only the
            // first match in list order, the oldest zombie still present, is removed per tap.
            if (Math.abs(e.getX() - z[0]) < zs * 0.4f && Math.abs(e.getY() - z[1]) < zs * 0.5f) {
                it.remove();
                score++;
                return;
            }
        }
    }

    @Override protected synchronized void onDraw(Canvas canvas) {
        canvas.drawColor(0xFF101A14);
        float cs = catSize();
        cat.draw(canvas, catX(), (getHeight() - cs) / 2f, cs, 0f);
        for (float[] z : zombies) drawZombie(canvas, z[0], z[1], zombieSize());
        drawHud(canvas);
    }

    /**
     * Shapes are placed around the centre (x, y) in units of s; the arms reach 0.4 s to the left,
     * the same reach step uses for contact with the cat.
     */
    private void drawZombie(Canvas c, float x, float y, float s) {
        paint.setStyle(Paint.Style.FILL);
        // nohy
        paint.setColor(0xFF334466);
        c.drawRect(x - s * 0.12f, y + s * 0.15f, x - s * 0.03f, y + s * 0.5f, paint);
        c.drawRect(x + s * 0.03f, y + s * 0.15f, x + s * 0.12f, y + s * 0.5f, paint);
        // tělo
        paint.setColor(0xFF556B2F);
        c.drawRect(x - s * 0.15f, y - s * 0.15f, x + s * 0.15f, y + s * 0.2f, paint);
        // ruce natažené ke kočce
        paint.setColor(0xFF7FBF5F);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(s * 0.07f);
        c.drawLine(x - s * 0.1f, y - s * 0.1f, x - s * 0.4f, y - s * 0.1f, paint);
        c.drawLine(x - s * 0.1f, y + s * 0.02f, x - s * 0.38f, y + s * 0.02f, paint);
        paint.setStyle(Paint.Style.FILL);
        // hlava a červené oči
        c.drawCircle(x, y - s * 0.3f, s * 0.16f, paint);
        paint.setColor(0xFFFF2222);
        c.drawCircle(x - s * 0.08f, y - s * 0.32f, s * 0.03f, paint);
        c.drawCircle(x + s * 0.02f, y - s * 0.32f, s * 0.03f, paint);
    }
}
