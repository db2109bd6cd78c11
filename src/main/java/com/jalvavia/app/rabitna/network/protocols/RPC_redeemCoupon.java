/*
 * Builds a redeemCoupon request carrying the qrcode string and then the ledger number as text; for
 * example ledger_seq 12 is queued as "12" before encryption.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.network.RPCBase;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCListener;

public class RPC_redeemCoupon extends RPCBase
{
	public RPC_redeemCoupon(RPCListener rpcListener)
	{
		super(RPCDefine.FUNC_REDEEMCOUPON);
		mRPCListener = rpcListener;
		mUrl = AppConfig.getInstance().getUrl("/api/xmlrpcServer.php");
	}
	
	public void setQRData(String qrcode, int ledger_seq)
	{
		addValue(qrcode);
		addValue(""+ledger_seq);
	}
}
