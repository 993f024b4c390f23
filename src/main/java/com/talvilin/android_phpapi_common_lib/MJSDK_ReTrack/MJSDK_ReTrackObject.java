/*
 * Keeps a bounded FIFO pool of trace payloads for one track type and re-posts them to one server
 * API. addData appends to the tail and evicts the head once 2000 items are held. doReTrack polls
 * up to ten items per call, drops those over the retry limit or not valid JSON, and posts the rest
 * through reqTrack. The atomic activeUploads counter is shared with the HTTP callbacks: it rises
 * before each post and falls in that post's callback, and a failed post puts the item back into
 * the pool.
 */
package com.talvilin.android_phpapi_common_lib.MJSDK_ReTrack;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_HttpTool;
import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_HttpTool_CallBack;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibEventCode;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_ReTrackObject {
    public static final String TAG = "MJSDK_ReTrackObject";
    private static final int MAX_POOL_SIZE = 2000;
    /**
     * The count is checked before each send and each send adds one, so an item gets at most 99
     * attempts: the send made at count 98 raises it to 99, and the next round discards it.
     */
    private static final int MAX_RETRY_COUNT = 99;

    /**
     * Caps both the number of items polled in one doReTrack call and the number of posts in flight
     * across calls.
     */
    private static final int MAX_CONCURRENT_UPLOADS = 10;

    // 待重新上传池，使用线程安全的队列
    private final Queue<MJSDK_ReTrackData> dataPool = new ConcurrentLinkedQueue<>();

    // 当前正在上传的请求数，使用原子整数确保线程安全
    private final AtomicInteger activeUploads = new AtomicInteger(0);

    private final MJSDK_ReTrackObjectMgr.TrackType trackType;
    private final String serverApi;

    public MJSDK_ReTrackObject(MJSDK_ReTrackObjectMgr.TrackType trackType, String serverApi) {
        this.trackType = trackType;
        this.serverApi = serverApi;
        AppLog.i(TAG, "Initialized ReTrackObject for type: " + trackType + ", api: " + serverApi);
    }

    /**
     * 外部调用，将需要上传的数据添加到待上传池中。
     * 如果池已满，会先丢弃最老的一条数据。
     * @param reTrackData 需要补传的数据对象
     */
    public void addData(MJSDK_ReTrackData reTrackData) {
        if (dataPool.size() >= MAX_POOL_SIZE) {
            // poll() 从队列头部取出并移除一个元素，即最老的元素
            MJSDK_ReTrackData oldestData = dataPool.poll();
            if (oldestData != null) {
                AppLog.w(TAG, trackType + ": Pool is full. Removing oldest data: " + oldestData.toString());
            }
        }
        // offer() 将元素添加到队列尾部
        dataPool.offer(reTrackData);
    }

    /**
     * 触发重传任务。
     * 此方法会尝试将数据池中的数据发送出去，同时严格控制并发数。
     */
    public void doReTrack() {
        // Discarded items also use up loop iterations. Example: with 7 uploads in flight, the loop
        // starts at most 3 more before the cap stops it, unless a callback lowers the count in
        // between.
        try {
            // 在一轮任务中，最多尝试发送与最大并发数相等的数据。
            for (int i = 0; i < MAX_CONCURRENT_UPLOADS; i++) {
                // 如果当前活动的上传数已达到上限，则本轮不再发送新请求。
                if (activeUploads.get() >= MAX_CONCURRENT_UPLOADS) {
                    break;
                }

                // 从池中取出一个数据。poll() 是非阻塞的，如果池为空则返回 null。
                MJSDK_ReTrackData data = dataPool.poll();
                if (data == null) {
                    // 池中已无数据可供处理，本轮任务结束。
                    break;
                }

                // --- 数据有效性检查 ---
                // 1. 检查重传次数
                if (data.getReCount() >= MAX_RETRY_COUNT) {
                    AppLog.w(TAG, trackType + ": Data discarded, max retries exceeded: " + data.toString());
                    continue; // 处理下一条数据
                }

                // 2. 检查JSON字符串是否有效
                JSONObject jsonObj;
                try {
                    // The string is parsed only here, not in addData, so a bad string waits in the
                    // pool until its turn and is then dropped without any retry.
                    jsonObj = new JSONObject(data.getTraceStr());
                } catch (JSONException e) {
                    AppLog.e(TAG, trackType + ": Data discarded, invalid JSON: " + data.toString());
                    continue; // 处理下一条数据
                }

                // 所有检查通过，准备上传
                activeUploads.incrementAndGet(); // 增加并发计数
                // This increment is matched by the decrement in reqSuc or handleFailure.
                reqTrack(data, jsonObj);
            }
        } catch (Exception e) {
            // An exception escaping the loop ends this round and is reported as a C_ReTrack_Fail
            // step; items not yet polled stay in the pool.
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(MJSDK_PhpapiCommonLibEventCode.C_ReTrack_Fail, "失败埋点在线重报错误，e.getMessage()=" + e.getMessage());
        }
    }

    private void reqTrack(final MJSDK_ReTrackData reTrackData, JSONObject jsonObj) {
        // 增加该数据的重传计数
        reTrackData.incrementReCount();

        MJSDK_HttpTool.postRequest(MJSDK_HeartbeatMgr.ServerHeaderType.Track, serverApi, jsonObj, new MJSDK_HttpTool_CallBack() {
            @Override
            public void reqSuc(String _response, String _result) {
                AppLog.i(TAG, trackType + ": Re-track successful for: " + reTrackData.getTag());
                // 成功后，减少并发计数
                activeUploads.decrementAndGet();
                // 数据已发送，无需放回池中
            }

            @Override
            public void reqFail(int _errCode, String _errMsg) {
                handleFailure(reTrackData, _errMsg);
            }

            @Override
            public void reqExce(int _errCode, String _errMsg) {
                handleFailure(reTrackData, _errMsg);
            }

            // The item keeps its raised retry count and goes back to the tail through addData, so
            // it waits behind newer items and may evict the oldest one if the pool is full.
            private void handleFailure(MJSDK_ReTrackData data, String errorMsg) {
                AppLog.e(TAG, trackType + ": Re-track failed for: " + data.getTag() + ". Error: " + errorMsg);
                // 失败后，将数据重新放回池中
                MJSDK_ReTrackObject.this.addData(data);
                // 减少并发计数
                activeUploads.decrementAndGet();
            }
        });
    }
}
