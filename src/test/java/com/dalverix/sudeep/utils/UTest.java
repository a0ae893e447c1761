/*
 * Checks the list read for each type with songs published and the rest at their defaults, an empty
 * list for an unknown type, that a later publish is not picked up once a list is read, and how
 * playlists rotate.
 */
package com.dalverix.sudeep.utils;

import android.content.Context;

import com.dalverix.sudeep.AppTest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String firstId(String type, Context context) {
        return U.getVideoListByType(FirebaseRemoteConfig.getInstance(), type, context).get(0).id;
    }

    @Test
    public void eachTypeIsReadFromRemoteConfigAndCached() {
        restartWith(Collections.singletonMap("songs", "[{\"id\":\"published1\",\"title\":\"Published\"}]"));
        assertEquals("published1", firstId("songs", context));
        assertEquals("movieVideo1", firstId("movies", context));
        assertEquals("interview01", firstId("interviews", context));
        assertEquals("dialogVideo1", firstId("dialogs", context));
        assertEquals("otherVideo1", firstId("others", context));
        assertTrue(U.getVideoListByType(FirebaseRemoteConfig.getInstance(), "podcasts", context).isEmpty());

        // The songs list read above stays: published2 is never seen in this process, which is why
        // AppTest empties these lists before each test.
        restartWith(Collections.singletonMap("songs", "[{\"id\":\"published2\",\"title\":\"Newer\"}]"));
        assertEquals("published1", firstId("songs", context));
    }

    @Test
    public void playListRotatesFromThePosition() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        assertEquals(Arrays.asList("songVideo02", "songVideo03", "songVideo01"),
                U.getPlayListFromIndex(config, 1, null, "songs", context));
        // Position 5 is past the three songs and gives the unrotated list, not the 5 mod 3
        // rotation that would start at songVideo03.
        assertEquals(Arrays.asList("songVideo01", "songVideo02", "songVideo03"),
                U.getPlayListFromIndex(config, 5, null, "songs", context));
    }
}
