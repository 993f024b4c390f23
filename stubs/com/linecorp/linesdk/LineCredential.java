// Stand-in for the LINE SDK's LineCredential.
package com.linecorp.linesdk;

public class LineCredential
{
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken _accessToken)
    {
        accessToken = _accessToken;
    }

    public LineAccessToken getAccessToken()
    {
        return accessToken;
    }
}
