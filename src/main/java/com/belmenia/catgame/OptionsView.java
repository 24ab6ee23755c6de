/*
 * Draws the options title and three stacked buttons, and turns a press and release on one button
 * into toggling music, switching the language or going back to the menu. onDraw recomputes the
 * button rectangles every frame, so touches are matched against where the buttons were last drawn.
 * Each toggle is saved at once.
 */
package com.belmenia.catgame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/** Možnosti: hudba zap/vyp, jazyk cs/en a návrat do menu. Změna se hned ukládá. */
public class OptionsView extends View {

    private final MainActivity host;
    private final Settings     settings;

    private final Paint btnFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text    = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 0 hudba, 1 jazyk, 2 zpět
    private final RectF[] buttons = { new RectF(), new RectF(), new RectF() };
    /**
     * Button under the finger at ACTION_DOWN, or -1; drawn with a light overlay and compared on
     * release.
     */
    private int pressedBtn = -1;

    public OptionsView(Context ctx, MainActivity host, Settings settings) {
        super(ctx);
        this.host     = host;
        this.settings = settings;
        text.setFakeBoldText(true);
        text.setTextAlign(Paint.Align.CENTER);
        text.setShadowLayer(4, 0, 2, 0x88000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawColor(0xFF0F0F23);
        int lang = GameStrings.fromCode(settings.langCode);

        text.setColor(0xFFFFD700);
        text.setTextSize(80f);
        canvas.drawText(GameStrings.UI[1][lang], w / 2f, h * 0.2f, text);

        String[] labels = {
            GameStrings.UI[2][lang] + (settings.musicOn() ? ": ON" : ": OFF"),
            GameStrings.UI[3][lang] + ": " + settings.langCode.toUpperCase(),
            GameStrings.UI[4][lang] };
        // Music on is green, off is grey
        int[] colors = { settings.musicOn() ? 0xFF2A8840 : 0xFF555566, 0xFF1A6FFF, 0xFF8833CC };
        // Buttons are 65% of the width, centred, 100 px high and 122 px apart starting at 30% of
        // the height: on a 1080 x 2400 screen their centres are at y 770, 892 and 1014.
        float btnW = w * 0.65f, btnX = (w - btnW) / 2f;
        text.setColor(0xFFFFFFFF);
        text.setTextSize(46f);
        for (int i = 0; i < buttons.length; i++) {
            float y = h * 0.3f + i * 122f;
            buttons[i].set(btnX, y, btnX + btnW, y + 100f);
            btnFill.setColor(colors[i]);
            canvas.drawRoundRect(buttons[i], 24f, 24f, btnFill);
            if (pressedBtn == i) {
                btnFill.setColor(0x44FFFFFF);
                canvas.drawRoundRect(buttons[i], 24f, 24f, btnFill);
            }
            canvas.drawText(labels[i], w / 2f, buttons[i].centerY() + 16f, text);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // As in the menu: a button fires on release inside the button it was pressed in.
        int hit = -1;
        // Buttons have a 22 px gap between them, so at most one contains the point; outside them
        // all, hit stays -1.
        for (int i = 0; i < buttons.length; i++)
            if (buttons[i].contains(e.getX(), e.getY())) hit = i;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedBtn = hit; break;
            case MotionEvent.ACTION_UP:
                // Releasing over another button or outside all of them fires nothing, and the
                // press is cleared either way.
                if (hit >= 0 && hit == pressedBtn) press(hit);
                pressedBtn = -1; break;
            case MotionEvent.ACTION_CANCEL:
                pressedBtn = -1; break;
        }
        invalidate();
        return true;
    }

    private void press(int btn) {
        // Back returns before save, so it writes nothing.
        if (btn == 2) { host.showMenu(); return; }
        if (btn == 0) {
            settings.music = !settings.music;
            if (settings.music) host.getSoundEngine().startBgMusicFrom(0);
            else host.getSoundEngine().stopBgMusic();
        } else {
            // Any code other than "en" switches to "en", so an unknown stored code becomes English
            // on the first press.
            settings.langCode = "en".equals(settings.langCode) ? "cs" : "en";
        }
        settings.save(getContext());
    }
}
