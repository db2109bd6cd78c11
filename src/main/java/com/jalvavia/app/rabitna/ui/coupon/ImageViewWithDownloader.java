/*
 * Compound view that inflates imageview_with_download into itself and shows a spinning progress
 * wheel in place of an image until a download finishes. startDownload hides the image, shows the
 * wheel and starts an ImageDownlRequest that reports back through onCompleteImageDownload. On
 * success that callback swaps the wheel for the downloaded bitmap; on failure it only hides the
 * wheel.
 */
package com.jalvavia.app.rabitna.ui.coupon;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvavia.app.rabitna.R;
import com.jalvavia.app.rabitna.imagedownloader.ImageDownCompleteListener;
import com.jalvavia.app.rabitna.imagedownloader.ImageDownlRequest;
import com.jalvavia.app.rabitna.ui.ProgressWheel;

public class ImageViewWithDownloader extends LinearLayout
		implements ImageDownCompleteListener {

	private Context mContext;
	
	private ImageView mImgThumb;
	private ProgressWheel mProgress;
	
	public ImageViewWithDownloader(Context context) {
		super(context);
		init(context);
	}

	public ImageViewWithDownloader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public void init(Context context) {
		mContext = context;
		
		LayoutInflater li = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = li.inflate(R.layout.imageview_with_download, this);
		mImgThumb = (ImageView) v.findViewById(R.id.list_thumb_coupon);
		mProgress = (ProgressWheel) v.findViewById(R.id.img_progress);
		// The wheel starts spinning at construction, so it is already animating whenever
		// startDownload makes it visible.
		mProgress.spin();
	}
	
	public void startDownload(String url) {
		
		mImgThumb.setVisibility(GONE);
		mProgress.setVisibility(VISIBLE);
		
		ImageDownlRequest request = new ImageDownlRequest(mContext, url, this);
		request.execute();	
	}

	@Override
	public void onCompleteImageDownload(boolean result, Bitmap bitmap,
			String url) {
		if (result == true) {
			mProgress.setVisibility(GONE);
			mImgThumb.setVisibility(VISIBLE);
			mImgThumb.setImageBitmap(bitmap);
		} else {
			mProgress.setVisibility(GONE);
		}
	}

}
