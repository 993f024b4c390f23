// Stand-in for AppsFlyer's DeepLink: the link the app was opened with, as JSON.
package com.appsflyer.deeplink;

import org.json.JSONObject;

public class DeepLink
{
    private final JSONObject data;
    private final boolean deferred;

    public DeepLink(JSONObject _data, boolean _deferred)
    {
        data = _data;
        deferred = _deferred;
    }

    public boolean isDeferred() { return deferred; }

    @Override
    public String toString() { return data.toString(); }
}
