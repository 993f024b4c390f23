package com.talvilin.mjsdk_unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServer_TimeStamp;
import com.talvilin.sdk_common_lib.MJSDK_Activity_Result_Extend.MJSDK_Activity_Result_Extend_Mgr;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Activity_Result;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr.MJSDK_ComponentMgr;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr.MJSDK_LibInitMgr;
import com.talvilin.sdk_common_lib.MJSDK_Lifecycle.MJSDK_MainActivity_Lifecycle;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;
import com.talvilin.stub.sdkserver.SdkServer;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays Android's and Unity's parts around MainActivity: starts it under Robolectric, hands it Unity
 * messages as Unity does, and meanwhile runs what Android would (main-thread work, the activities the
 * code starts and their results), reading what UnityPlayer.UnitySendMessage receives.
 */
public class UnityHost
{
    public static final long WAIT_MS = Long.getLong("wait", 15000);
    private static final long STEP_MS = 20;

    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    // Every intent the code started, in order.
    public final List<Intent> started = new ArrayList<>();
    // What an activity outside the app (a chooser, a browser) answers a request for a result with.
    public int outsideResult = Activity.RESULT_CANCELED;
    // Activities started by the code that are still open, with the request code their starter waits on.
    private final List<Object[]> running = new ArrayList<>();
    /** How the user comes back from the next app outside this one (a browser): with this VIEW intent. */
    public Intent comeBackWith;

    public static UnityHost start()
    {
        return start(100);
    }

    /** Starts MainActivity, then runs Android for _pumpMs (0: the test acts before anything the start posted runs). */
    public static UnityHost start(long _pumpMs)
    {
        SdkServer.start();
        resetSdk();
        UnityPlayer.messages.clear();
        addBrowser();
        Robolectric.setupContentProvider(MediaStoreProvider.class, android.provider.MediaStore.AUTHORITY);
        UnityHost host = new UnityHost();
        host.controller = Robolectric.buildActivity(MainActivity.class).setup();
        host.activity = host.controller.get();
        host.pump(_pumpMs);
        return host;
    }

    /** The open activity of class _cls that the code started, or null. */
    public <T extends Activity> T opened(Class<T> _cls)
    {
        for (Object[] open : running) {
            Object act = ((ActivityController<?>) open[0]).get();
            if (_cls.isInstance(act)) {
                return _cls.cast(act);
            }
        }
        return null;
    }

    /**
     * Hands one line to MainActivity.unityCallFunc; waits for the reply when it carries a callbackId.
     * "{{N.key}}" in the line stands for the field key of the content of the reply to callbackId N,
     * as Unity would pass on a token it received.
     */
    public JSONObject call(String _line)
    {
        _line = fill(_line);
        long callbackId = 0;
        try {
            callbackId = new JSONObject(_line).optLong("callbackId");
        } catch (Exception e) {
            // not JSON: MainActivity reports it as an error
        }
        int from = UnityPlayer.messages.size();
        activity.unityCallFunc(_line);
        if (callbackId == 0) {
            pump(100);
            return null;
        }
        return waitReply(callbackId, from, WAIT_MS);
    }

    public JSONObject call(String _main, String _sub, long _callbackId, String _args)
    {
        try {
            return call(new JSONObject().put("mainOrder", _main).put("subOrder", _sub)
                    .put("callbackId", _callbackId).put("args", _args).toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The reply to _callbackId among the messages from index _from on, or null after _waitMs. */
    public JSONObject waitReply(long _callbackId, int _from, long _waitMs)
    {
        long end = System.currentTimeMillis() + _waitMs;
        do {
            for (int i = _from; i < UnityPlayer.messages.size(); i++) {
                String line = UnityPlayer.messages.get(i);
                if (line.startsWith("MJSDK.ReceivePlatformReceipt ")) {
                    JSONObject reply = parse(line);
                    if (reply.optLong("callbackId") == _callbackId) {
                        return reply;
                    }
                }
            }
        } while (step() && System.currentTimeMillis() < end);
        return null;
    }

    /** The first message to _method (e.g. "onRecMJPhoneMsg") from index _from on whose text holds _part. */
    public JSONObject waitMessage(String _method, String _part, int _from, long _waitMs)
    {
        long end = System.currentTimeMillis() + _waitMs;
        do {
            for (int i = _from; i < UnityPlayer.messages.size(); i++) {
                String line = UnityPlayer.messages.get(i);
                if (line.startsWith("MJSDK." + _method + " ") && line.contains(_part)) {
                    return parse(line);
                }
            }
        } while (step() && System.currentTimeMillis() < end);
        return null;
    }

    /** Runs Android for _ms. */
    public void pump(long _ms)
    {
        long end = System.currentTimeMillis() + _ms;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    public void stop()
    {
        controller.pause().stop().destroy();
    }

    private boolean step()
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        runStartedActivities();
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            return false;
        }
        return true;
    }

    private void runStartedActivities()
    {
        List<Intent> forResult = new ArrayList<>();
        IntentForResult r;
        while ((r = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            forResult.add(r.intent);
            launch(r.intent, r.requestCode);
        }
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            boolean launched = false;
            for (Intent f : forResult) {
                launched |= f.filterEquals(i);
            }
            if (!launched) {
                launch(i, -1);
            }
        }
        for (int k = running.size() - 1; k >= 0; k--) {
            Object[] open = running.get(k);
            ActivityController<?> ctl = (ActivityController<?>) open[0];
            Activity act = (Activity) ctl.get();
            if (act.isFinishing()) {
                running.remove(open);
                int requestCode = (Integer) open[1];
                ActivityController<?> starter = (ActivityController<?>) open[3];
                if (requestCode >= 0) {
                    shadowOf((Activity) starter.get()).receiveResult((Intent) open[2], shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
                }
                ctl.pause().stop().destroy();
                starter.resume();
            }
        }
    }

    // An explicit intent of this app runs its activity; anything else leaves the app (a browser, a
    // store, the settings) and the user comes back at once.
    @SuppressWarnings("unchecked")
    private void launch(Intent _intent, int _requestCode)
    {
        System.out.println("[Android] start " + _intent + (_intent.getExtras() != null ? " " + _intent.getExtras() : ""));
        started.add(_intent);
        Class<? extends Activity> cls = null;
        if (_intent.getComponent() != null) {
            try {
                cls = (Class<? extends Activity>) Class.forName(_intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                cls = null;
            }
        }
        // The top activity started it.
        ActivityController<?> starter = running.isEmpty() ? controller : (ActivityController<?>) running.get(running.size() - 1)[0];
        starter.pause();
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(_intent.getAction())) {
            // The user allows what the app asks for.
            String[] names = _intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
            // The answer goes to the activity that asked (the topmost one whose last request holds these names).
            ActivityController<?> asker = starter;
            List<ActivityController<?>> open = new ArrayList<>();
            open.add(controller);
            for (Object[] o : running) {
                open.add((ActivityController<?>) o[0]);
            }
            for (ActivityController<?> c : open) {
                PermissionsRequest asked = shadowOf((Activity) c.get()).getLastRequestedPermission();
                if (asked != null && Arrays.equals(asked.requestedPermissions, names)) {
                    asker = c;
                }
            }
            shadowOf((Activity) asker.get()).receiveResult(_intent, Activity.RESULT_OK, answer);
            starter.resume();
            return;
        }
        if (cls == null) {
            if (comeBackWith != null && starter == controller) {
                System.out.println("[Android] back with " + comeBackWith);
                controller.newIntent(comeBackWith);
                comeBackWith = null;
            }
            if (_requestCode >= 0) {
                shadowOf((Activity) starter.get()).receiveResult(_intent, outsideResult, null);
            }
            starter.resume();
            return;
        }
        running.add(new Object[]{Robolectric.buildActivity(cls, _intent).setup(), _requestCode, _intent, starter});
    }

    private String fill(String _line)
    {
        Matcher m = Pattern.compile("\\{\\{(\\d+)\\.(\\w+)}}").matcher(_line);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            JSONObject reply = waitReply(Long.parseLong(m.group(1)), 0, 0);
            JSONObject content = reply == null ? null : reply.optJSONObject("content");
            m.appendReplacement(sb, Matcher.quoteReplacement(content == null ? "" : content.optString(m.group(2))));
        }
        return m.appendTail(sb).toString();
    }

    // The phone's browser: a VIEW of an http(s) link resolves to it (it runs outside the app).
    private static void addBrowser()
    {
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static JSONObject parse(String _line)
    {
        try {
            return new JSONObject(_line.substring(_line.indexOf(' ') + 1));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    // The SDK keeps its dispatcher, components and listeners in statics; each start begins anew.
    private static void resetSdk()
    {
        try {
            for (Class<?> c : new Class<?>[]{MJSDK_ComponentMgr.class, MJSDK_MsgDispather.class}) {
                Field f = c.getDeclaredField("_g_instance");
                f.setAccessible(true);
                f.set(null, null);
            }
            for (Object[] list : new Object[][]{{MJSDK_MainActivity_Lifecycle.class, "m_activityResultObjs"},
                    {MJSDK_Activity_Result_Extend_Mgr.class, "rActivityResultObjs"}, {MJSDK_Activity_Result.class, "activityResultObjs"},
                    {MJSDK_LibInitMgr.class, "lists"}}) {
                Field f = ((Class<?>) list[0]).getDeclaredField((String) list[1]);
                f.setAccessible(true);
                ((Collection<?>) f.get(null)).clear();
            }
            // A time sync still in flight when the last test ended never gets its answer (its main-thread
            // callback went with that test's looper), and would block every later sync.
            Field busy = MJSDK_SDKServer_TimeStamp.class.getDeclaredField("isRequesting");
            busy.setAccessible(true);
            ((AtomicBoolean) busy.get(MJSDK_SDKServer_TimeStamp.getInstance())).set(false);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
