// Stand-in for Firebase Crashlytics: keeps the user id, the custom keys, the log and the recorded
// exceptions (there is no Firebase project to send them to).
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics
{
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public volatile String userId;
    public final Map<String, String> keys = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    public final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());

    public static FirebaseCrashlytics getInstance() { return instance; }

    public void setUserId(String _id)
    {
        userId = _id;
        System.out.println("[Crashlytics] userId " + _id);
    }

    public void setCustomKey(String _key, String _value)
    {
        keys.put(_key, _value);
        System.out.println("[Crashlytics] key " + _key + "=" + _value);
    }

    public void log(String _message)
    {
        logs.add(_message);
        System.out.println("[Crashlytics] log " + _message);
    }

    public void recordException(Throwable _t)
    {
        exceptions.add(_t);
        System.out.println("[Crashlytics] exception " + _t + " at " + _t.getStackTrace()[0]);
    }
}
