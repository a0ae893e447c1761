/*
 * Holds the default Remote Config values: five video lists as JSON arrays of id, title and image,
 * a menu object whose menus array pairs each type with its button title, a biography link and a
 * disclaimer text. MyApplicationTest expects each one to be what the config returns for its key
 * until a published value replaces it.
 */
package com.dalverix.sudeep.utils;

/**
 * Remote Config defaults, in the same JSON shapes as the published values; used until a fetch
 * brings newer ones.
 */
public class Defaults {

    /**
     * Three songs whose titles and ids the tests rely on; for example, tapping row 1 plays
     * songVideo02. Each image URL embeds the entry's own id.
     */
    public static String getDefaultSongs() {
        return "[{\"id\":\"songVideo01\",\"title\":\"Title song\",\"image\":\"https://img.youtube.com/vi/songVideo01/0.jpg\"},{\"id\":\"songVideo02\",\"title\":\"Love song\",\"image\":\"https://img.youtube.com/vi/songVideo02/0.jpg\"},{\"id\":\"songVideo03\",\"title\":\"Dance number\",\"image\":\"https://img.youtube.com/vi/songVideo03/0.jpg\"}]";
    }

    public static String getDefaultMovies() {
        return "[{\"id\":\"movieVideo1\",\"title\":\"Full movie\",\"image\":\"https://img.youtube.com/vi/movieVideo1/0.jpg\"},{\"id\":\"movieVideo2\",\"title\":\"Movie trailer\",\"image\":\"https://img.youtube.com/vi/movieVideo2/0.jpg\"},{\"id\":\"movieVideo3\",\"title\":\"Making of the movie\",\"image\":\"https://img.youtube.com/vi/movieVideo3/0.jpg\"}]";
    }

    public static String getDefaultInterviews() {
        return "[{\"id\":\"interview01\",\"title\":\"TV interview\",\"image\":\"https://img.youtube.com/vi/interview01/0.jpg\"},{\"id\":\"interview02\",\"title\":\"Press meet\",\"image\":\"https://img.youtube.com/vi/interview02/0.jpg\"},{\"id\":\"interview03\",\"title\":\"Fan meet\",\"image\":\"https://img.youtube.com/vi/interview03/0.jpg\"}]";
    }

    public static String getDefaultDialogs() {
        return "[{\"id\":\"dialogVideo1\",\"title\":\"Punch dialogs\",\"image\":\"https://img.youtube.com/vi/dialogVideo1/0.jpg\"},{\"id\":\"dialogVideo2\",\"title\":\"Emotional dialogs\",\"image\":\"https://img.youtube.com/vi/dialogVideo2/0.jpg\"},{\"id\":\"dialogVideo3\",\"title\":\"Comedy scenes\",\"image\":\"https://img.youtube.com/vi/dialogVideo3/0.jpg\"}]";
    }

    public static String getDefaultOthers() {
        return "[{\"id\":\"otherVideo1\",\"title\":\"Behind the scenes\",\"image\":\"https://img.youtube.com/vi/otherVideo1/0.jpg\"},{\"id\":\"otherVideo2\",\"title\":\"Award function\",\"image\":\"https://img.youtube.com/vi/otherVideo2/0.jpg\"},{\"id\":\"otherVideo3\",\"title\":\"Fitness routine\",\"image\":\"https://img.youtube.com/vi/otherVideo3/0.jpg\"}]";
    }

    /**
     * The order sets the buttons and the list shown first (songs). The sixth entry, likes, has no
     * default list here and shows the liked videos instead, as YoutubeActivityTest checks.
     */
    public static String getDefaultMenu() {
        return "{\"menus\":[{\"type\":\"songs\",\"title\":\"Songs\"},{\"type\":\"movies\",\"title\":\"Movies\"},{\"type\":\"interviews\",\"title\":\"Interviews\"},{\"type\":\"dialogs\",\"title\":\"Dialogs\"},{\"type\":\"others\",\"title\":\"Others\"},{\"type\":\"likes\",\"title\":\"Liked videos\"}]}";
    }

    /**
     * Read under bio_link; this value and the disclaimer are plain strings, not JSON.
     */
    public static String getBioLink() {
        return "https://en.wikipedia.org/wiki/Sudeep";
    }

    public static String getDefaultDisclaimer() {
        return "All videos are played from YouTube and belong to their owners; this app hosts none of them.";
    }
}
