/*
 * Holds the sub dealers for one main order and forwards each message to the one keyed by its sub
 * order.
 */
package com.talvilin.sdk_common_lib.MJSDK_MsgDispather;

import android.util.Log;

import java.util.Hashtable;

public class MJSDK_MsgMainDealer {
	private String _m_sMainOrder;
	private Hashtable< String , _AMJSDK_MsgSubDealer > _m_htSubDealerTable;
	
	
	public MJSDK_MsgMainDealer( String _mainOrder ){
		_m_sMainOrder = _mainOrder;
		
		_m_htSubDealerTable = new Hashtable< String , _AMJSDK_MsgSubDealer >();
	}
	
	
	public boolean dealMsg( String _subOrder , String _msg , _IMJSDK_MsgCommiter _commiter ){
		_AMJSDK_MsgSubDealer _dealer = _m_htSubDealerTable.get(_subOrder);
		
		if (_dealer == null){
			Log.e("MJSDK_Msg", "Can not find sub dealer: " + _m_sMainOrder + " - " + _subOrder );
			_commiter.commitFail( 10003 , "系统消息- 平台未注册该协议（可能未集成组件）" );
			
			return false;
		}else{
			// True only means the sub dealer ran without throwing. An exception is logged and
			// gives false, but no commitFail is sent, so the committer gets no reply in that case.
			try{
				_dealer.dealMsg(_msg, _commiter);
				return true;
			}catch( Exception e ){
				Log.e("MJSDK_Msg", "Deal Msg: " + _m_sMainOrder + " - " + _subOrder + " Error [" + e.getMessage() + "]");
				
				return false;
			}
		}
	}
	
	
	public String getMainOrder(){
		return _m_sMainOrder;
	}
	
	
	/**
	 * Registering the same sub order again replaces the earlier dealer.
	 */
	public void regSubDealer( String _subOrder , _AMJSDK_MsgSubDealer _dealer ){
		_m_htSubDealerTable.put(_subOrder, _dealer);
	}
}
