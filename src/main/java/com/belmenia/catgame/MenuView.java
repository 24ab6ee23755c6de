/*
 * Draws the main menu on a dark background with a fixed starfield, the stored best score, a cat
 * bitmap, a title and three stacked buttons, and sends taps on those buttons to the host activity.
 * onDraw recomputes the button rectangles on every frame from the view size, and onTouchEvent
 * hit-tests against those same rectangles. pressedBtn is shared between the two: a touch sets it,
 * onDraw highlights the matching button, and release checks it again.
 */
package com.belmenia.catgame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class MenuView extends View {

    /**
     * Receives the startGame, showVRIntro and showOptions calls when a button is released.
     */
    private final MainActivity host;
    private final Settings     settings;

    private final Paint bgPaint    = new Paint();
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint subPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint btnFill   = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint btnBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint btnText   = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF btnPlay    = new RectF();
    private final RectF btnZombie  = new RectF();
    private final RectF btnOptions = new RectF();
    /**
     * 0 means nothing is pressed; 1, 2 and 3 match the play, zombie and options buttons, in that
     * order.
     */
    private int pressedBtn = 0;

    private Bitmap catBitmap;

    public MenuView(Context ctx, MainActivity host, Settings settings) {
        super(ctx);
        this.host     = host;
        this.settings = settings;
        // decodeResource can return null, which is why onDraw checks catBitmap before drawing it.
        catBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.cat_f0);

        bgPaint.setColor(0xFF0F0F23);

        titlePaint.setColor(0xFFFFD700);
        titlePaint.setTextSize(80f);
        titlePaint.setFakeBoldText(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setShadowLayer(10f, 0, 5f, 0x88000000);

        subPaint.setColor(0xFFAABBCC);
        subPaint.setTextSize(36f);
        subPaint.setTextAlign(Paint.Align.CENTER);

        btnFill.setStyle(Paint.Style.FILL);
        btnBorder.setStyle(Paint.Style.STROKE);
        btnBorder.setStrokeWidth(3f);

        btnText.setColor(0xFFFFFFFF);
        btnText.setTextSize(46f);
        btnText.setFakeBoldText(true);
        btnText.setTextAlign(Paint.Align.CENTER);
        btnText.setShadowLayer(4, 0, 2, 0x88000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawColor(0xFF0F0F23);
        drawStars(canvas, w, h);

        // The language index selects the second dimension of GameStrings.UI for every translated
        // label below.
        int lang = GameStrings.fromCode(settings.langCode);

        // ── Nejlepší skóre nahoře ──
        int best = getContext().getSharedPreferences("catgame", Context.MODE_PRIVATE)
                .getInt("highscore", 0);
        // The best score is read from preferences on every draw, so a changed value appears at the
        // next invalidate. This paint is rebuilt each frame.
        Paint scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scorePaint.setColor(0xFFFFD700);
        scorePaint.setTextSize(54f);
        scorePaint.setTextAlign(Paint.Align.CENTER);
        scorePaint.setShadowLayer(6f, 0, 3, 0x88000000);
        canvas.drawText(GameStrings.UI[9][lang] + ": " + best, w / 2f, h * 0.05f + 38f, scorePaint);

        // The cat is a square 36% of the shorter side, centred horizontally. For a 1080x1920 view
        // it is 388.8 wide at x 345.6 and y 172.8.
        float catSize = Math.min(w, h) * 0.36f;
        float catX    = (w - catSize) / 2f;
        float catY    = h * 0.09f;
        if (catBitmap != null)
            canvas.drawBitmap(catBitmap, null, new RectF(catX, catY, catX+catSize, catY+catSize), null);

        // The title sits 60 px below the cat, the subtitle 50 px below the title, and the first
        // button 100 px below the title.
        float titleY = catY + catSize + 60f;
        canvas.drawText("Kex Game", w/2f, titleY, titlePaint);
        canvas.drawText(GameStrings.UI[8][lang], w/2f, titleY+50, subPaint);

        // ── Menu tlačítka ──────────────────────────────────────────────────
        float btnW = w * 0.65f;
        // The button height and gap are fixed pixels and do not scale with the screen, so only the
        // width follows the view.
        float btnH = 100f;
        float btnX = (w - btnW) / 2f;
        float startY = titleY + 100f;
        float gap    = 22f;

        float y0 = startY;
        // Each button starts btnH + gap = 122 px below the one above it.
        float y1 = y0 + btnH + gap;
        float y2 = y1 + btnH + gap;

        // The rectangles are only set here, so touches hit-test against the layout from the most
        // recent draw.
        btnPlay    .set(btnX, y0, btnX+btnW, y0+btnH);
        btnZombie  .set(btnX, y1, btnX+btnW, y1+btnH);
        btnOptions .set(btnX, y2, btnX+btnW, y2+btnH);

        // PLAY — modré
        drawButton(canvas, btnPlay,    GameStrings.UI[0][lang],
                   0xFF1A6FFF,  0xFF4499FF,  pressedBtn==1);

        // VIRTUÁLNÍ ZOMBIE — zelené
        drawButton(canvas, btnZombie,  "VIRTUÁLNÍ ZOMBIE",
                   0xFF2A8840,  0xFF44BB66,  pressedBtn==2);

        // MOŽNOSTI — fialové
        drawButton(canvas, btnOptions, GameStrings.UI[1][lang],
                   0xFF8833CC,  0xFFAA55EE,  pressedBtn==3);

        Paint ver = new Paint(Paint.ANTI_ALIAS_FLAG);
        ver.setColor(0xAABBCCDD); ver.setTextSize(32f);
        ver.setTextAlign(Paint.Align.CENTER); ver.setShadowLayer(3, 0, 1, 0x88000000);
        canvas.drawText("Vymysleli Adam a Bára", w/2f, h-55, ver);
        ver.setColor(0x55FFFFFF); ver.setTextSize(24f);
        canvas.drawText("v1.0 \u2014 prototyp", w/2f, h-22, ver);
    }

    private void drawButton(Canvas c, RectF r, String label,
                             int col, int colBright, boolean pressed) {
        btnFill.setColor(pressed ? colBright : col);
        c.drawRoundRect(r, 24f, 24f, btnFill);
        btnBorder.setColor(colBright); c.drawRoundRect(r, 24f, 24f, btnBorder);
        // Text is drawn from its baseline, so shifting it 0.35 of the text size (about 16 px at 46
        // px) below the centre roughly centres it vertically.
        float ty = r.centerY() + btnText.getTextSize()*0.35f;
        c.drawText(label, r.centerX(), ty, btnText);
    }

    private void drawStars(Canvas c, int w, int h) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG); p.setColor(0x55FFFFFF);
        // Pevné seedované LCG — hvězdy jsou při každém vykreslení na stejném místě
        long seed = 42L;
        // The LCG starts from a fixed seed on every call, so the 60 stars land in the same places
        // on each redraw.
        for (int i=0; i<60; i++) {
            // The long multiply wraps on overflow and the remainder can be negative, hence
            // Math.abs. For the radius, seed%3 gives -2..2, so the result is 1 to 3.
            seed = seed * 1103515245L + 12345L; float sx = Math.abs(seed%w);
            seed = seed * 1103515245L + 12345L; float sy = Math.abs(seed%h);
            seed = seed * 1103515245L + 12345L; float sr = Math.abs(seed%3)+1f;
            c.drawCircle(sx, sy, sr, p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float tx = e.getX(), ty = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if      (btnPlay.contains(tx,ty))    pressedBtn=1;
                else if (btnZombie.contains(tx,ty))  pressedBtn=2;
                else if (btnOptions.contains(tx,ty)) pressedBtn=3;
                else pressedBtn=0;
                invalidate(); break;
            case MotionEvent.ACTION_UP:
                // An action fires only when the finger goes down and comes up inside the same
                // button, so sliding off a button before release cancels it.
                if (pressedBtn==1 && btnPlay.contains(tx,ty))    host.startGame();
                if (pressedBtn==2 && btnZombie.contains(tx,ty))  host.showVRIntro();
                if (pressedBtn==3 && btnOptions.contains(tx,ty)) host.showOptions();
                pressedBtn=0; invalidate(); break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears the highlight without firing anything.
                pressedBtn=0; invalidate(); break;
        }
        // Returning true for every action keeps the view receiving the move, up and cancel events
        // that follow a down.
        return true;
    }

}
