// Stand-in for the LINE SDK's LineAuthenticationParams.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.List;

public class LineAuthenticationParams
{
    final List<Scope> scopes;

    private LineAuthenticationParams(List<Scope> _scopes)
    {
        scopes = _scopes;
    }

    public static class Builder
    {
        private List<Scope> scopes;

        public Builder scopes(List<Scope> _scopes)
        {
            scopes = _scopes;
            return this;
        }

        public LineAuthenticationParams build()
        {
            return new LineAuthenticationParams(scopes);
        }
    }
}
