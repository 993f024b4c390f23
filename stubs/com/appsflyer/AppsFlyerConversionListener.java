// Stand-in for AppsFlyer's AppsFlyerConversionListener: the attribution callbacks an app registers
// with init. The stand-in has no attribution server, so it never calls them.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener
{
    void onConversionDataSuccess(Map<String, Object> _conversionData);

    void onConversionDataFail(String _errorMessage);

    void onAppOpenAttribution(Map<String, String> _attributionData);

    void onAttributionFailure(String _errorMessage);
}
