/*
 * Adapts a list of child entries to rows that each show one child's name on a button. Items can be
 * added one at a time or replaced as a whole, and an unset list gives no rows.
 */
package com.jalvavia.app.rabitna.ui.attendancecheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.jalvavia.app.rabitna.R;

import java.util.ArrayList;

public class AttendanceThumbListAdapter extends BaseAdapter {

	private class Holder {
		public Button child;

		public boolean selected = false;

	}

	private ArrayList<AttendanceChildrenInfo> mChildrenList = null;

	private Context mContext = null;

	public AttendanceThumbListAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Null entries are dropped, and the list is created on first use.
	 */
	public void addItem(AttendanceChildrenInfo info) {
		if (info != null) {
			if (mChildrenList == null) {
				mChildrenList = new ArrayList<AttendanceChildrenInfo>();
			}
			mChildrenList.add(info);
		}
	}

	/**
	 * Keeps the caller's list object itself, so later changes to it appear after
	 * notifyDataSetChanged.
	 */
	public void setItems(ArrayList<AttendanceChildrenInfo> infoList) {

		mChildrenList = infoList;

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
		// Every row reports id 0, so rows can be told apart only by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		Holder holder = null;

		LayoutInflater li = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A row is inflated only when none is recycled; the holder stored in its tag saves the
		// findViewById lookup on reuse.
		if (row == null) {
			row = li.inflate(R.layout.children_list_item, null);

			holder = new Holder();

			holder.child = (Button) row.findViewById(R.id.btn_child);

			row.setTag(holder);

		} else {
			holder = (Holder) row.getTag();

		}

		// The list is non-null here because rows are requested only for positions below getCount,
		// which is 0 while the list is null.
		AttendanceChildrenInfo info = mChildrenList.get(position);

		holder.child.setText(info.childrenName);

		return row;
	}
}
