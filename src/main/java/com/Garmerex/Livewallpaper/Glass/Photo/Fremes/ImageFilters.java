package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.Random;

/**
 * The photo effects of Before_Main. Each one returns a new bitmap of the source's size and leaves
 * the source unchanged, since every effect is applied to the same untouched photo.
 */
public class ImageFilters {

	/** Pixels darker than middle grey turn black, the others white. */
	public Bitmap applyBlackFilter(Bitmap src) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int v = grey(px[i]) < 128 ? 0 : 255;
			px[i] = Color.argb(Color.alpha(px[i]), v, v, v);
		}
		return bitmap(src, px);
	}

	/** Raises one channel (1 red, 2 green, 3 blue) by percent. */
	public Bitmap applyBoostEffect(Bitmap src, int type, float percent) {
		double f = 1 + percent / 100;
		return scale(src, type == 1 ? f : 1, type == 2 ? f : 1, type == 3 ? f : 1);
	}

	public Bitmap applyBrightnessEffect(Bitmap src, final int value) {
		return channels(src, new Curve() {
			@Override
			double apply(int v, int channel) {
				return v + value;
			}
		});
	}

	/** Keeps of each channel its share of 255: 255, 0, 0 leaves only red. */
	public Bitmap applyColorFilterEffect(Bitmap src, double red, double green, double blue) {
		return scale(src, red / 255, green / 255, blue / 255);
	}

	/** Rounds each channel to a multiple of bitOffset. */
	public Bitmap applyDecreaseColorDepthEffect(Bitmap src, final int bitOffset) {
		return channels(src, new Curve() {
			@Override
			double apply(int v, int channel) {
				return (v + bitOffset / 2) / bitOffset * bitOffset;
			}
		});
	}

	/** Spreads the channels away from middle grey; value is a percent. */
	public Bitmap applyContrastEffect(Bitmap src, double value) {
		final double contrast = Math.pow((100 + value) / 100, 2);
		return channels(src, new Curve() {
			@Override
			double apply(int v, int channel) {
				return ((v / 255.0 - 0.5) * contrast + 0.5) * 255;
			}
		});
	}

	public Bitmap applyEmbossEffect(Bitmap src) {
		return convolute(src, new double[] { -1, 0, -1, 0, 4, 0, -1, 0, -1 }, 1, 127);
	}

	public Bitmap applyEngraveEffect(Bitmap src) {
		return convolute(src, new double[] { -2, 0, 0, 0, 2, 0, 0, 0, 0 }, 1, 95);
	}

	/** Sprinkles random light specks over the picture. */
	public Bitmap applyFleaEffect(Bitmap src) {
		Random random = new Random();
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int n = random.nextInt(256);
			px[i] = px[i] | Color.rgb(n, n, n);
		}
		return bitmap(src, px);
	}

	public Bitmap applyGaussianBlurEffect(Bitmap src) {
		return convolute(src, new double[] { 1, 2, 1, 2, 4, 2, 1, 2, 1 }, 16, 0);
	}

	public Bitmap applyGammaEffect(Bitmap src, double red, double green, double blue) {
		final double[] gamma = { red, green, blue };
		return channels(src, new Curve() {
			@Override
			double apply(int v, int channel) {
				return 255 * Math.pow(v / 255.0, 1 / gamma[channel]);
			}
		});
	}

	public Bitmap applyGreyscaleEffect(Bitmap src) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int v = grey(px[i]);
			px[i] = Color.argb(Color.alpha(px[i]), v, v, v);
		}
		return bitmap(src, px);
	}

	/** Multiplies each hue by level. */
	public Bitmap applyHueFilter(Bitmap src, final int level) {
		return tones(src, new Tone() {
			@Override
			void apply(float[] hsv) {
				hsv[0] = hsv[0] * level % 360;
			}
		});
	}

	public Bitmap applyInvertEffect(Bitmap src) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			px[i] = px[i] ^ 0x00ffffff;
		}
		return bitmap(src, px);
	}

	/** Sharpens by taking the neighbours' mean away. */
	public Bitmap applyMeanRemovalEffect(Bitmap src) {
		return convolute(src, new double[] { -1, -1, -1, -1, 9, -1, -1, -1, -1 }, 1, 0);
	}

	/** Cuts the corners round with the given radius; they turn transparent. */
	public Bitmap applyRoundCornerEffect(Bitmap src, float round) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(out).drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), round,
				round, paint);
		return out;
	}

	/** Raises each saturation by level times itself. */
	public Bitmap applySaturationFilter(Bitmap src, final int level) {
		return tones(src, new Tone() {
			@Override
			void apply(float[] hsv) {
				hsv[1] = Math.min(1, hsv[1] * (1 + level));
			}
		});
	}

	/** Greyscale, then each channel raised by depth times its factor. */
	public Bitmap applySepiaToningEffect(Bitmap src, int depth, double red, double green,
			double blue) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int v = grey(px[i]);
			px[i] = Color.argb(Color.alpha(px[i]), clamp(v + depth * red),
					clamp(v + depth * green), clamp(v + depth * blue));
		}
		return bitmap(src, px);
	}

	/** Blurs lightly; the larger value, the more each pixel keeps of itself. */
	public Bitmap applySmoothEffect(Bitmap src, double value) {
		return convolute(src, new double[] { 1, 1, 1, 1, value, 1, 1, 1, 1 }, value + 8, 0);
	}

	/** Lights the picture with a coloured light: each channel times the colour's share of 255. */
	public Bitmap applyShadingFilter(Bitmap src, int shadingColor) {
		return scale(src, Color.red(shadingColor) / 255.0, Color.green(shadingColor) / 255.0,
				Color.blue(shadingColor) / 255.0);
	}

	/** Turns each hue by degree degrees. */
	public Bitmap applyTintEffect(Bitmap src, final int degree) {
		return tones(src, new Tone() {
			@Override
			void apply(float[] hsv) {
				hsv[0] = (hsv[0] + degree) % 360;
			}
		});
	}

	private static Bitmap scale(Bitmap src, double red, double green, double blue) {
		final double[] factor = { red, green, blue };
		return channels(src, new Curve() {
			@Override
			double apply(int v, int channel) {
				return v * factor[channel];
			}
		});
	}

	/** A new value for each channel value; channel 0 is red, 1 green, 2 blue. */
	private abstract static class Curve {
		abstract double apply(int v, int channel);
	}

	private static Bitmap channels(Bitmap src, Curve curve) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			px[i] = Color.argb(Color.alpha(c), clamp(curve.apply(Color.red(c), 0)),
					clamp(curve.apply(Color.green(c), 1)), clamp(curve.apply(Color.blue(c), 2)));
		}
		return bitmap(src, px);
	}

	/** Changes each pixel's hue, saturation and value in place. */
	private abstract static class Tone {
		abstract void apply(float[] hsv);
	}

	private static Bitmap tones(Bitmap src, Tone tone) {
		int[] px = pixels(src);
		float[] hsv = new float[3];
		for (int i = 0; i < px.length; i++) {
			Color.colorToHSV(px[i], hsv);
			tone.apply(hsv);
			px[i] = Color.HSVToColor(Color.alpha(px[i]), hsv);
		}
		return bitmap(src, px);
	}

	/** A 3x3 kernel over each pixel, the border pixels standing in for those beyond it. */
	private static Bitmap convolute(Bitmap src, double[] kernel, double divisor, double offset) {
		int w = src.getWidth(), h = src.getHeight();
		int[] px = pixels(src), out = new int[px.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				double r = 0, g = 0, b = 0;
				for (int k = 0; k < 9; k++) {
					int c = px[Math.min(h - 1, Math.max(0, y + k / 3 - 1)) * w
							+ Math.min(w - 1, Math.max(0, x + k % 3 - 1))];
					r += Color.red(c) * kernel[k];
					g += Color.green(c) * kernel[k];
					b += Color.blue(c) * kernel[k];
				}
				out[y * w + x] = Color.argb(Color.alpha(px[y * w + x]), clamp(r / divisor + offset),
						clamp(g / divisor + offset), clamp(b / divisor + offset));
			}
		}
		return bitmap(src, out);
	}

	private static int[] pixels(Bitmap src) {
		int[] px = new int[src.getWidth() * src.getHeight()];
		src.getPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		return px;
	}

	private static Bitmap bitmap(Bitmap src, int[] px) {
		return Bitmap.createBitmap(px, src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
	}

	private static int grey(int c) {
		return (int) (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c));
	}

	private static int clamp(double v) {
		return v < 0 ? 0 : v > 255 ? 255 : (int) Math.round(v);
	}
}
