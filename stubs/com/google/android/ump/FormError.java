// Stand-in for Google UMP's FormError: why a consent form could not be shown.
package com.google.android.ump;

public class FormError
{
    private final int code;
    private final String message;

    public FormError(int _code, String _message)
    {
        code = _code;
        message = _message;
    }

    public int getErrorCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return "FormError(" + code + ", " + message + ")"; }
}
