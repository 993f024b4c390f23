// Stand-in for the Facebook SDK's CallbackManager: hands an activity result to the login or share
// callback registered for its request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager
{
    /** What a registered request does with its result. */
    public interface ResultHandler
    {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, ResultHandler> handlers = new HashMap<>();

    public static class Factory
    {
        public static CallbackManager create()
        {
            return new CallbackManager();
        }
    }

    public void registerHandler(int _requestCode, ResultHandler _handler)
    {
        handlers.put(_requestCode, _handler);
    }

    /** True when the result belonged to a Facebook request. */
    public boolean onActivityResult(int _requestCode, int _resultCode, Intent _data)
    {
        ResultHandler h = handlers.get(_requestCode);
        if (h == null) {
            return false;
        }
        h.onActivityResult(_resultCode, _data);
        return true;
    }
}
