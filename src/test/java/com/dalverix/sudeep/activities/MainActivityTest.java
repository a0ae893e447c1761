/*
 * Checks the main screen: the menu buttons and the list each one shows, the launch count, and when
 * the share prompt appears, what it shares and how it closes.
 */
package com.dalverix.sudeep.activities;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverix.sudeep.AppTest;
import com.dalverix.sudeep.R;
import com.dalverix.sudeep.utils.EngagementUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    private static DialogFragment sharePrompt(MainActivity main) {
        // Null whenever the prompt is not showing, because it is looked up by the tag that
        // MainActivity gives it.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("share_app");
    }

    private static MainActivity startOnLaunch(int launch) {
        // Adds launch minus one launches, and the onCreate in startMain adds the last one; for
        // example, launch 7 is six increments plus one.
        for (int i = 1; i < launch; i++) {
            EngagementUtils.incrementNumberOfLaunchCount(RuntimeEnvironment.getApplication());
        }
        return startMain();
    }

    @Test
    public void menuListsEachTypeAndPickingOneShowsItsVideos() {
        MainActivity main = startMain();
        LinearLayout menu = (LinearLayout) main.findViewById(R.id.menu);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            entries.add(((TextView) menu.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Songs", "Movies", "Interviews", "Dialogs", "Others", "Liked videos"), entries);
        assertEquals(Arrays.asList("Title song", "Love song", "Dance number"), titles(main));

        // Child 1 is Movies. The replacing commit is asynchronous, hence the idle before the rows
        // are read.
        menu.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Full movie", "Movie trailer", "Making of the movie"), titles(main));

        // A second MainActivity counts one more launch, so the shared count reads 2 through the
        // first activity.
        startMain();
        assertEquals(2, EngagementUtils.getNumberOfLaunchCount(main));
    }

    @Test
    public void sharePromptShowsOnItsLaunchOnceAndSharesTheStoreLink() {
        // Launch 6 shows no prompt. The next start is launch 7, where the prompt shows and exactly
        // one analytics event is logged.
        assertNull(sharePrompt(startOnLaunch(6)));
        MainActivity main = startMain();
        DialogFragment prompt = sharePrompt(main);
        assertNotNull(prompt);
        assertEquals(Arrays.asList("share_app_dialog_shown"), FirebaseAnalytics.getInstance(main).getLoggedEvents());

        prompt.getView().findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.dalverix.sudeep"));
        // After sharing, the prompt is gone, and launch 8 does not show it again.
        ShadowLooper.idleMainLooper();
        assertNull(sharePrompt(main));
        assertNull(sharePrompt(startMain()));
    }

    @Test
    public void noClosesTheSharePrompt() {
        MainActivity main = startOnLaunch(7);
        // Declining opens nothing and still closes the prompt.
        sharePrompt(main).getView().findViewById(R.id.no_share).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(sharePrompt(main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
