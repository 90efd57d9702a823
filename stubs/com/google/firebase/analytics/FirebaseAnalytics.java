package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics, which no registry here serves: logEvent writes each event, with
 * its parameters, to the log under the tag FirebaseAnalytics, where a run can read it.
 */
public final class FirebaseAnalytics {

    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static final class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder event = new StringBuilder(name);
        for (String key : params.keySet()) {
            event.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i("FirebaseAnalytics", event.toString());
    }
}
