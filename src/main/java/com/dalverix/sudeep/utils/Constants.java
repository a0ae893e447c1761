/*
 * Gathers string keys for the video categories, the menus, a bio link and a disclaimer, so every
 * caller uses the same spelling of each key.
 */
package com.dalverix.sudeep.utils;

public class Constants {
    public static final String KEY_SONGS = "songs";
    public static final String KEY_INTERVIEWS = "interviews";
    public static final String KEY_DIALOGS = "dialogs";
    public static final String KEY_OTHERS = "others";
    public static final String KEY_MOVIES = "movies";
    public static final String KEY_MENUS = "menus";
    public static final String KEY_BIO_LINK = "bio_link";
    public static final String KEY_DISCLAIMER ="disclaimer";
}
