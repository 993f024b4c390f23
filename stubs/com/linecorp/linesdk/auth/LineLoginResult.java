// Stand-in for the LINE SDK's LineLoginResult.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

public class LineLoginResult
{
    private final LineApiResponseCode responseCode;
    private final LineCredential lineCredential;
    private final LineProfile lineProfile;
    private final LineApiError errorData;

    LineLoginResult(LineApiResponseCode _code, LineCredential _credential, LineProfile _profile, LineApiError _error)
    {
        responseCode = _code;
        lineCredential = _credential;
        lineProfile = _profile;
        errorData = _error;
    }

    public LineApiResponseCode getResponseCode()
    {
        return responseCode;
    }

    public LineCredential getLineCredential()
    {
        return lineCredential;
    }

    public LineProfile getLineProfile()
    {
        return lineProfile;
    }

    public LineApiError getErrorData()
    {
        return errorData;
    }
}
