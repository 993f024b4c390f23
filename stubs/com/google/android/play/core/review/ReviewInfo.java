// Stand-in for Play In-App Review (com.google.android.play.core.review): only the members MJSDK calls.

package com.google.android.play.core.review;

/** A granted review request. */
public class ReviewInfo {
}
