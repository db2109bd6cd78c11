package com.dm.zbar.android.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * STAND-IN for the ZBar camera scanner (a device, not served by any registry). It has no camera:
 * it returns RESULT_CANCELED with an ERROR_INFO text at once. Where a run scans, the host plays
 * the scanner's part and returns RESULT_OK with "SCAN_RESULT" to the screen that started it.
 */
public class ZBarScannerActivity extends Activity
{
	public static final String SCAN_RESULT = "SCAN_RESULT";
	public static final String ERROR_INFO = "ERROR_INFO";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent result = new Intent();
		result.putExtra(ERROR_INFO, "Camera unavailable: this scanner is a stand-in");
		setResult(RESULT_CANCELED, result);
		finish();
	}
}
