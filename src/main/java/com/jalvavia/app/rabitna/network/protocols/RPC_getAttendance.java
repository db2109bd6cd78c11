/*
 * Builds a getAttendance request on the configured server path.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.network.RPCBase;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCListener;

public class RPC_getAttendance extends RPCBase
{
	public RPC_getAttendance(RPCListener rpcListener)
	{
		super(RPCDefine.FUNC_GETATTENDANCE);
		mRPCListener = rpcListener;
		mUrl = AppConfig.getInstance().getUrl("/api/xmlrpcServer.php");
	}
	
	/**
	 * Queues six values in the order the server reads them; because addValue drops nulls, a null
	 * year would move month into its slot.
	 */
	public void setUserData(String webSeq, String userUid, String userSeq, String lecture_uid, String year, String month)
	{
		addValue(webSeq);
		addValue(userUid);
		addValue(userSeq);
		addValue(lecture_uid);
		addValue(year);
		addValue(month);
	}
}
