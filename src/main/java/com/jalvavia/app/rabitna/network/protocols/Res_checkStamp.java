/*
 * Parses a checkStamp reply into result and a total stamp count exposed through getStampCount.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCParser;

public class Res_checkStamp extends RPCParser
{
	private final String KEY_TOTAL = "total";
	
	public int result;
	private int mTotalCount;
	
	public Res_checkStamp(String resData)
	{
		super(RPCDefine.FUNC_CHECKSTAMP, resData);
	}
	
	public int getStampCount()
	{
		return mTotalCount;
	}
	@Override
	public boolean parsing()
	{
		boolean ret = false;
		
		try
		{
			// result is read before total, so a reply without total keeps result set while
			// parsing() returns false.
			if(mJSONData != null)
			{
				result = mJSONData.getInt(KEY_RESULT); 
				mTotalCount = mJSONData.getInt(KEY_TOTAL);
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
