/*
 * Stand-in for the YouTube Android Player API's fragment, which is not rebuilt here. Once started,
 * it hands the listener given to initialize() a player that keeps its playlist, the index in it
 * and whether it plays, and tells the app's listeners when these change. A recreated fragment gets
 * its player back as it was saved. No video is decoded.
 */
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The developer key is ignored and the player is only handed out in onStart; unlike the real
 * fragment, it never reports a failed start.
 */
public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    private YouTubePlayer.OnInitializedListener listener;
    private Player player;
    private Bundle savedState;

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (player == null && listener != null) {
            player = new Player();
            boolean restored = savedState != null && savedState.containsKey("videoIds");
            if (restored) {
                player.videoIds = savedState.getStringArrayList("videoIds");
                player.index = savedState.getInt("index");
                player.playing = savedState.getBoolean("playing");
            }
            listener.onInitializationSuccess(this, player, restored);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (player != null) {
            outState.putStringArrayList("videoIds", new ArrayList<>(player.videoIds));
            outState.putInt("index", player.index);
            outState.putBoolean("playing", player.playing);
        }
    }

    private static class Player implements YouTubePlayer {
        private List<String> videoIds = new ArrayList<>();
        private int index;
        private boolean playing;
        private PlaylistEventListener playlistEventListener;
        private PlaybackEventListener playbackEventListener;

        /**
         * Clears the playlist but leaves the player usable, whereas the real player forbids any
         * further call after release.
         */
        @Override
        public void release() {
            videoIds = new ArrayList<>();
            playing = false;
        }

        /**
         * The style is ignored, while the real player changes its controls to match.
         */
        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void cueVideos(List<String> videoIds) {
            this.videoIds = new ArrayList<>(videoIds);
            index = 0;
            playing = false;
        }

        /**
         * Marks the playlist as playing without calling the playback listener, which the real
         * player notifies as playback begins.
         */
        @Override
        public void loadVideos(List<String> videoIds) {
            cueVideos(videoIds);
            playing = true;
        }

        @Override
        public boolean hasNext() {
            return index < videoIds.size() - 1;
        }

        @Override
        public boolean hasPrevious() {
            return index > 0;
        }

        @Override
        public void next() {
            index++;
            if (playlistEventListener != null) {
                playlistEventListener.onNext();
            }
        }

        @Override
        public void previous() {
            index--;
            if (playlistEventListener != null) {
                playlistEventListener.onPrevious();
            }
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void play() {
            playing = true;
            if (playbackEventListener != null) {
                playbackEventListener.onPlaying();
            }
        }

        @Override
        public void pause() {
            playing = false;
            if (playbackEventListener != null) {
                playbackEventListener.onPaused();
            }
        }

        /**
         * The listener is dropped, so fullscreen changes are never reported.
         */
        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
        }

        @Override
        public void setPlaylistEventListener(PlaylistEventListener listener) {
            playlistEventListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackEventListener = listener;
        }
    }
}
