/*
 * Implements an attendance check screen: the operator types a phone number on an on-screen keypad,
 * looks up the children registered to it, then picks a child and one of that child's classes to
 * record attendance. Pressing check strips the hyphens from the number, stores it in sendString
 * and sends a request RPC. onResponse stores the returned list and posts a message to mHandler,
 * which swaps the keypad for the child list. Clicking a child fills an overlay with one button per
 * class; pressing one sends a process RPC with the stored number. A successful process result
 * shows an OK alert, and its button resets the screen to the keypad.
 */
package com.jalvavia.app.rabitna.ui.attendancecheck;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.R;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCListener;
import com.jalvavia.app.rabitna.network.RPCParser;
import com.jalvavia.app.rabitna.network.protocols.RPC_processAttendance;
import com.jalvavia.app.rabitna.network.protocols.RPC_requestAttendance;
import com.jalvavia.app.rabitna.network.protocols.Res_processAttendance;
import com.jalvavia.app.rabitna.network.protocols.Res_requestAttendance;
import com.jalvavia.app.rabitna.ui.TopBarView;

import java.util.ArrayList;

public class AttendanceCheckActivity extends Activity implements View.OnClickListener, RPCListener, AdapterView.OnItemClickListener {

	/**
	 * Message codes posted by the RPC callbacks and dispatched in mHandler.
	 */
	private final int HANDLE_RES_REQUEST_SUCCESS = 10;
	private final int HANDLE_RES_PROCESS_SUCCESS = 20;
	private final int HANDLE_RES_NULL = 30;
	
	public static final String PHONE_NUMBER = "phone_number";
	/**
	 * Sent as the third field of every attendance lookup request.
	 */
	private static final String ATTENDANCE_CHECK_NUM = "ATTENDANCE";

	/**
	 * Hyphen-free number from the last check press. Class buttons reuse it, so the process call
	 * uses the number that produced the list, not whatever is typed later.
	 */
	private String sendString;
	
	/**
	 * Small view ids assigned in init to replace the layout ids, so onClick can compare against
	 * them. Buttons without a remapped id are matched by reference instead.
	 */
	private static int BUTTON_KEY_1 = 1;
	private static int BUTTON_KEY_2 = 2;
	private static int BUTTON_KEY_3 = 3;
	private static int BUTTON_KEY_4 = 4;
	private static int BUTTON_KEY_5 = 5;
	private static int BUTTON_KEY_6 = 6;
	private static int BUTTON_KEY_7 = 7;
	private static int BUTTON_KEY_8 = 8;
	private static int BUTTON_KEY_9 = 9;
	private static int BUTTON_KEY_0 = 0;
	private static int BUTTON_KEY_REINPUT = 10;
	private static int BUTTON_KEY_BACKSPACE = 11;
	private static int BUTTON_CHECK = 12;
	
	private TopBarView mTopBar;

	private Button mBtnKey1 = null;
	private Button mBtnKey2 = null;
	private Button mBtnKey3 = null;
	private Button mBtnKey4 = null;
	private Button mBtnKey5 = null;
	private Button mBtnKey6 = null;
	private Button mBtnKey7 = null;
	private Button mBtnKey8 = null;
	private Button mBtnKey9 = null;
	private Button mBtnKey0 = null;
	private Button mBtnKeyReinput = null;
	private Button btnPdCheck;
	

	private ImageButton mBtnKeyBackspace = null;
	private Button mBtnCheck = null;
	private TextView mTextTop = null;
	private TextView mTextNum = null;
	
	private LinearLayout mKeypadLayout;
	private FrameLayout mFrameAlert = null;
	private Button mBtnClose = null;
	private FrameLayout mFrameAlertOk = null;
	private Button mBtnOk = null;
	
	private FrameLayout mDetailLayout;
	private LinearLayout mDetailLinear;
	private LinearLayout mDetailBtLayout;
	private Button mDetailClose;
	
	private View addView1;
	
	private ArrayList<AttendanceChildrenInfo> mChildrenList;
	private ListView mList;
	private AttendanceThumbListAdapter mAdapter;
	
	/**
	 * Working state for the class overlay. numButton gives each class button its id and goes back
	 * to 0 when the overlay closes.
	 */
	private String[] detailStr;
	private String detailPdStr;
	private int pdCount;
	private int numButton;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_check);
        init();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Created when the activity is built, so it runs its view changes on that thread, whichever
	 * thread the RPC callbacks use.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A lookup with results hides the keypad, shows the list, changes the heading and
			// fills the adapter from mChildrenList.
			if(msg.what == HANDLE_RES_REQUEST_SUCCESS) {
				mKeypadLayout.setVisibility(View.GONE);
				mList.setVisibility(View.VISIBLE);
				mTextTop.setText(R.string.str_attendance_check_name);
				setAttendanceList();
			} else if(msg.what == HANDLE_RES_PROCESS_SUCCESS) {
				mFrameAlertOk.setVisibility(View.VISIBLE);
			} else if(msg.what == HANDLE_RES_NULL) {
				mFrameAlert.setVisibility(View.VISIBLE);
			}
		}
	};
	
	/**
	 * Must run after setContentView, because every findViewById below needs the inflated layout.
	 * The list and all three overlays start hidden, so only the keypad shows.
	 */
	private void init() {
		mList = (ListView) findViewById(R.id.children_list);
		mKeypadLayout = (LinearLayout) findViewById(R.id.keypad_layout);
		
		mAdapter = new AttendanceThumbListAdapter(this);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(this);
		mList.setVisibility(View.GONE);
		
		mTopBar = (TopBarView) findViewById(R.id.topbar);
		mTopBar.setBackButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTopBar.setTitleText(getString(R.string.str_check_attendance));
		
		mBtnKey1 = (Button) findViewById(R.id.keypad_num1);
		mBtnKey2 = (Button) findViewById(R.id.keypad_num2);
		mBtnKey3 = (Button) findViewById(R.id.keypad_num3);
		mBtnKey4 = (Button) findViewById(R.id.keypad_num4);
		mBtnKey5 = (Button) findViewById(R.id.keypad_num5);
		mBtnKey6 = (Button) findViewById(R.id.keypad_num6);
		mBtnKey7 = (Button) findViewById(R.id.keypad_num7);
		mBtnKey8 = (Button) findViewById(R.id.keypad_num8);
		mBtnKey9 = (Button) findViewById(R.id.keypad_num9);
		mBtnKey0 = (Button) findViewById(R.id.keypad_num0);
		mBtnKeyReinput = (Button) findViewById(R.id.keypad_reinput);
		mBtnKeyBackspace = (ImageButton) findViewById(R.id.keypad_backspace);
		mTextNum = (TextView) findViewById(R.id.text_num);
		mBtnCheck = (Button) findViewById(R.id.btn_check);
		mTextTop = (TextView) findViewById(R.id.check_text);
		
		mFrameAlert = (FrameLayout) findViewById(R.id.no_children_layout);
		mBtnClose = (Button) findViewById(R.id.btn_alert_close);
		mFrameAlert.setVisibility(View.GONE);
		
		mFrameAlertOk = (FrameLayout) findViewById(R.id.children_check_ok_layout);
		mFrameAlertOk.setVisibility(View.GONE);
		mBtnOk = (Button) findViewById(R.id.btn_alert_ok);
		mBtnOk.setOnClickListener(this);
		
		mDetailLayout = (FrameLayout) findViewById(R.id.children_detail_layout);
		mDetailClose = (Button) findViewById(R.id.btn_detail_close);
		mDetailLayout.setVisibility(View.GONE);
		
		mDetailLinear = (LinearLayout) findViewById(R.id.coupon_detail_top);
		mDetailBtLayout = (LinearLayout) findViewById(R.id.layout_detail);
		
		mDetailClose.setOnClickListener(this);
		
		mBtnClose.setOnClickListener(this);
		
		// The watcher inserts hyphens as digits are appended, which is why the check press removes
		// them before sending.
		mTextNum.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		
		mBtnKey1.setOnClickListener(this);
		mBtnKey2.setOnClickListener(this);
		mBtnKey3.setOnClickListener(this);
		mBtnKey4.setOnClickListener(this);
		mBtnKey5.setOnClickListener(this);
		mBtnKey6.setOnClickListener(this);
		mBtnKey7.setOnClickListener(this);
		mBtnKey8.setOnClickListener(this);
		mBtnKey9.setOnClickListener(this);
		mBtnKey0.setOnClickListener(this);
		mBtnKeyReinput.setOnClickListener(this);
		mBtnKeyBackspace.setOnClickListener(this);
		mBtnCheck.setOnClickListener(this);
		
		// Runs after all the findViewById calls, because those look views up by their layout ids.
		// After this, those ids no longer match these buttons.
		mBtnKey1.setId(BUTTON_KEY_1);
		mBtnKey2.setId(BUTTON_KEY_2);
		mBtnKey3.setId(BUTTON_KEY_3);
		mBtnKey4.setId(BUTTON_KEY_4);
		mBtnKey5.setId(BUTTON_KEY_5);
		mBtnKey6.setId(BUTTON_KEY_6);
		mBtnKey7.setId(BUTTON_KEY_7);
		mBtnKey8.setId(BUTTON_KEY_8);
		mBtnKey9.setId(BUTTON_KEY_9);
		mBtnKey0.setId(BUTTON_KEY_0);
		mBtnKeyReinput.setId(BUTTON_KEY_REINPUT);
		mBtnKeyBackspace.setId(BUTTON_KEY_BACKSPACE);
		mBtnCheck.setId(BUTTON_CHECK);
	}
	
	@Override
	public void onClick(View v) {
		// Digit keys append to the displayed number. The remaining branches clear it, shorten it,
		// submit it or close an overlay.
		int id = v.getId();
		
		if (id == BUTTON_KEY_1) {
			mTextNum.append("1");
		} else if (id == BUTTON_KEY_2) {
			mTextNum.append("2");
		} else if (id == BUTTON_KEY_3) {
			mTextNum.append("3");
		} else if (id == BUTTON_KEY_4) {
			mTextNum.append("4");
		} else if (id == BUTTON_KEY_5) {
			mTextNum.append("5");
		} else if (id == BUTTON_KEY_6) {
			mTextNum.append("6");
		} else if (id == BUTTON_KEY_7) {
			mTextNum.append("7");
		} else if (id == BUTTON_KEY_8) {
			mTextNum.append("8");
		} else if (id == BUTTON_KEY_9) {
			mTextNum.append("9");
		} else if (id == BUTTON_KEY_0) {
			mTextNum.append("0");
		} else if (id == BUTTON_KEY_REINPUT) {
			mTextNum.setText("");
		} else if (id == BUTTON_KEY_BACKSPACE) {
			// Drops the last displayed character, which may be a formatting hyphen rather than a
			// digit. An empty field is left untouched.
			String currentString = mTextNum.getText().toString();
			if (currentString.length() != 0) {
				String subStr = currentString.substring(0, currentString.length() - 1);
				mTextNum.setText(subStr);
			}
		} else if (id == BUTTON_CHECK) {
			// For example, "12-34" is sent as "1234".
			sendString = mTextNum.getText().toString().replace("-", "");
			requestAttendance(sendString);
		} else if(v.equals(mDetailClose)) {
			closeDetailLayout();
		} else if(v.equals(mBtnClose)) {
			mFrameAlert.setVisibility(View.GONE);
			mTextNum.setText("");
		} else if(v.equals(mBtnOk)) {
			completeAttendanceCheck();
		}
	}
	
	/**
	 * Removing the generated buttons keeps them from piling up when another child is opened.
	 * Resetting numButton restarts their ids at 1.
	 */
	private void closeDetailLayout() {
		numButton = 0;
		pdCount = 0;
		mDetailBtLayout.removeAllViews();
		mDetailLayout.setVisibility(View.GONE);
	}
	
	/**
	 * The first field is fixed. Because this activity is passed as the listener, the reply arrives
	 * through onResponse or onFailed.
	 */
	private void requestAttendance(String phoneNum) {
		RPC_requestAttendance req = new RPC_requestAttendance(this);
		req.setUserData("sample_user", phoneNum, ATTENDANCE_CHECK_NUM);
		req.build();
		req.send();
	}
	
	/**
	 * Records attendance of one child in one class. The reply comes back through onResponse under
	 * the process function name.
	 */
	private void processAttendance(String phoneNum, String childNum, String lectureNum) {
		RPC_processAttendance req = new RPC_processAttendance(this);
		req.setUserData("sample_user", phoneNum, childNum, lectureNum);
		req.build();
		req.send();
	}
	
	@Override
	public void onResponse(int index, RPCParser parser) {
		if (parser == null || parser.resCode != RPCDefine.RESCODE_SUCCESS)
			return;
		
		if (parser.getFunction().equals(RPCDefine.FUNC_REQUESTATTENDANCE)) {
			Res_requestAttendance res = (Res_requestAttendance) parser;
			
			// The list is stored before the message is posted, so the handler reads the new data.
			if (res.parsing()) {
				mChildrenList = res.getChildrenList();
				mHandler.sendEmptyMessage(HANDLE_RES_REQUEST_SUCCESS);
				
			} else {
				Logger.e(this, "Parse Error");
				mHandler.sendEmptyMessage(HANDLE_RES_NULL);
			}
		} else if (parser.getFunction().equals(RPCDefine.FUNC_PROCESSATTENDANCE)) {
			Res_processAttendance res = (Res_processAttendance) parser;
			
			if (res.parsing()) {
				// The OK alert appears only when parsing succeeds and the result is also a
				// success. A parsed non-success result posts nothing and leaves the screen as it
				// is.
				if (res.result == RPCDefine.RESCODE_SUCCESS) {
					Logger.e(this, "process res : " + res.result);
					mHandler.sendEmptyMessage(HANDLE_RES_PROCESS_SUCCESS);
				}
			} else {
				Logger.e(this, "Process Parse Error");
				mHandler.sendEmptyMessage(HANDLE_RES_NULL);
			}
		}
	}
	
	@Override
	public void onFailed(int index, int errCode, String msg) {
		Logger.e(this, "errCode : " + errCode + " /msg : " + msg);
		// Only the no-data error shows the alert. Every other failure is only logged.
		if (errCode == RPCDefine.RESCODE_ERR_NODATA) {
			mHandler.sendEmptyMessage(HANDLE_RES_NULL);
		}
	}
	
	/**
	 * Relies on mChildrenList having been set by an earlier successful lookup. Clearing it and
	 * handing it to the adapter empties the list before the keypad comes back.
	 */
	private void completeAttendanceCheck() {
		Logger.e(this, "complete");
		mTextNum.setText("");
		mChildrenList.clear();
		mAdapter.setItems(mChildrenList);
		mAdapter.notifyDataSetChanged();
		mList.setVisibility(View.GONE);
		mFrameAlertOk.setVisibility(View.GONE);
		mKeypadLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Copies the entries so the adapter gets a list separate from mChildrenList.
	 */
	private void setAttendanceList() {
		ArrayList<AttendanceChildrenInfo> list = new ArrayList<AttendanceChildrenInfo>();

		for(AttendanceChildrenInfo info : mChildrenList) {
			list.add(info);
		}
		
		// An empty result returns early; the adapter was emptied when the last check completed.
		if(list == null || list.size() == 0)
			return;
		
		mAdapter.setItems(list);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For the clicked child, adds one button per entry in childrenArray to the overlay and
		// then shows it.
		final AttendanceChildrenInfo info = (AttendanceChildrenInfo) mAdapter.getItem(position);

		pdCount = info.childrenArray.size();
		Button[] btnPdCheck = new Button[info.childrenArray.size()];
		detailStr = new String[info.childrenArray.size()];
		
		for(int i=0; i<info.childrenArray.size(); i++) {
			detailStr[i] = info.childrenArray.get(i);
			detailPdStr = detailStr[i];
			Logger.e(this, "detailPdStr : " + detailPdStr);
			// entries are "lectureNum|*|className"
			String[] pdNum = detailPdStr.split("\\|\\*\\|");
			// For example, an entry "7|*|Art" gives the lecture number "7" and the label "Art".
			final String num = pdNum[0];
			String className = pdNum[1];
			numButton++;
			
			// The pressed state must be added before the empty state set, because
			// StateListDrawable uses the first state that matches and the empty set matches every
			// state.
			StateListDrawable states = new StateListDrawable();
			states.addState(new int[] { android.R.attr.state_pressed }, getResources()
					.getDrawable(R.drawable.obj_btn));
			states.addState(new int[] {}, getResources().getDrawable(R.drawable.obj_btn_off));
			
			btnPdCheck[i] = new Button(this);
			btnPdCheck[i].setId(numButton);
			btnPdCheck[i].setText(className);
			btnPdCheck[i].setTextSize(20);
			btnPdCheck[i].setTextColor(Color.BLACK);
			// setBackground exists only from Jelly Bean on. Older versions use
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				btnPdCheck[i].setBackground(states);
			} else {
				btnPdCheck[i].setBackgroundDrawable(states);
			}
			btnPdCheck[i].setGravity(Gravity.CENTER);
			btnPdCheck[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sends the stored lookup number, this child's id and the captured lecture
					// number. The overlay closes at once, and the result shows later through
					// mHandler.
					processAttendance(sendString, info.childrenId, num);
					closeDetailLayout();
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are in pixels: 30 on the left, 20 on the other sides.
			params.setMargins(30, 20, 20, 20);
			  
			mDetailBtLayout.addView(btnPdCheck[i], params);
		}
		// The overlay is shown only after all class buttons have been added.
		mDetailLayout.setVisibility(View.VISIBLE);
	}
}
