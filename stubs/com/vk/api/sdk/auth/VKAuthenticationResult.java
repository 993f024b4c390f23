// Stand-in for the VK SDK's VKAuthenticationResult: Success with a token, or Failed.
package com.vk.api.sdk.auth;

import com.vk.api.sdk.exceptions.VKAuthException;

public abstract class VKAuthenticationResult
{
    public static class Success extends VKAuthenticationResult
    {
        private final VKAccessToken token;

        public Success(VKAccessToken _token)
        {
            token = _token;
        }

        public VKAccessToken getToken()
        {
            return token;
        }
    }

    public static class Failed extends VKAuthenticationResult
    {
        private final VKAuthException exception;

        public Failed(VKAuthException _exception)
        {
            exception = _exception;
        }

        public VKAuthException getException()
        {
            return exception;
        }
    }
}
