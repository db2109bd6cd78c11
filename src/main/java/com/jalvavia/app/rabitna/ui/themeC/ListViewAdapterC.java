/*
 * Feeds an ExpandableListView with a two-level menu: top-level items become groups, and the items
 * added after each one become its children. addItem must be called in display order, each group
 * before its children, and didFinishAddItem must follow the last call so the final group's
 * children are stored. Group and child lists are parallel: index i of mChildList holds the
 * children of group i. Group and child views are cached with holders in their tags, and group rows
 * switch colours and indicator icon by expanded state.
 */
package com.jalvavia.app.rabitna.ui.themeC;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavia.app.rabitna.R;
import com.jalvavia.app.rabitna.ui.themeA.ListViewExItem;

import java.util.ArrayList;

/**
 * 메뉴 구성(테마C)<br>
 * - 일반 메뉴 : ID, 메뉴명, 아이콘<br>
 * - 자식 메뉴 : ID, 메뉴명<br>
 * 
 */
public class ListViewAdapterC extends BaseExpandableListAdapter {

	private Context mContext = null;
	private ArrayList<ListViewExItem> mGroupList = new ArrayList<ListViewExItem>();
	private ArrayList<ArrayList<ListViewExItem>> mChildList = new ArrayList<ArrayList<ListViewExItem>>();
	/**
	 * Collects the children of the group most recently added until the next group or
	 * didFinishAddItem moves it into mChildList.
	 */
	private ArrayList<ListViewExItem> mTemp = null;

	public ListViewAdapterC(Context context) {
		mContext = context;
	}

	/**
	 * 메뉴 추가
	 * @param id ID
	 * @param type 타입(0:일반 메뉴아이템, 10:이벤트메뉴아이템, 9:SNS간편로그인)
	 * @param title 메뉴명
	 * @param iconResource 아이콘 Drawable
	 * @param isChild 하위메뉴 참조 여부
	 */
	public void addItem(int id, int type, String title, Drawable iconResource, boolean isChild) {
		ListViewExItem item = new ListViewExItem(id, type, title, iconResource, isChild);

		// Adding a group first closes the previous group's child list, then opens an empty one;
		// e.g. adds of G1, c1, c2, G2 leave mChildList as [[c1, c2]] and mTemp empty until G2's
		// children or the finish call.
		if (!isChild) {
			mGroupList.add(item);

			if (mTemp != null) {
				mChildList.add(mTemp);
			}

			mTemp = null;
			mTemp = new ArrayList<ListViewExItem>();

		} else {
			mTemp.add(item);
		}
	}

	/**
	 * 메뉴 추가 종료
	 */
	public void didFinishAddItem() {
		// Without this call the last group has no entry in mChildList, so its child count lookup
		// would index past the end. A group with no children still gets an empty list, giving it a
		// child count of 0.
		mChildList.add(mTemp);
		mTemp = null;

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mChildList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		ListViewExItem item = mChildList.get(groupPosition).get(childPosition);

		return item.id;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mChildList.get(groupPosition).size();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View itemView = convertView;
		ChildListItemHolder holder;

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Child rows have only one layout, so any recycled view can be rebound as is.
		if (itemView == null) {
			itemView = inflater.inflate(R.layout.listviewex_item_t2_child, null);

			holder = new ChildListItemHolder();

			holder.title = (TextView) itemView.findViewById(R.id.txt_child_title);

			itemView.setTag(holder);
		} else {
			holder = (ChildListItemHolder) itemView.getTag();
		}

		ListViewExItem item = mChildList.get(groupPosition).get(childPosition);
		holder.title.setText(item.title);

		return itemView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroupList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mGroupList != null ? mGroupList.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		ListViewExItem item = mGroupList.get(groupPosition);

		return item.id;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		View itemView = convertView;
		GroupListItemHolder holder;

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (itemView == null) {
			itemView = inflater.inflate(R.layout.listviewex_item_t2_group, null);

			holder = new GroupListItemHolder();

			holder.groupLayout = (LinearLayout) itemView
					.findViewById(R.id.group_layout);
			holder.groupTitle = (TextView) itemView
					.findViewById(R.id.txt_group_title);
			holder.groupIndicator = (ImageView) itemView
					.findViewById(R.id.group_indicator);
			holder.groupLine = itemView
					.findViewById(R.id.group_line);

			itemView.setTag(holder);
		} else {
			holder = (GroupListItemHolder) itemView.getTag();
		}

		ListViewExItem item = mGroupList.get(groupPosition);

		// Recycled views move between collapsed and expanded groups, so both branches set the
		// background, indicator and line colour to keep one state from carrying over.
		if (!isExpanded) { // 닫혀 있을 때
			holder.groupLayout.setBackgroundColor(mContext
					.getResources().getColor(
							R.color.t2_menu_nor_bg));
			holder.groupIndicator.setImageDrawable(mContext
					.getResources().getDrawable(
							R.drawable.t2_btn_mopen));
			holder.groupLine.setBackgroundColor(mContext
					.getResources().getColor(
							R.color.t2_menu_line_1));
		} else {
			holder.groupLayout.setBackgroundColor(mContext
					.getResources().getColor(
							R.color.t2_menu_sec_bg));
			holder.groupIndicator.setImageDrawable(mContext
					.getResources().getDrawable(
							R.drawable.t2_btn_mclose));
			holder.groupLine.setBackgroundColor(mContext
					.getResources().getColor(
							R.color.t2_menu_line_2));
		}

		holder.groupTitle.setText(item.title);

		return itemView;
	}

	/**
	 * Declares ids stable, so the list relies on each item's id field staying the same for that
	 * item.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private class GroupListItemHolder {
		public LinearLayout groupLayout = null;
		public TextView groupTitle = null;
		public ImageView groupIndicator = null;
		public View groupLine = null;
	}

	private class ChildListItemHolder {
		public TextView title = null;
	}
}
