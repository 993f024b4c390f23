// Stand-in for AppLovin's AppLovinSdkSettings: the creative debugger switch.
package com.applovin.sdk;

public class AppLovinSdkSettings
{
    private volatile boolean creativeDebuggerEnabled = true;

    public void setCreativeDebuggerEnabled(boolean _enabled) { creativeDebuggerEnabled = _enabled; }

    public boolean isCreativeDebuggerEnabled() { return creativeDebuggerEnabled; }
}
