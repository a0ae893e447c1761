/*
 * Plays YouTube videos taken either from remote config lists or from a single id passed in the
 * intent, with a title, previous/next, play/pause, like, share and an optional banner ad. onCreate
 * builds videos (entries with title and id) and playlist (the ids handed to the player, built from
 * the initial position), then attaches the nested VideoFragment. That fragment initializes the
 * YouTube player and loads the ids. On each playlist step the fragment moves the shared static
 * currentPosition and calls back through VideoChangeListener. The activity then maps that index
 * into videos, modulo its size, to refresh the title and like icon, so videos must never be empty
 * once the screen is running.
 */
package com.dalverix.sudeep.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalverix.sudeep.R;
import com.dalverix.sudeep.models.VideoData;
import com.dalverix.sudeep.utils.EngagementUtils;
import com.dalverix.sudeep.utils.U;

import java.util.ArrayList;

public class YoutubeActivity extends Activity implements VideoChangeListener {
    /**
     * Key passed to the player's initialize call in VideoFragment.onCreate.
     */
    public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Passed to MobileAds.initialize in onCreate.
     */
    public static final String ADMOB_ID = "YOUR_ADMOB_APP_ID";
    /**
     * Static, so the index is shared across instances and outlives this activity; onCreate resets
     * it from the intent unless the activity is recreated.
     */
    public static int currentPosition = 0;
    /**
     * Read from the intent's POSITION extra (0 when absent); it seeds currentPosition and tells U
     * where the player list starts.
     */
    public static int initialPosition = 0;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Ids handed to VideoFragment; replaced wholesale in the list branch of onCreate, appended to
     * in the single-video branch.
     */
    public ArrayList<String> playlist = new ArrayList<>();
    /**
     * Entries used for the title, like and share, indexed by currentPosition modulo their count.
     */
    public ArrayList<VideoData> videos = new ArrayList<>();
    String type;
    public VideoFragment videoFragment;
    String videoId;
    TextView titleView;
    ImageView likedIcon;
    ImageView playIcon;
    View previous;
    View next;
    View like;
    View share;
    View play;
    /**
     * Starts true, so the first tap on play calls pause; if the player is not playing yet, that
     * tap does nothing. Player callbacks keep the flag in step afterwards.
     */
    private boolean isPlaying = true;
    AdView mAdView;
    boolean isLiked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        setContentView(R.layout.activity_youtube);
        Intent intent = getIntent();
        initialPosition = intent.getIntExtra("POSITION", 0);
        String currentQuery = intent.getStringExtra("CURRENT_QUERY");
        videoId = intent.getStringExtra("videoId");
        String videoTitle = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        // A recreated screen keeps the index, as its restored player keeps its place in the list.
        if (savedInstanceState == null) {
            currentPosition = initialPosition;
        }
        // Empty or missing id means the screen was opened from a list, so both lists come from
        // remote config filtered by query and type.
        if (TextUtils.isEmpty(videoId)) {
            videos = U.getFilteredList(mFirebaseRemoteConfig, currentQuery, type, this);
            playlist = U.getPlayListFromIndex(mFirebaseRemoteConfig, initialPosition, currentQuery, type, this);
        } else {
            //a single video opened by its id
            VideoData videoData = U.getVideoDataById(mFirebaseRemoteConfig, videoId, videoTitle);
            videos.add(videoData);
            playlist.add(videoData.id);
        }
        // The return right after finish matters: the code below takes indexes modulo videos.size()
        // and would throw on zero.
        if (playlist == null || playlist.size() == 0 || videos == null || videos.size() == 0) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            videoFragment = VideoFragment.newInstance();
        } else {
            // On recreation the framework has already restored the fragment into the container;
            // adding a new one would stack a second player.
            videoFragment = (VideoFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);
        }
        // Before the player exists this only stores the list; onInitializationSuccess loads it
        // once initialization completes.
        videoFragment.setVideoId(playlist);

        //Load the fragment class to use Youtube API; a recreated screen gets its fragment back
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.youtube_fragment, videoFragment).commit();
        }

        //ads related stuff
        MobileAds.initialize(this, ADMOB_ID);
        mAdView = (AdView) findViewById(R.id.adViewPlayer);

        titleView = (TextView) findViewById(R.id.titlePlayer);
        next = findViewById(R.id.next);
        previous = findViewById(R.id.previous);
        play = findViewById(R.id.play);
        playIcon = (ImageView) findViewById(R.id.playIcon);

        //like and share buttons
        like = findViewById(R.id.like);
        share = findViewById(R.id.share);
        likedIcon = (ImageView) findViewById(R.id.liked_icon);

        // Next and previous only ask the player to move; the index and title are updated later by
        // the player's onNext and onPrevious callbacks.
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                videoFragment.next();
            }
        });
        previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                videoFragment.previous();
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // isPlaying follows onPlayStart and onPlayStop, so the toggle picks pause or play
                // from the player's last reported state.
                if (isPlaying) {
                    videoFragment.pause();
                } else {
                    videoFragment.play();
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleShareClick();
            }
        });

        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleLikeClick();
            }
        });

        //hide ad if remote config is set
        if (mFirebaseRemoteConfig.getBoolean("hide_youtube_ad")) {
            mAdView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // Takes the remainder as onVideoChange does, since a recreated screen keeps an index that
        // the player may have moved past the end once the playlist wrapped.
        int position = currentPosition % videos.size();
        // The remainder can be negative, since onPrevious decrements below zero. For example, with
        // 5 videos and currentPosition -1, -1 % 5 is -1, the check fails and the title is left
        // unset.
        if (position < videos.size() && position >= 0) {
            titleView.setText(videos.get(position).title);
            isLiked = EngagementUtils.isLiked(this, videos.get(position));
        }

        // Only the filled icon is set here; when not liked, the icon from the layout stays.
        if (isLiked) {
            likedIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_fill));
        }
    }

    private void handleShareClick() {
        try {
            // Takes the remainder as onVideoChange does, since currentPosition is moved past the
            // end by player callbacks once the playlist wraps.
            int position = currentPosition % videos.size();
            // With 5 videos and currentPosition 7, the remainder is 2 and the third entry is
            // shared; a negative remainder skips sharing.
            if (position < videos.size() && position >= 0) {
                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                Intent sendIntent = new Intent();
                String shareString = "Check this song https://youtu.be/" + videos.get(position).id
                        + "\nshared via Sudeep Kannada Videos app \n https://play.google.com/store/apps/details?id="
                        + appPackageName
                        + "\nDownload from the play store now!";
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Rajkumar songs app");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareString);
                startActivity(Intent.createChooser(sendIntent, "Choose an app"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Flips the stored like for the current entry, then updates the icon and isLiked together so
     * the next tap reverses it. A negative remainder, such as -2 % 5, does nothing.
     */
    private void handleLikeClick() {
        try {
            int position = currentPosition % videos.size();
            if (position < videos.size() && position >= 0) {
                if (isLiked == true) {
                    isLiked = false;
                    likedIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite));
                    EngagementUtils.removeFromLikedVideos(YoutubeActivity.this, videos.get(position));

                } else {
                    isLiked = true;
                    likedIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_fill));
                    EngagementUtils.addToLikedVideos(YoutubeActivity.this, videos.get(position));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static and public with a no-argument factory, so the framework can recreate it without an
     * activity reference. It holds the player once initialization succeeds and forwards player
     * events to the host.
     */
    public static final class VideoFragment extends YouTubePlayerFragment implements YouTubePlayer.OnInitializedListener {
        private YouTubePlayer player;
        private ArrayList<String> playlist;

        public static VideoFragment newInstance() {
            return new VideoFragment();
        }

        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Initialization is asynchronous; the outcome arrives in onInitializationSuccess or
            // onInitializationFailure.
            super.initialize(YoutubeActivity.API_KEY, this);
        }

        public void onDestroy() {
            // The player is null if initialization failed or never finished, so release is only
            // called on a live player.
            if (this.player != null) {
                this.player.release();
            }
            super.onDestroy();
        }

        public void setVideoId(ArrayList<String> playlist) {
            this.playlist = playlist;
            // When the player already exists, cueVideos swaps in the list without starting
            // playback.
            if (this.player != null) {
                this.player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                this.player.cueVideos(playlist);
            }
        }

        public void next() {
            // Returns without a message while detached, since the toast needs the activity as its
            // context.
            if (getActivity() == null) {
                return;
            }
            // A null player, before or after failed initialization, gets the same message as the
            // end of the list.
            if (this.player == null || !this.player.hasNext()) {
                Toast.makeText(getActivity(), "No next video found", Toast.LENGTH_SHORT).show();
            } else {
                this.player.next();
            }
        }

        public void previous() {
            if (getActivity() == null) {
                return;
            }
            if (this.player == null || !this.player.hasPrevious()) {
                Toast.makeText(getActivity(), "No previous video found", Toast.LENGTH_SHORT).show();
            } else {
                this.player.previous();
            }
        }

        public void play() {
            // Play is only requested when the player reports it is stopped, and pause only when it
            // is playing, so repeated taps are ignored.
            if (this.player != null && !this.player.isPlaying()) {
                this.player.play();
            }
        }

        public void pause() {
            if (this.player != null && this.player.isPlaying()) {
                this.player.pause();
            }
        }

        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
            // With no player, next and previous only show a toast, and play and pause do nothing.
            this.player = null;
        }

        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer ytPlayer, boolean restored) {
            if (ytPlayer != null && getActivity() != null) {
                this.player = ytPlayer;
                // A restored player keeps its own list and place, matching the kept
                // currentPosition; loading again would restart at the first id.
                if (!restored) {
                    // Unlike cueVideos, loadVideos also starts playback.
                    ytPlayer.loadVideos(this.playlist);
                }
                ytPlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                ytPlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                    public void onFullscreen(boolean fullscreen) {
                    }
                });
                ytPlayer.setPlaylistEventListener(new YouTubePlayer.PlaylistEventListener() {
                    public void onPrevious() {
                        if (VideoFragment.this.getActivity() == null) {
                            return;
                        }
                        Toast.makeText(VideoFragment.this.getActivity(), "previous", Toast.LENGTH_SHORT).show();
                        // Can go below zero when stepping back from the first entry; readers check
                        // the remainder's sign.
                        currentPosition--;
                        ((VideoChangeListener) VideoFragment.this.getActivity()).onVideoChange();
                    }

                    public void onNext() {
                        if (VideoFragment.this.getActivity() == null) {
                            return;
                        }
                        Toast.makeText(VideoFragment.this.getActivity(), "next", Toast.LENGTH_SHORT).show();
                        // Only ever counts up here, so readers take it modulo videos.size() to map
                        // it back to an entry.
                        currentPosition++;
                        ((VideoChangeListener) VideoFragment.this.getActivity()).onVideoChange();
                    }

                    public void onPlaylistEnded() {
                    }
                });
                ytPlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                    public void onBuffering(boolean isBuffering) {
                    }

                    public void onPaused() {
                        ((VideoChangeListener) VideoFragment.this.getActivity()).onPlayStop();
                    }

                    public void onPlaying() {
                        ((VideoChangeListener) VideoFragment.this.getActivity()).onPlayStart();
                    }

                    public void onSeekTo(int newPositionMillis) {
                    }

                    public void onStopped() {
                        ((VideoChangeListener) VideoFragment.this.getActivity()).onPlayStop();
                    }
                });
            }
        }
    }

    @Override
    public void onVideoChange() {
        // Same remainder rule as onCreate; for example, 5 videos and currentPosition 12 give entry
        // 2.
        int position = currentPosition % videos.size();

        if (position >= 0 && position < videos.size()) {
            titleView.setText(videos.get(position).title);
            isLiked = EngagementUtils.isLiked(this, videos.get(position));
        }
        // Both icons are set here, so a liked state from the previous entry does not carry over.
        if (isLiked) {
            likedIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_fill));
        } else {
            likedIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite));
        }
    }

    @Override
    public void onPlayStart() {
        // Called from the player's onPlaying, so the button then offers pause.
        playIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause));
        isPlaying = true;
    }

    @Override
    public void onPlayStop() {
        // Reached from both onPaused and onStopped, so the next tap on play calls play.
        playIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play));
        isPlaying = false;
    }
}
