package touch.code;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.Garmerex.Livewallpaper.Glass.Photo.Fremes.TouchWithRotate;

import java.util.ArrayList;

/**
 * The sticker layer of MainActivity. It draws its stickers in the order they were added; one finger
 * moves the sticker under it, two scale and rotate it.
 */
public class bapu6 extends View {
	private final ArrayList<Drawable> images = new ArrayList<Drawable>();
	private final ArrayList<Matrix> matrices = new ArrayList<Matrix>();
	private final TouchWithRotate gesture = new TouchWithRotate();
	private Matrix touched;

	public bapu6(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds a sticker in the middle of the view, on top of the others. */
	public void bapu_ni_moj(Context context, Drawable image) {
		image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
		Matrix matrix = new Matrix();
		matrix.setTranslate((getWidth() - image.getIntrinsicWidth()) / 2f,
				(getHeight() - image.getIntrinsicHeight()) / 2f);
		images.add(image);
		matrices.add(matrix);
		invalidate();
	}

	/** Removes the sticker added last. */
	public void removeImage() {
		if (!images.isEmpty()) {
			images.remove(images.size() - 1);
			matrices.remove(matrices.size() - 1);
			invalidate();
		}
	}

	public void removeAllImages() {
		images.clear();
		matrices.clear();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < images.size(); i++) {
			canvas.save();
			canvas.concat(matrices.get(i));
			images.get(i).draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touched = null;
			// The topmost sticker whose picture holds the finger
			for (int i = images.size() - 1; i >= 0 && touched == null; i--) {
				Matrix inverse = new Matrix();
				matrices.get(i).invert(inverse);
				float[] point = { event.getX(), event.getY() };
				inverse.mapPoints(point);
				if (images.get(i).getBounds().contains((int) point[0], (int) point[1])) {
					touched = matrices.get(i);
				}
			}
		}
		if (touched == null) {
			return false;
		}
		gesture.move(event, touched);
		invalidate();
		return true;
	}
}
