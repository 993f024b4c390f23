/*
 * Sends form-encoded POST requests on a shared cached thread pool and reports the outcome on the
 * Android main thread. postReq wraps the whole exchange in one task. getHttpURLConnection
 * configures the connection, buildFormData encodes the body, and getInputStream reads a 200 reply.
 * A 200 reply goes to httpRequestSuc, another status goes through handleRequestFailure to
 * httpRequestFail, and a thrown exception goes to httpRequestException. Callbacks are skipped when
 * finishCB is null, and an opened connection is always disconnected.
 */
package com.talvilin.android_phpapi_common_lib.Http.NetWork;

import android.os.Handler;
import android.os.Looper;

import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibError;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MJSDK_HttpApi {
    public static final String TAG = "MJSDK_HttpApi";
    // 1. 创建缓存线程池，适合执行大量短期异步任务，线程会根据负载自动创建和销毁
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    // 2. 定义一个主线程的 Handler，用于切换回 UI 线程
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * paramMap must not be null, because its toString runs here on the caller's thread. The same
     * map is read again later by buildFormData on a pool thread, so changing it after this call
     * changes what is sent.
     */
    public static void postReq(final String urlStr, final Map<String, Object> paramMap,
                               final MJSDK_HttpCallBack finishCB){
        // 在提交任务前，可以记录下请求的基本信息，便于调试
        AppLog.i(TAG, "-----------------------请求开始-----------------------\n"
                + "urlStr:" + urlStr
                + "\nparamMap" + paramMap.toString()
        );

        // 3. 记录请求开始时间
        final long requestStartTime = System.currentTimeMillis();

        // 4. 将整个网络操作包装成一个 Runnable 任务
        Runnable networkTask = new Runnable() {
            @Override
            public void run() {
                // --- 以下所有代码都是运行在后台子线程中的 ---

                HttpURLConnection httpURLConnection = null;
                try {
                    // 执行 openConnection 和发送数据的操作（可能会阻塞）
                    httpURLConnection = getHttpURLConnection(urlStr);

                    // Opening the output stream starts the connection. A connect timeout or an
                    // unreachable host throws here and takes the exception path.
                    DataOutputStream dos = new DataOutputStream(httpURLConnection.getOutputStream());
                    String formData = buildFormData(paramMap);
                    // writeBytes keeps only the low byte of each char. Nothing is lost here,
                    // because URL encoding yields ASCII only.
                    dos.writeBytes(formData);

                    // getResponseCode sends the body and waits for the status line, so a read
                    // timeout can also throw here.
                    int responseCode = httpURLConnection.getResponseCode();
                    // Only exactly 200 counts as success. Any other status, including other 2xx
                    // codes, goes to httpRequestFail with the code and reason phrase.
                    if (200 == responseCode) {
                        // 读取响应（更可能阻塞）
                        final String successResponse = getInputStream(httpURLConnection);

                        // The duration includes time spent waiting in the pool, since the start
                        // time is taken before submit.
                        long duration = System.currentTimeMillis() - requestStartTime;

                        AppLog.i(TAG, "-----------------------请求结束，成功-----------------------\n"
                                + "urlStr:" + urlStr + "\n"
                                + "耗时:" + duration + "ms\n"
                                + "result:" + successResponse + "\n"
                                + "-------------------------------------------------------");

                        // 5. 使用 mainHandler.post() 切换到主线程执行回调
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // --- 此块代码运行在主线程 ---
                                if (finishCB != null) {
                                    // successResponse is final so that this main-thread runnable
                                    // can read it after the pool task has ended.
                                    finishCB.httpRequestSuc(successResponse);
                                }
                            }
                        });

                    } else {
                        // 处理响应码不是 200 的情况
                        String errorMsg = "code:" + responseCode + "\nmsg:" + httpURLConnection.getResponseMessage();
                        handleRequestFailure(errorMsg, urlStr, requestStartTime, finishCB);
                    }

                } catch (Exception e) {
                    // 处理网络异常
                    handleRequestFailure(e, urlStr, requestStartTime, finishCB);
                } finally {
                    if (httpURLConnection != null) {
                        // Runs on success, failure and exception alike. getInputStream has already
                        // closed the streams it opened.
                        httpURLConnection.disconnect();
                    }
                }
            }
        };

        // 6. 将任务提交给线程池执行
        executor.submit(networkTask);
    }

    // 失败处理：记录日志并在主线程回调 httpRequestFail
    private static void handleRequestFailure(final String errorMsg, String urlStr, long requestStartTime, final MJSDK_HttpCallBack finishCB) {
        // 在后台线程计算 duration
        final long duration = System.currentTimeMillis() - requestStartTime;
        // For a 500 reply after 120 ms the message reads [urlStr]<url>[msg]code:500, then a
        // newline and msg:<reason>, then [duration]120.
        final String finalErrorMsg = "[urlStr]" + urlStr + "[msg]" + errorMsg + "[duration]" + duration;

        AppLog.e(TAG, "-----------------------请求结束，失败-----------------------\n"
                + finalErrorMsg + "\n"
                + "-------------------------------------------------------");

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (finishCB != null) {
                    // Non-200 replies are reported with C_Req_Fail, which is kept apart from
                    // C_Req_Exce used for thrown exceptions.
                    finishCB.httpRequestFail(MJSDK_PhpapiCommonLibError.C_Req_Fail, finalErrorMsg);
                }
            }
        });
    }

    // 异常处理：记录日志并在主线程回调 httpRequestException
    private static void handleRequestFailure(final Exception e, String urlStr, long requestStartTime, final MJSDK_HttpCallBack finishCB) {
        // 在后台线程计算 duration
        final long duration = System.currentTimeMillis() - requestStartTime;
        // e.toString() keeps the exception class name as well as its message.
        final String finalErrorMsg = "[urlStr]" + urlStr + "[exce]" + e.toString() + "[duration]" + duration;

        AppLog.e(TAG, "-----------------------请求结束，异常-----------------------\n"
                + finalErrorMsg + "\n"
                + "-------------------------------------------------------");

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (finishCB != null) {
                    // URLConnection 异常
                    finishCB.httpRequestException(MJSDK_PhpapiCommonLibError.C_Req_Exce, finalErrorMsg);
                }
            }
        });
    }


    /**
     * 获取httpURLConnection对象
     */
    private static HttpURLConnection getHttpURLConnection(String urlStr) throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();

        // Both limits are 10000 ms. Connecting, and each single wait for response data, can take
        // up to 10 s.
        httpURLConnection.setReadTimeout(10000);
        httpURLConnection.setConnectTimeout(10000);
        httpURLConnection.setRequestMethod("POST");
        // setDoOutput(true) is required for getOutputStream to accept a request body.
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setDoInput(true);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

        return httpURLConnection;
    }

    private static String buildFormData(Map<String, Object> paramMap) throws UnsupportedEncodingException {
        // A null or empty map gives an empty body, so nothing is written before the request goes
        // out.
        if (paramMap == null || paramMap.isEmpty()) {
            return "";
        }
        StringBuilder formData = new StringBuilder();
        // Pairs follow the map's iteration order. For the TreeMaps passed here the keys come out
        // alphabetically, so {app_id=7, sign=ab} becomes app_id=7&sign=ab.
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            // Entries with null values are left out entirely rather than sent as empty.
            if (entry.getValue() == null) {
                continue;
            }

            // 对参数名和参数值都进行URL编码
            formData.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append("=")
                    .append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"))
                    .append("&");
        }
        // 移除最后一个多余的“&”
        if (formData.length() > 0) {
            // Drops the trailing '&'. This is skipped when every value was null, and the result is
            // then empty.
            formData.setLength(formData.length() - 1);
        }
        return formData.toString();
    }

    /**
     * 读取服务器请求响应内容
     */
    private static String getInputStream(HttpURLConnection httpURLConnection) throws IOException{
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = httpURLConnection.getInputStream();
            // No charset is given, so the platform default decodes the body.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            String inputLine = "";
            // readLine strips line terminators, so a multi-line body comes back joined without
            // newlines.
            while ((inputLine = reader.readLine()) != null) {
                builder.append(inputLine);
            }
            return builder.toString();
        } finally {
            if (reader != null) {
                // Closing the reader also closes the wrapped stream, and closing an already closed
                // stream has no effect.
                reader.close();
            }

            if (inputStream != null) {
                inputStream.close();
            }
        }
    }
}
