// Stand-in for AppsFlyer's AppsFlyerRequestListener: the result of a launch or an event.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener
{
    void onSuccess();

    void onError(int _code, String _description);
}
