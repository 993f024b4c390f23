package com.talvilin.android_phpapi_common_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.talvilin.mjsdk_unity.UnityHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

/** MainActivity under UnityHost (which starts the SDK server stand-in); calls read what Unity receives. */
public abstract class PhpapiTestBase
{
    protected UnityHost host;
    private long callbackId;

    @Before
    public void startHost()
    {
        host = UnityHost.start();
    }

    @After
    public void stopHost()
    {
        host.stop();
    }

    /** The reply to one Unity call; args are built as key/value pairs. */
    protected JSONObject call(String _main, String _sub, Object... _kv) throws Exception
    {
        JSONObject args = new JSONObject();
        for (int i = 0; i < _kv.length; i += 2) {
            args.put((String) _kv[i], _kv[i + 1]);
        }
        JSONObject reply = host.call(_main, _sub, ++callbackId, args.toString());
        assertNotNull(_main + "/" + _sub + " got no reply", reply);
        return reply;
    }

    /** The content of a successful reply. */
    protected JSONObject ok(String _main, String _sub, Object... _kv) throws Exception
    {
        JSONObject reply = call(_main, _sub, _kv);
        assertEquals(_main + "/" + _sub + ": " + reply, 200, reply.getInt("code"));
        return reply.optJSONObject("content");
    }

    /** The reply of a failing call, checked for its code. */
    protected JSONObject fails(int _code, String _main, String _sub, Object... _kv) throws Exception
    {
        JSONObject reply = call(_main, _sub, _kv);
        assertEquals(_main + "/" + _sub + ": " + reply, _code, reply.getInt("code"));
        return reply;
    }
}
