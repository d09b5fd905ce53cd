// Stand-in for the LINE SDK's login screen (not served; see ../LineLoginApi.java), declared in the
// manifest for the login intent's action: it shows nothing and answers at once, as a finished
// login; LineLoginApi.getLoginResultFromIntent then reads the account from "novel.line.token".
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LineAuthenticationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
