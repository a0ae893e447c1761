/*
 * Checks that the default songs list shows three rows, each with a Glide image request, that the
 * search box filters by title, and that a tap opens the player with the tapped row's details.
 */
package com.dalverix.sudeep.fragments;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.Request;
import com.dalverix.sudeep.AppTest;
import com.dalverix.sudeep.R;
import com.dalverix.sudeep.activities.MainActivity;
import com.dalverix.sudeep.activities.YoutubeActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoListFragmentTest extends AppTest {

    @Test
    public void eachRowAsksGlideForItsImage() {
        LinearLayout list = (LinearLayout) startMain().findViewById(R.id.recyclerview);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Glide keeps the request it made for a view in the view's tag.
            assertTrue(((ImageView) list.getChildAt(i).findViewById(R.id.image)).getTag() instanceof Request);
        }
    }

    @Test
    public void searchFiltersByTitleIgnoringCaseFromTwoLetters() {
        MainActivity main = startMain();
        EditText search = (EditText) main.findViewById(R.id.search);
        // Matching ignores case: SONG keeps Title song and Love song and drops Dance number.
        search.setText("SONG");
        assertEquals(Arrays.asList("Title song", "Love song"), titles(main));
        // A single letter does not filter. d would keep only Dance number, yet all three rows
        // show.
        search.setText("d");
        assertEquals(Arrays.asList("Title song", "Love song", "Dance number"), titles(main));
    }

    @Test
    public void tappingARowOpensThePlayerWithItsPositionQueryAndType() {
        // The intent carries the position within the list filtered by song (1, which is Love
        // song), the query itself and the list type.
        Intent intent = tapVideo(startMain(), "song", 1);
        assertEquals(YoutubeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("POSITION", -1));
        assertEquals("song", intent.getStringExtra("CURRENT_QUERY"));
        assertEquals("songs", intent.getStringExtra("type"));
    }
}
