/*
 * Builds the main screen: it counts a launch, adds one button per menu entry, and each button
 * swaps in a video-list fragment for its entry's type. On a fresh start it shows the first entry's
 * list, then may open the share prompt.
 */
package com.dalverix.sudeep.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalverix.sudeep.R;
import com.dalverix.sudeep.dialogs.ShareAppDialogFragment;
import com.dalverix.sudeep.fragments.VideoListFragment;
import com.dalverix.sudeep.models.Menu;
import com.dalverix.sudeep.utils.EngagementUtils;
import com.dalverix.sudeep.utils.U;

/**
 * The launcher: one button per menu entry from remote config, each showing the video list of its
 * type, the first one at start.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Counted before the share check below, so that check already includes this launch;
        // MainActivityTest expects the prompt on the seventh start.
        EngagementUtils.incrementNumberOfLaunchCount(this);

        LinearLayout menuView = (LinearLayout) findViewById(R.id.menu);
        Menu menu = U.getMenu(FirebaseRemoteConfig.getInstance());
        for (final Menu.MenuItem menuItem : menu.menus) {
            Button button = new Button(this);
            button.setText(menuItem.title);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showVideoList(menuItem.type);
                }
            });
            menuView.addView(button);
        }
        // After a rotation the fragment manager restores the list already showing, so it is not
        // replaced. An empty menu shows no list and so avoids get(0) on an empty list.
        if (savedInstanceState == null && menu.menus.size() > 0) {
            showVideoList(menu.menus.get(0).type);
        }

        if (EngagementUtils.shouldShowShareAppsDialog(this)) {
            new ShareAppDialogFragment().show(getSupportFragmentManager(), "share_app");
        }
    }

    private void showVideoList(String type) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        // Replacing drops the previous list and adds no back-stack entry. The commit runs later on
        // the main thread, which is why tests idle the looper before reading the new rows.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
