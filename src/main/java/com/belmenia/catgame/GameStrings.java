/*
 * Keeps the UI texts in a table read as UI[row][language column], and maps a saved language code
 * to that column for the views that draw text.
 */
package com.belmenia.catgame;

/** Texty hry; sloupec 0 čeština, 1 angličtina. */
public class GameStrings {

    public static final String[][] UI = {
        { "HRÁT",                   "PLAY" },                // 0
        { "MOŽNOSTI",               "OPTIONS" },             // 1
        { "HUDBA",                  "MUSIC" },               // 2
        { "JAZYK",                  "LANGUAGE" },            // 3
        { "ZPĚT",                   "BACK" },                // 4
        { "Skóre",                  "Score" },               // 5
        { "Konec hry",              "Game over" },           // 6
        { "Klepni pro novou hru",   "Tap to play again" },   // 7
        { "Chyť všechny kexy!",     "Catch all the cookies!" }, // 8
        { "Nejlepší skóre",         "Best score" },          // 9
    };

    /**
     * Only the exact string "en" gives column 1; null, "cs" or any other code falls back to column
     * 0.
     */
    public static int fromCode(String code) {
        return "en".equals(code) ? 1 : 0;
    }
}
