/*
 * A version record for this library that passes the fixed name MJSDK_Business and the four version
 * numbers to the shared component version base.
 */
package com.talvilin.mjsdk_business;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

public class MJSDK_Business_Version extends MJSDK_ComponentVersion
{
	public MJSDK_Business_Version(int _m_mainVersion, int _m_subVersion,int _m_reserved,int _m_workVersion)
	{
		super("MJSDK_Business",_m_mainVersion, _m_subVersion, _m_reserved, _m_workVersion);
	}
}
