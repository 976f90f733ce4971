package com.norrorix.videocollagemaker;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.collage.linecolorpicker.LineColorPicker;
import com.example.androidffmpeg.FfmpegAndroid;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class SecondActivity extends Activity implements MediaHelper.ProgressListener{
    RelativeLayout container;
    String currentPath;
    String selectedVideoPath;
    LinearLayout firstCell;
    LinearLayout secondCell;
    LinearLayout thirdCell;
    LinearLayout fourthCell;
    ImageView previewImage;
    LineColorPicker colorPicker;
    LinearLayout colorPanel;
    LinearLayout bottomLayout;
    Context context;
    ProgressDialog progressDialog;
    int selectedSlot;


    String outputPath = Environment.getExternalStorageDirectory() + "/VideoCollage/";
    String tempDirPath = Environment.getExternalStorageDirectory() + "/VideoCollage/temp/";

    boolean clickLocked=false;
  CollageExportTask collageTask = null;
   int imageSize;
   int cellSize;
  
    int layoutMode;
    int borderColor = -525574;
    int colCount = 1;
    int rowCount = 2;
    int maxHeight = 200;
    int maxWidth = 300;
    int borderWidth2 = 1;
    int spacing = 1;
    int borderWidth = 1;
    int selectedCell = 0;


    VideoEditor mediaGrid;
    MediaHelper.FrameSource downloader;
    int index;

   FfmpegAndroid ffmpeg = null;

   
    boolean finished = true;
	int inputCount = 0;
	String inputPath = null;
	String firstPath = null;
	String secondPath = null;
	String thirdPath = null;
	String fourthPath = null;
	String fifthPath = null;
	String[] cellPaths = new String[5];
	LinearLayout borderPanel;
    
	
	
	final class ButtonClickListener implements View.OnClickListener {
		@Override
		public final void onClick(View paramView) {
			SecondActivity activity = SecondActivity.this;
			// The slot is set before delegating so onGridCellClicked sees it.
			activity.selectedSlot = 2;
			activity.onGridCellClicked(paramView);
		}
	}
	

	/**
	 * Static decorator method that sets the same bottom and right margin
	 * on the given layout params.
	 * 
	 * @param layout
	 * @param bottom_right
	 * @return layout
	 */
	private static LinearLayout.LayoutParams setBottomRightMargin(
			LinearLayout.LayoutParams layout, int bottom_right) {
		layout.bottomMargin = bottom_right;
		layout.rightMargin = bottom_right;
		return layout;

	}

	/**
	 * Static decorator method that gives the same left, bottom and right
	 * margin to the given layout params.
	 * 
	 * @param layout
	 * @param margin
	 * @return layout
	 */

	private static LinearLayout.LayoutParams setAllMargins(
			LinearLayout.LayoutParams layout, int margin) {

		layout.leftMargin = margin;
		layout.bottomMargin = margin;
		layout.rightMargin = margin;
		return layout;

	}
	
	/**
	 * Saves the bitmap as PNG to the given file path.
	 * @param bitmap
	 * @param folder full path of the file to write
	 * @return the given path
	 */
	static String saveBitmap(Bitmap bitmap, String folder) {
		try {
			OutputStream outStream = new FileOutputStream(folder);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
			// The path is returned whether or not the write succeeded.
			return folder;
		} catch (Exception e) {
			e.printStackTrace();

		}
		return folder;

	}

	/**
	 * Decodes the image downsampled by powers of two, then scales it to the
	 * target size and rotates it. Returns null on failure.
	 */
	private static Bitmap decodeScaledBitmap(String imgPath,
			float[] target_dimensions, float rotate) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();

			// The first pass reads only the dimensions. The pixel decode below opens a new stream.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(new FileInputStream(imgPath), null,
					options);
			int targetWidth = (int) target_dimensions[0];
			int targetHeight = (int) target_dimensions[1];
			int width_tmp = options.outWidth, height_tmp = options.outHeight;
			int scale = 1;
			// Halves the size until one more halving would reach the target width or fall below
			// it, so the decode stays at least as wide as the target. For example, 4000 wide with
			// a target of 300 goes 2000, 1000, 500 and stops with a scale of 8. Height is halved
			// alongside but never checked.
			while (true) {
				if (width_tmp / 2 <= targetWidth) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			// Decode with inSampleSize
			options.inJustDecodeBounds = false;
			options.inDither = false;
			options.inSampleSize = scale;
			options.inScaled = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			Bitmap sourceBitmap = BitmapFactory.decodeStream(
					new FileInputStream(imgPath), null, options);

			Matrix m = new Matrix();
			// Scales each axis to the target on its own, from the estimated power-of-two size, so
			// aspect ratio is not kept. In the example above the width factor is 300 / 500 = 0.6.
			// Rotation is applied after scaling.
			m.postScale((float) ((float) targetWidth / (float) width_tmp),
					(float) ((float) targetHeight / (float) height_tmp));
			m.postRotate(rotate);
			sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
					sourceBitmap.getWidth(), sourceBitmap.getHeight(), m, true);

			return sourceBitmap;
		} catch (Exception e) {
			// Any exception during decoding, scaling or rotation gives null.
			return null;
		}
	}

    
    
    @SuppressWarnings("deprecation")
	private String getFilePathFromUri(Uri soundUri) {
        try {
            String[] projection = new String[]{"_data"};
            // Reads the "_data" column. Any failure, including an empty cursor, returns null.
            Cursor cursor = getContentResolver().query(soundUri, projection, null, null, null);
            cursor.moveToFirst();
            String str = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
            return str;
        } catch (Exception e) {
            return null;
        }
        
    }
    private void deleteRecursively(File f) {
        if (f.isDirectory()) {
            // Children go first because File.delete does not remove a non-empty directory. Each
            // child's media entry is removed after its file, but f's own entry is not.
            for (File child : f.listFiles()) {
                deleteRecursively(child);
                deleteMediaEntry(child.getPath());
            }
        }
        f.delete();
    }

    /**
     * Checks that every cell of the current layout (1 to 5 cells) has a video path.
     */
    static boolean areAllPathsSelected(SecondActivity activity) {
        // The number of non-null paths must match inputCount exactly. An inputCount of 0 or above
        // 5 always gives false.
        if (activity.inputCount == 1 && activity.firstPath != null
                || activity.inputCount == 2 && activity.firstPath != null && activity.secondPath != null
                || activity.inputCount == 3 && activity.firstPath != null && activity.secondPath != null
                        && activity.thirdPath != null
                || activity.inputCount == 4 && activity.firstPath != null && activity.secondPath != null
                        && activity.thirdPath != null && activity.fourthPath != null) {
            return true;
        }
        return activity.inputCount == 5 && activity.firstPath != null && activity.secondPath != null
                && activity.thirdPath != null && activity.fourthPath != null && activity.fifthPath != null;
    }

    public static boolean isVideoFile(String path) {
        // Matches only these lowercase or all-uppercase extensions, so a mixed-case name like
        // ".Mp4" is rejected.
        return path.endsWith(".mp4") || path.endsWith(".avi") || path.endsWith(".3gp") || path.endsWith(".mkv") || path.endsWith(".MP4") || path.endsWith(".AVI") || path.endsWith(".3GP") || path.endsWith(".MKV");
    }
   
   
}
