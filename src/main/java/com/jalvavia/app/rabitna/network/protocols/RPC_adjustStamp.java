/*
 * Builds an adjustStamp request; setData queues ledger_seq, userUid, status and webSeq in that
 * order, with the ints turned to text, so ledger_seq 7 is sent as "7".
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.network.RPCBase;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCListener;

public class RPC_adjustStamp extends RPCBase
{
	public RPC_adjustStamp(RPCListener rpcListener)
	{
		super(RPCDefine.FUNC_ADJUSTSTAMP);
		mRPCListener = rpcListener;
		mUrl = AppConfig.getInstance().getUrl("/api/xmlrpcServer.php");
	}
	
	public void setData(String webSeq, String userUid, int ledger_seq, int status)
	{
		addValue(""+ledger_seq);
		addValue(userUid);
		addValue(""+status);
		addValue(webSeq);
	}
}
