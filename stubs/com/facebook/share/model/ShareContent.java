// Stand-in for the Facebook SDK's ShareContent: what a ShareDialog shows.
package com.facebook.share.model;

import android.content.Intent;

public abstract class ShareContent
{
    /** Puts what is shared into the share screen's request. */
    public abstract void putInto(Intent _request);
}
