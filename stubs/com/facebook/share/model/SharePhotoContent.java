// Stand-in for the Facebook SDK's SharePhotoContent (one photo is what the share screen reads).
package com.facebook.share.model;

import android.content.Intent;

public class SharePhotoContent extends ShareContent
{
    private final SharePhoto photo;

    private SharePhotoContent(SharePhoto _photo)
    {
        photo = _photo;
    }

    @Override
    public void putInto(Intent _request)
    {
        _request.putExtra("photo", String.valueOf(photo.getImageUrl()));
    }

    public static class Builder
    {
        private SharePhoto photo;

        public Builder addPhoto(SharePhoto _photo)
        {
            // Keeps only the last photo added; the SDK's builder keeps them all.
            photo = _photo;
            return this;
        }

        public SharePhotoContent build()
        {
            return new SharePhotoContent(photo);
        }
    }
}
