/*
 * Parses the user-check response that login relies on. parsing() reads id, level, username and seq
 * into userId, permission, userName and seq, in that order. It returns true only if all four reads
 * succeed; a failure partway leaves the earlier fields set and the later ones unchanged.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCParser;

public class Res_userCheck extends RPCParser {
	
	private final String ID = "id";
	private final String LEVEL = "level";
	private final String USERNAME = "username";
	private final String SEQ = "seq";
	
	public String userId;
	public int permission;
	public String userName;
	public int seq;

	public Res_userCheck(String resData) {
		super(RPCDefine.FUNC_USERCHECK, resData);
		
	}

	@Override
	public boolean parsing() {
		boolean ret = false;
		
		try {
			if (mJSONData != null) {
				userId = mJSONData.getString(ID);
				permission = mJSONData.getInt(LEVEL);
				userName = mJSONData.getString(USERNAME);
				seq = mJSONData.getInt(SEQ);
				
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}

}
