package com.belmenia.catgame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Kreslí detailní kočičí postavu pomocí Canvas primitiv.
 * Kočka je kompozice: zaoblené tělo, trojúhelné uši, kulatá hlava,
 * sekce detailů (oči, nos, ústa, vousy, líce, ocas).
 * Stav (eating pulse) řízen z venku.
 */
public class CatDrawer {

    // ── Palety ───────────────────────────────────────────────────────────
    private static final int C_BODY    = 0xFFFF9140; // oranžová
    private static final int C_BODY2   = 0xFFFFB370; // světle oranžová
    private static final int C_BELLY   = 0xFFFFF0D0; // krémová břicho
    private static final int C_DARK    = 0xFFB85000; // tmavá obrysová
    private static final int C_EAR_IN  = 0xFFFF7EB5; // růžová uvnitř uší
    private static final int C_NOSE    = 0xFFFF5588; // růžový nos
    private static final int C_EYE_W   = 0xFFFFFFFF; // oko bílá
    private static final int C_EYE_I   = 0xFF44CC66; // duha oka
    private static final int C_EYE_P   = 0xFF111111; // zornička
    private static final int C_WHISK   = 0xFFEEDDBB; // vousy
    private static final int C_MOUTH   = 0xFFBB3355; // ústa tmavě červená
    private static final int C_TONGUE  = 0xFFFF7799; // jazyk
    private static final int C_CHEEK   = 0x50FF99BB; // růžové líce

    // Proužky
    private static final int C_STRIPE  = 0xFFCC5C00; // tmavé proužky na hlavě

    /**
     * The four paints are shared by every part. Each helper that changes a stroke width sets it
     * back before returning (pStroke to 2.2, pThin to 1.4), because later parts set only the
     * colour and rely on those widths.
     */
    private final Paint pFill   = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pThin   = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pText   = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CatDrawer() {
        pFill.setStyle(Paint.Style.FILL);
        pStroke.setStyle(Paint.Style.STROKE);
        pStroke.setStrokeCap(Paint.Cap.ROUND);
        pStroke.setStrokeWidth(2.2f);
        pThin.setStyle(Paint.Style.STROKE);
        pThin.setStrokeCap(Paint.Cap.ROUND);
        pThin.setStrokeWidth(1.4f);
    }

    /**
     * Hlavní vstupní bod. Kreslí kočku s progresem jedení (0..1, 0 = nejí).
     * @param canvas  kreslící plátno
     * @param x       levý okraj rámu kočky
     * @param y       horní okraj rámu kočky
     * @param size    velikost (šířka rámu) = výška
     * @param eatP    pokrok jedení 0 (nejí) nebo 0→1 (jí)
     */
    public void draw(Canvas canvas, float x, float y, float size, float eatP) {
        // Paired with restore() at the end, so the translate and scale below never stay on the
        // caller's canvas.
        canvas.save();
        // Every part is drawn in a 100 x 100 design box, and sc maps that box to size pixels. The
        // pulse factor 1 + sin(eatP·π)·0.13 is 1 at eatP 0 and at eatP 1, and peaks at 1.13 at
        // eatP 0.5. With size 200 the scale therefore goes from 2 up to 2.26 and back.
        float sc = size / 100f;

        // Eating pulse — kočka se "naplní" jídlem (mírné nadýmání)
        float pulse = (eatP > 0f) ? (1f + (float)Math.sin(eatP * Math.PI) * 0.13f) : 1f;

        // The origin moves to the frame centre, the canvas is scaled, then it shifts back by half
        // the design box. This way the pulse grows the cat around its middle rather than its
        // top-left corner.
        canvas.translate(x + size/2, y + size/2);
        canvas.scale(sc * pulse, sc * pulse); // pivot uprostřed kočky
        canvas.translate(-50f, -50f);

        // Pořadí kreslení (zdola-nahoru, od hloubky k obrysu)
        drawCat(canvas, eatP);

        canvas.restore();
    }

    /**
     * Parts are drawn in painter's order, so each covers the ones before it. The head circle
     * (bottom at y 66) overlaps the body top (y 62) and the ear bases, which hides those joins.
     */
    private void drawCat(Canvas canvas, float eatP) {
        // Ocas (kreslit první = v pozadí)
        drawTail(canvas);
        // Tělo (sedí za nohama)
        drawBody(canvas);
        // Uši (za hlavou)
        drawEars(canvas);
        // Hlava
        drawHead(canvas);
        // Detaily hlavy: oči, nos, ústa, vousy
        drawHeadDetail(canvas, eatP);
    }

    // ── OCAS ─────────────────────────────────────────────────────────────
    private void drawTail(Canvas canvas) {
        pStroke.setColor(C_BODY);
        pStroke.setStrokeWidth(10f);
        Path tail = new Path();
        tail.moveTo(68f, 82f);
        tail.cubicTo(88f, 80f, 96f, 62f, 84f, 46f);
        canvas.drawPath(tail, pStroke);
        // Pruh na ocasu — světlejší
        pStroke.setColor(C_BODY2);
        // This narrower, lighter stroke runs just inside the thick one on a slightly shorter
        // curve, so it reads as a highlight on the same tail.
        pStroke.setStrokeWidth(5f);
        Path tailHi = new Path();
        tailHi.moveTo(68f, 79f);
        tailHi.cubicTo(86f, 77f, 92f, 61f, 82f, 47f);
        canvas.drawPath(tailHi, pStroke);
        // Špička ocasu — tmavší oranžovatá
        pFill.setColor(C_DARK);
        // The tip is a dark disc with a light core, placed near the curve end at (84, 46) so it
        // caps the stroke.
        canvas.drawCircle(83f, 45f, 5.5f, pFill);
        pFill.setColor(C_BODY2);
        canvas.drawCircle(83f, 45f, 3f, pFill);
        pStroke.setStrokeWidth(2.2f);
    }

    // ── TĚLO ─────────────────────────────────────────────────────────────
    private void drawBody(Canvas canvas) {
        // Tělo — zaoblený obdélník
        RectF rBody = new RectF(28f, 62f, 72f, 98f);
        pFill.setColor(C_BODY);
        canvas.drawRoundRect(rBody, 20f, 20f, pFill);
        // Obrys těla
        pStroke.setColor(C_DARK);
        pStroke.setStrokeWidth(2f);
        canvas.drawRoundRect(rBody, 20f, 20f, pStroke);

        // Břicho — světlejší ovál
        RectF rBelly = new RectF(34f, 67f, 66f, 97f);
        pFill.setColor(C_BELLY);
        canvas.drawOval(rBelly, pFill);

        // Nohy — 2 zaoblené papuče
        pFill.setColor(C_BODY);
        RectF lLeft = new RectF(31f, 89f, 47f, 99f);
        RectF lRight= new RectF(53f, 89f, 69f, 99f);
        canvas.drawOval(lLeft, pFill);
        canvas.drawOval(lRight, pFill);
        pStroke.setStrokeWidth(1.5f);
        pStroke.setColor(C_DARK);
        canvas.drawOval(lLeft, pStroke);
        canvas.drawOval(lRight, pStroke);
        // Prstíky
        pThin.setColor(C_DARK);
        float[] toesLX = {34f, 38f, 42f};
        for (float tx : toesLX) canvas.drawLine(tx, 96f, tx, 99f, pThin);
        float[] toesRX = {56f, 60f, 64f};
        for (float tx : toesRX) canvas.drawLine(tx, 96f, tx, 99f, pThin);
        pStroke.setStrokeWidth(2.2f);
    }

    // ── UŠI ──────────────────────────────────────────────────────────────
    private void drawEars(Canvas canvas) {
        // Uši — výplň
        pFill.setColor(C_BODY);
        // Each ear is filled, then outlined, then given a smaller pink triangle that lies inside
        // the outline. The pink one is drawn last so it sits on top of the orange fill.
        drawTriangle(canvas, 21f, 26f, 36f, 24f, 24f,  7f, pFill);
        drawTriangle(canvas, 64f, 24f, 79f, 26f, 76f,  7f, pFill);
        // Obrys uší
        pStroke.setColor(C_DARK);
        pStroke.setStrokeWidth(2f);
        drawTriangle(canvas, 21f, 26f, 36f, 24f, 24f,  7f, pStroke);
        drawTriangle(canvas, 64f, 24f, 79f, 26f, 76f,  7f, pStroke);
        // Vnitřek uší — růžový
        pFill.setColor(C_EAR_IN);
        drawTriangle(canvas, 24f, 24f, 34f, 23f, 26f, 11f, pFill);
        drawTriangle(canvas, 66f, 23f, 76f, 24f, 74f, 11f, pFill);
        pStroke.setStrokeWidth(2.2f);
    }

    /**
     * The path is closed so a stroke paint outlines all three sides, not just two.
     */
    private void drawTriangle(Canvas c, float x1, float y1, float x2, float y2,
                               float x3, float y3, Paint p) {
        Path path = new Path();
        path.moveTo(x1, y1); path.lineTo(x2, y2); path.lineTo(x3, y3); path.close();
        c.drawPath(path, p);
    }

    // ── HLAVA ─────────────────────────────────────────────────────────────
    private void drawHead(Canvas canvas) {
        // Hlava — kulatá
        pFill.setColor(C_BODY);
        canvas.drawCircle(50f, 36f, 30f, pFill);
        pStroke.setColor(C_DARK);
        pStroke.setStrokeWidth(2.2f);
        canvas.drawCircle(50f, 36f, 30f, pStroke);

        // Světlejší obličej
        pFill.setColor(C_BODY2);
        // The lighter face is smaller (radius 22 vs 30) and 4 units higher than the head. That
        // leaves an orange rim 4 units wide at the top and 12 at the chin.
        canvas.drawCircle(50f, 32f, 22f, pFill);

        // Proužky
        pThin.setColor(C_STRIPE);
        pThin.setStrokeWidth(2.5f);
        // Horní pruh
        drawCurve(canvas, 40f, 14f, 50f, 11f, 60f, 14f);
        // Spodní pruh
        drawCurve(canvas, 42f, 19f, 50f, 16f, 58f, 19f);
        pThin.setStrokeWidth(1.4f);
    }

    /**
     * This always strokes with pThin, so callers set pThin's colour and width before calling it.
     */
    private void drawCurve(Canvas c, float x1, float y1, float cx, float cy,
                            float x2, float y2) {
        Path p = new Path();
        p.moveTo(x1, y1); p.quadTo(cx, cy, x2, y2);
        c.drawPath(p, pThin);
    }

    // ── DETAIL HLAVY ─────────────────────────────────────────────────────
    private void drawHeadDetail(Canvas canvas, float eatP) {
        // Open-mouth factor
        float mouthOpen = (eatP > 0f) ? (float)Math.sin(eatP * Math.PI) : 0f;
        // The mouth follows the same sine curve as the pulse. Eyes switch to the happy shape above
        // 0.3, roughly eatP 0.10 to 0.90. The mouth opens above 0.15, roughly eatP 0.05 to 0.95,
        // so it opens a little before the eyes change and closes a little after.
        boolean eyeWide = mouthOpen > 0.3f;

        drawEyes(canvas, eyeWide);
        drawNose(canvas);
        drawMouth(canvas, mouthOpen);
        drawWhiskers(canvas);
        drawCheeks(canvas);
    }

    private void drawEyes(Canvas canvas, boolean wide) {
        if (wide) {
            // Šťastné oči ^.^ při eating
            pThin.setColor(C_EYE_P);
            pThin.setStrokeWidth(4f);
            drawCurve(canvas, 31f, 35f, 37f, 28f, 43f, 35f);
            drawCurve(canvas, 57f, 35f, 63f, 28f, 69f, 35f);
            // Bílé odlesky u očí
            pFill.setColor(C_EYE_W);
            canvas.drawCircle(33f, 32f, 2f, pFill);
            canvas.drawCircle(67f, 32f, 2f, pFill);
            pThin.setStrokeWidth(1.4f);
        } else {
            // Normální oči
            drawEye(canvas, 37f, 33f);
            drawEye(canvas, 63f, 33f);
        }
    }

    /**
     * The eye is built from concentric layers, white first and pupil last. The iris shadow and
     * pupil are nudged down-right and the larger glint up-left, so the eye looks lit from the
     * upper left. The rim is stroked last so nothing covers it.
     */
    private void drawEye(Canvas canvas, float ex, float ey) {
        // Bílá oka
        pFill.setColor(C_EYE_W);
        canvas.drawCircle(ex, ey, 9.5f, pFill);
        // Duhovka
        pFill.setColor(C_EYE_I);
        canvas.drawCircle(ex, ey, 6.5f, pFill);
        // Tmavší stín duhovky
        pFill.setColor(0xFF228844);
        canvas.drawCircle(ex+1f, ey+1f, 5f, pFill);
        // Zornice
        pFill.setColor(C_EYE_P);
        canvas.drawCircle(ex+0.5f, ey+0.5f, 3.5f, pFill);
        // Odlesk (2 tečky)
        pFill.setColor(C_EYE_W);
        canvas.drawCircle(ex-2.5f, ey-2.5f, 2.5f, pFill);
        canvas.drawCircle(ex+2f,   ey+1.5f, 1.2f, pFill);
        // Rámeček oka
        pStroke.setColor(C_DARK);
        pStroke.setStrokeWidth(1.5f);
        canvas.drawCircle(ex, ey, 9.5f, pStroke);
        pStroke.setStrokeWidth(2.2f);
    }

    private void drawNose(Canvas canvas) {
        pFill.setColor(C_NOSE);
        Path nose = new Path();
        nose.moveTo(50f, 46f); nose.lineTo(47f, 43f); nose.lineTo(53f, 43f); nose.close();
        canvas.drawPath(nose, pFill);
        // Odlesk
        pFill.setColor(0x88FFFFFF);
        canvas.drawCircle(49.5f, 43.8f, 1.2f, pFill);
    }

    private void drawMouth(Canvas canvas, float open) {
        // Below this threshold the closed ω mouth is drawn instead of a thin open sliver.
        if (open > 0.15f) {
            // Otevřená tlama (eating)
            float h = 2f + open * 14f;
            // The height h = 2 + open·14 runs from about 4.1 at the threshold to 16 at open 1, so
            // at full opening the oval spans y 46..62. The tongue starts at y 49 and ends 0.5
            // above the mouth bottom. The teeth drawn afterwards cover the top 2.5 units.
            RectF rMouth = new RectF(44f, 46f, 56f, 46f + h);
            pFill.setColor(C_MOUTH);
            canvas.drawOval(rMouth, pFill);
            // Jazyk
            pFill.setColor(C_TONGUE);
            RectF rTon = new RectF(45.5f, 49f, 54.5f, 46f + h - 0.5f);
            canvas.drawOval(rTon, pFill);
            // Zuby — bílé rectangles
            pFill.setColor(0xFFFFFFFF);
            canvas.drawRect(44.5f, 46f, 50f, 48.5f, pFill);
            canvas.drawRect(50f,   46f, 55.5f, 48.5f, pFill);
            // Obrys úst
            pStroke.setColor(C_DARK);
            pStroke.setStrokeWidth(1.5f);
            canvas.drawOval(rMouth, pStroke);
            pStroke.setStrokeWidth(2.2f);
        } else {
            // Zavřená ústa
            pThin.setColor(C_DARK);
            pThin.setStrokeWidth(2.3f);
            // ω tvar
            Path omega = new Path();
            omega.moveTo(44f, 49f);
            omega.quadTo(47.5f, 54f, 50f, 50f);
            omega.quadTo(52.5f, 54f, 56f, 49f);
            canvas.drawPath(omega, pThin);
            // Střední spojka
            canvas.drawLine(50f, 46f, 50f, 49f, pThin);
            pThin.setStrokeWidth(1.4f);
        }
    }

    private void drawWhiskers(Canvas canvas) {
        // Whiskers are drawn after the mouth and start at its corners (x 44 and 56). Dark dots
        // cover their inner ends.
        pThin.setColor(C_WHISK);
        pThin.setStrokeWidth(1.5f);
        // Levé vousy
        canvas.drawLine(44f, 46f, 12f, 40f, pThin);
        canvas.drawLine(44f, 48f, 12f, 48f, pThin);
        canvas.drawLine(44f, 50f, 12f, 57f, pThin);
        // Pravé vousy
        canvas.drawLine(56f, 46f, 88f, 40f, pThin);
        canvas.drawLine(56f, 48f, 88f, 48f, pThin);
        canvas.drawLine(56f, 50f, 88f, 57f, pThin);
        // Knobky u tlamy
        pFill.setColor(C_DARK);
        canvas.drawCircle(44f, 46f, 1f, pFill);
        canvas.drawCircle(44f, 48f, 1f, pFill);
        canvas.drawCircle(56f, 46f, 1f, pFill);
        canvas.drawCircle(56f, 48f, 1f, pFill);
        pThin.setStrokeWidth(1.4f);
    }

    private void drawCheeks(Canvas canvas) {
        // Líce — polotransparentní růžové elipsy
        pFill.setColor(C_CHEEK);
        // Alpha 0x50 lets the face colour and the whiskers show through the blush, which is drawn
        // over them.
        canvas.drawOval(new RectF(24f, 43f, 40f, 52f), pFill);
        canvas.drawOval(new RectF(60f, 43f, 76f, 52f), pFill);
    }
}
