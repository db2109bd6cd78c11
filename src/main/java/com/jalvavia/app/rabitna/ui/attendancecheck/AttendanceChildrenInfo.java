/*
 * Describes one child entry, made of an id, a name, an info string and a list of strings, and
 * writes it to and rebuilds it from a Parcel. The public static String fields are fixed keys kept
 * beside the data; none of them is written to the parcel.
 */
package com.jalvavia.app.rabitna.ui.attendancecheck;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AttendanceChildrenInfo implements Parcelable{

	public static String JSON_COUPONS_ARRAY = "requestAttendance";
	
	public static String CHILDREN_ID = "child_id";
	
	public static String CHILDREN_NAME = "child_nm";
	
	public String childrenId;
	
	public String childrenName;
	
	public static String CHILDREN_INFO = "pd_info";
	
	public String childrenInfo;
		
	public static final int RESTRICT_ALL = 0;
	
	public static final int RESTRICT_MEMBER = 1;
	
	public static final int RESTRICT_PRIVATE = 2;
	
	public List<String> childrenArray = new ArrayList<String>();
	
	
	
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must match the read order in the Parcel constructor: id, name, info, then
	 * the list.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeString(childrenId);
		dest.writeString(childrenName);
		dest.writeString(childrenInfo);
		dest.writeList(childrenArray);
		
	}
	
	
	public AttendanceChildrenInfo() {
		
	}
	
	public AttendanceChildrenInfo(Parcel in) {
		// Any of the three strings may come back null, since readString returns null wherever
		// writeString was given null.
		childrenId = in.readString();
		childrenName = in.readString();
		childrenInfo = in.readString();
		// childrenArray is already an empty list at this point, so readList fills it rather than
		// replacing it.
		in.readList(childrenArray, String.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<AttendanceChildrenInfo> CREATOR = new Parcelable.Creator<AttendanceChildrenInfo>() {
		
		@Override
		public AttendanceChildrenInfo createFromParcel(Parcel source) {
			return new AttendanceChildrenInfo(source);
		}
		
		@Override
		public AttendanceChildrenInfo[] newArray(int size) {
			return new AttendanceChildrenInfo[size];
		}
	};
}
