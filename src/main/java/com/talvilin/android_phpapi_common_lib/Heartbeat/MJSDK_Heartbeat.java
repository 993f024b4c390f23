/*
 * Picks a working base URL for one server type by probing several candidates at once. The
 * constructor reads up to twenty candidate URLs from app meta-data and takes the first as the
 * default. It then starts a check that posts to every candidate plus the heartbeat path in
 * parallel. The first candidate to answer successfully becomes the current URL, and later
 * successes are only logged. A shared completion counter and the in-progress flag allow one round
 * at a time, and the flag is cleared once every request has reported back.
 */
package com.talvilin.android_phpapi_common_lib.Heartbeat;

import com.talvilin.android_phpapi_common_lib.Http.NetWork.MJSDK_HttpApi;
import com.talvilin.android_phpapi_common_lib.Http.NetWork.MJSDK_HttpCallBack;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibEventCode;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class MJSDK_Heartbeat {
    public static final String TAG = "MJSDK_Heartbeat";
    /**
     * Upper bound on candidate keys read, so key suffixes run from none up to 19.
     */
    private static final int MAX_URLS_TO_LOAD = 20;

    private final String _keyName;
    private final String _heartbeat_api;
    private final MJSDK_HeartbeatMgr.ServerHeaderType _heartbeatType;

    // --- 状态变量 ---
    // 使用 List 来存储多个 URL
    private final List<String> _headUrls = new ArrayList<>();
    // 使用 volatile 保证多线程下变量可见性，作为当前最终可用 URL
    private volatile String _curHeadUrl = "";
    // 标记心跳检测是否正在进行中
    private volatile boolean _hearting = false;

    // 控制变量，用于并发安全
    private final AtomicBoolean firstCallbackReceived = new AtomicBoolean(false);
    /**
     * Counts callbacks of the current round, whether success, failure or exception; it is reset to
     * zero when each round starts.
     */
    private final AtomicInteger completedRequestCount = new AtomicInteger(0);

    public MJSDK_Heartbeat(String key_namePre, String heartbeat_api, MJSDK_HeartbeatMgr.ServerHeaderType heartbeat_type) {
        this._keyName = key_namePre;
        this._heartbeat_api = heartbeat_api;
        this._heartbeatType = heartbeat_type;

        // Loading must come first, since the check below returns early when the list is empty.
        loadUrlsFromMetaData();

        doHeartCheck();
    }

    /**
     * 从 Meta-data 中按键名（键名、键名1、键名2……）加载 URL。
     */
    private void loadUrlsFromMetaData() {
        _headUrls.clear();
        // The scan stops at the first missing or blank value, so a gap ends it: with keys name and
        // name1 set but name2 absent, name3 is never read.
        for (int i = 0; i < MAX_URLS_TO_LOAD; i++) {
            String currentKey;
            if (i == 0) {
                currentKey = _keyName;
            } else {
                currentKey = _keyName + i;
            }
            String url = MJSDK_CommonMethod.getMetaDataValue(MJSDK_PhpapiCommonLib_InitDealer.g_activity, currentKey);
            if (url != null && !url.trim().isEmpty()) {
                _headUrls.add(url.trim());
            } else {
                break;
            }
        }

        if (!_headUrls.isEmpty()) {
            // Until a heartbeat succeeds the first candidate is used; with no candidates the
            // current URL stays empty.
            _curHeadUrl = _headUrls.get(0);
        }

        AppLog.i(TAG, "Loaded " + _headUrls.size() + " URLs for key: '" + _keyName + "'");
    }


    /**
     * 执行心跳检测，规则为“第一个成功”即采用。
     * 公开方法，可被外部调用以发起新一轮的心跳检测。
     */
    public synchronized void doHeartCheck() {
        // 1. 防止重复检测
        if (_hearting) {
            AppLog.w(TAG, "Heartbeat check is already in progress for type: " + _heartbeatType.name());
            return;
        }

        // 2. 检查URL列表
        if (_headUrls.isEmpty()) {
            AppLog.e(TAG, "No URLs to check for heartbeat. Key: " + _keyName);
            return;
        }

        // 3. 设置状态并重置计数器
        _hearting = true;
        // Both are reset under the lock before any request goes out, so callbacks of the new round
        // start from a clean count.
        firstCallbackReceived.set(false);
        completedRequestCount.set(0);

        // Captured per round and passed to every callback, so the completion test compares against
        // the size the round started with.
        final int totalRequests = _headUrls.size();
        AppLog.i(TAG, "Starting heartbeat check for " + totalRequests + " URLs. Type: " + _heartbeatType.name());

        // 4. 启动所有异步请求
        for (int i = 0; i < totalRequests; i++) {
            // 使用final变量，以便在匿名内部类中使用
            final int urlIndex = i;
            final String baseUrl = _headUrls.get(i);
            final String urlStr = baseUrl + _heartbeat_api;

            // Each candidate gets a POST with an empty parameter map to its base URL joined with
            // the heartbeat path.
            MJSDK_HttpApi.postReq(urlStr, new TreeMap<>(), new MJSDK_HttpCallBack() {
                @Override
                public void httpRequestSuc(String content) {
                    // --- 心跳成功 ---
                    if (firstCallbackReceived.compareAndSet(false, true)) {
                        // compareAndSet lets exactly one success per round claim the current URL,
                        // even if several answer at nearly the same time.
                        AppLog.i(TAG, "type:" + _heartbeatType.name() + ",First successful heartbeat from URL index: " + urlIndex + " (" + baseUrl + ")");
                        _curHeadUrl = baseUrl;

                        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(MJSDK_PhpapiCommonLibEventCode.C_Head_Suc, "心跳监测-成功，_curHeadUrl=" + _curHeadUrl + ",_heartbeatType:" + _heartbeatType.name());
                    } else {
                        AppLog.i(TAG, "Ignoring subsequent successful heartbeat from URL index: " + urlIndex);
                    }
                    // Successes count toward completion too, so the round ends only after every
                    // request has answered.
                    handleRequestCompletion(totalRequests);
                }

                @Override
                public void httpRequestFail(int code, String errorMsg) {
                    // --- 心跳失败 ---
                    String log = "Heartbeat request to " + urlStr + " failed. Code:" + code + "Msg:" + errorMsg;
                    AppLog.e(TAG, log);

                    // Each failed candidate is reported on its own; a round where all fail also
                    // gets one summary report at completion.
                    MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(MJSDK_PhpapiCommonLibEventCode.C_Head_Fail, log);
                    handleRequestCompletion(totalRequests);
                }

                @Override
                public void httpRequestException(int code, String exception) {
                    // --- 心跳异常 ---
                    String log = "Heartbeat request to " + urlStr + " threw an exception. Code:" + code + "Msg:" + exception;
                    AppLog.e(TAG, log);

                    MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(MJSDK_PhpapiCommonLibEventCode.C_Head_Fail, log);

                    handleRequestCompletion(totalRequests);
                }
            });
        }
    }

    /**
     * 统一处理请求完成（无论成功、失败、异常）的逻辑。
     */
    private void handleRequestCompletion(int totalRequests) {
        // 原子地增加计数，并判断是否所有请求都已完成
        if (completedRequestCount.incrementAndGet() >= totalRequests) {

            // 在所有请求都完成后，检查是否收到过成功的回调
            if (!firstCallbackReceived.get()) {
                // 整轮结束仍未收到成功回调，说明所有请求都失败了
                String log = "All " + totalRequests + " heartbeat requests failed for type: " + _heartbeatType.name();

                // Reached only by the callback that brings the count to the round size, for
                // example the third of three in whatever order they arrive; with no success the
                // current URL keeps its earlier value.
                AppLog.e(TAG, log);

                MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(MJSDK_PhpapiCommonLibEventCode.C_Head_Fail, log);
            }

            AppLog.e(TAG, "[开关归位]" + _heartbeatType.name() + "心跳开关归位");
            _hearting = false; // 解锁，允许新的检测开始
        }
    }


    /**
     * The field is volatile, so a URL set by a winning heartbeat callback is visible to callers on
     * other threads.
     */
    public String get_curHeadUrl() {
        return _curHeadUrl;
    }

    /**
     * Returns the instance's own list, filled in key order by the constructor.
     */
    public List<String> get_allHeadUrl() {
        return _headUrls;
    }
}
