// Stand-in for the AmbilWarna colour picker library (not served here): a dialog with a preview and
// a slider for each channel, alpha too when asked for.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog {

	public interface OnAmbilWarnaListener {
		void onOk(AmbilWarnaDialog dialog, int color);

		void onCancel(AmbilWarnaDialog dialog);
	}

	private final AlertDialog dialog;
	private int color;

	public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha,
			final OnAmbilWarnaListener listener) {
		this.color = color;
		final LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setMinimumHeight(120);
		layout.setBackgroundColor(color);
		// This stub uses one slider per channel. The library instead picks colour with a hue bar
		// and a saturation-value square.
		for (final int shift : supportsAlpha ? new int[] { 24, 16, 8, 0 } : new int[] { 16, 8, 0 }) {
			SeekBar bar = new SeekBar(context);
			bar.setMax(255);
			bar.setProgress(color >>> shift & 255);
			bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					AmbilWarnaDialog.this.color = AmbilWarnaDialog.this.color & ~(255 << shift)
							| progress << shift;
					layout.setBackgroundColor(AmbilWarnaDialog.this.color);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			layout.addView(bar);
		}
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onOk(AmbilWarnaDialog.this, AmbilWarnaDialog.this.color);
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				}).create();
	}

	public void show() {
		dialog.show();
	}
}
