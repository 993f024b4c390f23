/*
 * Pairs one component init dealer with the version object it reports, so the manager can
 * initialise it, read its version and forward the third-party SDK start through a single holder.
 */
package com.talvilin.sdk_common_lib.MJSDK_ComponentMgr;

import android.app.Activity;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

public class MJSDK_ComponentDealerInfo {
	private _IMJSDK_ComponentInitDealer		_m_iInitDealer;
	private MJSDK_ComponentVersion					_m_vDealerVersion;

	public MJSDK_ComponentDealerInfo(_IMJSDK_ComponentInitDealer _initDealer){
		_m_iInitDealer	= _initDealer;
		// The version stays null until init runs, and getComponentVersion skips entries whose
		// version is null.
		_m_vDealerVersion	= null;
	}

	public _IMJSDK_ComponentInitDealer getDealer()
	{
		return _m_iInitDealer;
	}

	public MJSDK_ComponentVersion getVersion()
	{
		return _m_vDealerVersion;
	}

	public boolean init(Activity _activity){
		if (_m_iInitDealer == null) {
			return false;
		}

		boolean initSuc = _m_iInitDealer.init(_activity);
		// The version is fetched even when init failed, because the manager reads it on the
		// failure path to build that component's status entry.
		_m_vDealerVersion = _m_iInitDealer.creatLibVersion();
		if (!initSuc) {
			return false;
		}
		// The version is printed only after a successful init.
		_m_vDealerVersion.printVersion();
		return true;
	}

	public void initThirdSdk(){
		if (_m_iInitDealer == null) {
			return;
		}

		_m_iInitDealer.initThirdSdk();
	}
}
