/*
 * Parses a couponList reply into CouponInfo items. parsing() takes the array stored under
 * CouponInfo.JSON_COUPONS_ARRAY, builds one CouponInfo per element by walking that element's keys,
 * and exposes the list through getCouponList. Before parsing() runs, the list is null.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCParser;
import com.jalvavia.app.rabitna.ui.coupon.CouponInfo;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class Res_couponList extends RPCParser
{
	public ArrayList<CouponInfo> mCoupons;
	
	public Res_couponList(String resData)
	{
		super(RPCDefine.FUNC_COUPONLIST, resData);
		mCoupons = null;
	}

	public ArrayList<CouponInfo> getCouponList()
	{
		return mCoupons;
	}
	
	@Override
	public boolean parsing()
	{
		boolean ret = false;
		
		try
		{
			if(mJSONData != null)
			{
				// A missing array key throws here, so parsing() returns false and mCoupons stays
				// null.
				JSONArray array = mJSONData.getJSONArray(CouponInfo.JSON_COUPONS_ARRAY);
				
				if(array != null)
				{
					mCoupons = new ArrayList<CouponInfo>();
					
					// An exception in a later element ends parsing with false, but items already
					// added stay in mCoupons.
					for(int j = 0; j < array.length(); j++)
					{
						Logger.i(this, "parsing "+j);
						JSONObject json = array.getJSONObject(j);
						Iterator<String> keys = json.keys();
						CouponInfo item = new CouponInfo();
						// Keys are matched one at a time and unknown ones are ignored; a key
						// absent from the element leaves that CouponInfo field at its default.
						while(keys.hasNext())
						{
							String key = keys.next();
							
							if(key.equals(CouponInfo.JSON_THEME))
							{
								item.theme = json.getInt(key);
							}
							else if(key.equals(CouponInfo.JSON_CODE))
							{
								item.code = json.getString(key);
							}
							else if(key.equals(CouponInfo.JSON_AMOUNT))
							{
								item.amount = json.getInt(key);
							}
							else if(key.equals(CouponInfo.JSON_TYPE))
							{
								item.type = json.getString(key);
							}
							else if(key.equals(CouponInfo.JSON_TITLE))
							{
								item.title = json.getString(key);
							}
							else if(key.equals(CouponInfo.JSON_DESC))
							{
								item.description = json.getString(key);
							}
							else if(key.equals(CouponInfo.JSON_START))
							{
								// seconds to milliseconds
								item.start = json.getLong(key) * 1000L;
							}
							else if(key.equals(CouponInfo.JSON_EXPIRE))
							{
								// A value of 90 seconds becomes 90000 milliseconds, the same
								// conversion as start.
								item.expire = json.getLong(key) * 1000L;
							}
							else if(key.equals(CouponInfo.JSON_RESTRICT))
							{
								item.restrict = json.getInt(key);
							}
							else if(key.equals(CouponInfo.JSON_STATUS))
							{
								item.status = json.getInt(key);
							}
						}
						
						mCoupons.add(item);
					}
					
					ret = true;
				}
			}
		}
		catch(Exception e)
		{
			Logger.e(this, e.getMessage());
		}
		
		return ret;
	}
}
