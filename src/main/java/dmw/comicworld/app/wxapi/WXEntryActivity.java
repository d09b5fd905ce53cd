/*
 * Receives WeChat SDK callbacks and turns a login (SendAuth) response into an activity result plus
 * a local broadcast with action WECHAT_LOGIN, then finishes. onCreate builds and registers the API
 * object and hands it the launching intent. onNewIntent does the same for intents delivered to a
 * running instance, so both paths end in onResp. Other parts of the app learn the outcome only
 * from the broadcast's boolean result extra and, on success, its code extra.
 */
package dmw.comicworld.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.AppConfig;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(getApplicationContext(), AppConfig.wechatAppId(), true);
        api.registerApp(AppConfig.wechatAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        api.detach();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent rather than the one that
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests sent from WeChat to the app are ignored.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only auth responses are broadcast. A successful response of any other type
                // finishes with no result and no broadcast.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    String code = ((SendAuth.Resp) resp).code;
                    Intent intent = new Intent("WECHAT_LOGIN");
                    intent.putExtra("code", code);
                    intent.putExtra("result", true);

                    // One intent serves as both the activity result and the broadcast, so both
                    // carry the auth code.
                    setResult(RESULT_OK, intent);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                setResult(RESULT_CANCELED);
                Intent intent = new Intent("WECHAT_LOGIN");
                intent.putExtra("result", false);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                setResult(RESULT_CANCELED);
                Intent intentFailed = new Intent("WECHAT_LOGIN");
                intentFailed.putExtra("result", false);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailed);
                // This replaces the RESULT_CANCELED set above, so a caller sees result code 2 for
                // a denied authorization and RESULT_CANCELED for a user cancel.
                setResult(2);
                break;
            // Any other error code sends no broadcast, so a waiting receiver hears nothing about
            // it.
            default:
        }

        // The activity closes after every response, whatever its outcome.
        finish();
    }

}
