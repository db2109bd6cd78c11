/*
 * Plain data holder for one menu entry, used by all three theme adapters; the constructor only
 * copies its arguments into public fields that the adapters read directly.
 */
package com.jalvavia.app.rabitna.ui.themeA;

import android.graphics.drawable.Drawable;

/**
 * 메뉴 아이템 데이터<br>
 * 
 */
public class ListViewExItem {

	public int id = 0;
	public int type = 0;
	public String title = null;
	public Drawable iconRes = null;
	public boolean isChild = false;

	public ListViewExItem(int id, int type, String title, Drawable iconResource, boolean isChild) {
		this.id = id;
		this.type = type;
		this.title = title;
		this.iconRes = iconResource;
		this.isChild = isChild;
	}
}
