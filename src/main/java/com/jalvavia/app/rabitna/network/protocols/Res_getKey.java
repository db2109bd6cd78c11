/*
 * Parses a getKey reply into eight public fields, which parsing() reads from fixed JSON keys.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCParser;

public class Res_getKey extends RPCParser
{
	/**
	 * Field and key names differ, for example mallType comes from kind and applicationId from
	 * application_key.
	 */
	private final String DOMAIN = "domain";
	private final String APPKEY = "application_key";
	private final String CLIENTKEY = "client_key";
	private final String APPSKIN = "app_skin";
	private final String APPOPT = "app_opt";
	private final String APPTEL = "tel";
	private final String APPTYPE = "product_type";
	private final String MOBILETYPE = "kind";
	
	public String domain;
	public String applicationId;
	public String clientKey;
	public int appSkin;
	public String appOption;
	public String tel;
	public String productType;
	public String mallType;
	
	
	public Res_getKey(String resData)
	{
		super(RPCDefine.FUNC_GETKEY, resData);
	}

	@Override
	public boolean parsing()
	{
		boolean ret = false;
		
		try
		{
			// Keys are read in this order and a missing one throws, so fields before it keep their
			// values, the rest stay null or 0, and parsing() returns false; appSkin is the only
			// integer.
			if(mJSONData != null)
			{
				domain = mJSONData.getString(DOMAIN);
				applicationId = mJSONData.getString(APPKEY);
				clientKey = mJSONData.getString(CLIENTKEY);
				appSkin = mJSONData.getInt(APPSKIN);
				appOption = mJSONData.getString(APPOPT);
				tel = mJSONData.getString(APPTEL);
				productType = mJSONData.getString(APPTYPE);
				mallType = mJSONData.getString(MOBILETYPE);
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
