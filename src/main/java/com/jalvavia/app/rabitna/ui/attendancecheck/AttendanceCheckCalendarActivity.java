/*
 * Shows one child's attendance as a six-week month grid and lets the user step back or forward a
 * month at a time. Each resume and each month change sends an attendance request for the year and
 * two-digit month of mThisMonthCalendar. The RPC callbacks store the returned day strings in
 * arrStringArray and post a message to mHandler, which hides the progress wheel and then either
 * builds the grid or shows the alert frame. Closing that alert builds the grid anyway, with
 * whatever arrStringArray then holds. mThisMonthCalendar is kept on the first of its month, and
 * the grid arithmetic relies on that.
 */
package com.jalvavia.app.rabitna.ui.attendancecheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.R;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCListener;
import com.jalvavia.app.rabitna.network.RPCParser;
import com.jalvavia.app.rabitna.network.protocols.RPC_getAttendance;
import com.jalvavia.app.rabitna.network.protocols.Res_getAttendance;
import com.jalvavia.app.rabitna.ui.ProgressWheel;
import com.jalvavia.app.rabitna.ui.TopBarView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AttendanceCheckCalendarActivity extends Activity implements RPCListener, View.OnClickListener {

	private int year;
	private int month;

	private String childrenId;
	private String childrenName;
	private String childrenClassId;
	private String childrenClass;

	/**
	 * These match the values java.util.Calendar returns for DAY_OF_WEEK, so getCalendar compares
	 * against them directly.
	 */
	public static int SUNDAY = 1;
	public static int MONDAY = 2;
	public static int TUESDAY = 3;
	public static int WEDNESDAY = 4;
	public static int THURSDAY = 5;
	public static int FRIDAY = 6;
	public static int SATURDAY = 7;

	/**
	 * Message codes passed from the RPC callbacks to mHandler; the handler reacts only to these
	 * two.
	 */
	private final int HANDLE_RES_SUCCESS = 10;
	private final int HANDLE_RES_NULL = 30;

	private TopBarView mTopBar;
	private ProgressWheel mProgress;

	private TextView mTextName = null;

	private Button mBtnBack = null;
	private Button mBtnForward = null;
	private TextView mTextYear = null;
	private TextView mTextMonth = null;
	private GridView mGvCalendar;
	private CalendarAdapter mCalendarAdapter;
	private ArrayList<DayInfo> mDayList;

	private FrameLayout mFrameAlert;
	private FrameLayout mFrameAlertOk;
	private Button mBtnClose;

	/**
	 * The month shown and requested. getLastMonth and getNextMonth change this same instance
	 * rather than a copy.
	 */
	Calendar mThisMonthCalendar;
	Calendar mLastMonthCalendar;
	Calendar mNextMonthCalendar;

	/**
	 * Day strings from the last parsed attendance response, or null after a failure or a parse
	 * error; every grid cell receives this same array.
	 */
	String[] arrStringArray;

	public String[] dateList;

	public ArrayList<AttendanceChildrenDateInfo> dateArray;

	private ArrayList<AttendanceChildrenDateInfo> mChildrenDateList;

	/**
	 * Created while the activity is constructed, so it uses that thread's looper and the view
	 * updates triggered by the RPC callbacks run there. A null result only raises the alert, and
	 * the grid is left as it was until the alert is closed.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			if (msg.what == HANDLE_RES_SUCCESS) {
				Logger.e(this, "성공!");
				mProgress.setVisibility(View.GONE);
				getCalendar(mThisMonthCalendar);

			} else if (msg.what == HANDLE_RES_NULL) {
				Logger.e(this, "없음!");
				mProgress.setVisibility(View.GONE);

				noDateList();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendance_calendar);

		Intent intent = getIntent();
		if (intent != null) {

			childrenId = intent
					.getStringExtra(AttendanceThumbParentListAdapter.CHILDREN_ID);
			childrenName = intent
					.getStringExtra(AttendanceThumbParentListAdapter.CHILDREN_NAME);
			childrenClassId = intent
					.getStringExtra(AttendanceThumbParentListAdapter.CHILDREN_CLASS_ID);
			childrenClass = intent
					.getStringExtra(AttendanceThumbParentListAdapter.CHILDREN_CLASS_NAME);

			
		}

		init();

		// The wheel stays visible until mHandler receives one of its two messages; a null parser
		// or a non-success code sends neither.
		mProgress.setVisibility(View.VISIBLE);

	}

	private void init() {
		mTopBar = (TopBarView) findViewById(R.id.topbar);

		mTopBar.setBackButtonOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTopBar.setTitleText(getString(R.string.str_check_attendance));

		mProgress = (ProgressWheel) findViewById(R.id.progress);
		mProgress.spin();

		mBtnBack = (Button) findViewById(R.id.btn_before);
		mBtnForward = (Button) findViewById(R.id.btn_forward);

		mTextName = (TextView) findViewById(R.id.text_name);
		mTextName
				.setText(childrenName + getString(R.string.str_attendance_check_student) +" : "+childrenClass);

		mTextYear = (TextView) findViewById(R.id.text_year);
		mGvCalendar = (GridView) findViewById(R.id.grid_calendar);

		mFrameAlert = (FrameLayout) findViewById(R.id.no_children_layout);
		mFrameAlert.setVisibility(View.GONE);

		mFrameAlertOk = (FrameLayout) findViewById(R.id.children_check_ok_layout);
		mBtnClose = (Button) findViewById(R.id.btn_alert_close);

		mBtnClose.setOnClickListener(this);

		mBtnBack.setOnClickListener(this);
		mBtnForward.setOnClickListener(this);

		mDayList = new ArrayList<DayInfo>();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this screen resets it to the current month and
		// fetches that month again.
		mThisMonthCalendar = Calendar.getInstance();
		mThisMonthCalendar.set(Calendar.DATE, 1);

		int sampleMonth = mThisMonthCalendar.get(Calendar.MONTH);
		sampleMonth = sampleMonth + 1;
		// The month is sent 1-based with two digits: Calendar.MONTH 0 (January) becomes 1 and is
		// formatted as "01".
		DecimalFormat deci = new DecimalFormat("00");
		String theFinalMonth = deci.format(sampleMonth);

		getAttendance(childrenId, childrenClassId, mThisMonthCalendar
				.get(Calendar.YEAR), theFinalMonth);

	}

	/**
	 * Rebuilds mDayList as exactly 42 cells: the last days of the previous month, every day of
	 * this month, then the first days of the next, and installs a new adapter. The calendar must
	 * be on day 1 so that DAY_OF_WEEK gives the weekday of the first.
	 */
	private void getCalendar(Calendar calendar) {
		mDayList.clear();
		int dayOfMonth = calendar.get(Calendar.DAY_OF_WEEK); // 이번달 1일의 요일
		int lastDay = calendar.getActualMaximum(Calendar.DATE); // 이번달의 마지막날
		// Stepping back a month and forward again restores the same date because the calendar sits
		// on day 1; on a later day the add could clamp the date.
		calendar.add(Calendar.MONTH, -1); // 달을 한 달 뒤로 돌립니다.
		Log.e("지난달 마지막일", String.valueOf(calendar.get(Calendar.DATE)));
		int lastDayOfLastMonth = calendar.getActualMaximum(Calendar.DATE); // 지난달의 마지막일
		calendar.add(Calendar.MONTH, 1); // 달을 한 달 앞으로 돌립니다.
		Log.e("이번달 시작일", String.valueOf(calendar.get(Calendar.DATE)));

		// A month that starts on Sunday gets seven previous-month cells instead of none, so the
		// leading count (dayOfMonth - 1) runs from 1 to 7 and is never zero.
		if (dayOfMonth == SUNDAY) {
			dayOfMonth = dayOfMonth + 7;
		}

		// First leading date. Example: the first falls on a Wednesday (4) and the previous month
		// has 30 days, so day = 30 - 2 = 28 and the leading cells are 28, 29 and 30.
		int day = lastDayOfLastMonth - (dayOfMonth - 2);
		mTextYear.setText(mThisMonthCalendar.get(Calendar.YEAR) + "년 "
				+ (mThisMonthCalendar.get(Calendar.MONTH) + 1) + "월");

		Log.e("DayOfMOnth", String.valueOf(dayOfMonth));
		for (int i = 0; i < dayOfMonth - 1; i++) {

			int date = day + i;

			DayInfo info = new DayInfo();
			info.setDay(Integer.toString(date));
			info.setInMonth(false);
			// Each cell, in the month or not, gets the whole day array; nothing is set when the
			// last request produced no data.
			if (arrStringArray != null) {
				info.setCheckDay(arrStringArray);
			}
			mDayList.add(info);
		}
		for (int i = 1; i <= lastDay; i++) {

			DayInfo info = new DayInfo();
			info.setDay(Integer.toString(i));
			info.setInMonth(true);
			if (arrStringArray != null) {
				info.setCheckDay(arrStringArray);
			}
			mDayList.add(info);
		}

		// Pads the list to 42 cells. Example: 31 days starting on a Wednesday give 3 + 31 = 34
		// cells, so this loop adds 8 cells numbered 1 to 8. The largest case, a Sunday start with
		// 31 days, still leaves 4.
		for (int i = 1; i < 42 - (lastDay + dayOfMonth - 1) + 1; i++) {

			DayInfo info = new DayInfo();
			info.setDay(Integer.toString(i));
			info.setInMonth(false);

			if (arrStringArray != null) {
				info.setCheckDay(arrStringArray);
			}
			mDayList.add(info);
		}

		initCalendarAdapter();

	}

	/**
	 * A new adapter wrapping mDayList is built on every render instead of refreshing the old one.
	 */
	private void initCalendarAdapter() {

		mCalendarAdapter = new CalendarAdapter(this,
				R.layout.gridview_item_day, mDayList);
		mGvCalendar.setAdapter(mCalendarAdapter);
	}

	/**
	 * Moves the given calendar in place to the first of the previous month and returns it. The
	 * header reads mThisMonthCalendar, so it shows the new month only because callers pass that
	 * same object.
	 */
	private Calendar getLastMonth(Calendar calendar) {
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				1);
		calendar.add(Calendar.MONTH, -1);
		mTextYear.setText(mThisMonthCalendar.get(Calendar.YEAR) + "년 "
				+ (mThisMonthCalendar.get(Calendar.MONTH) + 1) + "월");

		return calendar;
	}

	/**
	 * Mirrors getLastMonth one month forward; Calendar.add rolls December over into January of the
	 * next year.
	 */
	private Calendar getNextMonth(Calendar calendar) {
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				1);
		calendar.add(Calendar.MONTH, 1);
		mTextYear.setText(mThisMonthCalendar.get(Calendar.YEAR) + "년 "
				+ (mThisMonthCalendar.get(Calendar.MONTH) + 1) + "월");

		return calendar;
	}

	private void getAttendance(String childUid, String classId, int year,
			String month) {

		// The result arrives later through onResponse or onFailed on this activity; nothing here
		// waits for it.
		RPC_getAttendance req = new RPC_getAttendance(this);
		req.setUserData("site0000", AppConfig.getInstance()
				.getUserId(), childUid, classId, String.valueOf(year), month);
		req.build();
		req.send();

	}

	@Override
	public void onResponse(int rpcCode, RPCParser parser) {
		// A null parser is dropped without a handler message, so the progress wheel stays up.
		if (parser == null) {
			return;
		}

		if (parser.resCode == RPCDefine.RESCODE_SUCCESS) {
			// Only the attendance function is handled; any other function, or a non-success code,
			// leaves the state and the screen unchanged.
			if (parser.getFunction().equals(RPCDefine.FUNC_GETATTENDANCE)) {
				Res_getAttendance res = (Res_getAttendance) parser;
				if (res.parsing()) {
					Logger.e(this, "res : " + res.result);

					if (res.getDateString() != null) {
						arrStringArray = res.getDateString();
					} else {
						arrStringArray = null;
					}

					mHandler.sendEmptyMessage(HANDLE_RES_SUCCESS);
				} else {

					Logger.e(this, "Parser error");
					// With the days cleared, the grid shown after the alert is closed has no
					// checked days.
					if (arrStringArray != null) {

						arrStringArray = null;

					}

					mHandler.sendEmptyMessage(HANDLE_RES_NULL);
				}
			}
		}
	}

	@Override
	public void onFailed(int index, int errCode, String msg) {
		Logger.e(this, "실패!");
		// Every failure (-108: no records) leaves the month without checked days.
		if (arrStringArray != null) {

			arrStringArray = null;

		}

		mHandler.sendEmptyMessage(HANDLE_RES_NULL);
	}

	private void noDateList() {

		mFrameAlert.setVisibility(View.VISIBLE);

	}

	@Override
	public void onClick(View v) {

		// Both arrows move mThisMonthCalendar first and then request that month; the grid is
		// rebuilt only when the reply arrives.
		if (v.equals(mBtnBack)) {
			mThisMonthCalendar = getLastMonth(mThisMonthCalendar);

			int sampleMonth = mThisMonthCalendar.get(Calendar.MONTH);
			sampleMonth = sampleMonth + 1;
			DecimalFormat deci = new DecimalFormat("00");
			String theFinalMonth = deci.format(sampleMonth);

			getAttendance(childrenId, childrenClassId, mThisMonthCalendar
					.get(Calendar.YEAR), theFinalMonth);

		} else if (v.equals(mBtnForward)) {

			mThisMonthCalendar = getNextMonth(mThisMonthCalendar);

			int sampleMonth = mThisMonthCalendar.get(Calendar.MONTH);
			sampleMonth = sampleMonth + 1;
			DecimalFormat deci = new DecimalFormat("00");
			String theFinalMonth = deci.format(sampleMonth);

			getAttendance(childrenId, childrenClassId, mThisMonthCalendar
					.get(Calendar.YEAR), theFinalMonth);

		} else if (v.equals(mBtnClose)) {

			// Renders the current month with arrStringArray, which the failure paths have just
			// cleared.
			mFrameAlert.setVisibility(View.GONE);

			getCalendar(mThisMonthCalendar);

		}

	}

}
