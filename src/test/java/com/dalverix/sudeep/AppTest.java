package com.dalverix.sudeep;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverix.sudeep.activities.MainActivity;
import com.dalverix.sudeep.activities.YoutubeActivity;
import com.dalverix.sudeep.utils.EngagementUtils;
import com.dalverix.sudeep.utils.U;
import com.google.firebase.remoteconfig.RemoteConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric starts the app anew for each test, but the static caches of U, EngagementUtils and
 * the Remote Config server outlive it: each test starts with them empty.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Runs before every test, so lists, menu and engagement data never carry over from an earlier
     * test.
     */
    @Before
    public void emptyCaches() throws Exception {
        U.songList = new ArrayList<>();
        U.movieList = new ArrayList<>();
        U.interviewList = new ArrayList<>();
        U.dialogList = new ArrayList<>();
        U.others = new ArrayList<>();
        // Null, so the next read builds the menu again from Remote Config.
        U.menu = null;
        Field moreAppsData = EngagementUtils.class.getDeclaredField("moreAppsData");
        moreAppsData.setAccessible(true);
        // The field is private, hence the reflection. The null receiver works because the field is
        // static.
        moreAppsData.set(null, null);
    }

    @After
    public void unpublish() {
        // Clears published values, so the next test's fresh start sees only defaults.
        RemoteConfigServer.publish(null);
    }

    /**
     * Publishes the values and starts the app again, as a new process would, so that it fetches
     * them.
     */
    protected static void restartWith(Map<String, String> values) {
        RemoteConfigServer.publish(values);
        // Running the application's onCreate again repeats the start-up setup, which includes
        // reading the published values.
        RuntimeEnvironment.getApplication().onCreate();
    }

    protected static MainActivity startMain() {
        // setup() runs create, start and resume, so each call counts as one more launch.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The titles of the rows that the main screen's video list shows.
     */
    protected static List<String> titles(MainActivity main) {
        LinearLayout list = (LinearLayout) main.findViewById(R.id.recyclerview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /**
     * Types the query into the list's search box, taps the row at position and returns the
     * intent that the tap started.
     */
    protected static Intent tapVideo(MainActivity main, String query, int position) {
        // A null query leaves the search box as it is.
        if (query != null) {
            ((EditText) main.findViewById(R.id.search)).setText(query);
        }
        ((LinearLayout) main.findViewById(R.id.recyclerview)).getChildAt(position).performClick();
        // Null if the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    protected static YoutubeActivity play(Intent intent) {
        return Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
    }
}
