package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The photo in the crop frame of Slash.show_box: it starts as the layout's scale type lays it out,
 * then one finger pans it and two zoom it.
 */
public class TouchImageView extends ImageView {

	public interface OnTouchImageViewListener {
		void onMove();
	}

	private final TouchWithRotate gesture = new TouchWithRotate();
	private OnTouchImageViewListener listener;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gesture.rotate = false;
	}

	public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Matrix matrix = new Matrix(getImageMatrix());
		setScaleType(ScaleType.MATRIX);
		gesture.move(event, matrix);
		setImageMatrix(matrix);
		if (listener != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			listener.onMove();
		}
		return true;
	}
}
