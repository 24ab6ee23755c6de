package com.belmenia.catgame;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * Kex Game: kočka dole chytá padající kexy. Chycený kex = bod a kočka ho sní, minutý kex = konec
 * kola. Nejlepší skóre jde do "catgame"/"highscore", odkud ho čte menu.
 */
public class GameView extends GameLoopView {

    private final Paint cookieFill = new Paint(Paint.ANTI_ALIAS_FLAG);

    float catX = -1;       // střed kočky, -1 = uprostřed obrazovky
    float cookieX = -1;    // -1 = kex ještě nepadá
    float cookieY;
    float speed;           // zlomek výšky obrazovky za krok
    float eatP;            // pulz jedení 0..1, 0 = nejí

    public GameView(Context ctx, MainActivity host, Settings settings) {
        super(ctx, settings);
        newRound();
    }

    private float catSize()  { return getWidth() * 0.3f; }
    private float catTop()   { return getHeight() - catSize() - getHeight() * 0.06f; }
    private float cookieR()  { return getWidth() * 0.05f; }

    @Override void newRound() {
        score = 0;
        gameOver = false;
        speed = 0.006f;
        cookieX = -1;
        eatP = 0;
    }

    private void dropCookie() {
        cookieX = cookieR() + rnd.nextFloat() * (getWidth() - 2 * cookieR());
        cookieY = -cookieR();
    }

    @Override void step() {
        if (gameOver || getWidth() == 0) return;
        if (catX < 0) catX = getWidth() / 2f;
        if (cookieX < 0) dropCookie();
        if (eatP > 0) { eatP += 0.06f; if (eatP >= 1f) eatP = 0; }

        cookieY += speed * getHeight();
        // The cookie reaches the cat at its mouth and passes it below its feet.
        if (cookieY < catTop() + catSize() * 0.4f) return;
        if (Math.abs(cookieX - catX) < catSize() * 0.45f) {
            score++;
            eatP = 0.01f;
            speed *= 1.08f;
            dropCookie();
        } else if (cookieY - cookieR() > catTop() + catSize()) {
            gameOver = true;
            SharedPreferences prefs =
                    getContext().getSharedPreferences("catgame", Context.MODE_PRIVATE);
            if (score > prefs.getInt("highscore", 0))
                prefs.edit().putInt("highscore", score).apply();
        }
    }

    @Override void touch(MotionEvent e) {
        // The cat follows the finger sideways.
        catX = Math.max(0, Math.min(getWidth(), e.getX()));
    }

    @Override protected synchronized void onDraw(Canvas canvas) {
        canvas.drawColor(0xFF1B2A4A);
        if (cookieX >= 0) {
            float r = cookieR();
            cookieFill.setColor(0xFFD9A05B);
            canvas.drawCircle(cookieX, cookieY, r, cookieFill);
            // kousky čokolády
            cookieFill.setColor(0xFF4A2A10);
            canvas.drawCircle(cookieX - r * 0.4f, cookieY - r * 0.3f, r * 0.15f, cookieFill);
            canvas.drawCircle(cookieX + r * 0.35f, cookieY - r * 0.1f, r * 0.15f, cookieFill);
            canvas.drawCircle(cookieX - r * 0.05f, cookieY + r * 0.45f, r * 0.15f, cookieFill);
        }
        float x = catX < 0 ? getWidth() / 2f : catX;
        cat.draw(canvas, x - catSize() / 2f, catTop(), catSize(), eatP);
        drawHud(canvas);
    }
}
