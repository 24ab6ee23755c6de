package com.belmenia.catgame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Intro animation shown when VR mode is activated.
 *
 * Sequence (total 4.2 s, p = fraction of total):
 *   p 0.00 – 0.30  VR headset bobs above the cat sprite
 *   p 0.30 – 0.62  headset drops onto the cat's face
 *   p 0.60 – 0.74  spark burst at the landing point
 *   p 0.65 – 0.77  cat sprite fades out
 *   p 0.74 – 0.88  screen fades to black
 *   p 0.86 – 1.00  white caption fades in, then out; host.startZombieGame() at the end
 */
public class VRIntroView extends View {

    private static final long TOTAL_MS = 4200L;

    private final MainActivity host;
    /**
     * Main looper, so tick runs on the UI thread, where invalidate() may be called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime = -1;

    private Bitmap catBitmap;

    private final Runnable tick = new Runnable() {
        @Override public void run() {
            long elapsed = startTime >= 0 ? System.currentTimeMillis() - startTime : 0;
            invalidate();
            // Re-posts every 16 ms until TOTAL_MS has passed, then hands off exactly once. If the
            // view is detached first, the callback is removed and startZombieGame() is never
            // reached.
            if (elapsed < TOTAL_MS)
                handler.postDelayed(this, 16);
            else
                host.startZombieGame();
        }
    };

    public VRIntroView(Context ctx, MainActivity host) {
        super(ctx);
        this.host = host;
        catBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.cat_f0);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTime = System.currentTimeMillis();
        handler.post(tick);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the tick keeps running after detach and can still start the game.
        handler.removeCallbacks(tick);
    }

    @Override protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the view is attached and the clock has started.
        if (startTime < 0) return;

        int w = getWidth(), h = getHeight();
        long now = System.currentTimeMillis();
        // p runs 0→1 over the full TOTAL_MS duration
        float p = Math.min(1f, (now - startTime) / (float) TOTAL_MS);

        // ── Background ───────────────────────────────────────────────────────
        canvas.drawColor(0xFF060A0F);

        // Stars (static positions generated from fixed seed)
        Paint starPt = new Paint(Paint.ANTI_ALIAS_FLAG);
        starPt.setColor(0x44FFFFFF);
        long s = 77;
        for (int i = 0; i < 45; i++) {
            // Linear congruential step; long overflow wraps, so s can go negative, hence Math.abs.
            // Reseeding to 77 every frame keeps the stars in the same place, all in the top 55% of
            // the height.
            s = s * 1103515245L + 12345L; float sx = Math.abs(s % w);
            s = s * 1103515245L + 12345L; float sy = Math.abs(s % (h * 0.55f));
            canvas.drawCircle(sx, sy, 1.5f, starPt);
        }

        // ── Cat sprite ───────────────────────────────────────────────────────
        // Fully visible until p 0.65, then fades out by p 0.77
        float catSize  = Math.min(w, h) * 0.44f;
        float catX     = (w - catSize) / 2f;
        float catY     = h * 0.28f;
        // Example: p = 0.71 gives 1 − 0.06/0.12 = 0.5, which is paint alpha 127.
        float catAlpha = p < 0.65f ? 1f : Math.max(0, 1f - (p - 0.65f) / 0.12f);

        if (catBitmap != null && catAlpha > 0) {
            Paint catPaint = new Paint();
            catPaint.setAlpha((int)(catAlpha * 255));
            canvas.drawBitmap(catBitmap, null,
                    new RectF(catX, catY, catX + catSize, catY + catSize), catPaint);
        }

        // ── VR headset ───────────────────────────────────────────────────────
        // Bounce: p 0→0.30 (bobbing above the sprite)
        // Drop:   p 0.30→0.62 (eased onto the face)
        float hsW   = catSize * 0.68f;
        float hsH   = hsW * 0.40f;
        float hsCX  = w / 2f;
        // On-cat position: headset centred 22% from the top of the sprite
        float hsFaceY = catY + catSize * 0.22f - hsH / 2f;
        // Resting position just above the sprite
        float hsRestY = catY - hsH - 28f;
        float hsY;

        if (p < 0.30f) {
            // Slight bounce above sprite before the drop
            float bp = p / 0.30f;
            // 2.5 sine periods across the bob phase, swinging ±12 px around hsRestY.
            float bounce = (float) Math.sin(bp * Math.PI * 2.5) * 12f;
            hsY = hsRestY + bounce;
        } else if (p < 0.62f) {
            // Drop + land (ease in-out)
            float dp = (p - 0.30f) / 0.32f;
            // Quadratic ease in-out; both branches give 0.5 at dp = 0.5, so there is no jump. dp =
            // 0.25 gives 0.125 and dp = 0.75 gives 0.875.
            float ease = dp < 0.5f ? 2f * dp * dp : 1f - (-2f * dp + 2f) * (-2f * dp + 2f) / 2f;
            hsY = hsRestY + (hsFaceY - hsRestY) * ease;
        } else {
            hsY = hsFaceY;
        }

        if (p < 0.78f) {
            drawHeadset(canvas, hsCX, hsY, hsW, hsH);
        }

        // ── Glow / spark burst on impact ─────────────────────────────────────
        if (p > 0.60f && p < 0.74f) {
            // t runs 0→1 across 0.60–0.74.
            drawSparks(canvas, hsCX, hsFaceY + hsH / 2f, (p - 0.60f) / 0.14f);
        }

        // ── Black screen fade (0.74 → 0.88 of total) ─────────────────────────
        if (p > 0.74f) {
            // Clamped at 1, so the screen stays fully black from p 0.88 onward.
            float ba = Math.min(1f, (p - 0.74f) / 0.14f);
            Paint blackPt = new Paint();
            blackPt.setColor(Color.argb((int)(ba * 255), 0, 0, 0));
            canvas.drawRect(0, 0, w, h, blackPt);
        }

        // ── "Teď jsi kočička." fade-in on black (0.86 – end) ──────────────────
        if (p > 0.86f) {
            float ta = Math.min(1f, (p - 0.86f) / 0.08f);
            // The fade-out starts at 0.93, before the fade-in ends at 0.94, so the peak stays
            // below 230. At p = 0.93 the alpha is about 201, and at p = 1 it is 0.
            float fadeOut = p > 0.93f ? Math.max(0, 1f - (p - 0.93f) / 0.07f) : 1f;
            int alpha = (int)(ta * fadeOut * 230);

            Paint tp = new Paint(Paint.ANTI_ALIAS_FLAG);
            tp.setColor(Color.argb(alpha, 255, 255, 255));
            tp.setTextSize(58f);
            tp.setFakeBoldText(true);
            tp.setTextAlign(Paint.Align.CENTER);
            // The shadow uses half the text alpha, so it fades in step with the text.
            tp.setShadowLayer(12f, 0, 4f, Color.argb(alpha / 2, 0, 160, 0));
            canvas.drawText("Teď jsi kočička.", w / 2f, h * 0.44f, tp);
        }
    }

    // ── Spark burst ──────────────────────────────────────────────────────────

    private void drawSparks(Canvas canvas, float cx, float cy, float t) {
        Paint sp = new Paint(Paint.ANTI_ALIAS_FLAG);
        float[] angles = {0, 45, 90, 135, 180, 225, 270, 315};
        for (float angle : angles) {
            // Each spark moves out to 65 px while its radius shrinks from 7 to 0 and its alpha
            // drops from 210 to 0.
            float dist  = 65f * t;
            float alpha = 1f - t;
            sp.setColor(Color.argb((int)(alpha * 210), 80, 160, 255));
            double rad = Math.toRadians(angle);
            canvas.drawCircle(cx + (float) Math.cos(rad) * dist,
                              cy + (float) Math.sin(rad) * dist,
                              (1f - t) * 7f, sp);
        }
    }

    // ── VR headset ───────────────────────────────────────────────────────────

    private void drawHeadset(Canvas canvas, float cx, float y, float w, float h) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

        p.setColor(0xFF1A1A2E);
        RectF body = new RectF(cx - w / 2, y, cx + w / 2, y + h);
        canvas.drawRoundRect(body, h * 0.26f, h * 0.26f, p);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(4f);
        p.setColor(0xFF5050BB);
        canvas.drawRoundRect(body, h * 0.26f, h * 0.26f, p);
        // Style goes back to FILL so the lens and bridge shapes below are filled, not outlined.
        p.setStyle(Paint.Style.FILL);

        // Lens bezels
        p.setColor(0xFF000014);
        canvas.drawRoundRect(new RectF(cx - w * 0.43f, y + h * 0.16f, cx - w * 0.07f, y + h * 0.84f),
                h * 0.15f, h * 0.15f, p);
        canvas.drawRoundRect(new RectF(cx + w * 0.07f, y + h * 0.16f, cx + w * 0.43f, y + h * 0.84f),
                h * 0.15f, h * 0.15f, p);

        // Lens fill (blue tint)
        p.setColor(0xFF0044DD);
        canvas.drawRoundRect(new RectF(cx - w * 0.41f, y + h * 0.21f, cx - w * 0.10f, y + h * 0.79f),
                h * 0.12f, h * 0.12f, p);
        canvas.drawRoundRect(new RectF(cx + w * 0.10f, y + h * 0.21f, cx + w * 0.41f, y + h * 0.79f),
                h * 0.12f, h * 0.12f, p);

        // Nose bridge
        p.setColor(0xFF2A2A44);
        canvas.drawRect(cx - w * 0.05f, y + h * 0.28f, cx + w * 0.05f, y + h * 0.72f, p);

        // Head strap
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(6f);
        p.setColor(0xFF101020);
        // Each strap reaches 0.14 × w past the body's side.
        canvas.drawLine(cx - w / 2, y + h / 2, cx - w * 0.64f, y + h / 2, p);
        canvas.drawLine(cx + w / 2, y + h / 2, cx + w * 0.64f, y + h / 2, p);
        p.setStyle(Paint.Style.FILL);
    }
}
