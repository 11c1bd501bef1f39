/*
 * Receives WeChat SDK callbacks for the app and reports login results to the Cocos JavaScript
 * layer. onCreate builds and registers the shared IWXAPI, and both onCreate and onNewIntent hand
 * the current intent to handleIntent, which calls back into onReq or onResp on this activity.
 * onResp turns a SendAuth result into a SdkUtil script call through
 * CocosJavascriptJavaBridge.evalString and then finishes the activity.
 */
package com.cyvora.shootplane.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.cyvora.android.Config.Configure;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String AppId = Configure.WX_AppID;
    public static final String AppSecret = "";
    /**
     * Static and replaced on every onCreate; onNewIntent uses it, so it relies on onCreate having
     * run first in this process.
     */
    public static IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument is the SDK's checkSignature flag.
        api = WXAPIFactory.createWXAPI(this, AppId, true);
        api.registerApp(AppId);

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the launching one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are only logged; nothing is sent back to the script.
        Log.d("Unity", "onResp: baseReq:" + baseReq.openId);
    }

    @Override
    public void onResp(BaseResp resp) {
        System.out.println("微信响应" + resp.errCode);
        // Only SendAuth responses reach the script; any other type just falls through to finish.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (resp.errCode) {
                // Denial is reported as 1003 and cancel as 1001; any other error code sends
                // nothing to the script.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //被拒绝
                    CocosJavascriptJavaBridge.evalString("SdkUtil.loginWXError(1003)");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                    // A success without a code reports nothing, so the script gets neither
                    // callback.
                    if (sendResp.code != null) {
                        System.out.println("用户同意");
                        String code = sendResp.code;
                        Log.d("WXEntryActivity", "onResp: code:" + code);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("code", code);
                            // the code is passed to the script as a quoted string literal
                            String info = "SdkUtil.loginWXSuccess(" + JSONObject.quote(code) + ")";
                            // For code abc the script run is SdkUtil.loginWXSuccess("abc"); quote
                            // escapes quotes and backslashes so the code cannot break out of the
                            // literal.
                            CocosJavascriptJavaBridge.evalString(info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    CocosJavascriptJavaBridge.evalString("SdkUtil.loginWXError(1001)");
                    break;
                default:
                    break;
            }
        }
        // Runs for every response, whatever its type or result, so the activity never stays open.
        finish();
    }
}
