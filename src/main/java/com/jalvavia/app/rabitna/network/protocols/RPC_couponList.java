/*
 * Builds a couponList request whose only parameter is the user id; a null id is dropped, so the
 * call then goes out with no arguments.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.network.RPCBase;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCListener;

public class RPC_couponList extends RPCBase
{
	public RPC_couponList(RPCListener rpcListener)
	{
		super(RPCDefine.FUNC_COUPONLIST);
		mRPCListener = rpcListener;
		mUrl = AppConfig.getInstance().getUrl("/api/xmlrpcServer.php");
	}
	
	public void setUserId(String userUid)
	{
		addValue(userUid);
	}
}
