/*
 * Decides when to show the more-apps, share and rate prompts, and keeps a list of liked videos,
 * all in the private SharedPreferences file "PREF". The engagement config is parsed from the
 * Remote Config string "moreApps" into a static cached EngagementData. The should-show methods
 * compare its thresholds with the stored launch count and the shown flags or counters, but they
 * never update them. Callers must call incrementNumberOfLaunchCount and the set and increment
 * methods for the state to advance. Liked videos are stored as one JSON array that is read whole,
 * changed and written back, with each video identified by its id.
 */
package com.dalverix.sudeep.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalverix.sudeep.models.EngagementData;
import com.dalverix.sudeep.models.VideoData;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;

public class EngagementUtils {
    /**
     * Static, so it lives for the whole process; it stays null until a non-empty config string has
     * been parsed.
     */
    private static EngagementData moreAppsData;
    private static final String PREF_FILE = "PREF";


    public static EngagementData getMoreAppsData(){
        // The config is parsed again only while the cache is null or its app list is empty, so a
        // Remote Config fetch that finishes later is still picked up. Once the list is non-empty,
        // later Remote Config changes are not seen for the rest of the process.
        if(moreAppsData == null || moreAppsData.data.size() == 0) {
            String dataString = FirebaseRemoteConfig.getInstance().getString("moreApps");
            // An empty string leaves the cache as it was, possibly null, so this method can return
            // null.
            if (!TextUtils.isEmpty(dataString)) {
                Type type = new TypeToken<EngagementData>() {
                }.getType();
                // Malformed JSON makes Gson throw JsonSyntaxException here.
                moreAppsData = new Gson().fromJson(dataString, type);
            }
        }
        return moreAppsData;
    }

    public static void incrementNumberOfLaunchCount(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // This reads the current value and then writes it plus one. apply() updates the in-memory
        // value at once and writes to disk later, so a following get already sees the new count.
        editor.putInt("launch",getNumberOfLaunchCount(context)+1);
        editor.apply();
    }

    public static int getNumberOfLaunchCount(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
        return sharedPreferences.getInt("launch",0);
    }


    public static int getMoreAppsShownCount(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
        return sharedPreferences.getInt("moreAppsShown",0);
    }

    public static void incrementMoreAppsShownCount(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("moreAppsShown",getMoreAppsShownCount(context)+1);
        editor.apply();
    }

    public static void setRateAppShown(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("rateAppShown",true);
        editor.apply();
    }

    public static boolean getRateAppShown(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("rateAppShown",false);
    }


    public static void setShareAppShown(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("shareAppShown",true);
        editor.apply();
    }

    public static boolean getShareAppShown(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("shareAppShown",false);
    }

    public static String getStringHash(String input){
        if(TextUtils.isEmpty(input))
            return "";
        try{
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            digest.update(input.getBytes());
            // The digest as 64 hex digits.
            return String.format("%064x", new BigInteger(1, digest.digest()));
        }catch (Exception e){
            // On any failure the input is returned unchanged, so the result is not always a hex
            // digest.
            return input;
        }
    }

    public static void setLastMoreAppsVersion(Context context, int version){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("lastMoreAppsVersion",version);
        editor.apply();
    }

    public static int getLastMoreAppsVersion(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
        // The default of 1 equals EngagementData's default version. Before any version is
        // recorded, a config at version 1 therefore counts as unchanged.
        return sharedPreferences.getInt("lastMoreAppsVersion",1);
    }

    public static boolean shouldShowMoreAppsDialog(Context context){
        if(EngagementUtils.getMoreAppsData() == null || EngagementUtils.getMoreAppsData().data == null || EngagementUtils.getMoreAppsData().data.size() == 0 ){
            return false;
        }else{
            int moreAppsShownCount = EngagementUtils.getMoreAppsShownCount(context);
            int moreAppsMaxCount = EngagementUtils.getMoreAppsData().showCount;
            int numberOfLaunchCount = EngagementUtils.getNumberOfLaunchCount(context);

            // The dialog shows only on launches that are multiples of frequency. For example, with
            // frequency 3, launches 3, 6 and 9 pass and 4 does not; a count of 0 also passes,
            // because 0 % 3 == 0.
            if(numberOfLaunchCount%EngagementUtils.getMoreAppsData().frequency != 0){
                return false;
            }

            // Once showCount displays have happened, it shows again only if the config version
            // differs from the recorded one. For example, with showCount 2, 2 shown, stored
            // version 1 and config version 2, the result is true.
            if(moreAppsShownCount >= moreAppsMaxCount ) {
                return hasDataHashChanged(context);
            }else {
                return true;
            }
        }
    }


    public static boolean hasDataHashChanged(Context context){
        // Compares the stored version number with the config's version field; no hash is computed.
        return EngagementUtils.getLastMoreAppsVersion(context) != EngagementUtils.getMoreAppsData().version;
    }
    public static boolean shouldShowShareAppsDialog(Context context){
        // False when there is no config or showShareLaunch is 0. Otherwise it is true only while
        // the flag is unset and the launch count equals showShareLaunch exactly. For example, with
        // 7 it is true only on launch 7; once the count passes 7, the check stays false.
        return EngagementUtils.getMoreAppsData() == null || EngagementUtils.getMoreAppsData().showShareLaunch == 0 ? false : !EngagementUtils.getShareAppShown(context) && EngagementUtils.getNumberOfLaunchCount(context) == EngagementUtils.getMoreAppsData().showShareLaunch ;
    }

    public static boolean shouldShowRateAppsDialog(Context context){
        // Same rule as the share check, using showRateLaunch and the "rateAppShown" flag.
        return EngagementUtils.getMoreAppsData() == null || EngagementUtils.getMoreAppsData().showRateLaunch == 0 ? false : !EngagementUtils.getRateAppShown(context) && EngagementUtils.getNumberOfLaunchCount(context) == EngagementUtils.getMoreAppsData().showRateLaunch;
    }

    public static void addToLikedVideos(Context context, VideoData videoData){
        String listOfVideosString = getLikeVideosString(context);
        ArrayList<VideoData> listOfVideosData = new ArrayList<>();

        Type type = new TypeToken<ArrayList<VideoData>>(){}.getType();
        Gson gson = new Gson();

        // With nothing stored, the list starts empty instead of being parsed.
        if(listOfVideosString != null && !listOfVideosString.isEmpty())
            listOfVideosData = gson.fromJson(listOfVideosString,type);

        // A video whose id is already stored is skipped, and nothing is written.
        if(contains(listOfVideosData,videoData))
            return;

        listOfVideosData.add(videoData);
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("likedVideos",gson.toJson(listOfVideosData,type));
        editor.apply();
    }

    public static void removeFromLikedVideos(Context context, VideoData videoData){
        String listOfVideosString = getLikeVideosString(context);
        ArrayList<VideoData> listOfVideosData = new ArrayList<>();

        Type type = new TypeToken<ArrayList<VideoData>>(){}.getType();
        Gson gson = new Gson();

        if(listOfVideosString != null && !listOfVideosString.isEmpty())
            listOfVideosData = gson.fromJson(listOfVideosString,type);

        // An id that is not in the list leaves it unchanged, but the list is still written back.
        listOfVideosData = remove(listOfVideosData,videoData);
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("likedVideos",gson.toJson(listOfVideosData,type));
        editor.apply();
    }

    public static String getLikeVideosString(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
        return sharedPreferences.getString("likedVideos","");
    }

    public static ArrayList<VideoData> getLikedVideos(Context context){
        ArrayList<VideoData> videoData = new ArrayList<>();

        String videosString = getLikeVideosString(context);
        // Returns a new empty list when nothing has been stored.
        if(videosString != null && !videosString.isEmpty()){
            Type type = new TypeToken<ArrayList<VideoData>>(){}.getType();
            videoData = new Gson().fromJson(videosString,type);
        }
        return videoData;
    }

    public static boolean isLiked(Context context, VideoData videoData){
        ArrayList<VideoData> videoDataList = getLikedVideos(context);
        return videoDataList != null && videoDataList.size() >0 && contains(videoDataList,videoData);
    }

    public static boolean contains(ArrayList<VideoData> videoDataList,VideoData videoData){
        for(VideoData videoData1 : videoDataList){
            // Matching is by id alone. TextUtils.equals treats two nulls as equal, so entries
            // without an id match each other.
            if(TextUtils.equals(videoData1.id,videoData.id))
                return true;
        }
        return false;
    }

    public static ArrayList<VideoData> remove(ArrayList<VideoData> videoData1s, VideoData videoData){
        for(VideoData videoData1 : videoData1s){
            if(TextUtils.equals(videoData1.id,videoData.id)) {
                // The loop stops right after the removal, because going on with a for-each over a
                // list it has just changed would throw ConcurrentModificationException. Only the
                // first matching entry is removed.
                videoData1s.remove(videoData1);
                break;
            }
        }
        return videoData1s;
    }

    /**
     * Returns a built-in config in the JSON shape that getMoreAppsData parses into EngagementData.
     * It lists four apps and sets showCount 2, frequency 3, showRateLaunch 5, showShareLaunch 7
     * and version 1.
     */
    public static String getDefaultEngagementConfig(){
        return "{\"data\":[{\"title\":\"Daily Live Kannada News - Kannada breaking news  \",\"image\":\"https://lh3.googleusercontent.com/fw5AtyUSN853OIwNO5EYgxpg-p3x0hXqWr5UkSZD0PmvO57WfvJjdLU3Bjq42VWbVNCV=s360-rw\",\"packageName\":\"com.kannada.dailykannadanews\"},{\"title\":\"Kannada Songs - Hit Kannada songs old and new\",\"image\":\"https://lh3.googleusercontent.com/XvD5PiUTreLuIMtDO0m0i1Ra1vhCyAfF-7vUsTB7ov_g9GGbN_2oPikDESpDC1aPg0U=s360-rw\",\"packageName\":\"com.dalverix.songs\"},{\"title\":\"Vishnuvardhan Songs - Kannada old hit videos songs\",\"image\":\"https://lh3.googleusercontent.com/4oPgl9uXVjegh_N-0zUgtfatScE5NqQAPG4eYzFSSKSIbNeegcj1-aRDIVPt5kHBDN4=s360-rw\",\"packageName\":\"com.vishnuvardhan.songs\"},{\"title\":\"Sudeep Videos - Latest Kannada videos and songs\",\"image\":\"https://lh3.googleusercontent.com/_Mm2QGqbiuMf6amYXX6_9AAUDfhkhewPwlAqw1uQ2ZIbQiiATnd70rqCb27pzE2Hhg=s360-rw\",\"packageName\":\"com.dalverix.sudeep\"}],\"showCount\":2,\"frequency\":3,\"showRateLaunch\":5,\"showShareLaunch\":7,\"version\":1}";
    }

}
