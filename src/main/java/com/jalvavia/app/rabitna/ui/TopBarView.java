/*
 * A header bar that inflates topbar_view into itself and exposes setters for the title text and
 * the back-button click listener. Its colors come from the AppConfig skin value, which is read
 * once when the view is built.
 */
package com.jalvavia.app.rabitna.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.R;

public class TopBarView extends LinearLayout {
	private Context mContext;

	private ImageView mIcon;
	private TextView mTxtTitle;
	private Button mBtnBack;

	public TopBarView(Context context) {
		super(context);
		init(context);
	}

	public TopBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout's children to this view and returns
		// it, so the lookups below search this view.
		View v = inflater.inflate(R.layout.topbar_view, this);

		mIcon = (ImageView) v.findViewById(R.id.img_icon);
		mTxtTitle = (TextView) v.findViewById(R.id.txt_title);
		mBtnBack = (Button) v.findViewById(R.id.btn_back);

		FrameLayout fr = (FrameLayout) v.findViewById(R.id.topbar_layout);
		int theme = AppConfig.getInstance().getAppSkin();
		// Skins 2 and 3 both get the t1_menu_bg background and a white title. Any other value
		// keeps the colors set in the layout.
		if(theme == 2) {
			fr.setBackgroundColor(mContext.getResources().getColor(R.color.t1_menu_bg));
			mTxtTitle.setTextColor(mContext.getResources().getColor(R.color.white));
		} else if(theme == 3) {
			fr.setBackgroundColor(mContext.getResources().getColor(R.color.t1_menu_bg));
			mTxtTitle.setTextColor(mContext.getResources().getColor(R.color.white));
		}
	}

	public void setTitleText(String title) {
		mTxtTitle.setText(title);
	}

	public void setBackButtonOnClickListener(View.OnClickListener l) {
		// If the layout has no btn_back, the listener is silently not attached.
		if(mBtnBack != null)
			mBtnBack.setOnClickListener(l);
	}
}
