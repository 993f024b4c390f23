// Stand-in for the Facebook SDK's SharePhoto.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Holds only a Uri; the SDK's also takes a Bitmap.
 */
public class SharePhoto
{
    private final Uri imageUrl;

    private SharePhoto(Uri _imageUrl)
    {
        imageUrl = _imageUrl;
    }

    public Uri getImageUrl()
    {
        return imageUrl;
    }

    public static class Builder
    {
        private Uri imageUrl;

        public Builder setImageUrl(Uri _imageUrl)
        {
            imageUrl = _imageUrl;
            return this;
        }

        public SharePhoto build()
        {
            return new SharePhoto(imageUrl);
        }
    }
}
