/*
 * Builds a checkStamp request on the configured server path; setData queues ledger_seq as text,
 * then userUid, then webSeq, and the server reads them by position.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.network.RPCBase;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCListener;

public class RPC_checkStamp extends RPCBase
{
	public RPC_checkStamp(RPCListener rpcListener)
	{
		super(RPCDefine.FUNC_CHECKSTAMP);
		mRPCListener = rpcListener;
		mUrl = AppConfig.getInstance().getUrl("/api/xmlrpcServer.php");
	}

	public void setData(String webSeq, String userUid, int ledger_seq)
	{
		addValue(""+ledger_seq);
		addValue(userUid);
		addValue(webSeq);
	}
}
