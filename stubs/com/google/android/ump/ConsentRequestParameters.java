// Stand-in for Google UMP's ConsentRequestParameters: the settings of one consent info update.
package com.google.android.ump;

public class ConsentRequestParameters
{
    final ConsentDebugSettings debugSettings;

    private ConsentRequestParameters(ConsentDebugSettings _settings)
    {
        debugSettings = _settings;
    }

    public static class Builder
    {
        private ConsentDebugSettings settings;

        public Builder setConsentDebugSettings(ConsentDebugSettings _settings)
        {
            settings = _settings;
            return this;
        }

        public ConsentRequestParameters build()
        {
            return new ConsentRequestParameters(settings);
        }
    }
}
