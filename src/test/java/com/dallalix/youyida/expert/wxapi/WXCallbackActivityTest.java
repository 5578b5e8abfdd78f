/*
 * Checks that both callback activities take in a response sent the way the chat app sends it.
 * responseIntent writes the response into the intent's extras beside the SDK's message extras and
 * checksum. Each test starts the activity with it, expects the activity to finish itself, and
 * reads the first line logged under the activity's class name. AppExample reuses responseIntent.
 */
package com.dallalix.youyida.expert.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXCallbackActivityTest {

    /** The response intent, as the chat app sends it and its SDK checks it. */
    public static Intent responseIntent(Class<? extends Activity> activity, BaseResp resp) {
        Context app = RuntimeEnvironment.getApplication();
        String content = "weixin://sendresp?appid=", appPackage = "com.tencent.mm";
        int sdkVersion = 0x27000D41;
        Bundle extras = new Bundle();
        // toBundle writes the response's fields into the extras that the activity reads back.
        resp.toBundle(extras);
        return new Intent(app, activity).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", appPackage)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, appPackage));
    }

    private static String takeIn(Class<? extends Activity> type, BaseResp resp) {
        Activity activity = Robolectric.buildActivity(type, responseIntent(type, resp)).setup().get();
        // Handling a response ends in finish(), so isFinishing is already true after setup.
        assertTrue(activity.isFinishing());
        return ShadowLog.getLogsForTag(type.getSimpleName()).get(0).msg;
    }

    @Test
    public void signInResultIsTakenIn() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c1";
        // Type 1 is the sign-in response; errCode stays 0 because it was never set.
        assertEquals("onResp type=1 errCode=0", takeIn(WXEntryActivity.class, resp));
    }

    @Test
    public void paymentResultIsTakenIn() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Type 5 marks a payment response, and -2 is ERR_USER_CANCEL.
        assertEquals("onResp type=5 errCode=-2", takeIn(WXPayEntryActivity.class, resp));
    }
}
