// Stand-in for AppLovin MAX's MaxReward (the code reads none of its members).
package com.applovin.mediation;

public class MaxReward
{
}
