// Stand-in for AppLovin MAX's MaxError.
package com.applovin.mediation;

/**
 * A class here, while AppLovin's MaxError is an interface.
 */
public class MaxError
{
    private final int code;
    private final String message;

    public MaxError(int _code, String _message)
    {
        code = _code;
        message = _message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return "MaxError{code=" + code + ", message=" + message + "}"; }
}
