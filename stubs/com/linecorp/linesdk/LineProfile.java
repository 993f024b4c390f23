// Stand-in for the LINE SDK's LineProfile.
package com.linecorp.linesdk;

public class LineProfile
{
    private final String userId;

    public LineProfile(String _userId)
    {
        userId = _userId;
    }

    public String getUserId()
    {
        return userId;
    }
}
