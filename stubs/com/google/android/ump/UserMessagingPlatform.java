// Stand-in for Google UMP's UserMessagingPlatform: one ConsentInformation per process; a consent
// form that is required, and the privacy options form (only when privacy options are required),
// open as ConsentFormActivity, and their listener hears when the user has closed it.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform
{
    private static ConsentInformation information;
    private static ConsentForm.OnConsentFormDismissedListener openForm;

    public static synchronized ConsentInformation getConsentInformation(Context _context)
    {
        if (information == null) {
            information = new ConsentInformation();
        }
        return information;
    }

    public static void loadAndShowConsentFormIfRequired(Activity _activity, ConsentForm.OnConsentFormDismissedListener _listener)
    {
        ConsentInformation info = getConsentInformation(_activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info.isFormRequired()) {
                showForm(_activity, _listener);
            } else {
                _listener.onConsentFormDismissed(null);
            }
        });
    }

    public static void showPrivacyOptionsForm(Activity _activity, ConsentForm.OnConsentFormDismissedListener _listener)
    {
        ConsentInformation info = getConsentInformation(_activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info.getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                _listener.onConsentFormDismissed(new FormError(1, "privacy options form is not required"));
            } else {
                showForm(_activity, _listener);
            }
        });
    }

    private static void showForm(Activity _activity, ConsentForm.OnConsentFormDismissedListener _listener)
    {
        openForm = _listener;
        _activity.startActivity(new Intent(_activity, ConsentFormActivity.class));
    }

    /** The user has closed the form: the consent is gathered. */
    static void formClosed()
    {
        ConsentForm.OnConsentFormDismissedListener listener = openForm;
        openForm = null;
        getConsentInformation(null).consentObtained = true;
        if (listener != null) {
            listener.onConsentFormDismissed(null);
        }
    }
}
