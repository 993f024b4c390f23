// Stand-in for AppLovin MAX's MaxAd: an ad of the stand-in network, which pays no revenue.
package com.applovin.mediation;

public class MaxAd
{
    private final String adUnitId;

    public MaxAd(String _adUnitId) { adUnitId = _adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public double getRevenue() { return 0; }

    public String getNetworkName() { return "AppLovin"; }
}
