/*
 * A custom view that draws a full rim circle with an arc bar on top. While spinning and visible,
 * each onDraw moves the bar forward and schedules the next draw, so the animation is a chain of
 * delayed invalidates. Layout attributes override the defaults, and the width setters take effect
 * at the next draw.
 */
package com.jalvavia.app.rabitna.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalvavia.app.rabitna.R;

/**
 * Spinner: a bar that runs round a rim while spin() is on. Its look comes from the layout's
 * ProgressWheel attributes.
 */
public class ProgressWheel extends View
{
	/**
	 * The defaults below are pixels and degrees. They are used when the view is built in code or
	 * an attribute is missing.
	 */
	private int mBarColor = 0xFF5588DD;
	private int mRimColor = 0x44000000;
	private int mBarWidth = 8;
	private int mRimWidth = 8;
	private int mBarLength = 60;
	private int mSpinSpeed = 10;
	private int mDelayMillis = 16;

	private Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF mBounds = new RectF();
	/**
	 * The bar's start angle in degrees, kept in 0..359.
	 */
	private int mProgress = 0;
	private boolean mIsSpinning = false;

	public ProgressWheel(Context context)
	{
		super(context);
	}

	public ProgressWheel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
		mBarColor = a.getColor(R.styleable.ProgressWheel_barColor, mBarColor);
		mRimColor = a.getColor(R.styleable.ProgressWheel_rimColor, mRimColor);
		mBarWidth = (int) a.getDimension(R.styleable.ProgressWheel_barWidth, mBarWidth);
		mRimWidth = (int) a.getDimension(R.styleable.ProgressWheel_rimWidth, mRimWidth);
		mBarLength = (int) a.getDimension(R.styleable.ProgressWheel_barLength, mBarLength);
		// spinSpeed is read as a dimension, so a dp value is scaled by density into degrees per
		// frame.
		mSpinSpeed = (int) a.getDimension(R.styleable.ProgressWheel_spinSpeed, mSpinSpeed);
		mDelayMillis = a.getInteger(R.styleable.ProgressWheel_delayMillis, mDelayMillis);
		a.recycle();
	}

	public void setBarWidth(int width)
	{
		mBarWidth = width;
	}

	public void setRimWidth(int width)
	{
		mRimWidth = width;
	}

	/**
	 * Only sets the flag and asks for a draw. The loop in onDraw then keeps the animation going.
	 */
	public void spin()
	{
		mIsSpinning = true;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Insets by the wider stroke so neither stroke is clipped. A 100-pixel view with 8-pixel
		// strokes draws in the box from 8 to 92.
		int inset = Math.max(mBarWidth, mRimWidth);
		mBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);

		mRimPaint.setColor(mRimColor);
		mRimPaint.setStyle(Paint.Style.STROKE);
		mRimPaint.setStrokeWidth(mRimWidth);
		mBarPaint.setColor(mBarColor);
		mBarPaint.setStyle(Paint.Style.STROKE);
		mBarPaint.setStrokeWidth(mBarWidth);

		// A 360-degree sweep draws the whole rim circle.
		canvas.drawArc(mBounds, 360, 360, false, mRimPaint);
		// Android's angle 0 points at 3 o'clock, so subtracting 90 starts the bar at the top when
		// progress is 0.
		canvas.drawArc(mBounds, mProgress - 90, mBarLength, false, mBarPaint);

		if(mIsSpinning && getVisibility() == VISIBLE)
		{
			// Wraps the angle: 355 + 10 gives 5. With the defaults this is 10 degrees every 16 ms.
			mProgress = (mProgress + mSpinSpeed) % 360;
			postInvalidateDelayed(mDelayMillis);
		}
	}
}
