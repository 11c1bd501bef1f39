/*
 * Plays WeChat's response back into WXEntryActivity: answer packs a response into an SDK message
 * addressed to the app, takes the launch intent that the send produced, creates the activity from
 * it, and then compares the script calls logged under the bridge tag with the expected list. auth
 * builds login responses with a chosen error code and auth code. Each call to answer checks that
 * the activity is finishing, so every response path, including those that send nothing, must end
 * the activity.
 */
package com.cyvora.shootplane.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private static final String TOKEN = "com.tencent.mm.openapi.token";

    /** Starts WXEntryActivity with WeChat's answer; checks the scripts it hands on and that it finishes. */
    private void answer(BaseResp resp, String... scripts) {
        // answer runs several times in one test, so the log is cleared to compare only this
        // activity's script calls.
        ShadowLog.clear();
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.token = TOKEN;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // The intent gets the same token as args.token under wx_token_key before the activity is
        // built from it.
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", TOKEN);
        // Only create runs, so the scripts and the finish must both happen within onCreate.
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
        List<String> seen = new ArrayList<>();
        ShadowLog.getLogsForTag("CocosJavascriptJavaBridge").forEach(l -> seen.add(l.msg));
        assertEquals(Arrays.asList(scripts), seen);
        assertTrue(activity.isFinishing());
    }

    private static SendAuth.Resp auth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    /** An accepted WeChat login hands its code to the script. */
    @Test
    public void loginSuccessHandsTheCodeToTheScript() {
        answer(auth(BaseResp.ErrCode.ERR_OK, "code-25"), "SdkUtil.loginWXSuccess(\"code-25\")");
    }

    /** Denied 1003, cancelled 1001; other codes, a missing code and other response types send nothing. */
    @Test
    public void otherAnswersMapToErrorsOrNothing() {
        answer(auth(BaseResp.ErrCode.ERR_AUTH_DENIED, null), "SdkUtil.loginWXError(1003)");
        answer(auth(BaseResp.ErrCode.ERR_USER_CANCEL, null), "SdkUtil.loginWXError(1001)");
        // A failed send, a success without a code and a non-login response each expect an empty
        // list, so nothing may reach the script.
        answer(auth(BaseResp.ErrCode.ERR_SENT_FAILED, "c"));
        answer(auth(BaseResp.ErrCode.ERR_OK, null));
        answer(new SendMessageToWX.Resp());
        // The quote inside the code arrives escaped as \" in the script text, which keeps the
        // string literal intact.
        answer(auth(BaseResp.ErrCode.ERR_OK, "a\"b"), "SdkUtil.loginWXSuccess(\"a\\\"b\")");
    }
}
