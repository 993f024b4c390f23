// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): only the members MJSDK calls.

package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** The sign-in screen: an activity of this app that answers the account (SignInActivity). */
    public Intent getSignInIntent() {
        return new Intent(activity, SignInActivity.class).putExtra(SignInActivity.EXTRA_CLIENT_ID, options.serverClientId);
    }

    /** No account is kept between sign-ins, so signing out has nothing to clear. */
    public Task<Void> signOut() {
        return Task.forResult(null);
    }
}
