package com.daldetia.countinglegend;

import android.app.Activity;
import android.os.Bundle;

/** Help screen, opened by the main menu's Help button. */
public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
	}
}
