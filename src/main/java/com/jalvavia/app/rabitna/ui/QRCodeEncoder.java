/*
 * The constructor records the barcode format and size, and keeps the data only for the TEXT_TYPE
 * type. encodeAsBitmap asks zxing for a matrix of modules and paints set cells black and the
 * others white into an ARGB bitmap.
 */
package com.jalvavia.app.rabitna.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws data as a square barcode bitmap with zxing. Type "TEXT_TYPE" encodes the text as it is.
 */
public class QRCodeEncoder
{
	private String mContents;
	private BarcodeFormat mFormat;
	private int mDimension;

	public QRCodeEncoder(String data, Bundle bundle, String type, String format, int dimension)
	{
		mDimension = dimension;
		// valueOf throws IllegalArgumentException for a name that is not a BarcodeFormat constant.
		mFormat = BarcodeFormat.valueOf(format);
		if("TEXT_TYPE".equals(type))
		{
			mContents = data;
		}
	}

	public Bitmap encodeAsBitmap() throws WriterException
	{
		// Any type other than TEXT_TYPE leaves no contents, so no bitmap is made.
		if(mContents == null) return null;

		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// The size of the returned matrix is read back below rather than assumed to be mDimension.
		BitMatrix matrix = new MultiFormatWriter().encode(mContents, mFormat, mDimension, mDimension, hints);

		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for(int y = 0; y < height; y++)
		{
			for(int x = 0; x < width; x++)
			{
				// Row-major index y * width + x, which matches the stride of width given to
				// setPixels.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
