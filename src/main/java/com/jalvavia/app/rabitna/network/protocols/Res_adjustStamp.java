/*
 * Parses an adjustStamp reply: parsing() reads the integer under result and returns true, or
 * returns false and leaves result at 0 when that key is missing or cannot be read as an int.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCParser;

public class Res_adjustStamp extends RPCParser
{
	public int result;
	
	public Res_adjustStamp(String resData)
	{
		super(RPCDefine.FUNC_ADJUSTSTAMP, resData);
	}
	
	@Override
	public boolean parsing()
	{
		boolean ret = false;
		
		try
		{
			if(mJSONData != null)
			{
				result = mJSONData.getInt(KEY_RESULT);	
				ret = true;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return ret;
	}
}
