// Stand-in for the VK SDK's VKAccessToken.
package com.vk.api.sdk.auth;

import com.vk.dto.common.id.UserId;

/**
 * Unlike VK's class, carries no secret or expiry.
 */
public class VKAccessToken
{
    private final UserId userId;
    private final String accessToken;

    public VKAccessToken(UserId _userId, String _accessToken)
    {
        userId = _userId;
        accessToken = _accessToken;
    }

    public UserId getUserId()
    {
        return userId;
    }

    public String getAccessToken()
    {
        return accessToken;
    }
}
