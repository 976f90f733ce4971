package com.norrorix.videocollagemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import chooser.ChosenMedia;
import chooser.FrameSource;
import chooser.ProgressListener;
import com.collage.linecolorpicker.ColorPalette;
import com.collage.linecolorpicker.LineColorPicker;
import com.example.androidffmpeg.FfmpegAndroid;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * Collage editing screen. It hosts one collage template at a time, fills its cells with picked
 * videos or photos, adjusts the border and colour, and exports the collage. As the
 * ProgressListener, it receives the photo returned by FrameSource.
 */
public class SecondActivity extends Activity implements ProgressListener {
    /**
     * The square host for the template. onCreate sets its width and height to imageSize, and
     * setupCollageLayout adds the inflated template with those same two values as its size.
     */
    RelativeLayout container;
    /**
     * Folder path returned by FrameSource.choose() when the photo item is picked. If downloader
     * has to be rebuilt before the chooser result can be handed over, onActivityResult passes this
     * path to reinitialize.
     */
    String chooserFolderPath;
    String selectedVideoPath;
    /**
     * Cell for slot 1, assigned in every known mode. The later cell fields are assigned only when
     * the template has that many cells, so in smaller templates they keep their earlier value,
     * which is null for a fresh activity.
     */
    LinearLayout firstCell;
    /**
     * Cell for slot 2, assigned from mode 2 on.
     */
    LinearLayout layout2;
    /**
     * Cell for slot 3, assigned from mode 4 on.
     */
    LinearLayout layout3;
    /**
     * Cell for slot 4, assigned in modes 16 to 45.
     */
    LinearLayout fourthCell;
    /**
     * Cell for slot 5, assigned only in modes 39 to 45.
     */
    LinearLayout bottomLayout;
    ImageView previewImage;
    /**
     * Looked up again on each unlocked tap of the colour button, which reloads its palette and
     * resets its selection.
     */
    LineColorPicker colorPicker;
    /**
     * Colour panel. It and borderPanel are toggled so that opening one hides the other.
     */
    LinearLayout colorPanel;
    Context context;
    /**
     * Dialog shared by the photo download wait in onActivityResult and by CollageExportTask, which
     * replaces it in onPreExecute. dismissProgress, onBackPressed and onDestroy close whichever
     * one is current. VideoFrameLoader keeps its own dialog.
     */
    ProgressDialog progressDialog;


    /**
     * Folder for exported videos. NextButtonListener creates it when it is missing and names each
     * output after the current millisecond.
     */
    String collageDirPath = Environment.getExternalStorageDirectory() + "/VideoCollage/";
    /**
     * Path last delivered by FrameSource to onProgress, stored before the GIF and decodability
     * checks run.
     */
    String pickedImagePath;
    /**
     * Working folder for the s1.png to s5.png cell snapshots. onCreate creates it, and onDestroy
     * removes its files and then the folder.
     */
    String tempDirPath = Environment.getExternalStorageDirectory() + "/VideoCollage/temp/";

    boolean clickLocked=false;
  /**
   * The export in progress, if any. It is kept so that onBackPressed and onDestroy can cancel it.
   */
  CollageExportTask collageTask = null;
   /**
    * Screen width in pixels, set in onCreate. It is the side of the on-screen square, the side of
    * the exported video and the box that photos are fitted into. It also sets the seek bar
    * maximum: 15 below 480, otherwise 20.
    */
   int imageSize;
   int cellSize;
  
	/**
	 * layoutMode picks the template and the branch in applyMargins; only 1 through 45 are known:
	 * 1 uses one cell, 2 and 3 use two, 4 to 15 use three, 16 to 38 use four, and 39 to 45 use all
	 * five. inputCount is the number of tappable cells in the current template, from 1 to 5; it
	 * stays 0 until a known layoutMode is inflated. selectedSlot is the 1-based index of the cell
	 * last tapped; the click listeners write it just before calling onGridCellClicked, and it is 0
	 * until the first tap.
	 */
	int layoutMode, columnCount = 1, inputCount = 0, mediaAddedCount = 0,
			selectedSlot;
    /**
     * Border colour as a packed ARGB int. NextButtonListener keeps only the low 24 bits and
     * formats them as #RRGGBB for the drawbox filter, so any alpha in this value is dropped.
     */
    int borderColor = -525574;
    int colCount = 1;
    int rowCount = 2;
    /**
     * photoActionId (1) and videoActionId (2) are the action ids of the photo and video popup items;
     * cropRequestCode (300) and videoPickRequestCode (200) are the request codes of the crop screen
     * and the video picker.
     */
    int photoActionId = 1, videoActionId = 2, cropRequestCode = 300, videoPickRequestCode = 200;
    /**
     * cellHeight and cellWidth are overwritten with the tapped cell's height and width on every
     * cell tap.
     */
    int cellHeight = 1;
    int cellWidth = 1;
    /**
     * Border width in pixels. The seek bar writes it while the thumb is dragged, and release
     * raises 0 to 1. applyMargins uses it as the cell margin, and CollageExportTask copies it when
     * it is built and uses it as the drawbox thickness.
     */
    int borderWidth = 1;


    /**
     * Popup holding the video and photo items. onGridCellClicked shows it at the tapped cell, and
     * GridItemPickListener handles the pick.
     */
    VideoEditor mediaGrid;
    /**
     * Resolves the photo chooser's result and calls onProgress or showImagePathNotFound on this
     * activity. It can be null when the chooser returns, in which case onActivityResult rebuilds
     * it.
     */
    FrameSource downloader;
    /**
     * Request code given to FrameSource. It is set to 291 when the photo item is picked and reused
     * if the source has to be rebuilt.
     */
    int chooserRequestCode;

   /**
    * ffmpeg wrapper installed in onCreate. Besides building commands, it carries ffmpegPath and
    * the crop and scale scratch fields that export modes 1 to 3 write before they compose their
    * filter graph.
    */
   FfmpegAndroid ffmpeg = null;

   
    /**
     * One-time flag. The first accepted crop result shows the positioning hint and clears this
     * flag.
     */
    boolean showPositionHint = true;
    /**
     * Device API level, read once in onCreate. It chooses the rotation check in VideoFrameLoader,
     * whether the LOCAL_ONLY extra is added, and whether export progress is shown as a bar.
     */
    int sdkVersion;
	String inputPath = null;
	/**
	 * Output path of the current export. NextButtonListener sets it, CollageExportTask clears it
	 * to null on any failure and returns it, and onDestroy may delete the file it names.
	 */
	String inputPath1;
	/**
	 * Source path for slot 1; image2Path to fifthPath below hold slots 2 to 5. addImageView sets
	 * them for photos and VideoFrameLoader sets them for videos. On export, a photo path is
	 * swapped for the path of its cell's PNG snapshot.
	 */
	String firstPath = null;
	String image2Path = null;
	String image3Path = null;
	String fourthPath = null;
	String fifthPath = null;
	/**
	 * Per-slot ffmpeg filter prefix, either empty or a chain of transpose steps ending in a comma.
	 * It is spliced straight after setpts in each cell's filter. onCreate sets all five entries to
	 * empty.
	 */
	String[] filterLabels = new String[5];
	/**
	 * Border seek bar panel. BorderButtonListener shows it only when every cell has media.
	 */
	LinearLayout borderPanel;
    /**
     * Back arrow in the top bar. It runs onBackPressed, so it closes panels first just as the
     * hardware key does.
     */
    ImageView backButton;
    // Blocks repeated taps on the border and next buttons for a short time.
    boolean buttonLocked;
	/**
	 * Blocks repeated taps on the colour button for one second, as buttonLocked does for the
	 * border and next buttons.
	 */
	boolean colorPickerLocked;
	String selectedPath;
	boolean isEditingSplashAudio;
	boolean resumeWasPlaying;
	int rowSpan = 1;
	int videosAdded;
    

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
		// The top and left margins are left as they were.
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

		// The top margin is left as it was, unlike setAllMargins2, which sets all four sides.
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
		// try-with-resources closes the stream on both the success and failure paths.
		try (OutputStream outStream = new FileOutputStream(folder)) {
			// PNG is lossless, so the quality argument 100 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			return folder;
		} catch (Exception e) {
			e.printStackTrace();

		}
		// The failure branch returns the same path, so callers get back the path they passed in
		// whether or not the file was written.
		return folder;

	}

	/**
	 * Frees the decoder behind a retriever once its answers are read.
	 */
	static void release(MediaMetadataRetriever retriever) {
		// release() is declared to throw IOException. Catching it here lets callers release in
		// finally blocks, or after their reads, without a try of their own.
		try {
			retriever.release();
		} catch (IOException e) {
			// nothing is left to free
		}
	}

	/**
	 * Decodes the image downsampled by powers of two, then scales it to the
	 * target size and rotates it. Returns null on failure.
	 */
	private static Bitmap decodeScaledBitmap(String imgPath,
			float[] target_dimensions, float rotate) {
		// Any failure ends in the catch below and returns null. That includes a missing file, and
		// a null decode that then fails inside createBitmap.
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();

			// The first pass reads only the header size and allocates no pixels.
			options.inJustDecodeBounds = true;
			try (InputStream in = new FileInputStream(imgPath)) {
				BitmapFactory.decodeStream(in, null, options);
			}
			int targetWidth = (int) target_dimensions[0];
			int targetHeight = (int) target_dimensions[1];
			int width_tmp = options.outWidth, height_tmp = options.outHeight;
			int scale = 1;
			// Halves the estimated size until one more halving would reach the target width or go
			// below it; only the width decides. Example: outWidth 4000 and target 1080 give 2000
			// after one step, then 1000 is at or below 1080, so the loop stops with scale 2 and
			// width_tmp 2000.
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
			// inSampleSize takes the power of two found above, so the decoder produces roughly
			// width_tmp by height_tmp pixels.
			options.inSampleSize = scale;
			options.inScaled = false;
			// inScaled false stops density scaling, and ARGB_8888 keeps full colour depth.
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			Bitmap sourceBitmap;
			try (InputStream in = new FileInputStream(imgPath)) {
				sourceBitmap = BitmapFactory.decodeStream(in, null, options);
			}

			// The scale ratios are built from width_tmp and height_tmp, the halved header size,
			// and then applied to the decoded bitmap. Continuing the example, a 2000 by 1500
			// estimate scaled to 1080 by 810 gives 0.54 on both axes.
			Matrix m = new Matrix();
			m.postScale((float) ((float) targetWidth / (float) width_tmp),
					(float) ((float) targetHeight / (float) height_tmp));
			// Rotation is added after scaling, so for 90 or 270 degrees the returned bitmap has
			// its width and height swapped relative to target_dimensions.
			m.postRotate(rotate);
			// filter true smooths the scaled pixels. createBitmap returns a new bitmap drawn
			// through the matrix.
			sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
					sourceBitmap.getWidth(), sourceBitmap.getHeight(), m, true);

			return sourceBitmap;
		} catch (Exception e) {
			return null;
		}
	}

    
    
    /**
     * Reads the "_data" column of the first row for the given URI. A null cursor, an empty result
     * or a missing column all end in the catch and give null, and the caller treats null as an
     * unsupported file.
     */
    @SuppressWarnings("deprecation")
	private String getFilePathFromUri(Uri soundUri) {
        String[] projection = new String[]{"_data"};
        try (Cursor cursor = getContentResolver().query(soundUri, projection, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(projection[0]));
        } catch (Exception e) {
            return null;
        }
        
    }
    /**
     * Works depth first. Each child of a directory is removed, then deleteMediaEntry is called
     * with the child's path, and the given file or folder is deleted last. File.delete on a folder
     * succeeds only once the folder is empty, so the children have to go first.
     */
    private void deleteRecursively(File f) {
        if (f.isDirectory()) {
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
        // Only the first inputCount slots are tested, so a path left in a higher slot does not
        // count. Photo and video paths count alike. With inputCount 0, as for an unknown
        // layoutMode, no clause matches and the result is false. Example: inputCount 3 with
        // firstPath and image3Path set but image2Path null gives false.
        if (activity.inputCount == 1 && activity.firstPath != null
                || activity.inputCount == 2 && activity.firstPath != null && activity.image2Path != null
                || activity.inputCount == 3 && activity.firstPath != null && activity.image2Path != null
                        && activity.image3Path != null
                || activity.inputCount == 4 && activity.firstPath != null && activity.image2Path != null
                        && activity.image3Path != null && activity.fourthPath != null) {
            return true;
        }
        return activity.inputCount == 5 && activity.firstPath != null && activity.image2Path != null
                && activity.image3Path != null && activity.fourthPath != null && activity.fifthPath != null;
    }

    /**
     * Matches only these four extensions in all-lower or all-upper case, so a name ending in
     * ".Mp4" is not treated as video. The path must not be null; the export checks for null before
     * calling.
     */
    public static boolean isVideoFile(String path) {
        return path.endsWith(".mp4") || path.endsWith(".avi") || path.endsWith(".3gp") || path.endsWith(".mkv") || path.endsWith(".MP4") || path.endsWith(".AVI") || path.endsWith(".3GP") || path.endsWith(".MKV");
    }
   
   
	
	// Inflates the template chosen by layoutMode into the container and binds each cell to its slot number.
	@SuppressLint({ "InflateParams", "WrongConstant" })
	private void setupCollageLayout() {

		// ba and bb hold the template's last cell and its listener. They are joined once, after
		// the chain, so every branch that falls through must set both.
		LinearLayout ba;
		OnClickListener bb;

		if (layoutMode == 1) {
			inputCount = 1;
			// Inflating with a null root ignores the template's own root size. The RelativeLayout
			// params built from the container's width and height make the template fill the
			// square.
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.one, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			// findViewById searches the activity's view tree, so the cells can only be found after
			// addView has attached the template.
			firstCell = (LinearLayout) findViewById(R.id.imageone);
			bb = new OneLayoutSlotListener();
			ba = firstCell;
		} else if (layoutMode == 2) {
			inputCount = 2;
			container.addView( 	((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.two, null), 
					new RelativeLayout.LayoutParams(container
							.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.two_one);
			firstCell.setOnClickListener(new TwoLayoutFirstSlotListener());
			layout2 = (LinearLayout) findViewById(R.id.two_two);
			bb = new TwoLayoutSecondSlotListener();
			ba = layout2;
		}else if (layoutMode == 3) {
			inputCount = 2;
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.three, null), 
					new RelativeLayout.LayoutParams(container
							.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.three_one);
			firstCell.setOnClickListener(new ThreeLayoutFirstSlotListener());
			
			layout2 = (LinearLayout) findViewById(R.id.three_two);
			bb = new ThreeLayoutSecondSlotListener();
			ba = layout2;
		}else if (layoutMode == 4) {
			inputCount = 3;
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.four, null),new RelativeLayout.LayoutParams(
							container
							.getLayoutParams().width, container
							.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.four_one);
			firstCell.setOnClickListener(new FourLayoutFirstSlotListener());
			
			layout2 = (LinearLayout) findViewById(R.id.four_two);
			layout2.setOnClickListener(new FourLayoutSecondSlotListener());
			
			layout3 = (LinearLayout) findViewById(R.id.four_three);
			bb = new FourLayoutThirdSlotListener();
			ba = layout3;
		}else if (layoutMode == 5) {
			inputCount = 3;
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.five, null), 
					new RelativeLayout.LayoutParams(
							container.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.five_one);
			firstCell.setOnClickListener(new FiveLayoutFirstSlotListener());
			layout2 = (LinearLayout) findViewById(R.id.five_two);
			layout2.setOnClickListener(new FiveLayoutSecondSlotListener());
			layout3 = (LinearLayout) findViewById(R.id.five_three);
			bb = new FiveLayoutThirdSlotListener();
			ba = layout3;
		}else if (layoutMode == 6) {
			inputCount = 3;
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.six, null), 
					new RelativeLayout.LayoutParams(
							container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.six_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.six_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.six_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 7) {
			inputCount = 3;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.seven, null), 
					new RelativeLayout.LayoutParams(container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.seven_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.seven_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.seven_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 8) {
			inputCount = 3;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.eight, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.eight_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.eight_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.eight_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 9) {
			inputCount = 3;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.nine, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.nine_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.nine_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.nine_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (this.layoutMode == 10) {
			inputCount = 3;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ten, null), 
					new RelativeLayout.LayoutParams(container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.ten_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.ten_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.ten_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 11) {
			inputCount = 3;
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.eleven, null),
					new RelativeLayout.LayoutParams(container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.eleven_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.eleven_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.eleven_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 12) {
			inputCount = 3;
			
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twelve, null),
					new RelativeLayout.LayoutParams(container.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.twelve_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twelve_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.twelve_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 13) {
			inputCount = 3;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.thirteen, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.thirteen_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirteen_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.thirteen_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 14) {
			inputCount = 3;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fourteen, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.fourteen_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.fourteen_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.fourteen_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 15) {
			inputCount = 3;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fifteen, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.fifteen_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.fifteen_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.fifteen_three);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			};
			ba = layout3;
		}else if (layoutMode == 16) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.sixteen, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.sixteen_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.sixteen_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.sixteen_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.sixteen_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 17) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.seventeen, null),new RelativeLayout.LayoutParams(
					container.getLayoutParams().width,container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.seventeen_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.seventeen_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.seventeen_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.seventeen_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 18) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.eightteen, null),
							new RelativeLayout.LayoutParams(
									container.getLayoutParams().width,
									container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.eightteen_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.eightteen_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.eightteen_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.eightteen_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 19) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.nineteen, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, 
										container.getLayoutParams().height));
			
			
			
			firstCell = (LinearLayout) findViewById(R.id.nineteen_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.nineteen_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.nineteen_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.nineteen_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 20) {
			inputCount = 4;
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twenty, null),
							new RelativeLayout.LayoutParams(
									container.getLayoutParams().width,
									container.getLayoutParams().height));
			
			
			firstCell = (LinearLayout) findViewById(R.id.twenty_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twenty_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twenty_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twenty_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 21) {
			inputCount = 4;
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twenty_one, null),
							new RelativeLayout.LayoutParams(
									container.getLayoutParams().width,
									container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.twentyone_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentyone_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentyone_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentyone_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 22) {
			inputCount = 4;
			container.addView(
					((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twenty_two, null),
							new RelativeLayout.LayoutParams(
									container.getLayoutParams().width,
									container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.twentytwo_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentytwo_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentytwo_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentytwo_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 23) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twenty_three, null),
											new RelativeLayout.LayoutParams(
													container
									.getLayoutParams().width,
													container
									.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.twentythree_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentythree_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentythree_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentythree_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 24) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twentyfour, null),
											new RelativeLayout.LayoutParams(
													container.getLayoutParams().width,
													container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.twentyfour_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentyfour_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentyfour_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentyfour_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 25) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twentyfive, null),
									new RelativeLayout.LayoutParams(	container.getLayoutParams().width,	container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.twentyfive_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentyfive_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentyfive_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentyfive_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 26) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twentysix, null),
									new RelativeLayout.LayoutParams(	container.getLayoutParams().width, container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.twentysix_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentysix_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentysix_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentysix_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 27) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twentyseven, null),
									new RelativeLayout.LayoutParams(	container.getLayoutParams().width, container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.twentyseven_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentyseven_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentyseven_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentyseven_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 28) {
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twentyeight, null),
									new RelativeLayout.LayoutParams(	container.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.twentyeight_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentyeight_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentyeight_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentyeight_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 29) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.twentynine, null),
											new RelativeLayout.LayoutParams(container.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.twentynine_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.twentynine_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.twentynine_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.twentynine_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 30) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirty, null),
									new RelativeLayout.LayoutParams(	container.getLayoutParams().width,	container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.thirty_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirty_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirty_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirty_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 31) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirtyone, null),
									new RelativeLayout.LayoutParams(	container.getLayoutParams().width,	container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.thirtyone_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtyone_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirtyone_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtyone_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 32) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirtytwo, null),
									new RelativeLayout.LayoutParams(	container.getLayoutParams().width, container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.thirtytwo_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtytwo_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirtytwo_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtytwo_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 33) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirtythree, null),
									new RelativeLayout.LayoutParams(container.getLayoutParams().width, container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.thirtythree_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtythree_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirtythree_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtythree_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 34) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirtyfour, null),
									new RelativeLayout.LayoutParams(	container
									.getLayoutParams().width,	container
									.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.thirtyfour_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtyfour_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirtyfour_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtyfour_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 35) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirtyfive, null),
									new RelativeLayout.LayoutParams(	container
									.getLayoutParams().width, container
									.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.thirtyfive_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtyfive_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirtyfive_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtyfive_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 36) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirtysix, null),
									new RelativeLayout.LayoutParams(	container
									.getLayoutParams().width, container
									.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.thirtysix_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtysix_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirtysix_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtysix_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 37) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirtyseven, null),
									new RelativeLayout.LayoutParams(	container
									.getLayoutParams().width,	container
									.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.thirtyseven_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtyseven_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirtyseven_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtyseven_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 38) {
			
			inputCount = 4;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thirtyeight, null),
									new RelativeLayout.LayoutParams(	container
									.getLayoutParams().width,	container
									.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.thirtyeight_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
					
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtyeight_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.thirtyeight_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtyeight_four);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			};
			ba = fourthCell;
		}else if (layoutMode == 39) {
			inputCount = 5;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.thirtynine, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.thirtynine_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.thirtynine_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});

			layout3 = (LinearLayout) findViewById(R.id.thirtynine_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.thirtynine_four);
			fourthCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			});
			
			bottomLayout = (LinearLayout) findViewById(R.id.thirtynine_five);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 5;
					onGridCellClicked(v);
				}
			};
			ba = bottomLayout;
		}else if (layoutMode == 40) {
			inputCount = 5;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fourty, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			 
			firstCell = (LinearLayout) findViewById(R.id.fourty_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.fourty_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			

			layout3 = (LinearLayout) findViewById(R.id.fourty_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.fourty_four);
			fourthCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			});
			
			bottomLayout = (LinearLayout) findViewById(R.id.fourty_five);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 5;
					onGridCellClicked(v);
				}
			};
			ba = bottomLayout;
		}else if (layoutMode == 41) {
			inputCount = 5;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fourtyone, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.fourtyone_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.fourtyone_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			

			layout3 = (LinearLayout) findViewById(R.id.fourtyone_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.fourtyone_four);
			fourthCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			});
			
			bottomLayout = (LinearLayout) findViewById(R.id.fourtyone_five);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 5;
					onGridCellClicked(v);
				}
			};
			ba = bottomLayout;
		}else if (layoutMode == 42) {
			inputCount = 5;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fourtytwo, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.fourtytwo_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.fourtytwo_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.fourtytwo_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.fourtytwo_four);
			fourthCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			});
			
			bottomLayout = (LinearLayout) findViewById(R.id.fourtytwo_five);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 5;
					onGridCellClicked(v);
				}
			};
			ba = bottomLayout;
		}else if (layoutMode == 43) {
			inputCount = 5;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fourtythree, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			firstCell = (LinearLayout) findViewById(R.id.fourtythree_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.fourtythree_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.fourtythree_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			fourthCell = (LinearLayout) findViewById(R.id.fourtythree_four);
			fourthCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			});
			
			bottomLayout = (LinearLayout) findViewById(R.id.fourtythree_five);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 5;
					onGridCellClicked(v);
				}
			};
			ba = bottomLayout;
		}else if (layoutMode == 44) {
			inputCount = 5;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fourtyfour, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.fourtyfour_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.fourtyfour_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.fourtyfour_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			
			fourthCell = (LinearLayout) findViewById(R.id.fourtyfour_four);
			fourthCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			});
			
			bottomLayout = (LinearLayout) findViewById(R.id.fourtyfour_five);
			bb = new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 5;
					onGridCellClicked(v);
				}
			};
			ba = bottomLayout;
		}else if (layoutMode == 45) {
			inputCount = 5;
			container.addView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fourtyfive, null), new RelativeLayout.LayoutParams(
					container.getLayoutParams().width, container.getLayoutParams().height));
			
			firstCell = (LinearLayout) findViewById(R.id.fourtyfive_one);
			firstCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 1;
					onGridCellClicked(v);
				}
			});

			layout2 = (LinearLayout) findViewById(R.id.fourtyfive_two);
			layout2.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 2;
					onGridCellClicked(v);
				}
			});
			
			layout3 = (LinearLayout) findViewById(R.id.fourtyfive_three);
			layout3.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 3;
					onGridCellClicked(v);
				}
			});
			
			
			fourthCell = (LinearLayout) findViewById(R.id.fourtyfive_four);
			fourthCell.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 4;
					onGridCellClicked(v);
				}
			});
			
			bottomLayout = (LinearLayout) findViewById(R.id.fourtyfive_five);
			// Mode 45 attaches its slot 5 listener here and returns, so the shared attachment at
			// the end is not reached for it.
			bottomLayout.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					selectedSlot = 5;
					onGridCellClicked(v);
				}
			});
			return;
		} else {
			// For any other mode nothing is inflated, inputCount stays 0 and no cell field is
			// assigned. The border and next buttons then report that the grid is not filled.
			return;
		}
		
		
		// Attaches the last cell's listener for modes 1 to 44, every mode that falls through to
		// here.
		ba.setOnClickListener(bb);
	}

	
	 /**
	  * Named listeners for modes 1 to 5, one per cell. Each stores its slot number in selectedSlot
	  * and forwards the tapped view to onGridCellClicked, which opens the picker for that slot.
	  */
	 final class OneLayoutSlotListener implements OnClickListener {
		        
		 public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 1;
		            SecondActivity.this.onGridCellClicked(v);
		   }
		    }
	 
	 
	 final class TwoLayoutFirstSlotListener implements OnClickListener {
		        
		 public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 1;
		            SecondActivity.this.onGridCellClicked(v);
		   }
		    }
	 
	 final class TwoLayoutSecondSlotListener implements OnClickListener {
		        
		 public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 2;
		            SecondActivity.this.onGridCellClicked(v);
		   }
		    }
	 
	 final class ThreeLayoutFirstSlotListener implements OnClickListener {
		        
		 public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 1;
		            SecondActivity.this.onGridCellClicked(v);
		   }
		    }
	 
	 final class ThreeLayoutSecondSlotListener implements OnClickListener {
		        
		 public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 2;
		            SecondActivity.this.onGridCellClicked(v);
		   }
		    }
	 
	 /**
	  * The slot number written here decides which cell field and which path field addImageView and
	  * VideoFrameLoader use when the picked media comes back.
	  */
	 final class FourLayoutFirstSlotListener implements OnClickListener {
		        
		 public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 1;
		            SecondActivity.this.onGridCellClicked(v);
		        }
		    }
	 final class FourLayoutSecondSlotListener implements OnClickListener {
			        
		        public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 2;
		            SecondActivity.this.onGridCellClicked(v);
		        }
		    }
	 final class FourLayoutThirdSlotListener implements OnClickListener {
			        
		        public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 3;
		            onGridCellClicked(v);
		        }
		    }
	 final class FiveLayoutFirstSlotListener implements OnClickListener {
			        
		        public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 1;
		            SecondActivity.this.onGridCellClicked(v);
		        }
		    }
	 final class FiveLayoutSecondSlotListener implements OnClickListener {
			        
		        public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 2;
		            SecondActivity.this.onGridCellClicked(v);
		        }
		    }
	 
	 final class FiveLayoutThirdSlotListener implements OnClickListener {
			        
		        public final void onClick(View v) {
		            SecondActivity.this.selectedSlot = 3;
		            SecondActivity.this.onGridCellClicked(v);
		        }
		    }


    /**
     * Clears each background drawable's callback so the drawables no longer point back at their
     * views. Children are visited before removeAllViews, since removing them first would leave
     * nothing to visit. onDestroy runs this on the root layout.
     */
    private void recycleViewTree(View view){
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                recycleViewTree(((ViewGroup) view).getChildAt(i));
            ((ViewGroup) view).removeAllViews();
        }
    }

    // Removes the video from the media store, or deletes the file directly when it isn't indexed.
    private void deleteMediaEntry(String filePath) {

        // Only the _ID column is needed to build the delete URI.
        String[] projection = {MediaStore.Video.Media._ID};

        // Matches the row whose stored file path equals filePath exactly.
        String selection = MediaStore.Video.Media.DATA + " = ?";
        String[] selectionArgs = {filePath};

        Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(queryUri,
                projection,
                selection,
                selectionArgs,
                null);

        // An indexed video is removed through a content URI built from its row id.
        if (cursor.moveToFirst()) {
            int idCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            long id = cursor.getLong(idCol);
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);
        } else {
            // A path with no row is deleted as a plain file, and CollageSaver.refreshMedia is then
            // asked to update the media index for it, using the activity context and sdkVersion.
            File fileToDelete = new File(filePath);
            fileToDelete.delete();
            new CollageSaver().refreshMedia(context, filePath, sdkVersion);
        }
        // The cursor is closed after either branch.
        cursor.close();
    }


    /**
     * Maps the EXIF orientation tag to degrees for decodeScaledBitmap: 90, 180 and 270 for the
     * plain rotation tags. Normal, mirrored and transposed orientations, a missing tag and an
     * unreadable file all give 0.
     */
    private static float getExifRotation(String filePath) {
        float rotation = 0f;
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90f;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180f;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270f;
                    break;

                default:
                    break;
            }
        } catch (IOException e){
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * Sets the top, bottom and right margins; the left margin is left as it was.
     */
    private static LinearLayout.LayoutParams setTopBottomRightMargins(LinearLayout.LayoutParams params, int margin) {
        params.topMargin = margin;
        params.bottomMargin = margin;
        params.rightMargin = margin;
        return params;
    }

    /**
     * progressDialog is null until the first dialog is made, and dismiss can also fail once the
     * dialog's window is gone. Both cases are swallowed, so callers need no checks.
     */
    private void dismissProgress(){
        try {
            progressDialog.dismiss();
        } catch (Exception e){

        }
    }

    /**
     * Sets all four sides. applyMargins gives firstCell this in every mode except 7, which leaves
     * its bottom margin unchanged.
     */
    private static LinearLayout.LayoutParams setAllMargins2(LinearLayout.LayoutParams params, int margin) {
        params.topMargin = margin;
        params.bottomMargin = margin;
        params.leftMargin = margin;
        params.rightMargin = margin;
        return params;
    }

    /**
     * Header-only decode, used by onProgress before it opens the cropper. Both sizes stay at their
     * default of 0 when the file cannot be opened, since decodeStream is then never called, and
     * that case gives false.
     */
    private static boolean isDecodableImage(String imagePath) {
        boolean isDecodable = true;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(imagePath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (options.outWidth == 0 && options.outHeight == 0 ) {
            isDecodable = false;
        }
        return isDecodable;
    }

    // Fits the image into an imageSize square and places it in the currently selected cell.
    private void addImageView(String path){
        // The new view is appended to the cell, so a second pick for the same slot adds another
        // child beside the first.
        ImageView imageview = new ImageView(this);

        float[] dimens = new float[2];

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Header-only read to get the source size for the aspect ratio.
        BitmapFactory.decodeFile(path, options);
        float realWidth = options.outWidth;
        float realHeight = options.outHeight;

        // Example with imageSize 1080: a 3000 by 2000 photo has ratio 1.5 and gets 1080 by 720. A
        // 2000 by 3000 photo has ratio about 0.667 and gets 720 by 1080. A square photo takes the
        // else branch and gets 1080 by 1080.
        float ratio = realWidth / realHeight;
        float newHeight, newWidth;

        if (ratio > 1){
            newWidth = imageSize;
            newHeight = newWidth / ratio;
        } else {
            newHeight = imageSize;
            newWidth = ratio * newHeight;
        }

        dimens[0] = newWidth;
        dimens[1] = newHeight;

        // decodeScaledBitmap returns null on failure. The view is then left empty, while the slot
        // still records the path below.
        imageview.setImageBitmap(decodeScaledBitmap(path, dimens, getExifRotation(path)));

        // selectedSlot was set by the cell's listener before the picker opened, and it decides
        // which cell receives the view. Each branch paints the cell white, attaches the touch
        // listener and records the path that areAllPathsSelected and the export read. A slot
        // outside 1 to 5 places nothing and records nothing.
        if (selectedSlot == 1) {
            firstCell.setBackgroundColor(Color.WHITE);
            firstCell.addView(imageview);
            imageview.setOnTouchListener(new TouchHandlers.ImageTouchListener());
            firstPath = path;
            return;
        }

        if (selectedSlot == 2) {
            layout2.setBackgroundColor(Color.WHITE);
            layout2.addView(imageview);
            imageview.setOnTouchListener(new TouchHandlers.ImageTouchListener());
            image2Path = path;
            return;
        }

        if (selectedSlot == 3) {
            layout3.setBackgroundColor(Color.WHITE);
            layout3.addView(imageview);
            imageview.setOnTouchListener(new TouchHandlers.ImageTouchListener());
            image3Path = path;
            return;
        }

        if (selectedSlot == 4) {
            fourthCell.setBackgroundColor(Color.WHITE);
            fourthCell.addView(imageview);
            imageview.setOnTouchListener(new TouchHandlers.ImageTouchListener());
            fourthPath = path;
            return;
        }

        if (selectedSlot == 5) {
            bottomLayout.setBackgroundColor(Color.WHITE);
            bottomLayout.addView(imageview);
            imageview.setOnTouchListener(new TouchHandlers.ImageTouchListener());
            fifthPath = path;
        }
    }

    /**
     * Called by FrameSource when no path could be resolved. The download dialog is closed, and the
     * toast is posted through runOnUiThread so it is shown on the UI thread whatever thread calls
     * this.
     */
    @Override
    public final void showImagePathNotFound() {
        dismissProgress();

        runOnUiThread(new Runnable() {
            @SuppressLint({"ShowToast", "WrongConstant"})
            @Override
            public final void run() {
                Toast.makeText(context, "image path not found..",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Applies the gap between the collage cells for the current layout mode;
    // the last cell of each layout is applied after the switch.
    protected final void applyMargins(int i) {
        // i is the margin in pixels. Each helper changes the cell's existing LayoutParams object
        // in place, and setLayoutParams hands it back so the layout is redone. The last cell of
        // each mode is only stored in layout and params, then applied once at the end. Example
        // with i 4 in mode 2: firstCell gets 4 on all four sides, and layout2 gets 4 on its left,
        // bottom and right while its top is unchanged.
        LinearLayout layout;
        LinearLayout.LayoutParams params;
        // Nested switches split the modes into 1 to 15, 16 to 38 and 39 to 45. Each mode touches
        // only the cell fields its template assigned.
        switch (layoutMode) {
            case 1:
                layout = firstCell;
                params = setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i);
                break;
            case 2:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                layout = layout2;
                params = setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i);
                break;
            case 3:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                layout = layout2;
                params = setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i);
                break;
            case 4:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                layout = layout3;
                params = setTopBottomRightMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i);
                break;
            case 5:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                layout = layout3;
                params = setAllMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i);
                break;
            case 6:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                layout = layout3;
                params = setTopBottomRightMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i);
                break;
            // Mode 7 sets left, top and right on firstCell by hand, leaving its bottom margin as
            // it was.
            case 7:
                LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams)firstCell.getLayoutParams();
                firstParams.leftMargin = i;
                firstParams.topMargin = i;
                firstParams.rightMargin = i;
                firstCell.setLayoutParams(firstParams);
                layout2.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                layout = layout3;
                params = setAllMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i);
                break;
            case 8:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                layout = layout3;
                params = setAllMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i);
                break;
            case 9:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                layout = layout3;
                params = setBottomRightMargin((LinearLayout.LayoutParams)layout3.getLayoutParams(), i);
                break;
            case 10:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                layout = layout3;
                params = setAllMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i);
                break;
            case 11:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                layout = layout3;
                params = setBottomRightMargin((LinearLayout.LayoutParams)layout3.getLayoutParams(), i);
                break;
            case 12:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                layout = layout3;
                params = setTopBottomRightMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i);
                break;
            case 13:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                layout = layout3;
                params = setBottomRightMargin((LinearLayout.LayoutParams)layout3.getLayoutParams(), i);
                break;
            case 14:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                layout = layout3;
                params = setBottomRightMargin((LinearLayout.LayoutParams)layout3.getLayoutParams(), i);
                break;
            case 15:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                layout = layout3;
                params = setAllMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i);
                break;
            // Modes 16 and up land here. The inner switch handles the four-cell templates, and its
            // own default handles the five-cell ones.
            default:
                switch (layoutMode) {
                    case 16:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 17:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setTopBottomRightMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 18:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setTopBottomRightMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 19:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setAllMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 20:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setTopBottomRightMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 21:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 22:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setAllMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 23:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 24:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setAllMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 25:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 26:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setAllMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 27:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setTopBottomRightMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 28:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    // Modes 29 and 30 share one margin pattern, as do 31 and 32, 33 and 34, and 39
                    // and 42 below.
                    case 29:
                    case 30:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 31:
                    case 32:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 33:
                    case 34:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setAllMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 35:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 36:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setTopBottomRightMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 37:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setAllMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 38:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                        layout3.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    default:
                        // Modes 39 to 45 read all five cells, so bottomLayout must be set before any
                        // of them is used.
                        switch (layoutMode) {
                            // Modes 39 and 42 give the same margins to all five cells.
                            case 39:
                            case 42:
                                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                                layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                                layout3.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                                fourthCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i));
                                layout = bottomLayout;
                                params = setBottomRightMargin((LinearLayout.LayoutParams)bottomLayout.getLayoutParams(), i);
                                break;
                            case 40:
                                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                                layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                                layout3.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                                fourthCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i));
                                layout = bottomLayout;
                                params = setBottomRightMargin((LinearLayout.LayoutParams)bottomLayout.getLayoutParams(), i);
                                break;
                            case 41:
                                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                                layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                                layout3.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                                fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i));
                                layout = bottomLayout;
                                params = setBottomRightMargin((LinearLayout.LayoutParams)bottomLayout.getLayoutParams(), i);
                                break;
                            case 43:
                                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                                layout2.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                                layout3.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                                fourthCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i));
                                layout = bottomLayout;
                                params = setBottomRightMargin((LinearLayout.LayoutParams)bottomLayout.getLayoutParams(), i);
                                break;
                            case 44:
                                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                                layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                                layout3.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                                fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i));
                                layout = bottomLayout;
                                params = setTopBottomRightMargins((LinearLayout.LayoutParams)bottomLayout.getLayoutParams(), i);
                                break;
                            case 45:
                                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                                layout2.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)layout2.getLayoutParams(), i));
                                layout3.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)layout3.getLayoutParams(), i));
                                fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i));
                                layout = bottomLayout;
                                params = setBottomRightMargin((LinearLayout.LayoutParams)bottomLayout.getLayoutParams(), i);
                                break;
                            // Unknown modes return here, before the final setLayoutParams, since
                            // layout and params were never assigned.
                            default:
                                return;
                        }
                        break;
                }
        }
        // Applies the last cell's params for every mode that reached a break.
        layout.setLayoutParams(params);
    }

    /**
     * Runs after the cell's listener has written selectedSlot. The popup opens anchored to the
     * tapped view, and the tapped cell's size is kept in cellHeight and cellWidth.
     */
    protected final void onGridCellClicked(View view) {
        mediaGrid.show(view);
        mediaGrid.animStyle = 4;
        cellHeight = view.getHeight();
        cellWidth = view.getWidth();
    }

    /**
     * Set as mediaGrid.dismissListener in onCreate. When the popup reports its dismissal, this
     * calls mediaGrid.dismiss().
     */
    final class ClearGridListener implements VideoEditor.OnDismissListener {
        @Override
        public final void onDismiss() {
            mediaGrid.dismiss();
        }
    }

    /**
     * Toggles the border panel and sets up its seek bar. Both the opening and the setup require
     * every cell to be filled.
     */
    final class BorderButtonListener implements View.OnClickListener {

        @Override
        @SuppressLint({"ShowToast", "WrongConstant"})
        public final void onClick(View view) {
            // Visibility 0 is VISIBLE and 8 is GONE. The panel toggle runs before the lock check,
            // so a tap made within the one-second lock still opens or closes the panel.
            if (borderPanel.getVisibility() == 0) {
                borderPanel.setVisibility(8);
            }
            else if (areAllPathsSelected(SecondActivity.this)) {
                // Opening the border panel hides the colour panel, so at most one of the two is
                // shown.
                borderPanel.setVisibility(0);
                colorPanel.setVisibility(8);
            }

            // The lock is set first and released by BorderUnlockRunnable after 1000 ms.
            if (!buttonLocked) {
                buttonLocked = true;
                view.postDelayed(new BorderUnlockRunnable(), 1000L);
                if (areAllPathsSelected(SecondActivity.this)) {
                    Activity activity = SecondActivity.this;
                    SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekBar1);
                    // A screen narrower than 480 px gets a maximum of 15, otherwise 20. A stored
                    // width above the maximum shows the bar at 1 instead. Example: imageSize 400
                    // and borderWidth 18 give a maximum of 15 and a bar at 1.
                    if (SecondActivity.this.imageSize < 480) {
                        seekBar.setMax(15);
                        if (SecondActivity.this.borderWidth > 15) {
                            seekBar.setProgress(1);
                        }
                        else {
                            seekBar.setProgress(SecondActivity.this.borderWidth);
                        }
                    }
                    else {
                        seekBar.setMax(20);
                        if (SecondActivity.this.borderWidth > 20) {
                            seekBar.setProgress(1);
                        }
                        else {
                            seekBar.setProgress(SecondActivity.this.borderWidth);
                        }
                    }

                    // A new listener replaces the previous one on each unlocked tap.
                    seekBar.setOnSeekBarChangeListener(new BorderSeekBarListener());
                }
                else {
                    // Duration 0 is LENGTH_SHORT.
                    Toast makeText = Toast.makeText(SecondActivity.this.context, "Please fill all the grids to adjust borders..", 0);
                    makeText.show();
                }
            }
        }

        /**
         * Posted with a one-second delay to release the border button lock.
         */
        final class BorderUnlockRunnable implements Runnable {
            @Override
            public final void run() {
                buttonLocked = false;
            }
        }
    }

    /**
     * Tracks the border slider. The margins change only when the thumb is released.
     */
    final class BorderSeekBarListener implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            // borderWidth follows the thumb during the drag without touching the layout.
            borderWidth = i;
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            // The bar is set before the zero check, so it can show 0 while borderWidth becomes 1.
            // As a result, applyMargins never receives 0 from here.
            seekBar.setProgress(borderWidth);
            if (borderWidth == 0) {
                borderWidth = 1;
            }
            applyMargins(borderWidth);
        }
    }

    /**
     * Starts the export. It checks that every cell is filled, creates the folders, snapshots photo
     * cells into PNG files, and starts CollageExportTask with the five paths and the border
     * colour.
     */
    final class NextButtonListener implements View.OnClickListener {

        @Override
        @SuppressLint({"ShowToast", "WrongConstant"})
        public final void onClick(View view) {
            Bitmap cellBitmap1;
            Bitmap cellBitmap2;
            Bitmap cellBitmap3;
            Bitmap cellBitmap4;
            Bitmap cellBitmap5;
            // The lock is released by NextUnlockRunnable after one second, so a quick double tap
            // starts only one export.
            if (!buttonLocked) {
                buttonLocked = true;
                view.postDelayed(new NextUnlockRunnable(), 1000L);
                try {
                    if (areAllPathsSelected(SecondActivity.this)) {
                        // Both folders are made if missing; mkdirs also creates any missing parent
                        // folders.
                        File dir = new File(collageDirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File temp = new File(tempDirPath);
                        if (!temp.exists()) {
                            temp.mkdirs();
                        }
                        // Output name uses the current millisecond, so each export press gets a
                        // new file under collageDirPath.
                        inputPath1 = collageDirPath + System.currentTimeMillis() + ".mp4";
                        // Only the low 24 bits are kept and printed as six upper-case hex digits,
                        // so an ARGB value of 0xFF00FF00 becomes "#00FF00".
                        String color = String.format("#%06X", 16777215 & borderColor);

                        // A slot holding a photo, recognised by its extension in lower or upper
                        // case, is rendered from the cell's drawing cache. The cache captures the
                        // cell as shown, with its white background and the image's current
                        // position. The PNG path then replaces the slot path so ffmpeg reads the
                        // snapshot. A second export finds the .png path and writes the same file
                        // again.
                        if (firstPath != null && (firstPath.endsWith(".png") || firstPath.endsWith(".jpg") || firstPath.endsWith(".jpeg")
                                || firstPath.endsWith(".bmp")
                                || firstPath.endsWith(".PNG") || firstPath.endsWith(".JPG") || firstPath.endsWith(".JPEG") || firstPath.endsWith(".BMP"))) {
                            SecondActivity.this.firstCell.setDrawingCacheEnabled(true);
                            cellBitmap1 = SecondActivity.this.firstCell.getDrawingCache();
                            firstPath = SecondActivity.saveBitmap(cellBitmap1, tempDirPath + "s1.png");
                            // The cache is destroyed once saved, which frees the cell's bitmap
                            // before the next cell is captured.
                            SecondActivity.this.firstCell.destroyDrawingCache();
                            System.gc();
                        }

                        // Same steps for slot 2, writing s2.png. Slots 3 to 5 follow with s3.png
                        // to s5.png.
                        if (image2Path != null && (image2Path.endsWith(".png") || image2Path.endsWith(".jpg") || image2Path.endsWith(".jpeg")
                                || image2Path.endsWith(".bmp") || image2Path.endsWith(".PNG") || image2Path.endsWith(".JPG") ||
                                image2Path.endsWith(".JPEG") || image2Path.endsWith(".BMP"))) {

                            SecondActivity.this.layout2.setDrawingCacheEnabled(true);
                            cellBitmap2 = SecondActivity.this.layout2.getDrawingCache();
                            image2Path = SecondActivity.saveBitmap(cellBitmap2, tempDirPath + "s2.png");
                            SecondActivity.this.layout2.destroyDrawingCache();
                            System.gc();
                        }

                        if (image3Path != null && (image3Path.endsWith(".png") || image3Path.endsWith(".jpg") || image3Path.endsWith(".jpeg")
                                || image3Path.endsWith(".bmp") || image3Path.endsWith(".PNG") || image3Path.endsWith(".JPG") ||
                                image3Path.endsWith(".JPEG") || image3Path.endsWith(".BMP"))) {

                            SecondActivity.this.layout3.setDrawingCacheEnabled(true);
                            cellBitmap3 = SecondActivity.this.layout3.getDrawingCache();
                            image3Path = SecondActivity.saveBitmap(cellBitmap3, tempDirPath + "s3.png");
                            SecondActivity.this.layout3.destroyDrawingCache();
                            System.gc();
                        }

                        if (fourthPath != null && (fourthPath.endsWith(".png") || fourthPath.endsWith(".jpg") || fourthPath.endsWith(".jpeg")
                                || fourthPath.endsWith(".bmp") || fourthPath.endsWith(".PNG") || fourthPath.endsWith(".JPG") ||
                                fourthPath.endsWith(".JPEG") || fourthPath.endsWith(".BMP"))) {

                            SecondActivity.this.fourthCell.setDrawingCacheEnabled(true);
                            cellBitmap4 = SecondActivity.this.fourthCell.getDrawingCache();
                            fourthPath = SecondActivity.saveBitmap(cellBitmap4, tempDirPath + "s4.png");
                            SecondActivity.this.fourthCell.destroyDrawingCache();
                            System.gc();
                        }

                        if (fifthPath != null && (fifthPath.endsWith(".png") || fifthPath.endsWith(".jpg") || fifthPath.endsWith(".jpeg")
                                || fifthPath.endsWith(".bmp")
                                || fifthPath.endsWith(".PNG") || fifthPath.endsWith(".JPG") || fifthPath.endsWith(".JPEG") || fifthPath.endsWith(".BMP"))) {

                            SecondActivity.this.bottomLayout.setDrawingCacheEnabled(true);
                            cellBitmap5 = SecondActivity.this.bottomLayout.getDrawingCache();
                            fifthPath = SecondActivity.saveBitmap(cellBitmap5, tempDirPath + "s5.png");

                            SecondActivity.this.bottomLayout.destroyDrawingCache();
                            System.gc();
                        }

                        try {
                            // The task receives the paths as they stand after the snapshots. Any
                            // exception while creating or starting it shows the toast below.
                            collageTask = new CollageExportTask(firstPath, image2Path, image3Path, fourthPath, fifthPath, color);
                            collageTask.execute(new String[0]);
                        }
                        catch (Exception e2) {
                            Toast.makeText(context, "No space available", 0).show();
                        }

                    } else {
                        // No export starts while any cell of the template is empty.
                        Toast.makeText(SecondActivity.this.context, "Please fill all the grids..", 0).show();
                    }
                } catch (Exception e) {
                    // Covers failures in the folder and snapshot steps above.
                    Toast.makeText(context, "Sorry! Problem while Rendering Collage.", 0).show();
                }
            }
        }

        /**
         * Releases the next button lock one second after the tap.
         */
        final class NextUnlockRunnable implements Runnable {
            @Override
            public final void run() {
                buttonLocked = false;
            }
        }
    }

    /**
     * Receives the photo that FrameSource resolved. A null path and a GIF each lead to their own
     * runnable on the UI thread. Any other path opens the cropper only if its header can be read;
     * otherwise it is dropped without a message.
     */
    @Override
    public final void onProgress(ChosenMedia chosenMedia) {
        // Closes the "Downloading file" dialog opened in onActivityResult.
        dismissProgress();
        pickedImagePath = chosenMedia.path;
        String str2 = pickedImagePath;
        Runnable runnable;
        if (str2 == null) {
            runnable = new ImagePathNotFoundRunnable(this);
        } else {
            // The GIF test covers only the ".gif" and ".GIF" spellings.
            if (!(str2.endsWith(".GIF") || str2.endsWith(".gif"))) {
                if (isDecodableImage(str2)) {
                    runOnUiThread(new OpenCropperRunnable(this));
                }
                return;
            }
            runnable = new ImagePathNotFoundRunnable2(this);
        }
        runOnUiThread(runnable);
    }

    /**
     * Handles the video picker (200), the photo chooser (291) and the crop screen (300). The
     * blocks are separate ifs rather than a chain, but their request codes differ, so at most one
     * runs per call.
     */
    @Override
    @SuppressLint({"ShowToast", "NewApi", "WrongConstant"})
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result of the video picker started with videoPickRequestCode (200).
        if (requestCode == videoPickRequestCode && resultCode == RESULT_OK) {
            if (intent == null) {
                Toast.makeText(context, "unsupported media file", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri data = intent.getData();
            String path = null;
            // A URI whose text does not end in a known video extension is resolved through the
            // media store's _data column. One that does end in such an extension is turned into a
            // path by decoding its text.
            if (!(data.toString().endsWith(".mp4") || data.toString().endsWith(".avi") || data.toString()
                    .endsWith(".3gp") || data.toString().endsWith(".mkv") || data.toString()
                    .endsWith(".MP4") || data.toString().endsWith(".AVI") || data.toString()
                    .endsWith(".3GP") || data.toString().endsWith(".MKV"))) {
                try {
                    path = getFilePathFromUri(data);
                } catch (Exception e2) {
                    // path stays null and is rejected below
                }
            }
            else {
                try {
                    String decoded = URLDecoder.decode(data.toString()).split("//")[1];
                    if (decoded.startsWith("com.android.externalstorage.documents")) {
                        // For a storage documents id such as
                        // "com.android.externalstorage.documents/document/primary:Movies/a.mp4",
                        // the part after the first ":" is joined to the external storage root,
                        // giving the root plus "/Movies/a.mp4".
                        path = Environment.getExternalStorageDirectory() + "/" + decoded.split(":")[1];
                    } else {
                        path = "/" + decoded.substring(decoded.indexOf("/") + 1);
                    }
                } catch (Exception e2) {
                    // path stays null and is rejected below
                }
            }

            // However it was found, the path must be non-null and end in one of the four video
            // extensions.
            if (path == null || !path.endsWith(".mp4") &&
                    !path.endsWith(".avi") && !path.endsWith(".3gp") &&
                    !path.endsWith(".mkv") && !path.endsWith(".MP4") && !path.endsWith(".AVI")
                    && !path.endsWith(".3GP") && !path.endsWith(".MKV")) {
                Toast.makeText(context, "Supports only mp4,3gp,mkv and avi formats..", Toast.LENGTH_SHORT).show();
                return;
            }

            // Probes the file by decoding one frame before any cell state changes. The frame with
            // no time argument is tried first. If that throws, including a null frame failing on
            // getWidth, the frame at 1500 microseconds is tried. Only a NullPointerException from
            // this second try becomes the "unsupported" message.
            MediaMetadataRetriever metaData = new MediaMetadataRetriever();
            Bitmap frameAtTime;
            try {
                metaData.setDataSource(path);
                frameAtTime = metaData.getFrameAtTime();
                frameAtTime.getWidth();
                frameAtTime.getHeight();
            } catch (Exception e3) {
                try {
                    frameAtTime = metaData.getFrameAtTime(1500L);
                    frameAtTime.getWidth();
                    frameAtTime.getHeight();
                } catch (NullPointerException e4) {
                    Toast.makeText(context, "unsupported media file..", Toast.LENGTH_SHORT).show();
                    return;
                }
            } finally {
                // The finally block releases the retriever on every path, including the early
                // return above.
                release(metaData);
            }

            mediaAddedCount = mediaAddedCount + 1;

            try {
                // The loader reads selectedSlot when it runs, to decide which cell and path field
                // get this video. A failure to start it is ignored.
                new VideoFrameLoader(path, context).execute(new String[0]);
            }
            catch (Exception e5) {
            }

            try {
                // The probe frame only served as a check, and the loader decodes its own frame, so
                // this one is recycled here.
                if (frameAtTime != null && !frameAtTime.isRecycled()) {
                    frameAtTime.recycle();
                    System.gc();
                }
            } catch (Exception e6) {
            }
        }

        // Result of the photo chooser (request code 291). If downloader is null, it is rebuilt
        // from the saved chooserRequestCode and chooserFolderPath before the result is handed over.
        // The dialog opened here is closed in onProgress.
        if (resultCode == RESULT_OK && requestCode == 291) {
            try {
                if (downloader == null) {
                    // FrameSource is rebuilt with the saved request code and folder path, and with
                    // this activity as its listener, before it receives the result.
                    downloader = new FrameSource(this, chooserRequestCode);
                    downloader.listener = this;
                    downloader.reinitialize(chooserFolderPath);
                }
                // A non-cancelable dialog. onProgress or showImagePathNotFound closes it when
                // FrameSource answers.
                progressDialog = new ProgressDialog(context);
                progressDialog.setTitle("Downloading file");
                progressDialog.setMessage("please wait.");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Passes the chooser result to FrameSource, which answers through the listener.
                downloader.submit(requestCode, intent);
            } catch (Exception e7) {
                // A failure closes the dialog at once, since no callback will follow.
                dismissProgress();
                Toast.makeText(context, "image path not found..", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Result of the crop screen (cropRequestCode, 300). The positioning hint shows only while
        // showPositionHint is true and then clears it.
        if (resultCode == RESULT_OK && requestCode == cropRequestCode) {
            try {
                // The crop screen returns the cropped file's path in the "imagePath" extra.
                String string = intent.getStringExtra("imagePath");
                if (string == null) {
                    Toast.makeText(context, "image path is empty..", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    mediaAddedCount = mediaAddedCount + 1;
                    // selectedSlot still holds the cell tapped before the chooser opened, so the
                    // image goes into that cell.
                    addImageView(string);
                    if (showPositionHint) {
                        Toast makeText = Toast.makeText(context, "Rotate,Zoom and Position your image by using finger touch.", Toast.LENGTH_LONG);
                        makeText.show();
                        showPositionHint = false;
                    }
                } catch (Exception e8) {
                    e8.printStackTrace();
                    Toast.makeText(context, "problem while loading cropped image file.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            catch (Exception e9) {
                // A null intent ends here without a message.
                return;
            }
        }

        // A cancelled crop still places the image if the screen returned an "imagePath" extra;
        // without one, the user is told no image was selected. The positioning hint is not shown
        // on this path.
        if (requestCode == cropRequestCode && resultCode == RESULT_CANCELED) {
            try {
                String string = intent.getStringExtra("imagePath");
                if (string == null) {
                    Toast makeText = Toast.makeText(context, "No image selected", Toast.LENGTH_SHORT);
                    makeText.show();
                    return;
                }
                try {
                    mediaAddedCount = mediaAddedCount + 1;
                    addImageView(string);
                    return;
                }
                catch (Exception e10) {
                    e10.printStackTrace();
                    Toast.makeText(context, "problem while loading cropped image file.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            catch (Exception e11) {}
        }

    }

    /**
     * Each press closes one layer: the border panel first, then the colour panel. Only when both
     * are closed does it dismiss the dialog, cancel the export and leave the screen.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        if (borderPanel.getVisibility() == 0) {
            borderPanel.setVisibility(8);
        }
        else {
            if (colorPanel.getVisibility() == 0) {
                colorPanel.setVisibility(8);
            }
            else {
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (collageTask != null) {
                        // cancel(true) interrupts the worker thread. If the worker is blocked in
                        // waitFor, runFfmpeg clears inputPath1. A cancelled AsyncTask does not run
                        // onPostExecute, so AddAudio is not opened.
                        collageTask.cancel(true);
                    }
                }
                catch (Exception e) {
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before
        // setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.second_activity);
        borderPanel = (LinearLayout) this.findViewById(R.id.lin_border);
        colorPanel = (LinearLayout) this.findViewById(R.id.lin_color);
        // Empty prefixes mean no transpose for any slot that never held a video.
        filterLabels[0] = "";
        filterLabels[1] = "";
        filterLabels[2] = "";
        filterLabels[3] = "";
        filterLabels[4] = "";
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels. The on-screen square and the exported video both use it as their
        // side.
        imageSize = dm.widthPixels;

        context = this;
        sdkVersion = Build.VERSION.SDK_INT;

        ffmpeg = new FfmpegAndroid();
        // ffmpeg is installed once here, before any export can run.
        ffmpeg.installFfmpeg(context);
        // The action ids let GridItemPickListener tell the video item (videoActionId) from the
        // photo item (photoActionId).
        LayerItem videoGridItem = new LayerItem(videoActionId, "Select Video",
                getResources().getDrawable(R.mipmap.addvideomain));
        // The video item is added first and the photo item second. GridItemPickListener tells the
        // two apart by actionId, not by index.
        LayerItem photoGridItem = new LayerItem(photoActionId, "Select Photo",
                getResources().getDrawable(R.mipmap.addmorephotos));
        setTitle(R.string.instructions);

        photoGridItem.sticky = true;
        videoGridItem.sticky = true;

        mediaGrid = new VideoEditor(this);
        mediaGrid.addItem(videoGridItem);
        mediaGrid.addItem(photoGridItem);

        // Picks go to GridItemPickListener, which looks up the item at the clicked index.
        mediaGrid.itemClickListener = new GridItemPickListener();
        ClearGridListener clearGridListener = new ClearGridListener();
        // The popup listens to its own dismissal and forwards it to the listener.
        mediaGrid.setDismissListener(mediaGrid);
        mediaGrid.dismissListener = clearGridListener;

        container = (RelativeLayout) findViewById(R.id.screen);
        // Makes the container square, imageSize on each side, before the template is inflated at
        // that size.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
        lp.width = imageSize;
        lp.height = imageSize;
        container.setLayoutParams(lp);

        // Temp folder for the cell snapshots.
        File output = new File(tempDirPath);
        if (!output.exists()) {
            output.mkdirs();
        }

        Intent intent = getIntent();
        // gridNum chooses the template. A missing extra gives 0, which is an unknown mode.
        layoutMode = intent.getIntExtra("gridNum", 0);

        // setupCollageLayout must come first, because applyMargins reads the cell fields it
        // assigns.
        setupCollageLayout();

        // The starting margin of 1 pixel matches the initial borderWidth.
        applyMargins(1);

        // No export has been made yet.
        inputPath1 = null;

        ((LinearLayout) findViewById(R.id.color_btn)).setOnClickListener(

                new SecondActivity.ColorPickerToggleListener());

        ((LinearLayout) findViewById(R.id.Next_btn)).setOnClickListener(new NextButtonListener());

        ((LinearLayout) findViewById(R.id.border_btn)).setOnClickListener(new BorderButtonListener());
        // The back arrow routes to the same back logic, including the closing of panels.
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Clears the slot paths, removes leftover files and views, closes the dialog and cancels any
     * export. Each failure is swallowed so the teardown continues.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (firstPath != null) {
                firstPath = null;
            }
            if (image2Path != null) {
                image2Path = null;
            }
            if (image3Path != null) {
                image3Path = null;
            }
            if (fourthPath != null) {
                fourthPath = null;
            }
            if (fifthPath != null) {
                fifthPath = null;
            }

            try {
                // When AddAudio.pendingVideoPath is set, the exported file at inputPath1 is
                // removed through deleteMediaEntry, and CollageSaver.refreshGallery is told about
                // that path.
                if (AddAudio.pendingVideoPath != null) {
                    deleteMediaEntry(inputPath1);
                    new CollageSaver().refreshGallery(context, inputPath1, sdkVersion);
                }
            } catch (Exception e) {
            }

            // Audio files in the temp folder are deleted directly, and all other files go through
            // deleteMediaEntry. Every file is then passed to refreshGallery. The folder is removed
            // last, which succeeds only once it is empty.
            File dir = new File(tempDirPath);
            if (dir.exists()) {
                if (dir.isDirectory()) {
                    String[] children = dir.list();
                    for (String child : children) {
                        File file = new File(dir, child);
                        String filePath = file.getAbsolutePath().toString();
                        if (filePath.endsWith("mp3") || filePath.endsWith("aac")
                                || filePath.endsWith("m4a") || filePath.endsWith("wav")) {
                            file.delete();
                            new CollageSaver().refreshGallery(context, file.getAbsolutePath().toString(), sdkVersion);
                        }
                        else {
                            deleteMediaEntry(filePath);
                            new CollageSaver().refreshGallery(context, filePath, sdkVersion);
                        }
                    }
                }
                dir.delete();
            }

            // Unhooks background drawables and detaches every view under the root layout.
            recycleViewTree(findViewById(R.id.RelativeLayout1));
            System.gc();

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // Cancelling here interrupts a running export's worker thread.
            if (collageTask != null) {
                collageTask.cancel(true);
            }
        }
        catch (Exception e2) {
        }

        try {
            // The bichooser folder under external storage is removed with all its contents through
            // deleteRecursively. It has its own try, so a failure above does not skip it.
            File folder = new File(Environment.getExternalStorageDirectory() + "/bichooser");
            deleteRecursively(folder);
        } catch (Exception e3) {
        }
    }

    /**
     * Handles a pick in the popup. The item's actionId decides between the video picker and the
     * photo chooser.
     */
    final class GridItemPickListener implements VideoEditor.OnItemClickListener {

        @Override
        public final void onItemClick(int i) {
            LayerItem item = mediaGrid.getItem(i);
            // The video item opens the MediaStore picker with videoPickRequestCode (200).
            // LOCAL_ONLY is added from API 11 on.
            if (item.actionId == videoActionId) {
                // Opens the system picker on the external video collection, limited to video
                // types.
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                // Asks for local files only, from API 11 on.
                if (sdkVersion >= 11) {
                    intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
                }
                startActivityForResult(intent, videoPickRequestCode);
                mediaGrid.dismiss();
                return;
            }
            // Builds a FrameSource with request code 291 and this activity as its listener.
            // prepare runs before choose, and choose returns the folder path that is kept for
            // rebuilding the source later. The chooser's result comes back through
            // onActivityResult with code 291.
            if (item.actionId == photoActionId) {
                try {
                    chooserRequestCode = 291;
                    downloader = new FrameSource(SecondActivity.this, 291);
                    downloader.listener = SecondActivity.this;
                    downloader.prepare();
                    try {
                        chooserFolderPath = downloader.choose();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // The popup is closed after the chooser starts. If the constructor or prepare
                    // throws, the outer catch skips this line and the popup stays open.
                    mediaGrid.dismiss();
                } catch (Exception e3) {
                }
            }

        }
    }


	/**
	 * Toggles the colour panel and, when not locked, resets the line colour picker.
	 */
	final class ColorPickerToggleListener implements View.OnClickListener {

	    @Override
	    @SuppressLint("WrongConstant")
	    public final void onClick(View v) {
	        // Unlike the border button, this opens without checking the cells, and opening it
	        // hides the border panel.
	        if (colorPanel.getVisibility() == 0) {
	            colorPanel.setVisibility(8);
	        } else {
	            colorPanel.setVisibility(0);
	            borderPanel.setVisibility(8);
	        }

	        // ignore repeated taps for a second
	        if (!colorPickerLocked) {
	            colorPickerLocked = true;
	            v.postDelayed(new UnlockRunnable(), 1000L);

	            // The palette is reloaded and the listener replaced on each unlocked tap.
	            // ColorPickListener receives later colour changes.
	            colorPicker = (LineColorPicker) findViewById(R.id.line_color_picker);
	            colorPicker.setColors(ColorPalette.COLORS);
	            colorPicker.setSelectedColor(-1);
	            colorPicker.setOnColorChangedListener(new ColorPickListener(SecondActivity.this));
	        }
	    }

	    /**
	     * Releases colorPickerLocked one second after the tap.
	     */
	    final class UnlockRunnable implements Runnable {
	        @Override
	        public final void run() {
	            colorPickerLocked = false;
	        }
	    }
	}

	/**
	 * Imports a picked video into the tapped slot. On the UI thread it shows a blocking dialog. In
	 * the background it records the path, decodes a frame and sets the slot's transpose prefix.
	 * Back on the UI thread it adds the frame to the cell as a ZoomImageView.
	 */
	final class VideoFrameLoader extends AsyncTask {

		/**
		 * This task's own dialog, separate from the activity's progressDialog.
		 */
		private ProgressDialog progressDialog;

		String videoPath = null;
		Context context;

		/**
		 * videoPath is the checked file path from onActivityResult, and context is the activity.
		 */
		public VideoFrameLoader(String videoPath, Context context){

			this.videoPath = videoPath;
			this.context = context;

		}

		// Grabs a frame of the chosen video and works out the transpose filter that its rotation needs.
		@SuppressLint("NewApi")
		private Bitmap extractFrame() {
			// Holds the decoded frame that is returned to onPostExecute.
			Bitmap frame;

			// The slot is read here, on the background thread. Each of the five branches below
			// runs the same steps on its own path field and filterLabels index.
			if(selectedSlot == 1){

				// The prefix is reset first, so a clip that replaces a rotated one in the same
				// slot does not inherit its transpose.
				filterLabels[0] = "";

				// Storing the path marks the slot as filled for areAllPathsSelected.
				firstPath = videoPath;

				MediaMetadataRetriever fVideoFrameRet = new MediaMetadataRetriever();
				fVideoFrameRet.setDataSource(firstPath);

				int videoHeight = 0,videoWidth = 0;

				try{

					// The frame with no time argument is tried first. On failure, including a null
					// frame failing on getHeight, the frame at 1500 microseconds is used instead.
					frame = fVideoFrameRet.getFrameAtTime();

					videoHeight = frame.getHeight();
					videoWidth = frame.getWidth();

				}

				catch(Exception e){

					frame = fVideoFrameRet.getFrameAtTime(1500);

					videoWidth = frame.getWidth();
					videoHeight = frame.getHeight();

				}

				// Released before the rotation checks, which each open their own retriever.
				release(fVideoFrameRet);

				// A portrait frame, taller than it is wide, gets a rotation check here. Square
				// frames skip both checks and keep the empty prefix.
				if(videoHeight > videoWidth){

					// Below API 17, which has no rotation metadata key, ffmpeg writes a thumbnail
					// to external storage and its width is compared with the retriever frame's
					// width. The same width keeps the prefix empty, and any other width gives one
					// clockwise transpose. Any exception also gives one transpose.
					if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR1){

						 try{

								String outVideoFrameFile =Environment.getExternalStorageDirectory()+"/"+"videoFrame.png";

								ffmpeg.buildThumbnailCommand(firstPath, outVideoFrameFile);

								BitmapFactory.Options imageOpt = new BitmapFactory.Options();
				                imageOpt.inJustDecodeBounds = true;

				                BitmapFactory.decodeFile(outVideoFrameFile, imageOpt);

				                if(videoWidth == imageOpt.outWidth){

				                	filterLabels[0] = "";

				                }

				                else{

				                	filterLabels[0] = "transpose=1,";

				                }

				            	// The thumbnail file is needed only for that size check.
				            	new File(outVideoFrameFile).delete();

						 }

						 catch(Exception e){

			                	filterLabels[0] = "transpose=1,";

						 }

					}

					else{

				        // From API 17 on, the rotation tag decides: 90 gives one transpose=1, 180
				        // gives two transpose=2 steps, 270 gives three transpose=1 steps, and any
				        // other value keeps the prefix empty.
				        String rotationStr  = readRotation(firstPath);

				        try{
				            	 if(Integer.parseInt(rotationStr) == 90){

				            		filterLabels[0] = "transpose=1,";

				            	 }

				            	 else if(Integer.parseInt(rotationStr) == 180){

				            		filterLabels[0] = "transpose=2,transpose=2,";

				            	 }

				            	 else if(Integer.parseInt(rotationStr) == 270){

				            		filterLabels[0] = "transpose=1,transpose=1,transpose=1,";

				            	 }

				        }

				        catch(Exception e){

			                // A missing tag makes parseInt throw on null, and in this portrait
			                // branch that gives one transpose.
			                filterLabels[0] = "transpose=1,"; // required transposing for some videos if they are vertical

				        }

					}

				}

				// A landscape frame on API 17 and up gets the same tag mapping, but here a missing
				// or unparsable tag resets the prefix to empty. Example: a frame 1920 wide and
				// 1080 high tagged "90" gets "transpose=1,".
				if(sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1){

					if(videoWidth > videoHeight){

			        String fRotationStr = readRotation(firstPath);

			            try{

			                	if(Integer.parseInt(fRotationStr) == 90){

			                		filterLabels[0] = "transpose=1,"; // required transposing for some videos if they are vertical

			                	}

			                	else if(Integer.parseInt(fRotationStr) == 180){

			                		filterLabels[0] = "transpose=2,transpose=2,";

			                	}

			                	else if(Integer.parseInt(fRotationStr) == 270){

			                		filterLabels[0] = "transpose=1,transpose=1,transpose=1,"; // required transposing for some videos if they are vertical

			                	}

			                }

			            catch(Exception e){

			            	filterLabels[0] = "";

			            }

					}

				}

			}

			else if(selectedSlot == 2){

				// Slot 2 runs the same steps as slot 1, writing image2Path and filterLabels[1].
				filterLabels[1] = "";

				image2Path  = videoPath;

				MediaMetadataRetriever sVideoFrameRet = new MediaMetadataRetriever();
			    sVideoFrameRet.setDataSource(image2Path);

				int videoHeight = 0,videoWidth = 0;

				try{

					frame = sVideoFrameRet.getFrameAtTime();

					videoHeight = frame.getHeight();
					videoWidth = frame.getWidth();

				}

				catch(Exception e){

					frame = sVideoFrameRet.getFrameAtTime(1500);

					videoWidth = frame.getWidth();
					videoHeight = frame.getHeight();

				}

				release(sVideoFrameRet);

				if(videoHeight > videoWidth){

					if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR1){

						 try{

								String outVideoFrameFile =Environment.getExternalStorageDirectory()+"/"+"videoFrame.png";

								ffmpeg.buildThumbnailCommand(image2Path, outVideoFrameFile);

								BitmapFactory.Options imageOpt = new BitmapFactory.Options();
				                imageOpt.inJustDecodeBounds = true;

				                BitmapFactory.decodeFile(outVideoFrameFile, imageOpt);

				                if(videoWidth == imageOpt.outWidth){

				                	filterLabels[1] = "";

				                }

				                else{

				                	filterLabels[1] = "transpose=1,";

				                }

				            	new File(outVideoFrameFile).delete();

						 }

						 catch(Exception e){

			                	filterLabels[1] = "transpose=1,";

						 }

					}

					else{

				        String rotationStr  = readRotation(image2Path);

				        try{
				            	 if(Integer.parseInt(rotationStr) == 90){

				            		filterLabels[1] = "transpose=1,";

				            	 }

				            	 else if(Integer.parseInt(rotationStr) == 180){

				            		filterLabels[1] = "transpose=2,transpose=2,";

				            	 }

				            	 else if(Integer.parseInt(rotationStr) == 270){

				            		filterLabels[1] = "transpose=1,transpose=1,transpose=1,";

				            	 }

				        }

				        catch(Exception e){

			                filterLabels[1] = "transpose=1,"; // required transposing for some videos if they are vertical

				        }

					}

				}

				if(sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1){

					if(videoWidth > videoHeight){

			        String sRotationStr = readRotation(image2Path);

			            try{

			                	if(Integer.parseInt(sRotationStr) == 90){

			                		filterLabels[1] = "transpose=1,"; // required transposing for some videos if they are vertical

			                	}

			                	else if(Integer.parseInt(sRotationStr) == 180){

			                		filterLabels[1] = "transpose=2,transpose=2,";

			                	}

			                	else if(Integer.parseInt(sRotationStr) == 270){

			                		filterLabels[1] = "transpose=1,transpose=1,transpose=1,"; // required transposing for some videos if they are vertical

			                	}

			                }

			            catch(Exception e){

			            	filterLabels[1] = "";

			            }

					}

				}

			}

			else if(selectedSlot == 3){

				// Slot 3, writing image3Path and filterLabels[2].
				filterLabels[2] = "";

				image3Path = videoPath;

				MediaMetadataRetriever tVideoFrameRet = new MediaMetadataRetriever();
			    tVideoFrameRet.setDataSource(image3Path);

				int videoHeight = 0,videoWidth = 0;

				try{

					frame = tVideoFrameRet.getFrameAtTime();

					videoHeight = frame.getHeight();
					videoWidth = frame.getWidth();

				}

				catch(Exception e){

					frame = tVideoFrameRet.getFrameAtTime(1500);

					videoWidth = frame.getWidth();
					videoHeight = frame.getHeight();

				}

				release(tVideoFrameRet);

				if(videoHeight > videoWidth){

					if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR1){

						 try{

								String outVideoFrameFile =Environment.getExternalStorageDirectory()+"/"+"videoFrame.png";

								ffmpeg.buildThumbnailCommand(image3Path, outVideoFrameFile);

								BitmapFactory.Options imageOpt = new BitmapFactory.Options();
				                imageOpt.inJustDecodeBounds = true;

				                BitmapFactory.decodeFile(outVideoFrameFile, imageOpt);

				                if(videoWidth == imageOpt.outWidth){

				                	filterLabels[2] = "";

				                }

				                else{

				                	filterLabels[2] = "transpose=1,";

				                }

				            	new File(outVideoFrameFile).delete();

						 }

						 catch(Exception e){

			                	filterLabels[2] = "transpose=1,";

						 }

					}

					else{

				        String rotationStr  = readRotation(image3Path);

				        try{
				            	 if(Integer.parseInt(rotationStr) == 90){

				            		filterLabels[2] = "transpose=1,";

				            	 }

				            	 else if(Integer.parseInt(rotationStr) == 180){

				            		filterLabels[2] = "transpose=2,transpose=2,";

				            	 }

				            	 else if(Integer.parseInt(rotationStr) == 270){

				            		filterLabels[2] = "transpose=1,transpose=1,transpose=1,";

				            	 }

				        }

				        catch(Exception e){

			                filterLabels[2] = "transpose=1,"; // required transposing for some videos if they are vertical

				        }

					}

				}

				if(sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1){

					if(videoWidth > videoHeight){

			        String tRotationStr = readRotation(image3Path);

			            try{

			                	if(Integer.parseInt(tRotationStr) == 90){

			                		filterLabels[2] = "transpose=1,"; // required transposing for some videos if they are vertical

			                	}

			                	else if(Integer.parseInt(tRotationStr) == 180){

			                		filterLabels[2] = "transpose=2,transpose=2,";

			                	}

			                	else if(Integer.parseInt(tRotationStr) == 270){

			                		filterLabels[2] = "transpose=1,transpose=1,transpose=1,"; // required transposing for some videos if they are vertical

			                	}

			                }

			            catch(Exception e){

			            	filterLabels[2] = "";

			            }

					}

				}

			}

			else if(selectedSlot == 4){

				// Slot 4, writing fourthPath and filterLabels[3].
				filterLabels[3] = "";

				fourthPath = videoPath;

				MediaMetadataRetriever fourthCellVideoFrameRet = new MediaMetadataRetriever();
				fourthCellVideoFrameRet.setDataSource(fourthPath);

				int videoHeight = 0,videoWidth = 0;

				try{

					frame = fourthCellVideoFrameRet.getFrameAtTime();

					videoHeight = frame.getHeight();
					videoWidth = frame.getWidth();

				}

				catch(Exception e){

					frame = fourthCellVideoFrameRet.getFrameAtTime(1500);

					videoWidth = frame.getWidth();
					videoHeight = frame.getHeight();

				}

				release(fourthCellVideoFrameRet);

				if(videoHeight > videoWidth){

					if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR1){

						 try{

								String outVideoFrameFile =Environment.getExternalStorageDirectory()+"/"+"videoFrame.png";

								ffmpeg.buildThumbnailCommand(fourthPath, outVideoFrameFile);

								BitmapFactory.Options imageOpt = new BitmapFactory.Options();
				                imageOpt.inJustDecodeBounds = true;

				                BitmapFactory.decodeFile(outVideoFrameFile, imageOpt);

				                if(videoWidth == imageOpt.outWidth){

				                	filterLabels[3] = "";

				                }

				                else{

				                	filterLabels[3] = "transpose=1,";

				                }

				            	new File(outVideoFrameFile).delete();

						 }

						 catch(Exception e){

			                	filterLabels[3] = "transpose=1,";

						 }

					}

					else{

				        String rotationStr  = readRotation(fourthPath);

				        try{
				            	 if(Integer.parseInt(rotationStr) == 90){

				            		filterLabels[3] = "transpose=1,"; // required transposing for some videos if they are vertical

				            	 }

				            	 else if(Integer.parseInt(rotationStr) == 180){

				            		filterLabels[3] = "transpose=2,transpose=2,"; // required transposing for some videos if they are vertical

				            	 }

				            	 else if(Integer.parseInt(rotationStr) == 270){

				            		filterLabels[3] = "transpose=1,transpose=1,transpose=1,"; // required transposing for some videos if they are vertical

				            	 }

				        }

				        catch(Exception e){

			                filterLabels[3] = "transpose=1,"; // required transposing for some videos if they are vertical

				        }

					}

				}

				if(sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1){

					if(videoWidth > videoHeight){

			        String fourthCellRotationStr = readRotation(fourthPath);

			            try{

			                	if(Integer.parseInt(fourthCellRotationStr) == 90){

			                		filterLabels[3] = "transpose=1,"; // required transposing for some videos if they are vertical

			                	}

			                	else if(Integer.parseInt(fourthCellRotationStr) == 180){

			                		filterLabels[3] = "transpose=2,transpose=2,";

			                	}

			                	else if(Integer.parseInt(fourthCellRotationStr) == 270){

			                		filterLabels[3] = "transpose=1,transpose=1,transpose=1,"; // required transposing for some videos if they are vertical

			                	}

			                }

			            catch(Exception e){

			            	filterLabels[3] = "";

			            }

					}

				}

			}

			else if(selectedSlot == 5){

				// Slot 5, writing fifthPath and filterLabels[4].
				filterLabels[4] = "";

				fifthPath = videoPath;

				MediaMetadataRetriever fifthCellVideoFrameRet = new MediaMetadataRetriever();
				fifthCellVideoFrameRet.setDataSource(fifthPath);

				int videoHeight = 0,videoWidth = 0;

				try{

					frame = fifthCellVideoFrameRet.getFrameAtTime();

					videoHeight = frame.getHeight();
					videoWidth = frame.getWidth();

				}

				catch(Exception e){

					frame = fifthCellVideoFrameRet.getFrameAtTime(1500);

					videoWidth = frame.getWidth();
					videoHeight = frame.getHeight();

				}

				release(fifthCellVideoFrameRet);

				if(videoHeight > videoWidth){

					if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR1){

						 try{

								String outVideoFrameFile =Environment.getExternalStorageDirectory()+"/"+"videoFrame.png";

								ffmpeg.buildThumbnailCommand(fifthPath, outVideoFrameFile);

								BitmapFactory.Options imageOpt = new BitmapFactory.Options();
				                imageOpt.inJustDecodeBounds = true;

				                BitmapFactory.decodeFile(outVideoFrameFile, imageOpt);

				                if(videoWidth == imageOpt.outWidth){

				                	filterLabels[4] = "";

				                }

				                else{

				                	filterLabels[4] = "transpose=1,";

				                }

				            	new File(outVideoFrameFile).delete();

						 }

						 catch(Exception e){

			                	filterLabels[4] = "transpose=1,";

						 }

					}

					else{

				        String rotationStr  = readRotation(fifthPath);

				        try{
				            	 if(Integer.parseInt(rotationStr) == 90){

				            		filterLabels[4] = "transpose=1,"; // required transposing for some videos if they are vertical

				            	 }

				            	 else if(Integer.parseInt(rotationStr) == 180){

				            		filterLabels[4] = "transpose=2,transpose=2,"; // required transposing for some videos if they are vertical

				            	 }

				            	 else if(Integer.parseInt(rotationStr) == 270){

				            		filterLabels[4] = "transpose=1,transpose=1,transpose=1,"; // required transposing for some videos if they are vertical

				            	 }

				        }

				        catch(Exception e){

			                filterLabels[4] = "transpose=1,"; // required transposing for some videos if they are vertical

				        }

					}

				}

				if(sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1){

					if(videoWidth > videoHeight){

			        String fifthCellRotationStr = readRotation(fifthPath);

			            try{

			                	if(Integer.parseInt(fifthCellRotationStr) == 90){

			                		filterLabels[4] = "transpose=1,"; // required transposing for some videos if they are vertical

			                	}

			                	else if(Integer.parseInt(fifthCellRotationStr) == 180){

			                		filterLabels[4] = "transpose=2,transpose=2,";

			                	}

			                	else if(Integer.parseInt(fifthCellRotationStr) == 270){

			                		filterLabels[4] = "transpose=1,transpose=1,transpose=1,"; // required transposing for some videos if they are vertical

			                	}

			                }

			            catch(Exception e){

			            	filterLabels[4] = "";

			            }

					}

				}

			}

			else{

				// With no slot 1 to 5 selected, nothing is stored and no frame is returned.
				frame = null;

			}

			return frame;

		}

		/**
		 * Returns the rotation tag as a string, which may be null. A new retriever is opened for
		 * every call, and released once the tag is read.
		 */
		@SuppressLint("NewApi")
		private String readRotation(String path) {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(path);
			// Only reached when sdkVersion is at least JELLY_BEAN_MR1, where this key exists. The
			// value is a string such as "90", or null when the file has no rotation tag.
			String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
			release(retriever);
			return rotation;
		}

		@Override
		@SuppressLint("NewApi")
		protected final Object doInBackground(Object[] params) {
			// Runs the frame decode and the rotation checks off the UI thread.
			return extractFrame();
		}

		@Override
		protected final void onPostExecute(Object result) {
			// The result is the frame from extractFrame.
			Bitmap bitmap = (Bitmap) result;
			super.onPostExecute(bitmap);
			// Closes the import dialog shown in onPreExecute.
			progressDialog.dismiss();

			ZoomImageView thumbnail;
			LinearLayout cell;

			// The slot decides the cell, whose background is reset before it receives a
			// ZoomImageView holding the frame. The export later reads the last ZoomImageView of
			// each video cell for its crop, so the view type matters.
			if(selectedSlot == 1){
				firstCell.setBackgroundColor(-1);
				thumbnail = new ZoomImageView(context);
				thumbnail.setImageBitmap(bitmap);
				cell = firstCell;
			}
			else if(selectedSlot == 2){
				layout2.setBackgroundColor(-1);
				thumbnail = new ZoomImageView(context);
				thumbnail.setImageBitmap(bitmap);
				cell = layout2;
			}
			else if(selectedSlot == 3){
				layout3.setBackgroundColor(-1);
				thumbnail = new ZoomImageView(context);
				thumbnail.setImageBitmap(bitmap);
				cell = layout3;
			}
			else if(selectedSlot == 4){
				fourthCell.setBackgroundColor(-1);
				thumbnail = new ZoomImageView(context);
				thumbnail.setImageBitmap(bitmap);
				cell = fourthCell;
			}
			else{
				// Slot 5 adds its view inside this branch. Any slot outside 1 to 5 returns without
				// adding anything.
				if(selectedSlot == 5){
					bottomLayout.setBackgroundColor(-1);
					ZoomImageView fifthThumbnail = new ZoomImageView(context);
					fifthThumbnail.setImageBitmap(bitmap);
					bottomLayout.addView(fifthThumbnail);
				}
				return;
			}

			cell.addView(thumbnail);
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			// Non-cancelable, so the dialog stays until onPostExecute dismisses it.
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle("Importing  Video");
			progressDialog.setMessage("please wait...");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

	}

/**
 * Renders the collage video with ffmpeg in the background, shows a progress dialog on the
 * activity, and opens AddAudio with the result when the export succeeds.
 */
final class CollageExportTask extends AsyncTask {

	/**
	 * Argument list handed to ProcessBuilder. It stays null if building the command fails.
	 */
	List<String> commandArgs = null;

	/**
	 * Slot paths as they were when the export started, with photos already swapped for their PNG
	 * snapshots.
	 */
	private String inputPath = null;
	private String secondInputPath = null;
	private String inputPath3 = null;
	private String fourthInputPath = null;
	private String fifthInputPath = null;
	/**
	 * A field initialiser, so the border width is copied when the task is built; a later slider
	 * change does not reach a running export.
	 */
	int cellSize = borderWidth;
	Float alpha = 1f;

	/**
	 * Border colour as "#RRGGBB".
	 */
	String colorHex;


	public CollageExportTask(String inputPath, String secondInputPath, String inputPath3, String fourthInputPath, String fifthInputPath,String colorHex){

		this.inputPath = inputPath;
		this.secondInputPath = secondInputPath;
		this.inputPath3 = inputPath3;
		this.fourthInputPath = fourthInputPath;
		this.fifthInputPath = fifthInputPath;
		this.colorHex = colorHex;

	}

		/**
		 * Posted to the UI thread when building the command throws.
		 */
		final class InsufficientMemoryToast implements Runnable {
			@Override
			public final void run() {
				Toast.makeText(SecondActivity.this.context, "Insufficient memory! Please free upto 20 MB memory.", Toast.LENGTH_SHORT).show();
			}
		}

		// Builds the ffmpeg command for the current layout and runs it; returns the output path, or null on failure.
		private String runFfmpeg() {
			try {
				// Crop data is read only for video slots. Photo slots, which now point at PNG
				// snapshots of their cells as shown, get null and are scaled whole. Each array
				// holds posX, posY, the scale, and the view's width and height divided by the
				// scale.
				float[] firstTrims = null;
				if (inputPath != null && SecondActivity.isVideoFile(inputPath))
					firstTrims = getLastChildTransform(firstCell);

				float[] secondTrims = null;
				if (secondInputPath != null && SecondActivity.isVideoFile(secondInputPath))
					secondTrims = getLastChildTransform(layout2);

				float[] thirdTrims = null;
				if (inputPath3 != null && SecondActivity.isVideoFile(inputPath3))
					thirdTrims = getLastChildTransform(layout3);

				float[] fourthTrims = null;
				if (fourthInputPath != null && SecondActivity.isVideoFile(fourthInputPath))
					fourthTrims = getLastChildTransform(fourthCell);

				float[] fifthTrims = null;
				if (fifthInputPath != null && SecondActivity.isVideoFile(fifthInputPath))
					fifthTrims = getLastChildTransform(bottomLayout);

				// Modes 1 to 3 build their argument list inline here; the other modes delegate to
				// FfmpegAndroid builders.
				if (layoutMode == 1) {
					// single clip filling the whole square
					FfmpegAndroid ffmpeg = SecondActivity.this.ffmpeg;
					// Canvas side in pixels, which is also the cell size in mode 1.
					int size = imageSize;
					String firstInput = this.inputPath;
					int border = this.cellSize;
					String color = colorHex;
					float alphaValue = alpha;
					String[] labels = filterLabels;
					String outputPath = inputPath1;
					// A fresh list replaces any list left on the shared wrapper by a previous
					// export.
					ffmpeg.commandArgs = new LinkedList<>();
					ffmpeg.commandArgs.add(ffmpeg.ffmpegPath);
					// -y overwrites the output file without asking.
					ffmpeg.commandArgs.add("-y");
					ffmpeg.commandArgs.add("-i");
					ffmpeg.commandArgs.add(firstInput);
					if (firstTrims != null) {
						// The crop width and height come from the view size divided by the zoom
						// scale, and the x and y offsets are the absolute position doubled.
						// Example: posX -40, posY -30, scale 2 and a 540 by 540 view give
						// "crop=270:270:80:60".
						ffmpeg.cropX = Math.abs(firstTrims[0]);
						ffmpeg.cropY = Math.abs(firstTrims[1]);
						ffmpeg.cropRight = Math.abs(firstTrims[2]);
						ffmpeg.cropWidth = Math.abs(firstTrims[3]);
						ffmpeg.cropHeight = Math.abs(firstTrims[4]);
						ffmpeg.scaleFilter0 = " ,scale=" + size + "x" + size;
						ffmpeg.cropFilter0 = "crop=" + (int) ffmpeg.cropWidth + ":" + (int) ffmpeg.cropHeight + ":"
								+ (int) (ffmpeg.cropX * 2.0F) + ":" + (int) (ffmpeg.cropY * 2.0F);
					} else {
						// Without crop data, the crop slot holds a space and the scale filter has
						// no leading comma. With an empty prefix the chain then reads
						// "setpts=PTS-STARTPTS, scale=...".
						ffmpeg.cropFilter0 = " ";
						ffmpeg.scaleFilter0 = " scale=" + size + "x" + size;
					}
					// -t caps the output at 20 seconds.
					ffmpeg.commandArgs.add("-t");
					ffmpeg.commandArgs.add("00:00:20");
					ffmpeg.commandArgs.add("-filter_complex");
					// nullsrc makes a blank square canvas. The clip has its timestamps reset and
					// gets its transpose prefix, crop and scale. A drawbox frame of the border
					// width and colour is then drawn around the whole cell, and the clip is
					// overlaid on the canvas at 0,0.
					ffmpeg.commandArgs.add("nullsrc=size=" + size + "x" + size + " [base];[0:v] setpts=PTS-STARTPTS," + labels[0]
							+ ffmpeg.cropFilter0 + ffmpeg.scaleFilter0 + ",drawbox=x=0:y=0:width=" + size + ":height=" + size
							+ ":thickness=" + border + ":color=" + color + "@" + alphaValue + " [left];[base][left] overlay");
					// Encoder settings shared by the inline modes: libx264 at the ultrafast
					// preset, audio at 44100 Hz with two channels at 128k, and -strict -2 to allow
					// encoders marked experimental.
					ffmpeg.commandArgs.add("-c:v");
					ffmpeg.commandArgs.add("libx264");
					ffmpeg.commandArgs.add("-preset");
					ffmpeg.commandArgs.add("ultrafast");
					ffmpeg.commandArgs.add("-ar");
					ffmpeg.commandArgs.add("44100");
					ffmpeg.commandArgs.add("-ac");
					ffmpeg.commandArgs.add("2");
					ffmpeg.commandArgs.add("-ab");
					ffmpeg.commandArgs.add("128k");
					ffmpeg.commandArgs.add("-strict");
					ffmpeg.commandArgs.add("-2");
					// The output path goes last.
					ffmpeg.commandArgs.add(outputPath);
					// commandArgs refers to the same list as ffmpeg.commandArgs; the list is not
					// copied.
					commandArgs = ffmpeg.commandArgs;

				} else if (layoutMode == 2) {
					// two clips side by side
					FfmpegAndroid ffmpeg = SecondActivity.this.ffmpeg;
					// In mode 2 each cell is half the width and the full height. Example with size
					// 1080: both clips are scaled to 540x1080, and the right one is overlaid at
					// x=540.
					int size = imageSize;
					String firstInput = this.inputPath;
					String secondInput = secondInputPath;
					int border = this.cellSize;
					String color = colorHex;
					float alphaValue = alpha;
					String[] labels = filterLabels;
					String outputPath = inputPath1;
					ffmpeg.commandArgs = new LinkedList<>();
					ffmpeg.commandArgs.add(ffmpeg.ffmpegPath);
					ffmpeg.commandArgs.add("-y");
					ffmpeg.commandArgs.add("-i");
					ffmpeg.commandArgs.add(firstInput);
					if (firstTrims != null) {
						ffmpeg.cropX = Math.abs(firstTrims[0]);
						ffmpeg.cropY = Math.abs(firstTrims[1]);
						ffmpeg.cropRight = Math.abs(firstTrims[2]);
						ffmpeg.cropWidth = Math.abs(firstTrims[3]);
						ffmpeg.cropHeight = Math.abs(firstTrims[4]);
						ffmpeg.scaleFilter0 = " ,scale=" + size / 2 + "x" + size;
						ffmpeg.cropFilter0 = "crop=" + (int) ffmpeg.cropWidth + ":" + (int) ffmpeg.cropHeight + ":"
								+ (int) (ffmpeg.cropX * 2.0F) + ":" + (int) (ffmpeg.cropY * 2.0F);
					} else {
						ffmpeg.cropFilter0 = " ";
						ffmpeg.scaleFilter0 = " scale=" + size / 2 + "x" + size;
					}
					ffmpeg.commandArgs.add("-i");
					// The second input overwrites the shared crop fields, but the first cell's
					// crop text is already stored in cropFilter0, so nothing is lost.
					ffmpeg.commandArgs.add(secondInput);
					if (secondTrims != null) {
						ffmpeg.cropX = Math.abs(secondTrims[0]);
						ffmpeg.cropY = Math.abs(secondTrims[1]);
						ffmpeg.cropRight = Math.abs(secondTrims[2]);
						ffmpeg.cropWidth = Math.abs(secondTrims[3]);
						ffmpeg.cropHeight = Math.abs(secondTrims[4]);
						ffmpeg.scaleFilter1 = " ,scale=" + size / 2 + "x" + size;
						ffmpeg.cropFilter1 = "crop=" + (int) ffmpeg.cropWidth + ":" + (int) ffmpeg.cropHeight + ":"
								+ (int) (ffmpeg.cropX * 2.0F) + ":" + (int) (ffmpeg.cropY * 2.0F);
					} else {
						ffmpeg.cropFilter1 = " ";
						ffmpeg.scaleFilter1 = " scale=" + size / 2 + "x" + size;
					}
					ffmpeg.commandArgs.add("-t");
					ffmpeg.commandArgs.add("00:00:20");
					ffmpeg.commandArgs.add("-filter_complex");
					// The right cell's box starts at -border and is (2*border+size)/2 wide. With
					// border 4 and size 1080 it spans x=-4 to 540 on a 540-wide frame, so its left
					// band falls outside the frame and the seam shows only the left cell's right
					// band.
					ffmpeg.commandArgs.add("nullsrc=size=" + size + "x" + size + " [base];[0:v] setpts=PTS-STARTPTS," + labels[0]
							+ ffmpeg.cropFilter0 + ffmpeg.scaleFilter0 + ",drawbox=x=0:y=0:width=" + size / 2 + ":height=" + size
							+ ":thickness=" + border + ":color=" + color + "@" + alphaValue
							+ " [left];[1:v] setpts=PTS-STARTPTS," + labels[1] + ffmpeg.cropFilter1 + ffmpeg.scaleFilter1
							+ ",drawbox=x=" + -border + ":y=0:width=" + (border * 2 + size) / 2 + ":height=" + size
							+ ":thickness=" + border + ":color=" + color + "@" + alphaValue
							+ " [right];[base][left] overlay [tmp1];[tmp1][right] overlay=x=" + size / 2);
					ffmpeg.commandArgs.add("-c:v");
					ffmpeg.commandArgs.add("libx264");
					ffmpeg.commandArgs.add("-preset");
					ffmpeg.commandArgs.add("ultrafast");
					ffmpeg.commandArgs.add("-ar");
					ffmpeg.commandArgs.add("44100");
					ffmpeg.commandArgs.add("-ac");
					ffmpeg.commandArgs.add("2");
					ffmpeg.commandArgs.add("-ab");
					ffmpeg.commandArgs.add("128k");
					ffmpeg.commandArgs.add("-strict");
					ffmpeg.commandArgs.add("-2");
					ffmpeg.commandArgs.add(outputPath);
					commandArgs = ffmpeg.commandArgs;

				} else if (layoutMode == 3) {
					// two clips stacked top and bottom
					FfmpegAndroid ffmpeg = SecondActivity.this.ffmpeg;
					// In mode 3 each cell is full width and half height, and the lower clip is
					// overlaid at y=size/2.
					int size = imageSize;
					String firstInput = this.inputPath;
					String secondInput = secondInputPath;
					int border = this.cellSize;
					String color = colorHex;
					float alphaValue = alpha;
					String[] labels = filterLabels;
					String outputPath = inputPath1;
					ffmpeg.commandArgs = new LinkedList<>();
					ffmpeg.commandArgs.add(ffmpeg.ffmpegPath);
					ffmpeg.commandArgs.add("-y");
					ffmpeg.commandArgs.add("-i");
					ffmpeg.commandArgs.add(firstInput);
					if (firstTrims != null) {
						ffmpeg.cropX = Math.abs(firstTrims[0]);
						ffmpeg.cropY = Math.abs(firstTrims[1]);
						ffmpeg.cropRight = Math.abs(firstTrims[2]);
						ffmpeg.cropWidth = Math.abs(firstTrims[3]);
						ffmpeg.cropHeight = Math.abs(firstTrims[4]);
						ffmpeg.scaleFilter0 = " ,scale=" + size + "x" + size / 2;
						ffmpeg.cropFilter0 = "crop=" + (int) ffmpeg.cropWidth + ":" + (int) ffmpeg.cropHeight + ":"
								+ (int) (ffmpeg.cropX * 2.0F) + ":" + (int) (ffmpeg.cropY * 2.0F);
					} else {
						ffmpeg.cropFilter0 = " ";
						ffmpeg.scaleFilter0 = " scale=" + size + "x" + size / 2;
					}
					ffmpeg.commandArgs.add("-i");
					ffmpeg.commandArgs.add(secondInput);
					if (secondTrims != null) {
						ffmpeg.cropX = Math.abs(secondTrims[0]);
						ffmpeg.cropY = Math.abs(secondTrims[1]);
						ffmpeg.cropRight = Math.abs(secondTrims[2]);
						ffmpeg.cropWidth = Math.abs(secondTrims[3]);
						ffmpeg.cropHeight = Math.abs(secondTrims[4]);
						ffmpeg.scaleFilter1 = " ,scale=" + size + "x" + size / 2;
						ffmpeg.cropFilter1 = "crop=" + (int) ffmpeg.cropWidth + ":" + (int) ffmpeg.cropHeight + ":"
								+ (int) (ffmpeg.cropX * 2.0F) + ":" + (int) (ffmpeg.cropY * 2.0F);
					} else {
						ffmpeg.cropFilter1 = " ";
						ffmpeg.scaleFilter1 = " scale=" + size + "x" + size / 2;
					}
					ffmpeg.commandArgs.add("-t");
					ffmpeg.commandArgs.add("00:00:20");
					ffmpeg.commandArgs.add("-filter_complex");
					// The lower cell's box starts at y=-border and is (2*border+size)/2 high, so,
					// as in mode 2, its top band falls outside the frame and the seam shows one
					// band.
					ffmpeg.commandArgs.add("nullsrc=size=" + size + "x" + size + " [base];[0:v] setpts=PTS-STARTPTS," + labels[0]
							+ ffmpeg.cropFilter0 + ffmpeg.scaleFilter0 + ",drawbox=x=0:y=0:width=" + size + ":height=" + size / 2
							+ ":thickness=" + border + ":color=" + color + "@" + alphaValue
							+ " [upperleft];[1:v] setpts=PTS-STARTPTS," + labels[1] + ffmpeg.cropFilter1 + ffmpeg.scaleFilter1
							+ ",drawbox=x=0:y=" + -border + ":width=" + size + ":height=" + (border * 2 + size) / 2
							+ ":thickness=" + border + ":color=" + color + "@" + alphaValue
							+ " [lowerleft];[base][upperleft] overlay [tmp1];[tmp1][lowerleft] overlay=y=" + size / 2);
					ffmpeg.commandArgs.add("-c:v");
					ffmpeg.commandArgs.add("libx264");
					ffmpeg.commandArgs.add("-preset");
					ffmpeg.commandArgs.add("ultrafast");
					ffmpeg.commandArgs.add("-ar");
					ffmpeg.commandArgs.add("44100");
					ffmpeg.commandArgs.add("-ac");
					ffmpeg.commandArgs.add("2");
					ffmpeg.commandArgs.add("-ab");
					ffmpeg.commandArgs.add("128k");
					ffmpeg.commandArgs.add("-strict");
					ffmpeg.commandArgs.add("-2");
					ffmpeg.commandArgs.add(outputPath);
					commandArgs = ffmpeg.commandArgs;

				} else if (layoutMode == 4) {

					// Modes 4 to 15 pass the three slot paths, their crop arrays, the border
					// width, colour, opacity, prefixes and output path to a builder chosen by
					// mode. The returned list is used as it is.
					commandArgs = ffmpeg.buildThreeClipCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 5) {
					commandArgs = ffmpeg.buildThreeInputCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 6) {
					commandArgs = ffmpeg.buildTriCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 7) {
					commandArgs = ffmpeg.buildCornerCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 8) {
					commandArgs = ffmpeg.buildThreeInputStripCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 9) {
					commandArgs = ffmpeg.buildThreeStreamCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 10) {
					commandArgs = ffmpeg.buildThreeVideoCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 11) {
					commandArgs = ffmpeg.buildThreeClipCommand2(imageSize, inputPath, this.secondInputPath, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 12) {
					commandArgs = ffmpeg.buildThreeClipCommand1(imageSize, inputPath, this.secondInputPath, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 13) {
					commandArgs = ffmpeg.buildThreeInputLayout(imageSize, inputPath, this.secondInputPath, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 14) {
					commandArgs = ffmpeg.buildThreeInputStack(imageSize, inputPath, this.secondInputPath, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 15) {
					commandArgs = ffmpeg.buildTripleCollageArgs(imageSize, inputPath, this.secondInputPath, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex,
							alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 16) {
					// Modes 16 to 38 add the fourth path and its crop array.
					commandArgs = ffmpeg.buildFourClipCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);


				}
				else if (layoutMode == 17) {
					commandArgs = ffmpeg.buildFourInputCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 18) {
					commandArgs = ffmpeg.buildQuadRowsCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 19) {
					commandArgs = ffmpeg.buildQuadLayoutCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 20) {
					commandArgs = ffmpeg.buildFourInputCommand2(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 21) {
					commandArgs = ffmpeg.buildFourStreamCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 22) {
					commandArgs = ffmpeg.buildFourVideoGridCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 23) {
					commandArgs = ffmpeg.buildFourVideoCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 24) {
					commandArgs = ffmpeg.buildFourClipCommand2(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 25) {
					commandArgs = ffmpeg.buildFourClipGridCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 26) {
					commandArgs = ffmpeg.buildFourInputGrid(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 27) {
					commandArgs = ffmpeg.buildFourInputStack(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 28) {
					// Modes 28 to 38 pass the alpha field itself rather than its float value.
					commandArgs = ffmpeg.buildQuadCollageArgs1(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				}
				else if (layoutMode == 29) {
					commandArgs = ffmpeg.buildQuadCollageArgs2(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				}

				else if (layoutMode == 30) {
					commandArgs = ffmpeg.buildQuadCollageArgs3(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 31) {
					commandArgs = ffmpeg.buildGridCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 32) {
					commandArgs = ffmpeg.buildAltGridCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 33) {
					commandArgs = ffmpeg.buildRowStackCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 34) {
					commandArgs = ffmpeg.buildColumnStackCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 35) {
					commandArgs = ffmpeg.buildLeftGridCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 36) {
					commandArgs = ffmpeg.buildTopGridCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 37) {
					commandArgs = ffmpeg.buildLeftColumnCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 38) {
					commandArgs = ffmpeg.buildRightGridCommand(imageSize, inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 39) {
					// Modes 39 to 45 take all five slots.
					this.commandArgs = ffmpeg.buildFiveClipCommand(imageSize, this.inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, this.fifthInputPath, firstTrims, secondTrims, thirdTrims, fourthTrims, fifthTrims, cellSize, colorHex, this.alpha.floatValue(), filterLabels, inputPath1);
				} else if (layoutMode == 40) {
					this.commandArgs = ffmpeg.buildFiveInputCommand(imageSize, this.inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, this.fifthInputPath, firstTrims, secondTrims, thirdTrims, fourthTrims, fifthTrims, cellSize, colorHex, this.alpha.floatValue(), filterLabels, inputPath1);
				} else if (layoutMode == 41) {
					this.commandArgs = ffmpeg.buildFiveInputWideCommand(imageSize, this.inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, this.fifthInputPath, firstTrims, secondTrims, thirdTrims, fourthTrims, fifthTrims, cellSize, colorHex, this.alpha.floatValue(), filterLabels, inputPath1);
				} else if (layoutMode == 42) {
					this.commandArgs = ffmpeg.buildPentaCommand(imageSize, this.inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, this.fifthInputPath, firstTrims, secondTrims, thirdTrims, fourthTrims, fifthTrims, cellSize, colorHex, this.alpha.floatValue(), filterLabels, inputPath1);
				} else if (layoutMode == 43) {
					this.commandArgs = ffmpeg.buildFiveInputCommand2(imageSize, this.inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, this.fifthInputPath, firstTrims, secondTrims, thirdTrims, fourthTrims, fifthTrims, cellSize, colorHex, this.alpha.floatValue(), filterLabels, inputPath1);
				} else if (layoutMode == 44) {
					this.commandArgs = ffmpeg.buildFiveStreamCommand(imageSize, this.inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, this.fifthInputPath, firstTrims, secondTrims, thirdTrims, fourthTrims, fifthTrims, cellSize, colorHex, this.alpha.floatValue(), filterLabels, inputPath1);
				} else if (layoutMode == 45) {
					this.commandArgs = ffmpeg.buildFiveVideoCommand(imageSize, this.inputPath, this.secondInputPath, this.inputPath3, this.fourthInputPath, this.fifthInputPath, firstTrims, secondTrims, thirdTrims, fourthTrims, fifthTrims, cellSize, colorHex, this.alpha.floatValue(), filterLabels, inputPath1);
				}

			} catch (Exception e3) {
				// A failure while building the command clears the output path and shows the memory
				// toast. commandArgs stays null, so starting the process below fails as well and
				// the method returns null.
				SecondActivity activity = SecondActivity.this;
				activity.inputPath1 = null;
				activity.runOnUiThread(new InsufficientMemoryToast());
			}

			// Starts as a failure; only a completed waitFor can change it.
			int exitCode = 1;

			try {
				// The argument list is run as a child process.
				Process process = new ProcessBuilder().command(commandArgs).start();
				if (sdkVersion >= 19) {
					// ffmpeg writes its progress to stderr. The stream is read before waitFor so
					// the output is drained while the process runs, since an unread full pipe can
					// stall the child.
					parseProgress(process.getErrorStream());
				} else {
					// Below API 19 no progress is shown, but the stream is drained all the same.
					while (process.getErrorStream().read() != -1) {
					}
				}
				// wait for ffmpeg to finish and log its exit code
				try {
					// Blocks until ffmpeg exits. An interrupt, such as the one from cancel(true),
					// clears the output path.
					exitCode = process.waitFor();
				} catch (InterruptedException ie) {
					inputPath1 = null;
					exitCode = 1;
				} catch (Exception e) {
					exitCode = 1;
				}
				// A non-zero exit clears the output path as well, so the caller reports the failure.
				Log.i("exit code >>>>>>>>..", String.valueOf(exitCode));
				if (exitCode != 0) {
					inputPath1 = null;
				}
			} catch (Exception e2) {
				inputPath1 = null;
				e2.printStackTrace();
			}

			// Either the output file path or null.
			return inputPath1;
		}

		/**
		 * Reads the "time=" values from the given output and publishes them
		 * as a percentage of a 15 second video.
		 */
		private void parseProgress(InputStream is) {
			try {

				// The Scanner reads ffmpeg's stderr as it arrives.
				Scanner sc = new Scanner(is);

				// Matches the hh:mm:ss.xx after each "time=", e.g. "00:00:07.50"; the lookbehind
				// leaves "time=" out of the match, and "time=N/A" is passed over.
				final Pattern timePattern = Pattern.compile("(?<=time=)\\d+:\\d+:[\\d.]+");

				while (true) {
					// A horizon of 0 lets the search read as far as it needs, blocking until the
					// next match or the end of the stream. null means ffmpeg has closed stderr.
					String outputText = sc.findWithinHorizon(timePattern, 0);
					if (outputText == null) {
						break;
					}
					// Example: "00:01:02.50" splits into "00", "01" and "02.50", which the next
					// line turns into 62.5 seconds.
					String[] s2 = outputText.split(":");

					Integer currDuration[] = new Integer[1];

					// Every match has all three hh:mm:ss fields, so reading goes on to the end
					// of the output.
					double currTime = Integer.parseInt(s2[0]) * 60 * 60 + Integer.parseInt(s2[1]) * 60 + Double.parseDouble(s2[2]);

					// Progress is the time as a percentage of 15 seconds, so 7.5 seconds gives 50.
					// publishProgress delivers it to onProgressUpdate on the UI thread.
					currDuration[0] = (int) (100.0 * (currTime / 15));
					publishProgress(currDuration);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Walks every child so that childImage ends on the last one, cast to ZoomImageView. The
		 * result holds posX, posY, the scale factor, and the view's width and height divided by
		 * that factor. Example: scale 2 on a 540 by 540 view gives 270 and 270.
		 */
		private static float[] getLastChildTransform(LinearLayout layout) {
			float[] lastTransform = new float[5];
			ZoomImageView childImage = null;
			for (int i = 0; i < layout.getChildCount(); i++) {
				childImage = (ZoomImageView) layout.getChildAt(i);
			}
			lastTransform[0] = childImage.getPosX();
			lastTransform[1] = childImage.getPosY();
			lastTransform[2] = childImage.getScaleFactor();
			lastTransform[3] = childImage.getViewWidth() / lastTransform[2];
			lastTransform[4] = childImage.getViewHeight() / lastTransform[2];

			return lastTransform;
		}


		/**
		 * Runs the whole export off the UI thread and passes the output path, or null, to
		 * onPostExecute.
		 */
		@Override
		protected String doInBackground(Object... arg0) {
			
				String src1 = runFfmpeg();
				return src1;
		}

		@SuppressLint({ "NewApi", "ShowToast", "WrongConstant" })
		@Override
		protected void onPostExecute(Object args)
		{
			String dest=(String) args;

			// The dialog closed next is the activity's, which onPreExecute replaced with this
			// export's dialog.
			super.onPostExecute(dest);
			progressDialog.dismiss();

			try {
				// Registers the result with the gallery. Failures, including a null path, are
				// ignored.
				new CollageSaver().addToGallery(context, dest, sdkVersion);
			}
			catch (Exception e) {}

			try {
				// Opening the file with a retriever checks that it exists and can be read. Any
				// failure turns dest into null.
				MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
				metaRetriver.setDataSource(dest);
				release(metaRetriver);

			} catch (Exception e) {
				dest =null;
			}

			// Success opens AddAudio with the output path in the "filepath" extra.
			if(dest!=null) {
				Intent intent = new Intent(context, AddAudio.class);
				intent.putExtra("filepath", dest);
				startActivity(intent);
			} else {
				// If the activity is finishing, the message is shown with the application context
				// instead.
				if(!((Activity) context).isFinishing()){
					Toast.makeText(context, "Sorry! Problem while Rendering Collage.", Toast.LENGTH_SHORT).show();
				}
				else
					Toast.makeText(getApplicationContext(), "Problem while making collage..", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Replaces the activity's progressDialog. From API 19 on (sdkVersion above 18) it
			// becomes a horizontal bar out of 100, which matches the branch in runFfmpeg that
			// parses progress.
			progressDialog = new ProgressDialog(SecondActivity.this);
			progressDialog.setTitle("Creating Collage");
			progressDialog.setMessage("Please Wait...");
			if(sdkVersion>18){
				progressDialog.setMax(100);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			}
			else{
				progressDialog.setMessage("Please Wait...");
			}
			// Non-cancelable, so the user cannot close the dialog while ffmpeg runs.
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			// The values are the one-element Integer arrays published by parseProgress.
			Integer[] s = (Integer[])values;
			super.onProgressUpdate(s);
			progressDialog.setProgress(s[0]);
		}
}
}
