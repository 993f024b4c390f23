// Stand-in for the Facebook SDK's LoginResult.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Unlike the SDK's, no granted or declined permission sets are kept.
 */
public class LoginResult
{
    private final AccessToken accessToken;

    public LoginResult(AccessToken _accessToken)
    {
        accessToken = _accessToken;
    }

    public AccessToken getAccessToken()
    {
        return accessToken;
    }
}
