/*
 * Parses the process-attendance response. parsing() copies the integer under RPCDefine.RESCODE
 * into result. It returns false when there is no JSON data or the read throws.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCParser;

public class Res_processAttendance extends RPCParser {
	
	public int result;

	public Res_processAttendance(String resData) {
		super(RPCDefine.FUNC_PROCESSATTENDANCE, resData);
	}

	@Override
	public boolean parsing() {
		boolean ret = false;

		try {
			if (mJSONData != null) {
				result = mJSONData.getInt(RPCDefine.RESCODE);
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	
}
