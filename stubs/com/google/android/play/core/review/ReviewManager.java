// Stand-in for Play In-App Review (com.google.android.play.core.review): only the members MJSDK calls.

package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

/** The review flow is granted and completes; no review screen is shown. */
public class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Task.forResult(null);
    }
}
