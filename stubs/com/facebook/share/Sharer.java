// Stand-in for the Facebook SDK's Sharer: the result of a share.
package com.facebook.share;

public interface Sharer
{
    class Result
    {
        private final String postId;

        public Result(String _postId)
        {
            postId = _postId;
        }

        public String getPostId()
        {
            return postId;
        }
    }
}
