/*
 * Base for reply parsers: the constructor decodes the JSON envelope into resCode and resMessage,
 * and subclasses override parsing() to read their own fields from mJSONData.
 */
package com.jalvavia.app.rabitna.network;

import com.jalvavia.app.rabitna.Logger;

import org.json.JSONObject;

public class RPCParser
{
	protected final String KEY_RESULT = "result";
	protected String mFunc;
	protected JSONObject mJSONData;
	
	public int resCode;
	public String resMessage;
	
	/**
	 * Null data leaves resCode at 0 and mJSONData null; JSON that parses but lacks res_code or
	 * res_msg keeps mJSONData and sets RESCODE_ERR_PARSING.
	 */
	protected RPCParser(String function, String data)
	{
		mFunc = function;
		if(data != null)
		{
			try
			{
				mJSONData = new JSONObject(data);
				if(mJSONData != null)
				{
					resCode = mJSONData.getInt(RPCDefine.RESCODE);
					resMessage = mJSONData.getString(RPCDefine.RESMSG);
					Logger.i(this, mFunc+","+resCode);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				resCode = RPCDefine.RESCODE_ERR_PARSING;
				resMessage = e.getMessage();
			}
		}
	}
	
	public boolean parsing()
	{
		boolean ret = true;
		return ret;
	}
	
	public String getFunction()
	{
		return mFunc;
	}
}
