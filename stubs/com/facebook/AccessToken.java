// Stand-in for the Facebook SDK's AccessToken: the token and user id the login screen answered.
package com.facebook;

public class AccessToken
{
    private final String token;
    private final String applicationId;
    private final String userId;

    public AccessToken(String _token, String _applicationId, String _userId)
    {
        token = _token;
        applicationId = _applicationId;
        userId = _userId;
    }

    public String getToken()
    {
        return token;
    }

    public String getApplicationId()
    {
        return applicationId;
    }

    public String getUserId()
    {
        return userId;
    }
}
