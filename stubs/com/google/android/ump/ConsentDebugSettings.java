// Stand-in for Google UMP's ConsentDebugSettings: the debug geography and test device ids a
// consent request carries.
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings
{
    /**
     * Only these two values exist here; UMP also defines a non-EEA geography.
     */
    public static class DebugGeography
    {
        public static final int DEBUG_GEOGRAPHY_DISABLED = 0;
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
    }

    final int debugGeography;
    final List<String> testDeviceHashedIds;

    private ConsentDebugSettings(Builder _b)
    {
        debugGeography = _b.debugGeography;
        testDeviceHashedIds = _b.ids;
    }

    public static class Builder
    {
        private int debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;
        private final List<String> ids = new ArrayList<>();

        public Builder(Context _context) {}

        public Builder setDebugGeography(int _geography)
        {
            debugGeography = _geography;
            return this;
        }

        public Builder addTestDeviceHashedId(String _id)
        {
            ids.add(_id);
            return this;
        }

        public ConsentDebugSettings build()
        {
            return new ConsentDebugSettings(this);
        }
    }
}
