/*
 * Checks the jgPush handlers through UnityHost. A permission query is answered directly in the
 * reply. A notification click is sent as a broadcast to MTCommonReceiver.ACTION and must come back
 * to the engine as a notiInfo message carrying the notification's id, title and extras.
 */
package com.talvilin.android_jgpush_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.engagelab.privates.common.component.MTCommonReceiver;
import com.engagelab.privates.push.api.NotificationMessage;
import com.talvilin.mjsdk_unity.UnityHost;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JgPushLibTest
{
    private UnityHost host;

    @Before
    public void setUp()
    {
        host = UnityHost.start();
    }

    @After
    public void tearDown()
    {
        host.stop();
    }

    @Test
    public void checkPermissionAnswers()
    {
        JSONObject reply = host.call("jgPush", "checkPermission", 2, "{}");
        assertEquals(200, reply.optInt("code"));
        assertEquals("1", reply.optString("content"));
    }

    @Test
    public void notificationClickReachesEngine() throws Exception
    {
        Bundle extras = new Bundle();
        extras.putString("page", "shop");
        // The intent is limited to the app's own package and carries the event name and a
        // NotificationMessage, as the push receiver expects them.
        Intent click = new Intent(MTCommonReceiver.ACTION).setPackage(host.activity.getPackageName())
                .putExtra(MTCommonReceiver.EXTRA_EVENT, "onNotificationClicked")
                .putExtra(MTCommonReceiver.EXTRA_MESSAGE, new NotificationMessage("m1", "Sale", "50% off", extras, 2));
        // The count is taken before sending so that waitMessage skips earlier messages; the 8 s
        // limit leaves time for the broadcast to be delivered and handled.
        int from = UnityPlayer.messages.size();
        host.activity.sendBroadcast(click);
        JSONObject msg = host.waitMessage("onRecMJPhoneMsg", "notiInfo", from, 8000);
        assertEquals("jgPush", msg.getString("mainOrder"));
        JSONObject info = msg.getJSONObject("content");
        assertEquals("m1", info.getString("messageId"));
        assertEquals("Sale", info.getString("title"));
        // extras is compared by its string form, so it only has to contain the "shop" value put in
        // the bundle, whatever shape it takes; info is the failure message.
        assertTrue(info.toString(), info.get("extras").toString().contains("shop"));
    }
}
