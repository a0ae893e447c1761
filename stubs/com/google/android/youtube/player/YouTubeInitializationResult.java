/*
 * Stand-in for the YouTube Android Player API's result of a failed start, which is not rebuilt
 * here; the stand-in player always starts, so there is no result to give.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
