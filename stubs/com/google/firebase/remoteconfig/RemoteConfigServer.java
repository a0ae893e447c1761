/*
 * Stand-in for the Remote Config server and its console, which can't be reached here. publish()
 * is the console's part: the values it is given are what every fetch from then on receives. While
 * nothing is published, a fetch fails, as it does offline.
 */
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigServer {
    private static Map<String, String> published;

    /**
     * Publishes these values in place of the ones before; null takes them all down.
     */
    public static synchronized void publish(Map<String, String> values) {
        published = values == null ? null : new HashMap<>(values);
    }

    static synchronized Map<String, String> fetch() {
        return published == null ? null : new HashMap<>(published);
    }
}
