package com.dalverix.sudeep.models;

/**
 * One video of a list, read from JSON by Gson; id is the YouTube video id.
 */
public class VideoData {
    public String id;
    public String title;
    public String image;

    /**
     * Leaves image null. JSON parsing fills all three fields directly.
     */
    public VideoData(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
