/*
 * Routes incoming messages by a two-level key: the main order picks a MJSDK_MsgMainDealer from a
 * process-wide singleton table, and that dealer picks the sub dealer by sub order. Registration
 * must come before dispatch. regSubDealer creates a main dealer the first time a main order
 * appears, so callers only ever register sub dealers.
 */
package com.talvilin.sdk_common_lib.MJSDK_MsgDispather;

import android.util.Log;

import java.util.Hashtable;

public class MJSDK_MsgDispather {
	private static MJSDK_MsgDispather _g_instance = new MJSDK_MsgDispather();
	
	public static MJSDK_MsgDispather getInstance(){
		if (_g_instance == null){
			_g_instance = new MJSDK_MsgDispather();
		}
		
		return _g_instance;
	}
	
	private Hashtable< String , MJSDK_MsgMainDealer > _m_htMainDealerTable;
	
	
	protected MJSDK_MsgDispather(){
		_m_htMainDealerTable = new Hashtable< String , MJSDK_MsgMainDealer >();
	}
	
	
	/**
	 * 接收到一条消息，并进行消息分发处理
	 * @param _mainOrder 主指令码
	 * @param _subOrder 子指令码
	 * @param _msg 接受到的消息体
	 * @param _commiter 消息回调回复对象
	 * @return 消息处理结果（true :获取到主指令的dealer并正常处理；false: 未找到主指令的dealer）
	 */
	public boolean dealMsg( String _mainOrder , String _subOrder , String _msg , _IMJSDK_MsgCommiter _commiter ){
		// Hashtable rejects null keys, so a null main order throws NullPointerException here
		// instead of taking the failure branch.
		MJSDK_MsgMainDealer _dealer = _m_htMainDealerTable.get(_mainOrder);
		
		if (_dealer == null){ // 主消息处理dealer未注册
			Log.e("MJSDK_Msg", "Can not find main dealer: " + _mainOrder );
			_commiter.commitFail( 10003 , "系统消息- 平台未注册该协议（可能未集成组件）" );
			
			return false;
		}else{
			return _dealer.dealMsg(_subOrder, _msg, _commiter);
		}
	}
	
	
	/**
	 * 注册单个消息分发处理dealer
	 * @param _dealer 子消息处理dealer
	 */
	public void regSubDealer( _AMJSDK_MsgSubDealer _dealer ){
		MJSDK_MsgMainDealer _mainDealer = _m_htMainDealerTable.get(_dealer.getMainOrderStr());
		
		// A later sub dealer with a main order already seen reuses this entry, and only that main
		// dealer's sub order map grows.
		if (_mainDealer == null){
			_mainDealer = new MJSDK_MsgMainDealer(_dealer.getMainOrderStr());
			
			_m_htMainDealerTable.put( _dealer.getMainOrderStr() , _mainDealer );
		}
		
		_mainDealer.regSubDealer(_dealer.getSubOrderStr(), _dealer);
	}
}
