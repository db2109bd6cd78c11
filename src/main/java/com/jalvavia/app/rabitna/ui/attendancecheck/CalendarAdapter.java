/*
 * A grid adapter for a month calendar in which each DayInfo becomes one cell. The cell shows the
 * two-digit day number, plus a centered stamp image when the day appears in its own check-day
 * array and falls inside the month. Positions run in rows of seven, so position % 7 is the column.
 * Column 0 is drawn red, column 6 uses check_attendance_text, and the other columns are black;
 * days outside the month are white. Cells are inflated from the layout resource passed to the
 * constructor.
 */
package com.jalvavia.app.rabitna.ui.attendancecheck;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.R;

import java.util.ArrayList;

public class CalendarAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList<DayInfo> mDayList;
	
	private ArrayList<AttendanceChildrenDateInfo> mChildrenList = null;

	private LayoutInflater mLiInflater;

	private int mResource;

	public class DayViewHolder {
		public FrameLayout llBackground;
		public TextView tvDay;
		public ImageView imageStamp;
	}	

	/**
	 * dayList must be non-null, because getCount and getItem use it without a check.
	 */
	public CalendarAdapter(Context context, int textViewResourceId, ArrayList<DayInfo>  dayList ) {
		mContext = context;
		mDayList = dayList;
		mResource = textViewResourceId;
		mLiInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mDayList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every cell reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DayViewHolder dayViewHolder;

		DayInfo day = mDayList.get(position);

		
		String[] dateList = null;

		ImageView[] img = null;
		
		if (day.getCheckDay() != null) {
			String[] dateStr = new String[day.getCheckDay().length];
			dateList = day.getCheckDay();
			img = new ImageView[dateList.length];
		}
		
		if (convertView == null) {
			convertView = mLiInflater.inflate(mResource, null);

			//  대충 크기 다시 한번 지정한다.
			if(position % 7 == 6 ){ 
				// Sizes come from the parent at inflate time: for a 700x600 grid, columns 0-5 get
				// 99x99 and column 6 gets 101x99. Recycled cells keep the size they were first
				// given.
				convertView.setLayoutParams(new AbsListView.LayoutParams( parent.getWidth() / 7 + 1, parent.getHeight() / 6 - 1 ) );
			} else {
				convertView.setLayoutParams(new AbsListView.LayoutParams( parent.getWidth() / 7 - 1, parent.getHeight() / 6 - 1 ) );
			}
			dayViewHolder = new DayViewHolder();

			dayViewHolder.llBackground = (FrameLayout) convertView.findViewById( R.id.day_cell_ll_background );

			dayViewHolder.tvDay = (TextView) convertView.findViewById(R.id.day_cell_tv_day);

			convertView.setTag(dayViewHolder);
		} else {
			dayViewHolder = (DayViewHolder) convertView.getTag();
			// A recycled cell drops the stamps of the day it showed before.
			dayViewHolder.llBackground.removeAllViews();
			// removeAllViews also detaches the day text, so it is added back before any new
			// stamps.
			dayViewHolder.llBackground.addView(dayViewHolder.tvDay);
		}

		
		// Day 에서 칠할 수 있는 날의 갯수만큼 이미지를 붙여넣기..
		
		if(dateList != null) {				
			for (int i = 0; i <= dateList.length - 1; i++) {
				Logger.e(this, "dateList : " + dateList[0]);
				
				// getDay returns a zero-padded value, so check entries must match it exactly, e.g.
				// "05" and not "5".
				if(day.getDay().equals(dateList[i])) {
					
					img[i] = new ImageView(mContext);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						img[i].setBackground(mContext.getResources().getDrawable(R.drawable.ch4_tp));
					} else {
						img[i].setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ch4_tp));
					}											
					
					// The stamp image is built for out-of-month days too, but it is attached only
					// when the day is in the month.
					if(day.isInMonth()) {
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);				
						dayViewHolder.llBackground.addView(img[i], params);
					}
				} else {
					Logger.e(this, "없음! ");
				}
			}			
		}

		// 날짜 설정.
		if (day != null) {
			
			dayViewHolder.tvDay.setText(day.getDay());			
			// Keeps the number drawn above any stamps added to the same FrameLayout.
			dayViewHolder.tvDay.bringToFront();

			if (day.isInMonth()) {
				if (position % 7 == 0) {
					dayViewHolder.tvDay.setTextColor(Color.RED);

				} else if (position % 7 == 6) {
					dayViewHolder.tvDay.setTextColor(mContext.getResources().getColor(R.color.check_attendance_text));

				} else {
					dayViewHolder.tvDay.setTextColor(Color.BLACK);
				}
			} else { 
				dayViewHolder.tvDay.setTextColor(Color.WHITE); 
			}
		}
		
		return convertView;
	}	
	
	/**
	 * These return fixed values and do not read the grid's real size.
	 */
	private int getCellWidthDP() {
		return 68;
	}

	private int getRestCellWidthDP() {
		return 4;
	}

	private int getCellHeightDP() {
		return 80;
	}

}
