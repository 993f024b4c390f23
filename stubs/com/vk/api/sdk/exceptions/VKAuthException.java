// Stand-in for the VK SDK's VKAuthException.
package com.vk.api.sdk.exceptions;

public class VKAuthException extends Exception
{
    public VKAuthException(String _message)
    {
        super(_message);
    }
}
