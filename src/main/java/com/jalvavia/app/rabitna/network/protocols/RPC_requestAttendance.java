/*
 * Builds a requestAttendance request on the configured server path.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.network.RPCBase;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCListener;

public class RPC_requestAttendance extends RPCBase
{
	public RPC_requestAttendance(RPCListener rpcListener)
	{
		super(RPCDefine.FUNC_REQUESTATTENDANCE);
		mRPCListener = rpcListener;
		mUrl = AppConfig.getInstance().getUrl("/api/xmlrpcServer.php");
	}
	
	/**
	 * Values accumulate, so calling this twice sends six parameters instead of three.
	 */
	public void setUserData(String webSeq, String userUid, String userSeq)
	{
		addValue(webSeq);
		addValue(userUid);
		addValue(userSeq);
	}
}
