/*
 * Parses the request-attendance response, whose "result" key holds an array of child objects.
 * parsing() keeps the raw array text in result, then builds one AttendanceChildrenInfo per array
 * element by walking that object's keys and filling the id, name and detail strings. Callers read
 * the children through getChildrenList() and every detail string through mChildrenDetail, which
 * parsing() adds to without clearing it first.
 */
package com.jalvavia.app.rabitna.network.protocols;

import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCParser;
import com.jalvavia.app.rabitna.ui.attendancecheck.AttendanceChildrenInfo;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class Res_requestAttendance extends RPCParser {
	
	public String result;
	private ArrayList<AttendanceChildrenInfo> mChildrens = null;
	public ArrayList<String> mChildrenDetail = new ArrayList<String>(); 

	public Res_requestAttendance(String resData) {
		super(RPCDefine.FUNC_REQUESTATTENDANCE, resData);
	}

	/**
	 * Null until parsing() reaches the array; if an exception stops the loop, this returns a
	 * partly built list.
	 */
	public ArrayList<AttendanceChildrenInfo> getChildrenList() {
		return mChildrens;
	}

	@Override
	public boolean parsing() {
		boolean ret = false;
		
		try {
			if (mJSONData != null) {
				JSONArray array = mJSONData.getJSONArray("result");
				result = array.toString();
				Logger.e(this, "result : "+array.toString());
				
				

				if (array != null) {
					// A fresh list on every call, so children from an earlier parse are dropped,
					// unlike the entries in mChildrenDetail.
					mChildrens = new ArrayList<AttendanceChildrenInfo>();
					for (int i = 0; i < array.length(); i++) {
						Logger.i(this, "parsing : " + i);
						JSONObject obj = array.getJSONObject(i);
						// Keys that match none of the three constants are ignored, and a missing
						// key leaves that field as the new object set it.
						Iterator<String> item = obj.keys();
						AttendanceChildrenInfo info = new AttendanceChildrenInfo();
						while (item.hasNext()) {
							String key = item.next();
							if (key.equals(AttendanceChildrenInfo.CHILDREN_ID)) {
								info.childrenId = obj.getString(key);
								Logger.e(this, "id : " + info.childrenId);
							} else if (key
									.equals(AttendanceChildrenInfo.CHILDREN_NAME)) {
								info.childrenName = obj.getString(key);
								Logger.e(this, info.childrenName);
							} else if (key
									.equals(AttendanceChildrenInfo.CHILDREN_INFO)) {
								// Each detail goes into this child's childrenArray and also into
								// the shared mChildrenDetail; childrenInfo holds this child's own.
								JSONArray detailArr = obj.getJSONArray("pd_info");
								for(int j =0; j< detailArr.length(); j++){
									String e = detailArr.getString(j);
									info.childrenArray.add(e);
									Logger.e(this, "arr : "+info.childrenArray.toString());
									
									mChildrenDetail.add(e);
									info.childrenInfo = info.childrenArray.toString();
								}
								
							}
						}
						// Added even when no known key was found, so on success the list length
						// equals the array length.
						mChildrens.add(info);
					}
					
					ret = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
}
