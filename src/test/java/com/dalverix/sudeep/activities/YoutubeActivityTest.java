/*
 * Drives the player screen, mostly opened by tapping a row of the default songs list (Title song,
 * Love song, Dance number, ids songVideo01 to 03). Checks stepping through the playlist, rotation,
 * the play icon, likes, the shared link, the ad, and players opened by id or from a search.
 */
package com.dalverix.sudeep.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverix.sudeep.AppTest;
import com.dalverix.sudeep.R;
import com.dalverix.sudeep.models.VideoData;
import com.dalverix.sudeep.utils.EngagementUtils;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class YoutubeActivityTest extends AppTest {

    private static String title(YoutubeActivity player) {
        return ((TextView) player.findViewById(R.id.titlePlayer)).getText().toString();
    }

    private static int icon(YoutubeActivity player, int id) {
        // Returns the drawable resource the icon was set from, read through its Robolectric
        // shadow.
        return shadowOf(((ImageView) player.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String sharedText(YoutubeActivity player) {
        // Tapping share starts a chooser; the shared text sits in the intent wrapped inside it.
        player.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static List<String> likedIds(YoutubeActivity player) {
        List<String> ids = new ArrayList<>();
        for (VideoData video : EngagementUtils.getLikedVideos(player)) {
            ids.add(video.id);
        }
        return ids;
    }

    @Test
    public void nextAndPreviousMoveToTheNeighbourUntilTheEnds() {
        // Row 1 gives the playlist songVideo02, 03, 01. Next reaches Dance number and then Title
        // song, and a third next at the end only shows a toast. Previous walks back the same way
        // to Love song and then toasts.
        YoutubeActivity player = play(tapVideo(startMain(), null, 1));
        assertEquals("Love song", title(player));

        player.findViewById(R.id.next).performClick();
        assertEquals("Dance number", title(player));
        player.findViewById(R.id.next).performClick();
        assertEquals("Title song", title(player));
        player.findViewById(R.id.next).performClick();
        assertEquals("No next video found", ShadowToast.getTextOfLatestToast());
        assertEquals("Title song", title(player));

        player.findViewById(R.id.previous).performClick();
        player.findViewById(R.id.previous).performClick();
        assertEquals("Love song", title(player));
        player.findViewById(R.id.previous).performClick();
        assertEquals("No previous video found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotationKeepsOnePlayerAtTheSameVideo() {
        ActivityController<YoutubeActivity> screen = Robolectric.buildActivity(YoutubeActivity.class, tapVideo(startMain(), null, 0)).setup();
        screen.get().findViewById(R.id.next).performClick();
        // recreate destroys and rebuilds the activity. It must hold a single player fragment, not
        // a second one, and keep the position: Love song, after one next from Title song.
        YoutubeActivity player = screen.recreate().get();
        assertEquals(1, player.getFragmentManager().getFragments().size());
        assertEquals("Love song", title(player));
        player.findViewById(R.id.next).performClick();
        assertEquals("Dance number", title(player));
    }

    @Test
    public void playButtonSwapsPlayAndPauseIcons() {
        YoutubeActivity player = play(tapVideo(startMain(), null, 0));
        // Playback starts on open, so the pause icon shows first.
        assertEquals(R.drawable.ic_pause, icon(player, R.id.playIcon));
        player.findViewById(R.id.play).performClick();
        assertEquals(R.drawable.ic_play, icon(player, R.id.playIcon));
        player.findViewById(R.id.play).performClick();
        assertEquals(R.drawable.ic_pause, icon(player, R.id.playIcon));
    }

    @Test
    public void likeStoresTheVideoForTheLikesListAndASecondTapRemovesIt() {
        YoutubeActivity player = play(tapVideo(startMain(), null, 2));
        player.findViewById(R.id.like).performClick();
        assertEquals(R.drawable.ic_favorite_fill, icon(player, R.id.liked_icon));
        // A new main screen's sixth button is the likes entry, and its list holds only the liked
        // Dance number.
        MainActivity main = startMain();
        ((LinearLayout) main.findViewById(R.id.menu)).getChildAt(5).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("Dance number"), titles(main));

        // A second tap unlikes the video and empties the stored list.
        player.findViewById(R.id.like).performClick();
        assertEquals(R.drawable.ic_favorite, icon(player, R.id.liked_icon));
        assertTrue(likedIds(player).isEmpty());
    }

    @Test
    public void shareOffersTheVideosLink() {
        YoutubeActivity player = play(tapVideo(startMain(), null, 1));
        assertTrue(sharedText(player).contains("https://youtu.be/songVideo02"));
    }

    @Test
    public void adStaysHiddenUntilAFetchedConfigSaysOtherwise() {
        YoutubeActivity player = play(tapVideo(startMain(), null, 0));
        // The ad flag defaults to true, hence GONE.
        assertEquals(View.GONE, player.findViewById(R.id.adViewPlayer).getVisibility());

        // Only a player started after the restart with false published shows the ad and starts
        // loading it.
        restartWith(Collections.singletonMap("hide_youtube_ad", "false"));
        player = play(tapVideo(startMain(), null, 0));
        AdView ad = (AdView) player.findViewById(R.id.adViewPlayer);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(ad.isLoading());
    }

    @Test
    public void videoOpenedByIdPlaysAloneUnderItsTitle() {
        // With no position, query or type extras, the playlist is just the given id, shown under
        // the given title.
        Intent intent = new Intent().putExtra("videoId", "pushed01").putExtra("title", "New song");
        YoutubeActivity player = play(intent);
        assertEquals("New song", title(player));
        assertEquals(Collections.singletonList("pushed01"), player.playlist);
    }

    @Test
    public void searchedVideoIsTheOneThatPlays() {
        // DANCE matches one title regardless of case, so position 0 is a position in the filtered
        // list, and the playlist holds only that video.
        YoutubeActivity player = play(tapVideo(startMain(), "DANCE", 0));
        assertEquals("Dance number", title(player));
        assertEquals(Collections.singletonList("songVideo03"), player.playlist);
    }

    @Test
    public void likeAndShareFollowThePlaylistAfterItWraps() {
        // Row 2 rotates the playlist to songVideo03, 01, 02. After one next the current id is
        // songVideo01, while index 1 of the unrotated list would be songVideo02, so like and share
        // must follow the playlist.
        YoutubeActivity player = play(tapVideo(startMain(), null, 2));
        assertEquals(Arrays.asList("songVideo03", "songVideo01", "songVideo02"), player.playlist);
        player.findViewById(R.id.next).performClick();
        assertEquals("Title song", title(player));

        player.findViewById(R.id.like).performClick();
        assertEquals(Collections.singletonList("songVideo01"), likedIds(player));
        assertTrue(sharedText(player).contains("https://youtu.be/songVideo01"));
    }
}
