package com.norrorix.videocollagemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.collage.linecolorpicker.ColorPalette;
import com.collage.linecolorpicker.LineColorPicker;
import com.example.androidffmpeg.FfmpegAndroid;

import java.io.File;
import java.util.List;

/**
 * Screen for building a collage of up to five video cells. selectedSlot (1 to 5) says which cell
 * an import fills, and filterLabels[slot - 1] holds that cell's rotation filter, so filterLabels
 * needs at least five entries and sdkVersion must be set before any VideoFrameLoader runs.
 */
public class SecondActivity extends Activity implements callback.ProgressListener {

	int columnCount = 1;
	int colCount = 2;
	int layoutIndex;
	String selectedPath;
	int borderWidth2 = 1;
	int spacing = 1;
	int index = 0;
	LineColorPicker colorPicker;

	int borderWidth = 1;
	int selectedSlot;

	String firstPath;
	String image2Path;
	String image3Path;
	String fourthPath;
	String fifthPath;

	LinearLayout firstCell;
	LinearLayout layout2;
	LinearLayout layout3;
	LinearLayout fourthCell;
	LinearLayout fifthCell;
	ImageView previewImage;
	LinearLayout colorPanel;
	LinearLayout bottomPanel;
	FfmpegAndroid ffmpeg;
	int sdkVersion;
	String[] filterLabels;

	boolean colorPickerLocked;


	/**
	 * Sets the target cell before handing off, because VideoFrameLoader reads selectedSlot when it
	 * picks the frame and again when it places the thumbnail.
	 */
	final class ButtonClickListener implements View.OnClickListener {

		@Override
		public final void onClick(View v) {
			selectedSlot = 2;
			onGridCellClicked(v);
		}

	}


	final class ChooseSlot2ClickListener implements View.OnClickListener {
	    @Override
	    public final void onClick(View v) {
	        selectedSlot = 2;
	        onGridCellClicked(v);
	    }
	}

	/**
	 * Shows or hides the colour panel, and opening it always hides the bottom panel. The values 0
	 * and 8 are View.VISIBLE and View.GONE.
	 */
	final class ColorPickerToggleListener implements View.OnClickListener {

	    @Override
	    @SuppressLint("WrongConstant")
	    public final void onClick(View v) {
	        if (colorPanel.getVisibility() == 0) {
	            colorPanel.setVisibility(8);
	        } else {
	            colorPanel.setVisibility(0);
	            bottomPanel.setVisibility(8);
	        }

	        // ignore repeated taps for a second
	        if (!colorPickerLocked) {
	            // The lock lasts 1000 ms. The picker is set up again only on taps made while the
	            // lock is off.
	            colorPickerLocked = true;
	            v.postDelayed(new UnlockRunnable(), 1000L);

	            colorPicker = (LineColorPicker) findViewById(R.id.line_color_picker);
	            colorPicker.setColors(ColorPalette.COLORS);
	            // As an ARGB int, -1 is 0xFFFFFFFF, so the picker starts on opaque white.
	            colorPicker.setSelectedColor(-1);
	            colorPicker.setOnColorChangedListener(new ColorChangedListener(SecondActivity.this));
	        }
	    }

	    final class UnlockRunnable implements Runnable {
	        @Override
	        public final void run() {
	            colorPickerLocked = false;
	        }
	    }
	}

	/**
	 * Imports the video for the current slot off the UI thread, records its rotation filter, and
	 * then adds a thumbnail to that slot's cell. selectedSlot must not change while the task runs,
	 * or the frame and its thumbnail can go to different cells.
	 */
	final class VideoFrameLoader extends AsyncTask {

		private ProgressDialog progressDialog;

		String videoPath = null;
		Context context;

		public VideoFrameLoader(String videoPath, Context context){

			this.videoPath = videoPath;
			this.context = context;

		}

		// Grabs a frame of the chosen video and works out the transpose filter that its rotation needs.
		@SuppressLint("NewApi")
		private Bitmap extractFrame() {
			Bitmap frame;

			// Slots other than 1 to 5 make no thumbnail and leave filterLabels untouched.
			if(selectedSlot == 1){

				// Reset first so the filter from a video imported earlier into this cell does not
				// carry over.
				filterLabels[0] = "";

				firstPath = videoPath;

				MediaMetadataRetriever fVideoFrameRet = new MediaMetadataRetriever();
				fVideoFrameRet.setDataSource(firstPath);

				int videoHeight = 0,videoWidth = 0;

				try{

					// If the default frame cannot be read, the exception is caught and a frame at
					// 1500 microseconds (1.5 ms) is tried instead.
					frame = fVideoFrameRet.getFrameAtTime();

					videoHeight = frame.getHeight();
					videoWidth = frame.getWidth();

				}

				catch(Exception e){

					frame = fVideoFrameRet.getFrameAtTime(1500);

					videoWidth = frame.getWidth();
					videoHeight = frame.getHeight();

				}

				// Portrait is judged from the decoded bitmap, so a square frame enters neither
				// this block nor the landscape block below and keeps the empty label.
				if(videoHeight > videoWidth){

					// METADATA_KEY_VIDEO_ROTATION exists only from API 17 (JELLY_BEAN_MR1), so
					// older devices compare against a thumbnail that ffmpeg writes instead.
					if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR1){

						 try{

								// This is one fixed file shared by all slots. It is removed after
								// the width check, but not if an exception comes first.
								String outVideoFrameFile =Environment.getExternalStorageDirectory()+"/"+"videoFrame.png";

								ffmpeg.buildThumbnailCommand(firstPath, outVideoFrameFile);

								BitmapFactory.Options imageOpt = new BitmapFactory.Options();
				                imageOpt.inJustDecodeBounds = true;

				                BitmapFactory.decodeFile(outVideoFrameFile, imageOpt);

				                // If the widths match, the frame already has the orientation of
				                // ffmpeg's output, so no transpose is added. Any other width gets
				                // one 90 degree turn.
				                if(videoWidth == imageOpt.outWidth){

				                	filterLabels[0] = "";

				                }

				                else{

				                	filterLabels[0] = "transpose=1,";

				                }

				            	new File(outVideoFrameFile).delete();

						 }

						 catch(Exception e){

			                	// If making or reading the thumbnail fails, a portrait video gets
			                	// a single transpose.
			                	filterLabels[0] = "transpose=1,";

						 }

					}

					else{

				        // Each label ends in a comma so it reads as the head of an ffmpeg filter
				        // chain.
				        String rotationStr  = readRotation(firstPath);

				        try{
				            	 // A rotation of 0, or any value not listed here, leaves the empty
				            	 // label. A null or non-numeric tag makes parseInt throw and falls
				            	 // to the catch.
				            	 if(Integer.parseInt(rotationStr) == 90){

				            		filterLabels[0] = "transpose=1,";

				            	 }

				            	 else if(Integer.parseInt(rotationStr) == 180){

				            		filterLabels[0] = "transpose=2,";

				            	 }

				            	 else if(Integer.parseInt(rotationStr) == 270){

				            		// Three transpose=1 turns of 90 degrees clockwise make 270.
				            		filterLabels[0] = "transpose=1,transpose=1,transpose=1,";

				            	 }

				        }

				        catch(Exception e){

			                // In the portrait case an unreadable rotation defaults to one
			                // transpose.
			                filterLabels[0] = "transpose=1,"; // required transposing for some videos if they are vertical

				        }

					}

				}

				// This runs after the portrait block, but it only acts on landscape frames, so the
				// two blocks never both set the label for one video.
				if(sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1){

					if(videoWidth > videoHeight){

			        String fRotationStr = readRotation(firstPath);

			            try{

			                	if(Integer.parseInt(fRotationStr) == 90){

			                		filterLabels[0] = "transpose=1,"; // required transposing for some videos if they are vertical

			                	}

			                	else if(Integer.parseInt(fRotationStr) == 180){

			                		// Two 90 degree turns make 180.
			                		filterLabels[0] = "transpose=2,transpose=2,";

			                	}

			                	else if(Integer.parseInt(fRotationStr) == 270){

			                		filterLabels[0] = "transpose=1,transpose=1,transpose=1,"; // required transposing for some videos if they are vertical

			                	}

			                }

			            catch(Exception e){

			            	// In the landscape case an unreadable rotation means no transpose,
			            	// unlike the portrait default above.
			            	filterLabels[0] = "";

			            }

					}

				}

			}

			else if(selectedSlot == 2){

				// Same steps as slot 1, writing filterLabels[1] and image2Path.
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

				            		filterLabels[1] = "transpose=2,";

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

				// Same steps as slot 1, writing filterLabels[2] and image3Path.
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

				            		filterLabels[2] = "transpose=2,";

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

				// Same steps as slot 1, writing filterLabels[3] and fourthPath.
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

				            		filterLabels[3] = "transpose=2,"; // required transposing for some videos if they are vertical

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

				// Same steps as slot 1, writing filterLabels[4] and fifthPath.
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

				            		filterLabels[4] = "transpose=2,"; // required transposing for some videos if they are vertical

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

				// A null result makes onPostExecute add no thumbnail.
				frame = null;

			}

			return frame;

		}

		/**
		 * Returns the rotation tag as a string, which may be null. A new retriever is opened for
		 * every call.
		 */
		@SuppressLint("NewApi")
		private String readRotation(String path) {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(path);
			return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
		}

		@Override
		@SuppressLint("NewApi")
		protected final Object doInBackground(Object[] params) {
			return extractFrame();
		}

		/**
		 * Runs on the UI thread. The dialog is dismissed before anything else, so it closes even
		 * when no thumbnail is added.
		 */
		@Override
		protected final void onPostExecute(Object result) {
			Bitmap bitmap = (Bitmap) result;
			super.onPostExecute(bitmap);
			progressDialog.dismiss();

			ThumbnailView thumbnail;
			LinearLayout cell;

			if(selectedSlot == 1){
				// -1 is opaque white, which becomes the cell background behind the thumbnail.
				firstCell.setBackgroundColor(-1);
				thumbnail = new ThumbnailView(context);
				thumbnail.setImageBitmap(bitmap);
				cell = firstCell;
			}
			else if(selectedSlot == 2){
				layout2.setBackgroundColor(-1);
				thumbnail = new ThumbnailView(context);
				thumbnail.setImageBitmap(bitmap);
				cell = layout2;
			}
			else if(selectedSlot == 3){
				layout3.setBackgroundColor(-1);
				thumbnail = new ThumbnailView(context);
				thumbnail.setImageBitmap(bitmap);
				cell = layout3;
			}
			else if(selectedSlot == 4){
				fourthCell.setBackgroundColor(-1);
				thumbnail = new ThumbnailView(context);
				thumbnail.setImageBitmap(bitmap);
				cell = fourthCell;
			}
			else{
				// Slot 5 adds its thumbnail here. Any other slot value ends without adding a view.
				if(selectedSlot == 5){
					fifthCell.setBackgroundColor(-1);
					ThumbnailView fifthThumbnail = new ThumbnailView(context);
					fifthThumbnail.setImageBitmap(bitmap);
					fifthCell.addView(fifthThumbnail);
				}
				return;
			}

			// Slots 1 to 4 share this step.
			cell.addView(thumbnail);
		}

		/**
		 * The dialog ignores back presses and outside touches, so only onPostExecute closes it.
		 */
		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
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
 * Holds the inputs for one collage export.
 */
final class CollageExportTask extends AsyncTask {

	List<String> commandArgs = null;

	private String inputPath = null;
	private String filterGraph = null;
	private String inputPath3 = null;
	private String backgroundPath = null;
	private String fontPath = null;
	/**
	 * The value is copied from borderWidth when the task is created. Later changes to borderWidth
	 * do not reach it.
	 */
	int cellSize = borderWidth;
	Float alpha = 1f;

	String colorHex;


	/**
	 * Only stores its arguments. commandArgs stays null until it is set elsewhere.
	 */
	public CollageExportTask(String inputPath, String filterGraph, String inputPath3, String background, String fontPath,String colorHex){

		this.inputPath = inputPath;
		this.filterGraph = filterGraph;
		this.inputPath3 = inputPath3;
		this.backgroundPath = background;
		this.fontPath = fontPath;
		this.colorHex = colorHex;

	}

}
}
