// Stand-in for AppLovin's AppLovinSdkConfiguration: what initialize reports (nothing the code reads).
package com.applovin.sdk;

public class AppLovinSdkConfiguration
{
}
