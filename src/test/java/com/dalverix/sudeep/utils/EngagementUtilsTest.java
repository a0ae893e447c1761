/*
 * Checks when the more-apps, rate and share prompts fall due as the launch count grows under the
 * default engagement config, how a published config can turn them off, and that liked videos stay
 * unique by id.
 */
package com.dalverix.sudeep.utils;

import android.content.Context;

import com.dalverix.sudeep.AppTest;
import com.dalverix.sudeep.models.VideoData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EngagementUtilsTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Increments only while the count is below the target, so each call steps it up to launch and
     * never past it.
     */
    private void launchUntil(int launch) {
        while (EngagementUtils.getNumberOfLaunchCount(context) < launch) {
            EngagementUtils.incrementNumberOfLaunchCount(context);
        }
    }

    @Test
    public void moreAppsDueOnMultiplesOfFrequencyThenOnlyAfterAVersionChange() {
        // Due on launch 3 but not on 2. After two shown counts it is not due at 6, and setting the
        // last version to 0 makes it due again.
        launchUntil(2);
        assertFalse(EngagementUtils.shouldShowMoreAppsDialog(context));
        launchUntil(3);
        assertTrue(EngagementUtils.shouldShowMoreAppsDialog(context));

        EngagementUtils.incrementMoreAppsShownCount(context);
        EngagementUtils.incrementMoreAppsShownCount(context);
        launchUntil(6);
        assertFalse(EngagementUtils.shouldShowMoreAppsDialog(context));
        EngagementUtils.setLastMoreAppsVersion(context, 0);
        assertTrue(EngagementUtils.shouldShowMoreAppsDialog(context));
    }

    @Test
    public void rateAndSharePromptsDueOnlyOnTheirExactLaunchUntilShown() {
        // At launch 5 the rate prompt is due and the share prompt is not; each stops being due
        // once marked shown.
        launchUntil(5);
        assertTrue(EngagementUtils.shouldShowRateAppsDialog(context));
        assertFalse(EngagementUtils.shouldShowShareAppsDialog(context));
        EngagementUtils.setRateAppShown(context);
        assertFalse(EngagementUtils.shouldShowRateAppsDialog(context));

        launchUntil(7);
        assertTrue(EngagementUtils.shouldShowShareAppsDialog(context));
        EngagementUtils.setShareAppShown(context);
        assertFalse(EngagementUtils.shouldShowShareAppsDialog(context));
    }

    @Test
    public void promptsSetToLaunchZeroOrWithoutAppsNeverShow() {
        // emptyCaches cleared the cached engagement data, so this published config is the one
        // read. Launch settings of 0 and an empty app list make all three prompts not due.
        restartWith(Collections.singletonMap("moreApps", "{\"data\":[],\"showRateLaunch\":0,\"showShareLaunch\":0}"));
        assertFalse(EngagementUtils.shouldShowRateAppsDialog(context));
        assertFalse(EngagementUtils.shouldShowShareAppsDialog(context));
        assertFalse(EngagementUtils.shouldShowMoreAppsDialog(context));
    }

    @Test
    public void likedVideosAreUniqueByIdAndRemovedById() {
        // The second a is not added, so two videos remain. Removal and isLiked match by id alone,
        // even with a null title.
        EngagementUtils.addToLikedVideos(context, new VideoData("a", "A"));
        EngagementUtils.addToLikedVideos(context, new VideoData("a", "A again"));
        EngagementUtils.addToLikedVideos(context, new VideoData("b", "B"));
        assertEquals(2, EngagementUtils.getLikedVideos(context).size());

        EngagementUtils.removeFromLikedVideos(context, new VideoData("a", null));
        assertFalse(EngagementUtils.isLiked(context, new VideoData("a", "A")));
        assertTrue(EngagementUtils.isLiked(context, new VideoData("b", null)));
    }
}
