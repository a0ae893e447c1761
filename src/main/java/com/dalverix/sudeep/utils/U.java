/*
 * Reads video lists and a menu as JSON strings from Firebase Remote Config, parses them with Gson
 * and keeps each result in a static field. Later calls reuse that field while it holds any
 * entries. getVideoListByType maps a type string to one of these loaders, or to EngagementUtils
 * for "likes". getFilteredList narrows that list by title. getPlayListFromIndex turns the filtered
 * list into an id queue that starts at the chosen position. The caches are shared by every caller,
 * so a changed config value is not re-read while the matching cache is non-empty.
 */
package com.dalverix.sudeep.utils;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalverix.sudeep.models.Menu;
import com.dalverix.sudeep.models.VideoData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class U {

    /**
     * One cache per category. A getter overwrites its field only when the field is null or empty.
     */
    public static ArrayList<VideoData> songList = new ArrayList<>();
    public static ArrayList<VideoData> movieList = new ArrayList<>();
    public static ArrayList<VideoData> interviewList = new ArrayList<>();
    public static ArrayList<VideoData> dialogList = new ArrayList<>();
    public static ArrayList<VideoData> others = new ArrayList<>();
    public static Menu menu;

    public static ArrayList<VideoData> getSongs(FirebaseRemoteConfig firebaseRemoteConfig) {
        String songs = firebaseRemoteConfig.getString("songs");
        // The cache check comes first, so a loaded list wins over a newer config string. If both
        // the cache and the string are empty, the current field is returned unchanged, which may
        // be an empty list.
        if (songList != null && songList.size() > 0) {
            // already loaded, reuse the cached list
        } else if (songs != null && !songs.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic type ArrayList<VideoData>, so
            // Gson builds VideoData elements rather than generic maps.
            Type t = new TypeToken<ArrayList<VideoData>>() {
            }.getType();
            songList = new Gson().fromJson(songs, t);
        }
        return songList;
    }

    /**
     * Same cache-then-parse pattern as getSongs, read from the "movies" key.
     */
    public static ArrayList<VideoData> getMovies(FirebaseRemoteConfig firebaseRemoteConfig) {
        String songs = firebaseRemoteConfig.getString("movies");
        if (movieList != null && movieList.size() > 0) {
            // already loaded, reuse the cached list
        } else if (songs != null && !songs.isEmpty()) {
            Type t = new TypeToken<ArrayList<VideoData>>() {
            }.getType();
            movieList = new Gson().fromJson(songs, t);
        }
        return movieList;
    }

    public static ArrayList<VideoData> getInterviews(FirebaseRemoteConfig firebaseRemoteConfig) {
        String songs = firebaseRemoteConfig.getString("interviews");
        if (interviewList != null && interviewList.size() > 0) {
            // already loaded, reuse the cached list
        } else if (songs != null && !songs.isEmpty()) {
            Type t = new TypeToken<ArrayList<VideoData>>() {
            }.getType();
            interviewList = new Gson().fromJson(songs, t);
        }
        return interviewList;
    }

    /**
     * Same pattern, read from the "dialogs" key into dialogList.
     */
    public static ArrayList<VideoData> getDialogs(FirebaseRemoteConfig firebaseRemoteConfig) {
        String dialogs = firebaseRemoteConfig.getString("dialogs");
        if (dialogList != null && dialogList.size() > 0) {
            // already loaded, reuse the cached list
        } else if (dialogs != null && !dialogs.isEmpty()) {
            Type t = new TypeToken<ArrayList<VideoData>>() {
            }.getType();
            dialogList = new Gson().fromJson(dialogs, t);
        }
        return dialogList;
    }

    public static ArrayList<VideoData> getOthers(FirebaseRemoteConfig firebaseRemoteConfig) {
        String dialogs = firebaseRemoteConfig.getString("others");
        if (others != null && others.size() > 0) {
            // already loaded, reuse the cached list
        } else if (dialogs != null && !dialogs.isEmpty()) {
            Type t = new TypeToken<ArrayList<VideoData>>() {
            }.getType();
            others = new Gson().fromJson(dialogs, t);
        }
        return others;
    }

    public static Menu getMenu(FirebaseRemoteConfig firebaseRemoteConfig) {
        String menus = firebaseRemoteConfig.getString("menus");
        // The menu counts as loaded only when its menus list has entries, so a parsed Menu whose
        // menus list is empty is parsed again on the next call.
        if (menu != null && menu.menus != null && menu.menus.size() > 0) {
            // already loaded, reuse the cached menu
        } else if (menus != null && !menus.isEmpty()) {
            Type t = new TypeToken<Menu>() {
            }.getType();
            menu = new Gson().fromJson(menus, t);
        }
        return menu;
    }


    public static ArrayList<VideoData> getFilteredList(FirebaseRemoteConfig firebaseRemoteConfig, String keyword, String type, Context ctx) {
        // A keyword of fewer than two characters skips filtering. The category list is returned as
        // the same instance the caches hold, so changes to it reach the cache.
        if (keyword == null || keyword.isEmpty()
                || keyword.length() < 2) {
            return getVideoListByType(firebaseRemoteConfig, type, ctx);
        }
        List<VideoData> allVideos = getVideoListByType(firebaseRemoteConfig, type, ctx);
        ArrayList<VideoData> filters = new ArrayList<>();
        for (int i = 0; i < allVideos.size(); i++) {
            // The match is a case-insensitive substring test: keyword "rain" matches "Rain Song"
            // and "Rainbow". Every title must be non-null here.
            if (allVideos.get(i).title.toLowerCase().contains(keyword.toLowerCase())) {
                filters.add(allVideos.get(i));
            }

        }
        return filters;
    }

    public static VideoData getVideoDataById(FirebaseRemoteConfig firebaseRemoteConfig, String vId,
                                             String title) {
        // Builds a new object from the id and title alone; the config argument is not read.
        return new VideoData(vId, title);
    }

    public static ArrayList<String> getPlayListFromIndex(FirebaseRemoteConfig firebaseRemoteConfig,
                                                         int playPosition, String keyword, String type, Context ctx) {
        // The same filtered list that the list screen showed, so playPosition indexes the same
        // video.
        ArrayList<VideoData> allVideos = getFilteredList(firebaseRemoteConfig, keyword, type, ctx);
        ArrayList<String> videos = new ArrayList<>();

        // This rotates the list so playback starts at playPosition and wraps around. With five
        // videos and playPosition 2, the ids come out in index order 2, 3, 4, 0, 1. Null entries
        // are skipped.
        for (int i = playPosition; i < allVideos.size(); i++) {
            if (allVideos.get(i) != null) {
                videos.add(allVideos.get(i).id);
            }
        }
        for (int i = 0; i < playPosition; i++) {
            // The size check matters when playPosition is past the end. The first loop then adds
            // nothing, and this loop adds every id in order from index 0.
            if (i < allVideos.size() && allVideos.get(i) != null) {
                videos.add(allVideos.get(i).id);
            }
        }
        return videos;
    }

    public static ArrayList<VideoData> getVideoListByType(FirebaseRemoteConfig firebaseRemoteConfig,
                                                          String type, Context ctx) {
        ArrayList<VideoData> allVideos = new ArrayList<>();
        // A switch on a String throws NullPointerException when type is null. An unknown type
        // falls to default and returns the fresh empty list.
        switch (type) {
            case "songs":
                allVideos = U.getSongs(firebaseRemoteConfig);
                break;
            case "movies":
                allVideos = U.getMovies(firebaseRemoteConfig);
                break;
            case "interviews":
                allVideos = U.getInterviews(firebaseRemoteConfig);
                break;
            case "dialogs":
                allVideos = U.getDialogs(firebaseRemoteConfig);
                break;
            case "others":
                allVideos = U.getOthers(firebaseRemoteConfig);
                break;
            case "likes":
                // Only the "likes" case uses ctx; the Remote Config categories ignore it.
                allVideos = EngagementUtils.getLikedVideos(ctx);
                break;
            default:
                break;
        }
        return allVideos;
    }
}
