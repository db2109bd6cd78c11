/*
 * Builds the getKey request, which goes to the fixed KEY_URL instead of an AppConfig path.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.network.RPCBase;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCListener;

public class RPC_getKey extends RPCBase
{
	public RPC_getKey(RPCListener rpcListener)
	{
		super(RPCDefine.FUNC_GETKEY);
		mUrl=RPCDefine.KEY_URL;
		mRPCListener = rpcListener;
	}

	/**
	 * Queues the single fixed app id this request sends.
	 */
	public void setAppId()
	{
		addValue("APP_ID_PLACEHOLDER"); //Fixed appid
	}
}
