// Stand-in for Firebase Analytics: keeps each logged event (there is no Firebase project here).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAnalytics
{
    private static FirebaseAnalytics instance;

    /** Each logged event, as "name Bundle[...]". */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static synchronized FirebaseAnalytics getInstance(Context _context)
    {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String _name, Bundle _params)
    {
        String line = _name + " " + _params;
        events.add(line);
        System.out.println("[Firebase] event " + line);
    }
}
