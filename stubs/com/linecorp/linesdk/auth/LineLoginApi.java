// Stand-in for the LINE SDK's LineLoginApi: the login intent opens the LINE login screen
// (LineAuthenticationActivity); its answer is read back from the result intent.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

public class LineLoginApi
{
    public static Intent getLoginIntent(Context _ctx, String _channelId, LineAuthenticationParams _params)
    {
        Intent intent = new Intent(_ctx, LineAuthenticationActivity.class);
        intent.putExtra("channel_id", _channelId);
        intent.putExtra("scopes", String.valueOf(_params.scopes));
        return intent;
    }

    public static LineLoginResult getLoginResultFromIntent(Intent _data)
    {
        if (_data == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, null, new LineApiError("canceled"));
        }
        if (_data.hasExtra("error")) {
            return new LineLoginResult(LineApiResponseCode.AUTHENTICATION_AGENT_ERROR, null, null, new LineApiError(_data.getStringExtra("error")));
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS,
                new LineCredential(new LineAccessToken(_data.getStringExtra("access_token"))),
                new LineProfile(_data.getStringExtra("user_id")), null);
    }
}
