// Stand-in for the LINE SDK's login API (com.linecorp.linesdk, not served by a registry here).
// No LINE app is asked: a login signs in as the account named in the system property
// "novel.line.token" (its access token); with no such setting the login reports an
// authentication error. The login screen the login intent opens is internal.LineAuthenticationActivity.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

public final class LineLoginApi {
    private LineLoginApi() {
    }

    /** The intent of the login screen for the channel. */
    public static Intent getLoginIntent(Context context, String channelId) {
        return new Intent("com.linecorp.linesdk.auth.LOGIN")
                .setPackage(context.getPackageName())
                .putExtra("channel_id", channelId);
    }

    /** The result the login screen returned in [intent]; a missing intent is a cancel. */
    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null);
        }
        String token = System.getProperty("novel.line.token", "");
        if (token.isEmpty()) {
            return new LineLoginResult(LineApiResponseCode.AUTHENTICATION_AGENT_ERROR, null);
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineCredential(new LineAccessToken(token)));
    }
}
