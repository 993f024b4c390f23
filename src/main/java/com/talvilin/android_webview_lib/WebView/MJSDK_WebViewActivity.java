/*
 * Hosts a full-screen web page described by a serialized style object from the launching intent,
 * and reports load progress through a static dealer. onCreate reads the style, sets orientation,
 * binds views, styles the top bar and calls initWebView. initWebView applies settings, registers
 * the JavaScript bridge, loads the URL, starts a 10 second timeout and installs the chrome and
 * page clients. Every load event funnels into dealWebLoadResult, which tracks the first-load
 * status in _firstUrl_webViewLoadResultType and finishes the activity on close, timeout or missing
 * parameters. Custom URLs go through dealWebCustomProtocol, and file picks pass through
 * filesPathCallback from onShowFileChooser to onActivityResult.
 */
package com.talvilin.android_webview_lib.WebView;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvilin.android_webview_lib.JavaScriptCallFunc.MJSDK_JavaScript_CommonLib_Handle;
import com.talvilin.android_webview_lib.R;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.safedk.android.utils.Logger;

public class MJSDK_WebViewActivity extends Activity {
    //region 变量

    private final int _loadTimeOut = 10 * 1000;//加载超时时间
    private static final String TAG = "MJSDK_WebViewActivity";
    /**
     * Pending page callback stored by onShowFileChooser; each branch that answers it sets it back
     * to null, so a later stray result has nothing to answer.
     */
    private ValueCallback<Uri[]> filesPathCallback;
    private WebView _webView;
    private ImageButton _btn_back;
    private TextView _txt_title;
    private ImageView _img_bg;
    private ConstraintLayout _layout_navTop;
    private ProgressBar _progressBar;
    /**
     * Last status seen while the first page has not yet succeeded; once it holds Web_LoadSuccess,
     * dealWebLoadResult stops overwriting it, and the timeout runnable reads it to decide whether
     * to close.
     */
    private EMJSDK_WebViewLoadResultType _firstUrl_webViewLoadResultType = EMJSDK_WebViewLoadResultType.none;
    /**
     * Used both to launch the chooser and to recognise its result in onActivityResult.
     */
    public final static int REQUEST_CODE_FILE = 6100;
    //endregion

    //region 系统

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mjsdk_web_view);
        hideNavigationBar();

        // The style object is keyed by its class name; when it is absent, web_param_null makes
        // dealWebLoadResult finish the activity before any view is bound or any WebView is set up.
        MJSDK_WebViewStyleInfo webViewStyleInfo = (MJSDK_WebViewStyleInfo) getIntent().getSerializableExtra(MJSDK_WebViewStyleInfo.class.getName());
        if (webViewStyleInfo == null) {
            dealWebLoadResult(EMJSDK_WebViewLoadResultType.web_param_null, "webViewStyleInfo数据为空");
        } else {
            //设置方向
            setOrientation(webViewStyleInfo.orientation);
            //绑定control
            bindView();
            //设置顶部导航样式
            MJSDK_WebViewNavTopStyleHandler.initNavView(this, _layout_navTop, _txt_title, _img_bg, _btn_back, webViewStyleInfo);
            //初始化webView
            if (!webViewStyleInfo.url.isEmpty()) {
                initWebView(webViewStyleInfo.url);
            } else {
                // An empty url is only reported as Web_LoadFail, which does not close the page;
                // initWebView is skipped, so no timeout is started either and the page stays until
                // the user closes it.
                dealWebLoadResult(EMJSDK_WebViewLoadResultType.Web_LoadFail, "url数据为空");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; only when there is nothing left to go back to is the
        // page closed through Web_Close.
        if (_webView.canGoBack()) {
            _webView.goBack();
        } else {
            dealWebLoadResult(EMJSDK_WebViewLoadResultType.Web_Close, "点击物理返回-关闭浏览器");
        }
    }

    /**
     * 接收文件选取的返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.e(TAG, "requestCode: " + requestCode + ", resultCode: " + resultCode + ", data: " + data);
        // On success the picked item's data string, if present, becomes a one-element Uri array;
        // with no data the page receives null. Results for other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILE && filesPathCallback != null) {
                Uri[] uris = null;
                if (data != null) {
                    String dataString = data.getDataString();
                    if (dataString != null) uris = new Uri[]{Uri.parse(dataString)};
                }

                if (uris != null) {
                    filesPathCallback.onReceiveValue(uris);
                } else {
                    filesPathCallback.onReceiveValue(null);
                }
                filesPathCallback = null;
            }
        } else if (requestCode == REQUEST_CODE_FILE) {
            if (filesPathCallback != null) {
                filesPathCallback.onReceiveValue(null);
                filesPathCallback = null;
            }
            if (filesPathCallback != null) {
                filesPathCallback.onReceiveValue(new Uri[]{});
                filesPathCallback = null;
            }
        }
    }

    /**
     * 打开自定义的服务处理
     */
    private void openCustomServiceProcess(String acceptTypes) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        if (!TextUtils.isEmpty(acceptTypes)) {
            i.setType(acceptTypes);
            if (acceptTypes.equals("image/*")) {
                i.addCategory(Intent.CATEGORY_OPENABLE);
            } else if (acceptTypes.equals("camera/*")) {
                //相机类型不处理，页面得到空结果
                filesPathCallback.onReceiveValue(null);
                filesPathCallback = null;
                return;
            }
        } else {
            i.setType("*/*");
        }
        // The chooser result comes back to onActivityResult under REQUEST_CODE_FILE, where
        // filesPathCallback is answered.
        startActivityForResult(this, Intent.createChooser(i, "请选择文件"), REQUEST_CODE_FILE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        AppLog.e(TAG, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        AppLog.e(TAG, "onDestroy");
        // The bridge is unregistered before destroying so the static fields stop pointing at this
        // view.
        if (_webView != null) {
            unRegisterJavaAndWebUniversal();
            _webView.stopLoading();
            _webView.destroy();
        }
        super.onDestroy();
    }

    //endregion

    //region 系统

    /**
     * 设置方向
     *
     * @param _orientation 方向:0=竖屏;其他=横屏
     */
    private void setOrientation(int _orientation) {
        // Any nonzero value, for example 1 or 2, selects landscape.
        if (_orientation == 0) {//竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void hideNavigationBar() {
        try {
            // Sticky immersive mode lets the hidden navigation bar reappear briefly on a swipe;
            // any exception here is only printed.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定view
     */
    private void bindView() {
        // These ids come from activity_mjsdk_web_view, so setContentView in onCreate must run
        // first.
        _btn_back = findViewById(R.id.btn_back);
        _txt_title = findViewById(R.id.txt_title);
        _layout_navTop = findViewById(R.id.navTop);
        _webView = findViewById(R.id.wView);
        _img_bg = findViewById(R.id.bg_imgView);
        _progressBar = findViewById(R.id.progressBar);
        //设置导航
        _btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top button closes at once, unlike the hardware back key, which walks history
                // first.
                dealWebLoadResult(EMJSDK_WebViewLoadResultType.Web_Close, "点击左上角返回按钮");
            }
        });
    }

    //endregion

    //region 网络加载

    /**
     * 初始化webView
     */
    private void initWebView(String _url) {
        // No-cache mode is set here because the shared settings applied next leave the cache mode
        // alone.
        WebSettings webSettings = _webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //组装公共设置
        MJSDK_WebViewAssistWindowHandler.setCommonWebSettings(webSettings);

        //注册 Java 和 webView 通信
        registerJavaAndWebUniversal();
        //设置需要加载的url
        _webView.loadUrl(_url);
        //开启超时判断
        startTimeOut();

        // Installed after loadUrl has been issued; the callbacks below drive the progress bar,
        // file picking and pop-up windows.
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden, so the next load below 100 shows it again.
                if (newProgress == 100) {
                    _progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.GONE == _progressBar.getVisibility()) {//开始加载网页时显示进度条
                        _progressBar.setVisibility(View.VISIBLE);
                    }
                    _progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

            /**
             * 通过 WebView 在网页中选择文件
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // The callback is kept for onActivityResult; with no accept-types array the page
                // is answered with null at once. Returning true tells the WebView the chooser is
                // handled here.
                AppLog.e(TAG, "onShowFileChooser");
                // 设置文件数组,后面回调webview时会用到
                filesPathCallback = filePathCallback;
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null) {
                    openCustomServiceProcess(fileChooserParams.getAcceptTypes()[0]);
                } else {
                    filesPathCallback.onReceiveValue(null);
                    filesPathCallback = null;
                }

                return true;
            }

            @Override
            public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                AppLog.i(TAG, "onCreateWindow");
                // A pop-up gets a helper WebView whose non-web URLs come back through
                // dealWebCustomProtocol; placing it in the WebViewTransport and sending resultMsg
                // completes the window request.
                WebView assistWebView = MJSDK_WebViewAssistWindowHandler.createAssistWebView(view.getContext(), _webView, new MJSDK_WebViewAssistWindowHandler._IMJSDK_WebViewAssistUrlDealer() {
                    @Override
                    public boolean dealUrl(String _url, String _dataSource) {
                        return dealWebCustomProtocol(_url, _dataSource);
                    }
                });
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(assistWebView);
                resultMsg.sendToTarget();
                return true;
            }
        };
        _webView.setWebChromeClient(chromeClient);

        //监听事件
        WebViewClient webViewClient = new WebViewClient() {
            /**
             * 在主界面webView中打开新的webView(返回true)，而不是打开系统浏览器(不处理继承系统的方法返回super.shouldOverrideUrlLoading)
             **/
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Each navigation is first reported as web_preLoad; returning true keeps a
                // custom-protocol URL from loading, otherwise the default handling applies.
                String url = request.getUrl().toString();
                dealWebLoadResult(EMJSDK_WebViewLoadResultType.web_preLoad, "url:" + url + "网页准备加载");

                if (dealWebCustomProtocol(url, "shouldOverrideUrlLoading")) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }

            }

            /**
             * 在主界面webView中打开新的webView(返回true)，而不是打开系统浏览器(不处理继承系统的方法返回super.shouldOverrideUrlLoading)
             **/
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Overload with the same flow, differing only in the source label passed for
                // logging.
                dealWebLoadResult(EMJSDK_WebViewLoadResultType.web_preLoad, "url:" + url + "网页准备加载");

                if (dealWebCustomProtocol(url, "shouldOverrideUrlLoading_url")) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Reports success for each finished page; after the first one, later statuses are
                // no longer forwarded except closing types.
                dealWebLoadResult(EMJSDK_WebViewLoadResultType.Web_LoadSuccess, "url:" + url + "加载成功");
                super.onPageFinished(view, url);
            }


            @Override
            public void onLoadResource(WebView view, String url) {
                // Fires for every resource, so before the first success the stored status keeps
                // flipping to Web_DataReturning.
                dealWebLoadResult(EMJSDK_WebViewLoadResultType.Web_DataReturning, "url:" + url + "正在从远端获取数据");
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                String errorMessage = "onReceivedError  errorCode : " + error.getErrorCode() + " errorMessage : " + error.getDescription().toString();
                // Failures are only recorded and reported, never closing the page; if no page
                // finishes, the timeout decides.
                dealWebLoadResult(EMJSDK_WebViewLoadResultType.Web_LoadFail, "url:" + request.getUrl() + "加载失败。error:" + errorMessage);

                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                String errorMessage = "onReceivedHttpError  errorCode : " + errorResponse.getStatusCode() + " errorMessage : " + errorResponse.getReasonPhrase();
                dealWebLoadResult(EMJSDK_WebViewLoadResultType.Web_LoadFail, "url:" + request.getUrl() + "加载(http)失败。error:" + errorMessage);
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Reported like the other failures; the base implementation then cancels the load.
                dealWebLoadResult(EMJSDK_WebViewLoadResultType.Web_LoadFail, "加载(Ssl)失败。error:" + error.toString());
                super.onReceivedSslError(view, handler, error);
            }
        };
        _webView.setWebViewClient(webViewClient);
    }

    /**
     * 开启超时判断
     */
    private void startTimeOut() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after _loadTimeOut, 10 000 ms. It stops loading and closes unless a page
                // has already finished or the page has already closed.
                if (_firstUrl_webViewLoadResultType != EMJSDK_WebViewLoadResultType.Web_LoadSuccess && !isFinishing()) {// 未加载成功，提示加载超时
                    // Loading is stopped before reporting the timeout, and that report finishes
                    // the activity.
                    _webView.stopLoading();
                    dealWebLoadResult(EMJSDK_WebViewLoadResultType.Web_LoadingTimeOut, "加载超时");
                }
            }
        }, _loadTimeOut);
    }

    /**
     * 处理web加载结果
     *
     * @param _type 结果
     * @param _msg  消息
     */
    private void dealWebLoadResult(EMJSDK_WebViewLoadResultType _type, String _msg) {
        AppLog.i(TAG, "[dealWebLoadResult][status]" + _type + "[msg]" + _msg);

        // Example: web_preLoad, Web_DataReturning and then Web_LoadSuccess are each stored and
        // forwarded; a Web_LoadFail arriving after that is only logged.
        if (_firstUrl_webViewLoadResultType != EMJSDK_WebViewLoadResultType.Web_LoadSuccess) {// 尚未加载成功，回调进度
            _firstUrl_webViewLoadResultType = _type;
            callBackWebViewLoadProcess(_type, _msg);
        }

        // Closing types are always reported once: before the first success by the branch above,
        // after it here.
        if (_type == EMJSDK_WebViewLoadResultType.Web_Close//关闭
                || _type == EMJSDK_WebViewLoadResultType.Web_LoadingTimeOut//加载超时
                || _type == EMJSDK_WebViewLoadResultType.web_param_null//无参数
        ) {// 回调并关闭页面
            if (_firstUrl_webViewLoadResultType == EMJSDK_WebViewLoadResultType.Web_LoadSuccess) {
                callBackWebViewLoadProcess(_type, _msg);
            }
            // The bridge is torn down before finish; onDestroy runs unRegisterJavaAndWebUniversal
            // once more.
            unRegisterJavaAndWebUniversal();
            finish();
        }
    }

    /**
     * 回调web加载进度
     *
     * @param _type 类型
     * @param _msg  消息
     */
    private void callBackWebViewLoadProcess(EMJSDK_WebViewLoadResultType _type, String _msg) {
        // The dealer is a static field on the style class, so events go to whichever dealer is set
        // when they happen; without one they are only logged.
        if (MJSDK_WebViewStyleInfo.imjsdk_webViewLoadDealer != null) {
            MJSDK_WebViewStyleInfo.imjsdk_webViewLoadDealer.loadProcess(_type, _msg);
        } else {
            AppLog.e(TAG, "imjsdk_webViewLoadDealer is null");
        }
    }

    /**
     * 处理web自定义协议
     *
     * @param _url         url
     * @param _data_source 数据来源（LOG用）
     * @return true:拦截无后续处理
     */
    private boolean dealWebCustomProtocol(String _url, String _data_source) {
        AppLog.i(TAG, "[dealWebCustomProtocol]" + _url + "[dataSource]" + _data_source);
        // The marker may appear anywhere in the url, including its query, to close the page.
        if (_url.contains("MJSDK_WebView_go_back")) {//自定义关闭指令
            dealWebLoadResult(EMJSDK_WebViewLoadResultType.Web_Close, "接收到自定义关闭指令");
            return true;
        } else {
            // Otherwise the scheme handler decides, and its boolean is returned unchanged to the
            // calling client.
            return MJSDK_WebViewSchemeHandler.dealWebCustomProtocol(this, _url, _data_source);
        }
    }

    //endregion

    //region Java和浏览器交互

    /**
     * 注册java和浏览器之间的交互
     */
    private void registerJavaAndWebUniversal() {
        // The shared static handle is replaced on each registration and set to null on
        // unregistration.
        MJSDK._m_js_clhCommonLibHandle = new MJSDK_JavaScript_CommonLib_Handle();

        // js调用java
        _webView.addJavascriptInterface(new MJSDK_WebViewNativeApi(), "MJSDK_WebViewNativeApi");

        // 供java调用js使用
        MJSDK_WebViewJavascriptApi.g_webView = _webView;
    }

    /**
     * 注销java和浏览器之间的交互
     */
    private void unRegisterJavaAndWebUniversal() {
        // Runs from the closing branch of dealWebLoadResult and again at onDestroy.
        MJSDK._m_js_clhCommonLibHandle = null;

        //页面销毁就删除MJSDK_WebViewNativeApi给web的调用
        if (_webView != null) {
            // _webView is still null when a missing style object closes the page before bindView,
            // which is why this call is guarded.
            _webView.removeJavascriptInterface("MJSDK_WebViewNativeApi");
        }
        //清理对象
        MJSDK_WebViewJavascriptApi.g_webView = null;
    }

    //endregion

    public static void startActivityForResult(MJSDK_WebViewActivity activity, Intent intent, int requestCode) {
        // Logs the call, then drops a null intent without launching anything.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/talvilin/android_webview_lib/WebView/MJSDK_WebViewActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
