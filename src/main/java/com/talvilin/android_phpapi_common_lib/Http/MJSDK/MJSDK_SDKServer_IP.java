/*
 * Fetches the IP, city and region reported by the server from every tool-type header URL at once,
 * and keeps the first successful answer in this singleton. reqServerIp signs a shared app_id
 * parameter map and posts it to each URL. The first success body goes to dealRequestData. Every
 * success, failure or exception counts toward handleRequestCompletion, which reopens the
 * mIsRequesting lock once all replies are in. getIp starts a new round while no IP is known, and
 * the getters return empty strings until a round parses a code-200 reply.
 */
package com.talvilin.android_phpapi_common_lib.Http.MJSDK;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.android_phpapi_common_lib.Http.NetWork.MJSDK_HttpApi;
import com.talvilin.android_phpapi_common_lib.Http.NetWork.MJSDK_HttpCallBack;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.Track_Common_Info.MJSDK_Track_Common_Info;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器IP信息处理（ip、城市、区域）。
 */
public class MJSDK_SDKServer_IP {
    private static final String TAG = "MJSDK_SDKServer_IP";
    /**
     * Empty until a code-200 reply is parsed. It is volatile because the HTTP callbacks write it
     * on the main thread while the getters read it without locking.
     */
    private volatile String m_ip = "";
    private volatile String m_city = "";
    private volatile String m_region = "";
    /**
     * True from the start of a round until its last request has completed. The round can also end
     * early when there are no URLs or an exception is thrown.
     */
    private volatile boolean mIsRequesting = false; // 请求锁，防止重复请求

    /**
     * Set by the first successful reply of a round so that later successes are dropped. It is
     * reset at the start of each round.
     */
    private final AtomicBoolean firstCallbackReceived = new AtomicBoolean(false);
    /**
     * Counts replies of any kind in the current round. Reaching the URL count ends the round.
     */
    private final AtomicInteger completedRequestCount = new AtomicInteger(0);

    private static final MJSDK_SDKServer_IP _g_instance = new MJSDK_SDKServer_IP();

    public static MJSDK_SDKServer_IP getInstance() {
        return _g_instance;
    }

    private MJSDK_SDKServer_IP() {
    }

    public void initData(){
        reqServerIp();
    }

    public String getCity() {
        return m_city;
    }

    public String getRegion() {
        return m_region;
    }

    public String getIp() {
        // The current value, possibly empty, is returned at once. A request started here fills
        // m_ip only later, so the first call after startup still returns empty.
        if (m_ip == null || m_ip.isEmpty()) {
            // 重新请求一次
            reqServerIp();
        }
        return m_ip;
    }

    /**
     * 请求ip服务
     */
    public synchronized void reqServerIp() {
        // synchronized together with mIsRequesting keeps two callers from starting overlapping
        // rounds. The flag is cleared later in handleRequestCompletion, not when this method
        // returns.
        try {
            // --- 核心去重逻辑 ---
            // 如果当前已经有请求在进行中，则直接返回，避免重复请求
            if (mIsRequesting) {
                AppLog.i(TAG, "IP request is already in progress. Skipping new request.");
                return;
            }

            // --- 状态设置 ---
            // 标记请求已开始
            mIsRequesting = true;
            firstCallbackReceived.set(false); // 每次新请求，都要重置回调接收标志
            completedRequestCount.set(0);    // 重置计数器

            AppLog.i(TAG, "Start Requesting server IP information...");

            List<String> allHeadUrl = MJSDK_HeartbeatMgr.getAllHeadUrlByType(MJSDK_HeartbeatMgr.ServerHeaderType.Tool);
            // The count is captured once and handed to every callback. For example, with three
            // URLs the round ends when the third reply of any kind arrives.
            final int totalRequests = allHeadUrl.size(); // 获取总请求数
            if (totalRequests == 0) {
                // No header URL yet: nothing is sent, so this round ends here.
                mIsRequesting = false;
                return;
            }

            // 构造公共参数
            Map<String, Object> paramMap = new TreeMap<>();
            // app_id
            paramMap.put("app_id", MJSDK_SDKServerKeyInfoMgr.getInstance().getServerKey_AppId(MJSDK_HeartbeatMgr.ServerHeaderType.Tool));
            // 为当前工具类服务器组的请求进行签名
            String sign = MJSDK_HttpTool_Param.signParam(MJSDK_HeartbeatMgr.ServerHeaderType.Tool, paramMap);
            // The signature is computed over a map that holds only app_id, before sign itself is
            // added. The same map object is then posted to every URL.
            paramMap.put("sign", sign);

            // 请求多个冗余header
            for (int i = 0; i < totalRequests; i++) {
                String headerUrl = allHeadUrl.get(i);
                // Each header gets the IP API path appended. urlStr is final so the callbacks can
                // log which URL failed.
                final String urlStr = headerUrl + MJSDK_SDKServerAPI.API_IP;

                MJSDK_HttpApi.postReq(urlStr, paramMap, new MJSDK_HttpCallBack() {
                    @Override
                    public void httpRequestSuc(String resultData) {

                        // 只处理第一个成功回调
                        if (firstCallbackReceived.compareAndSet(false, true)) {
                            // Only the winning success is parsed. If its body carries a non-200
                            // code, nothing is stored, and later successes in this round are still
                            // ignored.
                            dealRequestData(resultData);
                        } else {
                            AppLog.i(TAG, "Ignoring subsequent successful heartbeat from URL index: ");
                        }

                        // 无论成功失败，都需要判断是否是最后一个请求完成了
                        handleRequestCompletion(totalRequests);
                    }

                    @Override
                    public void httpRequestFail(int errCode, String msg) {
                        AppLog.e(TAG, "common ip request to " + urlStr + " failed. Code:" + errCode + "Msg:" + msg);

                        // 无论成功失败，都需要判断是否是最后一个请求完成了
                        handleRequestCompletion(totalRequests);
                    }

                    @Override
                    public void httpRequestException(int errCode, String msg) {
                        AppLog.e(TAG, "common ip request to " + urlStr + " threw an exception. Code:" + errCode + "Msg:" + msg);
                        // 无论成功失败，都需要判断是否是最后一个请求完成了
                        handleRequestCompletion(totalRequests);
                    }
                });
            }
        }catch (Exception e) {
            AppLog.e(TAG, "reqServerIp Exception: " + e.getMessage());
            // Clearing the lock lets a later call start a new round.
            mIsRequesting = false;
        }

    }

    /**
     * optString turns a nested object into its JSON text, so the result field is re-parsed whether
     * it arrives as an object or as a string. An empty body or a non-200 code leaves the stored
     * values untouched.
     */
    private void dealRequestData(String _resultData) {
        try {
            if (_resultData == null || _resultData.isEmpty()) {
                AppLog.e(TAG, "reqServerIp success but result is empty.");
                return;
            }

            JSONObject json = new JSONObject(_resultData);

            // getInt throws JSONException when code is missing, and the catch below only logs it.
            int code = json.getInt("code");
            if (code != 200) {
                return;
            }

            // 安全地获取result部分
            String resultStr = json.optString("result", "");
            // A missing result gives an empty string, which makes this constructor throw. The
            // catch then logs it and nothing is stored.
            JSONObject resultJson = new JSONObject(resultStr);

            // 安全地获取IP地址
            m_ip = resultJson.optString("ip", "");
            // 安全地获取用户所处城市
            m_city = resultJson.optString("city", "");

            // The city value is also passed on as the tracking nation field.
            MJSDK_Track_Common_Info.setNation(m_city);

            // 安全地获取用户所处区域
            m_region = resultJson.optString("region", "");

            AppLog.i(TAG, "IP info acquired: ip=" + m_ip + ", city=" + m_city );

        } catch (JSONException e) {
            AppLog.e(TAG, "reqServerIp JSONException: " + e.getMessage());
        }
    }

    /**
     * 处理单个HTTP请求的完成（成功或失败）。
     * 如果是最后一个请求完成，则进行汇总处理。
     * @param totalRequests 总请求数
     */
    private void handleRequestCompletion(int totalRequests) {
        // 原子地增加完成计数，并获取当前的完成数量
        int completed = completedRequestCount.incrementAndGet();

        // 如果当前完成的数量等于总数，说明这是最后一个请求回来了
        if (completed >= totalRequests) {
            // Reached on the reply that brings the count to totalRequests. The lock is released
            // whether or not any reply succeeded.
            AppLog.e(TAG, "[开关归位]ip开关归位");

            // --- 状态重置 ---
            // 此时，如果从未有成功回调，说明所有请求都失败了。
            // 但无论如何，本轮请求都已结束，所以将重入锁打开。
            mIsRequesting = false;
        }
    }
}
