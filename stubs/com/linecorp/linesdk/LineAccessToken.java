// Stand-in for the LINE SDK's LineAccessToken.
package com.linecorp.linesdk;

public class LineAccessToken
{
    private final String tokenString;

    public LineAccessToken(String _tokenString)
    {
        tokenString = _tokenString;
    }

    public String getTokenString()
    {
        return tokenString;
    }
}
