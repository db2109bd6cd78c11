/*
 * Parses the coupon-redeem response. parsing() reads the integer under the "result" key into
 * result and returns true. It returns false when JSON data is absent or the key is missing or not
 * numeric.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCParser;

public class Res_redeemCoupon extends RPCParser {
	
	private final String RESULT = "result";

	public int result;

	public Res_redeemCoupon(String resData) {
		super(RPCDefine.FUNC_REDEEMCOUPON, resData);
	}

	@Override
	public boolean parsing() {
		boolean ret = false;
		
		try {
			if(mJSONData != null) {
				result = mJSONData.getInt(RESULT);
				
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}

}
