package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves an ImageView's picture through its matrix: one finger drags it, two zoom and rotate it about
 * their midpoint.
 */
public class TouchWithRotate implements View.OnTouchListener {
	private static final int NONE = 0, DRAG = 1, ZOOM = 2;
	private int mode = NONE;
	private final Matrix saved = new Matrix();
	private final PointF start = new PointF(), mid = new PointF();
	private float oldDist, oldAngle;
	/** Whether two fingers turn the picture as well as zoom it. */
	boolean rotate = true;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		Matrix matrix = new Matrix(view.getImageMatrix());
		move(event, matrix);
		view.setImageMatrix(matrix);
		return true;
	}

	/** Applies one touch event to matrix, which holds the picture's place between events. */
	public void move(MotionEvent event, Matrix matrix) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			saved.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			saved.set(matrix);
			oldDist = spacing(event);
			oldAngle = angle(event);
			mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
			mode = ZOOM;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(saved);
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else if (mode == ZOOM && event.getPointerCount() > 1) {
				float scale = spacing(event) / oldDist;
				matrix.set(saved);
				matrix.postScale(scale, scale, mid.x, mid.y);
				if (rotate) {
					matrix.postRotate(angle(event) - oldAngle, mid.x, mid.y);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		}
	}

	private static float spacing(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	private static float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1),
				event.getX(0) - event.getX(1)));
	}
}
