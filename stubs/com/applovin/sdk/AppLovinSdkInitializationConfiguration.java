// Stand-in for AppLovin's AppLovinSdkInitializationConfiguration: the SDK key and mediation provider.
package com.applovin.sdk;

public class AppLovinSdkInitializationConfiguration
{
    final String sdkKey;
    final String mediationProvider;

    private AppLovinSdkInitializationConfiguration(Builder _b)
    {
        sdkKey = _b.sdkKey;
        mediationProvider = _b.mediationProvider;
    }

    /**
     * Takes only the SDK key, unlike AppLovin's builder, which also takes a Context.
     */
    public static Builder builder(String _sdkKey)
    {
        return new Builder(_sdkKey);
    }

    public static class Builder
    {
        private final String sdkKey;
        private String mediationProvider;

        Builder(String _sdkKey) { sdkKey = _sdkKey; }

        public Builder setMediationProvider(String _provider)
        {
            mediationProvider = _provider;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build()
        {
            return new AppLovinSdkInitializationConfiguration(this);
        }
    }
}
