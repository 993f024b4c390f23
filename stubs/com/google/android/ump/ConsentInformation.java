// Stand-in for Google UMP's ConsentInformation: answers a consent info update from the request's
// settings alone (there is no consent server). A form, and the privacy options entry, are required
// only when the debug geography is the EEA; consent is obtained once the form was shown.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation
{
    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener
    {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener
    {
        void onConsentInfoUpdateFailure(FormError _error);
    }

    private PrivacyOptionsRequirementStatus privacyStatus = PrivacyOptionsRequirementStatus.UNKNOWN;
    boolean consentObtained = false;

    ConsentInformation() {}

    /** Answers on the main thread, as the service's reply would arrive. */
    public void requestConsentInfoUpdate(Activity _activity, ConsentRequestParameters _params,
                                         OnConsentInfoUpdateSuccessListener _onSuccess, OnConsentInfoUpdateFailureListener _onFailure)
    {
        boolean eea = _params.debugSettings != null
                && _params.debugSettings.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
        new Handler(Looper.getMainLooper()).post(() -> {
            privacyStatus = eea ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
            _onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus()
    {
        return privacyStatus;
    }

    boolean isFormRequired()
    {
        return privacyStatus == PrivacyOptionsRequirementStatus.REQUIRED && !consentObtained;
    }
}
