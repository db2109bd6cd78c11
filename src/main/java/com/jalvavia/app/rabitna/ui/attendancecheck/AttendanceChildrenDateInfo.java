/*
 * Parcelable holder for a list of date strings: writeToParcel and the Parcel constructor move only
 * dateArray, and the static fields are never parcelled.
 */
package com.jalvavia.app.rabitna.ui.attendancecheck;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AttendanceChildrenDateInfo implements Parcelable{

	public static String JSON_COUPONS_ARRAY = "requestAttendance";
	
public static final int RESTRICT_ALL = 0;
	
	public static final int RESTRICT_MEMBER = 1;
	
	public static final int RESTRICT_PRIVATE = 2;
	
	
	public List<String> dateArray = new ArrayList<String>();
	
	
	
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeList(dateArray);
		
	}
	
	
	public AttendanceChildrenDateInfo() {
		
	}
	
	public AttendanceChildrenDateInfo(Parcel in) {
		// Reads into the list the field initialiser already created, adding entries to it, and
		// resolves the entries with the String class loader.
		in.readList(dateArray, String.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<AttendanceChildrenDateInfo> CREATOR = new Parcelable.Creator<AttendanceChildrenDateInfo>() {
		
		@Override
		public AttendanceChildrenDateInfo createFromParcel(Parcel source) {
			return new AttendanceChildrenDateInfo(source);
		}
		
		@Override
		public AttendanceChildrenDateInfo[] newArray(int size) {
			return new AttendanceChildrenDateInfo[size];
		}
	};
}
