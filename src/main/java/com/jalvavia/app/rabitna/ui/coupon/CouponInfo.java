/*
 * A coupon record that can be sent through a Parcel. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them (theme, code, amount, type, title, description,
 * start, expire, restrict, status). Any field added or reordered must therefore change in both
 * places.
 */
package com.jalvavia.app.rabitna.ui.coupon;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponInfo implements Parcelable {

	public static String JSON_COUPONS_ARRAY = "coupons";
	public static String JSON_THEME = "theme";
	public static String JSON_CODE = "code";
	public static String JSON_AMOUNT = "amount";
	public static String JSON_TYPE = "type";
	public static String JSON_TITLE = "title";
	public static String JSON_DESC = "description";
	public static String JSON_START = "start";
	public static String JSON_EXPIRE = "expire";
	public static String JSON_RESTRICT = "restrict";
	public static String JSON_STATUS= "status";
	
	/**
	 * Values of restrict that CouponListActivity compares when it filters the list for guests, for
	 * all coupons and for the user's own coupons.
	 */
	public static final int RESTRICT_ALL = 0;
	public static final int RESTRICT_MEMBER = 1;
	public static final int RESTRICT_PRIVATE = 2;
	
	
	public String code;
	/**
	 * theme is added to R.drawable.coupon_bg_1 to pick the detail background, so 0 selects the
	 * first background.
	 */
	public int amount, theme;
	public String type;
	public String title;
	public String description;
	/**
	 * start and expire are formatted as millisecond timestamps by the list screen.
	 */
	public long start;
	public long expire;
	public int restrict;
	/**
	 * The list screen opens the detail panel only when status is 0.
	 */
	public int status;


	public CouponInfo(){

	}

	public CouponInfo(Parcel parcel){
		theme = parcel.readInt();
		code = parcel.readString();
		amount = parcel.readInt();
		type = parcel.readString();
		title = parcel.readString();
		description = parcel.readString();
		start = parcel.readLong();
		expire = parcel.readLong();		
		restrict = parcel.readInt();
		status = parcel.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(theme);
		dest.writeString(code);		
		dest.writeInt(amount);
		dest.writeString(type);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeLong(start);
		dest.writeLong(expire);		
		dest.writeInt(restrict);
		dest.writeInt(status);
	}

	/**
	 * Android uses this Creator to rebuild CouponInfo objects and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<CouponInfo> CREATOR = new Parcelable.Creator<CouponInfo>() {
		@Override
		public CouponInfo createFromParcel(Parcel parcel) {
			return new CouponInfo(parcel);
		}

		@Override
		public CouponInfo[] newArray(int size){
			return new CouponInfo[size];
		}
	};
}
