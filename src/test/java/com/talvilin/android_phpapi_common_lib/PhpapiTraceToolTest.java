/*
 * Checks the trace, translation and mjacc handlers through PhpapiTestBase. Each trace call is
 * checked by the event name it reports. Code-based logins take the code that SdkServer recorded in
 * its outbox. Mobile numbers and emails are built from nanoTime, so each test works with an
 * account the server has not seen.
 */
package com.talvilin.android_phpapi_common_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.talvilin.stub.sdkserver.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** trace/*, translation/google, mjacc/* through MainActivity.unityCallFunc, the SDK server stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class PhpapiTraceToolTest extends PhpapiTestBase
{
    @Test
    public void gameActivate() throws Exception
    {
        assertEquals("activate_report", ok("trace", "gameActivate", "event", "open").getString("event"));
    }

    @Test
    public void gameStep() throws Exception
    {
        assertEquals("step_report", ok("trace", "gameStep", "step", "10").getString("event"));
    }

    @Test
    public void gameErr() throws Exception
    {
        assertEquals("err_report", ok("trace", "gameErr", "err_code", "E1").getString("event"));
    }

    @Test
    public void gameAd() throws Exception
    {
        assertEquals("ad_cash", ok("trace", "gameAd", "ad_type", "reward").getString("event"));
    }

    @Test
    public void reReportEnableReplies() throws Exception
    {
        // isEnable given as a boolean answers 200; the string "maybe" is refused with 10100.
        assertEquals(200, call("trace", "reReportEnable", "isEnable", false).getInt("code"));
        fails(10100, "trace", "reReportEnable", "isEnable", "maybe");
    }

    @Test
    public void translationGoogle() throws Exception
    {
        // The expected content is the input text itself, so the check is only that the text comes
        // back as sent.
        assertEquals("你好", call("translation", "google", "text", "你好", "target", "en").getString("content"));
    }

    /**
     * Reads the last outbox entry, which is space-separated with the target in the second field
     * and the code in the third; it must be called right after the send, with nothing sent in
     * between.
     */
    private String sentCode(String _target)
    {
        String last = SdkServer.outbox.get(SdkServer.outbox.size() - 1);
        assertEquals(_target, last.split(" ")[1]);
        return last.split(" ")[2];
    }

    @Test
    public void smsAndVerifyCode() throws Exception
    {
        // 137 followed by the last eight or fewer digits of nanoTime, for example 137 and
        // 45678901, giving a fresh number on each run.
        String mobile = "137" + System.nanoTime() % 100000000;
        ok("mjacc", "sms", "mobile", mobile);
        // A wrong code is refused with 30304 and does not spend the sent code, since the right one
        // passes on the next line.
        fails(30304, "mjacc", "verifyCode", "mobile", mobile, "code", "x");
        ok("mjacc", "verifyCode", "mobile", mobile, "code", sentCode(mobile));
    }

    @Test
    public void emailAndLoginWithTheCode() throws Exception
    {
        String email = "p" + System.nanoTime() + "@example.com";
        ok("mjacc", "email", "email", email);
        JSONObject r = ok("mjacc", "login", "email", email, "code", sentCode(email));
        assertFalse(r.getString("account_token").isEmpty());
        // The account token from mjacc/login logs in as the mjacc account whose account_id is the
        // email.
        assertEquals(email, ok("accountLogin", "mjacc", "account_token", r.getString("account_token")).getString("account_id"));
    }

    @Test
    public void mjaccLoginWithPassword() throws Exception
    {
        String email = "q" + System.nanoTime() + "@example.com";
        // The first password login for a new email succeeds; the next line shows that a different
        // password for that email then gets 30304.
        ok("mjacc", "login", "email", email, "password", "pw1");
        fails(30304, "mjacc", "login", "email", email, "password", "pw2");
    }
}
