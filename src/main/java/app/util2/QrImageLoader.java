/*
 * Renders text as a QR code bitmap into an ImageView and reports the result through an optional
 * QrCodeCallback. The display methods wait for the first layout pass to learn the view's size and
 * then call loadQrCode. loadQrCode checks the arguments, then tries the bitmap cache, then
 * generates a new bitmap. Generation is handed to TaskExecutors.postToMain, and the finished
 * bitmap is set through imageView.post. Failures call onError with an empty message.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import log.Logger;

public abstract class QrImageLoader {

	/**
	 * Synchronized map from QR text to a SoftReference of its Bitmap, which the collector may
	 * clear under memory pressure. The key is the text alone, so a later request with other
	 * dimensions gets the earlier bitmap.
	 */
	private static Map bitmapCache=Collections.synchronizedMap(new HashMap());

	/**
	 * 加载二维码图片
	 *
	 * @param imageView ImageView
	 * @param text 二维码内容
	 * @param widthPixels 二维码宽
	 * @param heightPixels 二维码高
	 * @param callback QrCodeCallback
	 */
	public static void loadQrCode(final ImageView imageView, final String text, final int widthPixels, final int heightPixels, final QrCodeCallback callback) {
		// For a null view or blank text, onError is called and nothing is drawn.
		if (!checkArgs(imageView, text, callback)) {
			return;
		}

		if (loadFromCache(imageView, text, callback)) {
			return;
		}

		generateQrCode(imageView, text, widthPixels, heightPixels, callback);
	}

	/**
	 * 加载二维码图片
	 */
	public static void displayQrCodeWithCallback(final ImageView imageView, final String text, final QrCodeCallback callback) {
		if (!checkArgs(imageView, text, callback)) {
			return;
		}

		waitForLayout(imageView, text, callback);
	}

	public static void displayQrCode(final ImageView imageView, final String text) {
		if (!checkArgs(imageView, text, null)) {
			return;
		}

		waitForLayout(imageView, text, null);
	}

	public interface QrCodeCallback {
		void onSuccess(Bitmap bitmap);

		void onError(String msg);
	}

	private static void generateQrCode(final ImageView imageView, final String text, final int widthPixels, final int heightPixels, final QrCodeCallback callback) {
		TaskExecutors.postToMain(new Runnable() {
			@Override
			public void run() {
				// Hints: UTF-8 encoding of the text and error-correction level H, the highest QR
				// level.
				Map mm = new HashMap();
				mm.put(EncodeHintType.CHARACTER_SET, "UTF-8");
				mm.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

				try {
					MultiFormatWriter writer = new MultiFormatWriter();
					BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, widthPixels, heightPixels, mm);
					// cropMatrix trims the blank quiet-zone border, so the bitmap is usually
					// smaller than the requested size. Text that yields no set modules makes
					// getEnclosingRectangle return null; the resulting NullPointerException is
					// caught below and reported through onError.
					bitMatrix = cropMatrix(bitMatrix);
					int width = bitMatrix.getWidth();
					int height = bitMatrix.getHeight();

					// Row-major ARGB array: module (x, y) sits at y * width + x, e.g. (5, 2) in a
					// 200-wide matrix is index 405.
					int[] pixels = new int[width * height];
					for (int y = 0; y < height; y++) {
						for (int x = 0; x < width; x++) {
							if (bitMatrix.get(x, y)) {
								pixels[y * width + x] = Color.BLACK;
							} else {
								pixels[y * width + x] = Color.WHITE;
							}
						}
					}

					final Bitmap bitmap = Bitmap.createBitmap(width, height, FeatureFlags.defaultBitmapConfig);
					bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
					// The bitmap is cached before the view is updated, so an immediate second
					// request for the same text is served from the cache.
					bitmapCache.put(text, new SoftReference(bitmap));

					// Setting the image and calling onSuccess both go through the view's message
					// queue.
					imageView.post(new Runnable() {
						@Override
						public void run() {
							imageView.setImageBitmap(bitmap);
							if (callback != null) {
								callback.onSuccess(bitmap);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					if (callback != null) {
						callback.onError("");
					}
				}catch (Error e){
					Logger.logError(e.toString());
					if (callback != null) {
						callback.onError("");
					}
				}
			}
		});
	}

	/**
	 * 使用高斯模糊处理图片
	 *
	 * @param bitmap 要被模糊处理的图片
	 * @return 模糊化后的图片
	 */
	public static Bitmap blurBitmap(Bitmap bitmap) {
		// A null or recycled bitmap yields null; otherwise StackBlur.stackBlur gets 20 and whether
		// the bitmap is mutable.
		if (bitmap == null || bitmap.isRecycled()) {
			return null;
		}

		return StackBlur.stackBlur(bitmap, 20, bitmap.isMutable());
	}

	/**
	 * 切割出BitMatrix有效区域
	 * @param bitMatrix 要切割的BitMatrix
	 * @return 切割后的新图片
	 */
	private static BitMatrix cropMatrix(BitMatrix bitMatrix) {
		// rec holds {left, top, width, height} of the set modules, e.g. {16, 16, 268, 268} copies
		// source cells 16..283 to 0..267 on each axis.
		int[] rec = bitMatrix.getEnclosingRectangle();

		int resWidth = rec[2];
		int resHeight = rec[3];
		BitMatrix resMatrix;
		resMatrix = new BitMatrix(resWidth, resHeight);
		resMatrix.clear();

		for (int i = 0; i < resWidth; i++) {
			for (int j = 0; j < resHeight; j++) {
				if (bitMatrix.get(i + rec[0], j + rec[1]))
					resMatrix.set(i, j);
			}
		}
		return resMatrix;
	}

	private static void waitForLayout(final ImageView imageView, final String content, final QrCodeCallback callback) {
		ViewTreeObserver observer = imageView.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Reads the laid-out size; the listener is removed after its first run, so one
				// call generates at most once.
				int width = imageView.getWidth();
				int height = imageView.getHeight();

				loadQrCode(imageView, content, width, height, callback);

				imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	private static boolean checkArgs(ImageView imageView, String content, QrCodeCallback callback) {
		if (imageView == null || StringUtils.isBlank(content)) {
			if (callback != null) {
				callback.onError("");
			}
			return false;
		}
		return true;
	}

	private static boolean loadFromCache(ImageView imageView, String content, QrCodeCallback callback) {
		if (bitmapCache.containsKey(content)) {
			// A cleared SoftReference counts as a miss, and its stale entry is removed so a fresh
			// bitmap replaces it.
			Bitmap bmp = (Bitmap) ((SoftReference)bitmapCache.get(content)).get();
			if (bmp != null) {
				imageView.setImageBitmap(bmp);
				if (callback != null) {
					callback.onSuccess(bmp);
				}
				return true;
			}else{
				bitmapCache.remove(content);
			}
		}
		return false;
	}
}
