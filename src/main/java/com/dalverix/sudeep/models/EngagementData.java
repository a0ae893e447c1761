/*
 * Engagement config that Gson fills from JSON. Gson calls this no-argument constructor, so any
 * field absent from the JSON keeps the default set here; showCount is left at 0.
 */
package com.dalverix.sudeep.models;

import java.util.ArrayList;

public class EngagementData {
    public ArrayList<AppData> data;
    public int showCount;
    public int frequency;
    public int showRateLaunch;
    public int showShareLaunch;
    public int version;

    public EngagementData() {
        data = new ArrayList<>();
        frequency = 10;
        showRateLaunch = 3;
        showShareLaunch = 5;
        version = 1;
    }
}
