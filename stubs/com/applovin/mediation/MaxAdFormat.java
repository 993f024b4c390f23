// Stand-in for AppLovin MAX's MaxAdFormat: the ad view formats.
package com.applovin.mediation;

public enum MaxAdFormat
{
    BANNER, MREC
}
