/*
 * Builds a processAttendance request; setUserData queues webSeq, userUid, userSeq and qrcode in
 * that order, and must run before build, which encrypts whatever is queued at that moment.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.network.RPCBase;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCListener;

public class RPC_processAttendance extends RPCBase
{
	public RPC_processAttendance(RPCListener rpcListener)
	{
		super(RPCDefine.FUNC_PROCESSATTENDANCE);
		mRPCListener = rpcListener;
		mUrl = AppConfig.getInstance().getUrl("/api/xmlrpcServer.php");
	}
	
	public void setUserData(String webSeq, String userUid, String userSeq, String qrcode)
	{
		addValue(webSeq);
		addValue(userUid);
		addValue(userSeq);
		addValue(qrcode);
	}
}
