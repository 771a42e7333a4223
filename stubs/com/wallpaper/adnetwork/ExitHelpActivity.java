// Stand-in for the ad network's exit screen (not served here): a plain goodbye that a tap closes.
package com.wallpaper.adnetwork;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ExitHelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Thanks for using the app. Tap to close.");
		text.setGravity(Gravity.CENTER);
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(text);
	}
}
