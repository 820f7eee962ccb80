/*
 * Title-cases display text by raising the first character after each space.
 */
package com.app.alliedmotor.utility;

/**
 * Text helpers for the car lists.
 */
public class AppInstalled {

    /** Upper-cases the first letter of each space-separated word: "sports coupe" -> "Sports Coupe". */
    public static String toTitleCase(String text) {
        // The text is copied into a StringBuilder and only word starts change, so the rest of each
        // word keeps its case: "mcLAREN gt" gives "McLAREN Gt". Only a plain space starts a word,
        // and null text throws.
        StringBuilder sb = new StringBuilder(text);
        for (int i = 0; i < sb.length(); i++) {
            if (i == 0 || sb.charAt(i - 1) == ' ') {
                sb.setCharAt(i, Character.toUpperCase(sb.charAt(i)));
            }
        }
        return sb.toString();
    }
}
