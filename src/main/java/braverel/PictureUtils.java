/*
 * Two photo helpers. One returns a JPEG path under the app's Pictures folder, falling back to
 * internal storage. The other decodes an image scaled down by a power of two.
 */
package braverel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

/**
 * 拍照文件与图片压缩
 */
public class PictureUtils {

	/**
	 * 拍照保存的文件：应用外部存储 Pictures 目录下的 name.jpg
	 */
	public static File getCurrUserImageFile(Context context, String name) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// getExternalFilesDir returns null when external storage is unavailable, so internal
		// storage is used instead.
		if (dir == null) {
			dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, name + ".jpg");
	}

	/**
	 * 按宽高缩小读取图片（缩小后不小于 w×h）；w 或 h 不大于 0 时按原大小读取
	 */
	public static Bitmap getSmallBitmap(String path, int w, int h) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int inSampleSize = 1;
		if (w > 0 && h > 0) {
			// Doubles the sample size while the next halving still stays at least w×h. For a
			// 4000×3000 image with w×h of 800×600, the size goes to 2, then 4, and stops before 8,
			// which would give 500×375.
			while (options.outWidth / (inSampleSize * 2) >= w
					&& options.outHeight / (inSampleSize * 2) >= h) {
				inSampleSize *= 2;
			}
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
