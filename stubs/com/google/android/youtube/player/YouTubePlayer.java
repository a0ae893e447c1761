/*
 * Stand-in for the YouTube Android Player API's player, which is not rebuilt here: only what the
 * app calls. YouTubePlayerFragment hands out the one implementation.
 */
package com.google.android.youtube.player;

import java.util.List;

/**
 * Declares only the calls the app makes; the real player has many more, such as seeking and
 * single-video loading.
 */
public interface YouTubePlayer {

    void release();

    void setPlayerStyle(PlayerStyle style);

    void cueVideos(List<String> videoIds);

    void loadVideos(List<String> videoIds);

    boolean hasNext();

    boolean hasPrevious();

    void next();

    void previous();

    boolean isPlaying();

    void play();

    void pause();

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlaylistEventListener(PlaylistEventListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    /**
     * Only DEFAULT is declared; the real enum also has MINIMAL and CHROMELESS.
     */
    enum PlayerStyle {
        DEFAULT
    }

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface PlaylistEventListener {
        void onPrevious();

        void onNext();

        void onPlaylistEnded();
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }
}
