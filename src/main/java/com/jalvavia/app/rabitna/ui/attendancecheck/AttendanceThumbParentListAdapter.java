/*
 * A list adapter that shows one row per child, with the child's name and one button for each class
 * entry in that child's childrenArray. getView splits each entry on the "|*|" separator: the first
 * part becomes the class id and the second part becomes the button label. A button click copies
 * the child and class values into the public fields. It then starts
 * AttendanceCheckCalendarActivity with those values as extras under the CHILDREN_* keys. Rows come
 * from addItem, which appends, or from setItems, which replaces the whole list.
 */
package com.jalvavia.app.rabitna.ui.attendancecheck;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.R;

import java.util.ArrayList;

public class AttendanceThumbParentListAdapter extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<AttendanceChildrenInfo> mChildrenList = null;
	/**
	 * Extra keys that the button click handler uses when it builds the calendar Intent.
	 */
	public static String CHILDREN_CLASS_NAME = "class_name";
	public static String CHILDREN_CLASS_ID = "class_id";
	public static String CHILDREN_NAME = "children_name";
	public static String CHILDREN_ID = "children_id";
	/**
	 * These four fields are written by the most recently clicked button, just before the calendar
	 * activity starts.
	 */
	public String childName;
	public String childClass;
	public String childId;
	public String childClassId;
	
	/**
	 * getView overwrites this for every entry it parses, so it holds the class of the last entry
	 * of the last row built, not the class of a selected row.
	 */
	String className = null;
	
	public AttendanceThumbParentListAdapter(Context c) {
		mContext = c;
	}

	/**
	 * Null items are ignored, and the backing list is created on the first non-null add.
	 */
	public void addItem(AttendanceChildrenInfo item){

		if(item != null)
		{ 
			if(mChildrenList == null) {
				mChildrenList = new ArrayList<AttendanceChildrenInfo>();
			}

			mChildrenList.add(item);
		}
	}

	/**
	 * Stores the given list reference as it is; a null argument makes getCount return 0.
	 */
	public void setItems(ArrayList<AttendanceChildrenInfo> items){
		mChildrenList = items;
	}

	@Override
	public int getCount() {
		return mChildrenList != null ? mChildrenList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mChildrenList != null ? mChildrenList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {		
		// Every row reports id 0, so row ids cannot tell rows apart.
		return 0;
	}

	
	public String getClassName() {
		return className;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View view = convertView;
		LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Holder holder = null;
		final AttendanceChildrenInfo info = mChildrenList.get(position);
		
		// All three arrays have one slot per class entry of this child.
		final LinearLayout[] layouts = new LinearLayout[info.childrenArray.size()];		
		final String[] detailStr = new String[info.childrenArray.size()];
		final Button[] btn = new Button[info.childrenArray.size()];		

		if (view == null) {
			holder = new Holder();
			convertView = li.inflate(R.layout.parent_children_list_item, null);
			holder.child = (TextView) convertView.findViewById(R.id.text_children);
			holder.detailParentLayout = (LinearLayout) convertView.findViewById(R.id.detail_parent_layout);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
			// A recycled row drops the buttons of the child it showed before.
			holder.detailParentLayout.removeAllViews();
		}
		
		int numButton = 0;
		
		Logger.e(this, "info.childrenArray.size : " + info.childrenArray.size());
		Logger.e(this, "info.childrenName : " + info.childrenName);
		
		for (int i = 0; i < info.childrenArray.size(); i++) {	
			

			// Divide className AND detailPdNum from detailStr 
			detailStr[i] = info.childrenArray.get(i);		
			String detailPdStr = detailStr[i];
			
			Logger.e(this, "detailPdStr : " + detailPdStr);
			
			// The regex escapes the pipe and star characters, so "12|*|Rose" splits into ["12",
			// "Rose"]; every entry must contain the separator because pdNum[1] is read.
			final String[] pdNum = detailPdStr.split("\\|\\*\\|");	
			
			String detailPdNum = pdNum[0];
			className = pdNum[1];
			
			numButton ++;
			
			btn[i] = new Button(mContext);
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(0xFFFFFFFF); // Changes this drawable to use a single color instead of a gradient
			gd.setStroke(1, 0xFF888888);
			btn[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.detail_btn, 0); // detail btn image
			// Ids run 1, 2, 3 within a row, so they are unique only inside that row.
			btn[i].setId(numButton);
			btn[i].setText(className);
			btn[i].setTextSize(20);
			btn[i].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			btn[i].setTextColor(Color.BLACK);
			/* 16 (JELLY_BEAN (4.1.x)) */
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				btn[i].setBackground(gd);
			} else {
				btn[i].setBackgroundDrawable(gd);
			}
			btn[i].setFocusable(true);
			// The listener captures this entry's info and pdNum, so each button opens its own
			// class rather than the last one parsed.
			btn[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View btn) {
					Logger.e(this, "btn click : " + info.childrenName);
					Logger.e(this, "btn click2 : " + pdNum[1]);
					
					childName = info.childrenName;
					childId = info.childrenId;
					childClass = pdNum[1];
					childClassId = pdNum[0];
					Intent calendarIntent = new Intent(mContext, AttendanceCheckCalendarActivity.class);	

					calendarIntent.putExtra(AttendanceThumbParentListAdapter.CHILDREN_ID, info.childrenId);
					calendarIntent.putExtra(AttendanceThumbParentListAdapter.CHILDREN_NAME, childName);
					calendarIntent.putExtra(AttendanceThumbParentListAdapter.CHILDREN_CLASS_NAME, childClass);
					calendarIntent.putExtra(AttendanceThumbParentListAdapter.CHILDREN_CLASS_ID, childClassId);

					mContext.startActivity(calendarIntent);
				}

			});				        

			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			linearParams.gravity = Gravity.CENTER;
			holder.detailParentLayout.addView(btn[i], linearParams);

			holder.child.setText(info.childrenName);
			}
		return convertView;
	}

	/**
	 * Caches the row views between recycles; only child and detailParentLayout are ever filled in.
	 */
	private class Holder {
		public TextView child;		
		public TextView className;
		public Button btnDetail;
		public boolean selected = false;
		public LinearLayout detailParentLayout;
	}
	
}
