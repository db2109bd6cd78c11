/*
 * Lists children for attendance checking, as returned by a request that carries the app's user id.
 * onCreate shows the progress wheel and sends a single request. onResponse parses the reply, keeps
 * the child list in mChildrenList and posts to mHandler, which hides the wheel and hands a copy of
 * the list to the adapter. A failed or unparsable request only hides the wheel, so the list stays
 * empty. Tapping a row only logs that child's string list.
 */
package com.jalvavia.app.rabitna.ui.attendancecheck;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.R;
import com.jalvavia.app.rabitna.network.RPCListener;
import com.jalvavia.app.rabitna.network.RPCParser;
import com.jalvavia.app.rabitna.network.protocols.RPC_requestAttendance;
import com.jalvavia.app.rabitna.network.protocols.Res_requestAttendance;
import com.jalvavia.app.rabitna.ui.ProgressWheel;
import com.jalvavia.app.rabitna.ui.TopBarView;

import java.util.ArrayList;

public class AttendanceParentActivity extends Activity implements RPCListener, AdapterView.OnItemClickListener{

	private TopBarView mTopBar;
	private ListView mList;
 private AttendanceThumbParentListAdapter mAdapter;
 private ProgressWheel mProgress;
 
 private final int HANDLE_RES_SUCCESS = 10;
 private final int HANDLE_RES_NULL = 20;
 
 private ArrayList<AttendanceChildrenInfo> mChildrenList;
 
 private final String ATTENDANCE_CHECK_NUM = "ALL";
 
 
 /**
  * Created on the thread that constructs the activity, so the adapter updates triggered by network
  * callbacks run on that thread.
  */
 private Handler mHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			
			if(msg.what == HANDLE_RES_SUCCESS){
			
				mProgress.setVisibility(View.GONE);
					
					setAttendanceList();
				
				
			} else if(msg.what == HANDLE_RES_NULL){
				
				mProgress.setVisibility(View.GONE);
				
			}
				
			
			
		}
	};
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendance_parent);
		init();
		
		mProgress.setVisibility(View.VISIBLE);
		
		requestList();
		
		
 }
	
	private void init() {
		
		mList = (ListView) findViewById(R.id.children_list);
		mProgress = (ProgressWheel) findViewById(R.id.progress);
        mProgress.spin();
		
		mAdapter = new AttendanceThumbParentListAdapter(this);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(this);
		
		mTopBar = (TopBarView) findViewById(R.id.topbar);

        mTopBar.setBackButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	finish();
            }
        });
        mTopBar.setTitleText(getString(R.string.str_check_attendance));
		
		
		
		
	}
	
	private void requestList() {
		RPC_requestAttendance req = new RPC_requestAttendance(this);
		
		req.setUserData("site0000", AppConfig.getInstance().getUserId(), ATTENDANCE_CHECK_NUM);
		req.build();
		req.send();
		
	}
	
	/**
	 * Copies mChildrenList into a new list, so the adapter holds its own list and not the one from
	 * the response. An empty result leaves the adapter with whatever it already had.
	 */
	private void setAttendanceList() {
		
		ArrayList<AttendanceChildrenInfo> list = new ArrayList<AttendanceChildrenInfo>();
		
		for(AttendanceChildrenInfo info : mChildrenList) {
			
			list.add(info);
			
		}
		
		if(list != null && list.size() != 0){
			
			mAdapter.setItems(list);
			mAdapter.notifyDataSetChanged();
		}
		
	}

	@Override
	public void onResponse(int rpcCode, RPCParser parser) {
		if(parser != null) {
			// The cast has no check: this activity sends only one request type, so every reply is
			// treated as a Res_requestAttendance.
			Res_requestAttendance res = (Res_requestAttendance) parser;
			
			if(res.parsing()){
				
				mChildrenList = res.getChildrenList();
				Logger.e(this, "res : " + res.result);
				
				mHandler.sendEmptyMessage(HANDLE_RES_SUCCESS);
				
			} else {
				
				Logger.e(this, "Process Parse Error");
				
				mHandler.sendEmptyMessage(HANDLE_RES_NULL);
				
			}
			
		}
	}

	@Override
	public void onFailed(int rpcCode, int errCode, String msg) {
		
		// Every failure hides the progress wheel.
		mHandler.sendEmptyMessage(HANDLE_RES_NULL);
		
	}
	
	private void noChildAlert() {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from AttendanceThumbParentListAdapter; the tap logs the child's list and
		// opens nothing.
		AttendanceChildrenInfo info = (AttendanceChildrenInfo) mAdapter.getItem(position);
		
		Logger.e(this, "info.childrenArr : " + info.childrenArray.toString());
		
	}
}
