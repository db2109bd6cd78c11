/*
 * Parses a getAttendance reply whose result key holds an array of strings. parsing() copies each
 * entry into resultStringArray and into the dateArray of a single AttendanceChildrenDateInfo,
 * which becomes the only element of the list from getDateInfo.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCParser;
import com.jalvavia.app.rabitna.ui.attendancecheck.AttendanceChildrenDateInfo;

import java.util.ArrayList;

import org.json.JSONArray;

public class Res_getAttendance extends RPCParser
{
	private final String RESULT_STR = "result"; 
	
	public String result;
	public String[] resultStringArray;
	public ArrayList<String> mChildrenDateInfo;
	private ArrayList<AttendanceChildrenDateInfo> mChildrenDate = null;
	
	public Res_getAttendance(String resData)
	{
		super(RPCDefine.FUNC_GETATTENDANCE, resData);
		mChildrenDateInfo = new ArrayList<String>();
	}
	
	public ArrayList<AttendanceChildrenDateInfo> getDateInfo()
	{
		return mChildrenDate;
	}
	
	public String[] getDateString()
	{
		return resultStringArray;
	}
	
	@Override
	public boolean parsing()
	{
		boolean ret = false;
		
		try
		{
			if(mJSONData != null)
			{
				JSONArray arr = mJSONData.getJSONArray(RESULT_STR);
				Logger.e(this, "arr : "+arr);
				// A missing result key throws before this line, so parsing() returns false with
				// every field unset.
				result = arr.toString();
				
				if(arr != null)
				{
					mChildrenDate = new ArrayList<AttendanceChildrenDateInfo>();
					resultStringArray = new String[arr.length()];
					AttendanceChildrenDateInfo item = new AttendanceChildrenDateInfo();
					
					// Both outputs keep the server's order: a two-entry array gives
					// resultStringArray of length 2 and one item whose dateArray holds the same
					// two strings. An empty array still yields one item with no dates and returns
					// true.
					for(int j = 0; j < arr.length(); j++)
					{
						String date = arr.getString(j);
						item.dateArray.add(date);
						resultStringArray[j] = date;
						Logger.e(this, "값은? : "+item.dateArray.toString() + " 이거는? : "+date);
					}
					mChildrenDate.add(item);
					ret = true;
				}
			}
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return ret;
	}
}
