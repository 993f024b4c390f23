// Stand-in for AppsFlyer's DeepLinkResult: whether a deep link was found, and which.
package com.appsflyer.deeplink;

public class DeepLinkResult
{
    public enum Status { FOUND, NOT_FOUND, ERROR }

    public enum Error { UNEXPECTED }

    private final Status status;
    private final DeepLink deepLink;

    public DeepLinkResult(Status _status, DeepLink _deepLink)
    {
        status = _status;
        deepLink = _deepLink;
    }

    public Status getStatus() { return status; }

    public Error getError() { return status == Status.ERROR ? Error.UNEXPECTED : null; }

    public DeepLink getDeepLink() { return deepLink; }
}
