/*
 * Builds a userCheck request on the configured server path.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.network.RPCBase;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCListener;

public class RPC_userCheck extends RPCBase
{
	public RPC_userCheck(RPCListener rpcListener)
	{
		super(RPCDefine.FUNC_USERCHECK);
		mRPCListener = rpcListener;
		mUrl = AppConfig.getInstance().getUrl("/api/xmlrpcServer.php");
	}
	
	/**
	 * Queues id, password and device id, then appends DEVICE_TYPE after them.
	 */
	public void setUserData(String userUid, String userPasswd, String deviceId)
	{
		addValue(userUid);
		addValue(userPasswd);
		addValue(deviceId);
		addValue(RPCDefine.DEVICE_TYPE);
	}
}
