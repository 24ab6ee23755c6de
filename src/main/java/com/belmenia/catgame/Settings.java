/*
 * Holds the music flag and language code, kept in the "catgame" preferences file under "music" and
 * "lang", beside the high score the game saves there.
 */
package com.belmenia.catgame;

import android.content.Context;
import android.content.SharedPreferences;

/** Hudba a jazyk, uložené ve stejném souboru "catgame" jako nejlepší skóre. */
public class Settings {

    public boolean music = true;
    public String langCode = "cs";

    /**
     * Missing keys fall back to the same defaults as the fields, music on and "cs".
     */
    public void load(Context ctx) {
        SharedPreferences p = ctx.getSharedPreferences("catgame", Context.MODE_PRIVATE);
        music    = p.getBoolean("music", true);
        langCode = p.getString("lang", "cs");
    }

    public void save(Context ctx) {
        ctx.getSharedPreferences("catgame", Context.MODE_PRIVATE).edit()
                .putBoolean("music", music).putString("lang", langCode).apply();
    }

    public boolean musicOn() { return music; }
}
