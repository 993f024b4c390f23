// Stand-in for AppLovin's AppLovinCmpError: why the consent flow failed (the stand-in's never does).
package com.applovin.sdk;

public class AppLovinCmpError
{
}
