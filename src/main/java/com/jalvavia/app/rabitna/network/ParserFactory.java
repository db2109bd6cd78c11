/*
 * Chooses the response parser for an RPC by its function name and builds it from the decrypted
 * reply text, so the parser returned already holds res_code and res_msg. RPCBase.run calls this
 * after decoding each reply and then reads resCode from the result.
 */
package com.jalvavia.app.rabitna.network;

import com.jalvavia.app.rabitna.network.protocols.Res_adjustStamp;
import com.jalvavia.app.rabitna.network.protocols.Res_checkStamp;
import com.jalvavia.app.rabitna.network.protocols.Res_couponList;
import com.jalvavia.app.rabitna.network.protocols.Res_getAttendance;
import com.jalvavia.app.rabitna.network.protocols.Res_getKey;
import com.jalvavia.app.rabitna.network.protocols.Res_processAttendance;
import com.jalvavia.app.rabitna.network.protocols.Res_redeemCoupon;
import com.jalvavia.app.rabitna.network.protocols.Res_requestAttendance;
import com.jalvavia.app.rabitna.network.protocols.Res_userCheck;

public class ParserFactory
{
	/**
	 * Compares func against the FUNC_ names in turn with equals, so func must not be null, and a
	 * name that matches none of them returns null. For example "checkStamp" yields a
	 * Res_checkStamp built from resData.
	 */
	public static RPCParser getParser(String func, String resData)
	{
		RPCParser res = null;
		
		if(func.equals(RPCDefine.FUNC_GETKEY))
		{
			res = new Res_getKey(resData);
		}
		else if(func.equals(RPCDefine.FUNC_USERCHECK))
		{
			res = new Res_userCheck(resData);
		}
		else if(func.equals(RPCDefine.FUNC_COUPONLIST))
		{
			res = new Res_couponList(resData);
		}
		else if(func.equals(RPCDefine.FUNC_REDEEMCOUPON))
		{
			res = new Res_redeemCoupon(resData);
		}
		else if(func.equals(RPCDefine.FUNC_CHECKSTAMP))
		{
			res = new Res_checkStamp(resData);
		}
		else if(func.equals(RPCDefine.FUNC_ADJUSTSTAMP))
		{
			res = new Res_adjustStamp(resData);
		}
		else if(func.equals(RPCDefine.FUNC_REQUESTATTENDANCE))
		{
			res = new Res_requestAttendance(resData);
		}
		else if(func.equals(RPCDefine.FUNC_PROCESSATTENDANCE))
		{
			res = new Res_processAttendance(resData);
		}
		else if(func.equals(RPCDefine.FUNC_GETATTENDANCE))
		{
			res = new Res_getAttendance(resData);
		}
		return res;
	}
}
