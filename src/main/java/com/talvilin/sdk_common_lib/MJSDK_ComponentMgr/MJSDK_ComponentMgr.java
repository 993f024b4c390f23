/*
 * Singleton that finds component init dealers, initialises each against the host Activity, records
 * a status and version map per component, reports a version summary, and then notifies
 * library-init subscribers. Dealers come from ServiceLoader, and the static registry is used only
 * when ServiceLoader finds none. init must run first, because the later phase methods check
 * _m_bIsInit and return early otherwise. getComponentVersion looks up a version by tag and answers
 * for the common library itself without searching the dealers.
 */
package com.talvilin.sdk_common_lib.MJSDK_ComponentMgr;

import android.app.Activity;
import android.util.Log;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_Common._AMJSDK_Common_BasicVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

public class MJSDK_ComponentMgr
{

    // 执行结果-成功
    public static final int INIT_RET_COD_SUCCESS_DATA = 1;
    // 执行结果-失败
    public static final int INIT_RET_COD_FAIL = 10002;
    public static final String INIT_RET_COD_FAIL_LOG = "组件初始化-失败";
    /**
     * Status string stored for a failed component in components; a successful one gets "1".
     */
    public static final int INIT_RET_COD_FAIL_DATA = 0;
    // 项目未集成组件
    public static final int INIT_RET_COD_NOT_EXIST = 10004;
    public static final String INIT_RET_COD_NOT_EXIST_LOG = "项目未集成组件";
    // 组件信息
    public static final int INIT_RET_COD_INFO = 10005;

    /**
     * Created eagerly when the class loads, so the null check in getInstance only matters if this
     * field is null.
     */
    static private MJSDK_ComponentMgr                               _g_instance				= new MJSDK_ComponentMgr();

    /**
     * Set only at the end of a completed init; it blocks a second init and gates the phase
     * methods.
     */
    private boolean                                                 _m_bIsInit				= false;
    /**
     * Filled during init in discovery order, and every phase method walks dealers in that same
     * order.
     */
    private ArrayList<MJSDK_ComponentDealerInfo>                    _m_lComponentDealer		= new ArrayList<>();


    static public MJSDK_ComponentMgr getInstance(){
        if (_g_instance == null) {
            _g_instance = new MJSDK_ComponentMgr();
        }
        return _g_instance;
    }

    protected MJSDK_ComponentMgr(){
    }

    public boolean init(Activity _activity){
        // A second call returns false before loading anything, so dealers are not added to the
        // list twice.
        if (_m_bIsInit) {
            Log.e("MJSDK_ComponentMgr", "MJSDK_ComponentMgr is Already inited!");
            return false;
        }
        // AppLog is initialised here, before any AppLog call further down.
        AppLog.init(_activity);

        //加载组件初始化接口
        ServiceLoader<_IMJSDK_ComponentInitDealer>		loaders			= ServiceLoader.load(_IMJSDK_ComponentInitDealer.class);
        Iterator<_IMJSDK_ComponentInitDealer>			iteratorLoader	= loaders.iterator();
        while (iteratorLoader.hasNext()) {
            _IMJSDK_ComponentInitDealer dealer = iteratorLoader.next();
            Log.i("MJSDK_ComponentMgr", "Found InitDealer:" + dealer.getClass());
            _m_lComponentDealer.add(new MJSDK_ComponentDealerInfo(dealer));
        }

        // ServiceLoader 未找到组件时, 使用静态注册表加载
        if (_m_lComponentDealer.isEmpty()) {
            // The registry appends to the same list, and runs only when ServiceLoader produced
            // nothing, so the two sources are not mixed.
            MJSDK_ComponentRegistry.init(_m_lComponentDealer);
        }

        // Rebuilt on each init: entry 0 always describes MJSDK_Common, followed by one map per
        // non-null dealer.
        components = new ArrayList<>();
        components.add(getCommonComponent());
        // Stays true only if every dealer's init succeeds; a failure does not stop the loop, so
        // later dealers still initialise.
        boolean retCod = true;
        String versionInfo = "";
        for (int idx = 0; idx < _m_lComponentDealer.size(); idx++) {
            Map<String, String> component = null;
            MJSDK_ComponentDealerInfo dealerInfo = _m_lComponentDealer.get(idx);

            if (dealerInfo == null){
                continue;
            }

            component = new HashMap<String, String>();
            if (!dealerInfo.init(_activity)) {
                // 执行失败
                Log.i("MJSDK_ComponentMgr", "Class [" + dealerInfo.getDealer().getClass() + "] init fail!!");
                // 针对 Agent SDK 初始化组件失败
                final String failLog = INIT_RET_COD_FAIL_LOG + ", Class [" + dealerInfo.getDealer().getClass() + "] init fail!!";
                // The failure report runs on its own thread after a 3 second sleep, so init does
                // not wait for it; any exception there is only printed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3000);
                            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(INIT_RET_COD_FAIL, failLog);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

                // Version is joined as major.minor.build.fix, for example 1.2.3.4.
                String version = dealerInfo.getVersion().getMajorVersion() + "." + dealerInfo.getVersion().getMinorVersion()
                        + "." + dealerInfo.getVersion().getBuildVersion() + "." + dealerInfo.getVersion().getFixVersion();
                component.put("status", INIT_RET_COD_FAIL_DATA + "");
                component.put("version", version);
                component.put("tag", dealerInfo.getVersion().getTag());
                components.add(component);
                versionInfo += dealerInfo.getVersion().getTag() + "-V:" + version + "【initData-" + INIT_RET_COD_FAIL_DATA + "】,";
                retCod = false;
            } else {
                String version = dealerInfo.getVersion().getMajorVersion() + "." + dealerInfo.getVersion().getMinorVersion()
                        + "." + dealerInfo.getVersion().getBuildVersion() + "." + dealerInfo.getVersion().getFixVersion();
                component.put("status", INIT_RET_COD_SUCCESS_DATA + "");
                component.put("version", version);
                component.put("tag", dealerInfo.getVersion().getTag());
                components.add(component);
                // Same format as the failure branch, but with initData-1.
                versionInfo += dealerInfo.getVersion().getTag() + "-V:" + version + "【initData-" + INIT_RET_COD_SUCCESS_DATA + "】,";
            }
        }

        AppLog.i("MJSDK_ComponentMgr", "init _m_lComponentDealer.size()=" + _m_lComponentDealer.size());
        // Agent SDK 版本上报
        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(INIT_RET_COD_INFO, versionInfo);

        // The flag is set before doNotice, so subscribers called from there can already use the
        // phase methods.
        _m_bIsInit = true;

        // Subscribers are notified even when some component failed; the caller learns of a failure
        // only through the return value.
        MJSDK_LibInitMgr.doNotice();

        return retCod;
    }

    /**
     * Builds the entry for the common library itself, always with status 1 and the version taken
     * from MJSDK_Common_Version.
     */
    private Map<String, String> getCommonComponent(){
        Map<String, String> details = new HashMap<>();
        details.put("status", INIT_RET_COD_SUCCESS_DATA + "");
        String version = MJSDK_Common_Version.getInstance().getMajorVersion()
                + "." + MJSDK_Common_Version.getInstance().getMinorVersion()
                + "." + MJSDK_Common_Version.getInstance().getBuildVersion()
                + "." + MJSDK_Common_Version.getInstance().getFixVersion();
        details.put("version", version);
        details.put("tag", "MJSDK_Common");
        return details;
    }

    /**
     * Null until init runs; afterwards it holds maps with the keys status, version and tag.
     */
    public ArrayList<Map<String, String>> components;

    public _AMJSDK_Common_BasicVersion getComponentVersion(String _componentTag){
        // _componentTag must not be null. "MJSDK_Common" is matched case-insensitively, while
        // dealer tags below are matched exactly.
        if (_componentTag.equalsIgnoreCase("MJSDK_Common")){
            return MJSDK_Common_Version.getInstance();
        }

        for (int idx = 0; idx < _m_lComponentDealer.size(); idx++) {
            MJSDK_ComponentDealerInfo dealerInfo = _m_lComponentDealer.get(idx);

            if (dealerInfo == null){
                continue;
            }
            // Dealers without a version object are skipped rather than compared.
            if (dealerInfo.getVersion() == null){
                continue;
            }

            if (dealerInfo.getVersion().getTag().equals(_componentTag)){
                return dealerInfo.getVersion();
            }
        }

        // Agent SDK 执行上报 -- 项目组未集成组件
        final String message = INIT_RET_COD_NOT_EXIST_LOG + ", _componentTag=" + _componentTag;
        // A miss is reported with code 10004 before returning null, so every failed lookup
        // produces a report.
        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(INIT_RET_COD_NOT_EXIST, message);
        return null;
    }

    public boolean dealPreActivityCreate(){
        // Returns false before init has run, without calling any dealer.
        if (!_m_bIsInit){
            Log.e("MJSDK_ComponentMgr", "Deal dealPreActivityInit when MJSDK_ComponentMgr is Not inited!");
            return false;
        }

        for (int idx = 0; idx < _m_lComponentDealer.size(); idx++) {
            MJSDK_ComponentDealerInfo dealerInfo = _m_lComponentDealer.get(idx);

            if (dealerInfo == null){
                continue;
            }

            // Stops at the first dealer returning false, and the dealers after it are not called.
            if (!dealerInfo.getDealer().initPreActivityCreate()) {
                // 执行失败
                AppLog.i("MJSDK_ComponentMgr", "Class [" + dealerInfo.getDealer().getClass() + "] initPreActivityInit fail!!");
                return false;
            }
        }

        return true;
    }

    public boolean dealAfterActivityCreate() {
        if (!_m_bIsInit){
            Log.e("MJSDK_ComponentMgr", "Deal dealAfterActivityInit when MJSDK_ComponentMgr is Not inited!");
            return false;
        }

        for (int idx = 0; idx < _m_lComponentDealer.size(); idx++) {
            MJSDK_ComponentDealerInfo dealerInfo = _m_lComponentDealer.get(idx);

            if (dealerInfo == null) {
                continue;
            }

            // Same early stop as dealPreActivityCreate: the first false ends the loop and the
            // method returns false.
            if (!dealerInfo.getDealer().afterActivityCreate()) {
                // 执行失败
                AppLog.i("MJSDK_ComponentMgr", "Class [" + dealerInfo.getDealer().getClass() + "] afterActivityInit fail!!");
                return false;
            }
        }
        return true;
    }

    /**
     *  初始化第三方 sdk
     */
    public void initThirdSdk(){
        // Before init this only logs and returns, without calling any dealer.
        if (!_m_bIsInit){
            Log.e("MJSDK_ComponentMgr", "Deal initThirdSdk when MJSDK_ComponentMgr is Not inited!");
            return;
        }
        AppLog.i("MJSDK_ComponentMgr", "_m_lComponentDealer.size()=" + _m_lComponentDealer.size());
        for (int idx = 0; idx < _m_lComponentDealer.size(); idx++) {
            MJSDK_ComponentDealerInfo dealerInfo = _m_lComponentDealer.get(idx);

            if (dealerInfo == null) {
                continue;
            }
            // Each dealer has its own try block, so one that throws does not stop the rest; idx in
            // the log is 0-based.
            try {
                dealerInfo.initThirdSdk();
                AppLog.i("MJSDK_ComponentMgr", "第" + idx + " Class [" + dealerInfo.getDealer().getClass() + "] initThirdSdk!!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
