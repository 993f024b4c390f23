// Stand-in for Play In-App Review (com.google.android.play.core.review): only the members MJSDK calls.

package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
