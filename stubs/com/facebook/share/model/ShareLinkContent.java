// Stand-in for the Facebook SDK's ShareLinkContent.
package com.facebook.share.model;

import android.content.Intent;
import android.net.Uri;

public class ShareLinkContent extends ShareContent
{
    private final Uri contentUrl;

    private ShareLinkContent(Uri _contentUrl)
    {
        contentUrl = _contentUrl;
    }

    @Override
    public void putInto(Intent _request)
    {
        _request.putExtra("link", String.valueOf(contentUrl));
    }

    public static class Builder
    {
        private Uri contentUrl;

        public Builder setContentUrl(Uri _contentUrl)
        {
            contentUrl = _contentUrl;
            return this;
        }

        public ShareLinkContent build()
        {
            return new ShareLinkContent(contentUrl);
        }
    }
}
