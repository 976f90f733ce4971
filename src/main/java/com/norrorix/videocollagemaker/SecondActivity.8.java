package com.norrorix.videocollagemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.Toast;
import callbacks.ProgressListener;
import java.io.InputStream;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

public class SecondActivity extends Activity implements ProgressListener {

	int selectedSlot;

	ProgressDialog progressDialog;

	int slotIndex;

	Context context;

	int maxHeight = 200;

	int currentCollageLayoutIndex = 0;

	int sdkVersion;


	final class ButtonClickListener implements OnClickListener
	{

		@Override
		public void onClick(View v) {
			// The slot is set before onGridCellClicked runs.
			selectedSlot = 2;
			onGridCellClicked(v);		
		}


	}

	final class CollageExportTask extends AsyncTask  {

		List<String> commandArgs = null;


		private String backgroundPath = null;
		int cellSize = borderWidth;

		/**
		 * Reads the "time=" values from the given output and publishes them
		 * as a percentage of a 15 second video.
		 */
		private void parseProgress(InputStream is) {
			try {

				Scanner sc = new Scanner(is);

				// Matches the digits, colons and dots after each "time=", e.g. "00:00:07.50"; the
				// lookbehind leaves "time=" out of the match.
				final Pattern timePattern = Pattern.compile("(?<=time=)[\\d:.]*");

				while (true) {
					String outputText = sc.findWithinHorizon(timePattern, 0);
					if (outputText == null) {
						break;
					}
					String[] s2 = outputText.split(":");

					Integer currDuration[] = new Integer[1];

					// Needs all three hh:mm:ss fields; a shorter match throws, which the catch
					// turns into the end of progress updates.
					double currTime = Integer.parseInt(s2[0]) * 60 * 60 + Integer.parseInt(s2[1]) * 60 + Double.parseDouble(s2[2]);

					// Progress is measured against 15 seconds, e.g. 7.5 s gives 50; times past 15
					// s give values above 100.
					currDuration[0] = (int) (100.0 * (currTime / 15));
					publishProgress(currDuration);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private static float[] getLastChildTransform(LinearLayout layout) {
			float[] lastTransform = new float[5];
			ZoomImageView childImage = null;
			// Keeps only the last child. An empty layout leaves childImage null and the next line
			// throws. Every child must be a ZoomImageView.
			for (int i = 0; i < layout.getChildCount(); i++) {
				childImage = (ZoomImageView) layout.getChildAt(i);
			}
			lastTransform[0] = childImage.getPosX();
			lastTransform[1] = childImage.getPosY();
			lastTransform[2] = childImage.getScaleFactor();
			// Slots 3 and 4 hold the view size divided by the scale, e.g. width 400 at scale 2
			// gives 200.
			lastTransform[3] = childImage.getViewWidth() / lastTransform[2];
			lastTransform[4] = childImage.getViewHeight() / lastTransform[2];

			return lastTransform;
		}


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

			super.onPostExecute(dest);
			progressDialog.dismiss();

			// A failure to add the video to the gallery is ignored, so the output is still checked
			// and opened.
			try {
				new CollageSaver().addToGallery(context, dest, sdkVersion);
			}
			catch (Exception e) {}

			// A null or unreadable output makes setDataSource throw, and dest is set to null so
			// the error toast is shown.
			try {
				MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
				metaRetriver.setDataSource(dest);

			} catch (Exception e) {
				dest =null;
			}

			if(dest!=null) {
				Intent intent = new Intent(context, AddAudio.class);
				intent.putExtra("filepath", dest);
				startActivity(intent);
			} else {
				// If the activity is finishing, the toast uses the application context.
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
			progressDialog = new ProgressDialog(SecondActivity.this);
			progressDialog.setTitle("Creating Collage");
			progressDialog.setMessage("Please Wait...");
			// Only this branch uses the 0-100 bar that the progress values fill.
			if(sdkVersion>18){
				progressDialog.setMax(100);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			}
			else{
				progressDialog.setMessage("Please Wait...");
			}
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			// The cast holds because parseProgress passes an Integer[] to publishProgress, and
			// that array arrives here as values.
			Integer[] s = (Integer[])values;
			super.onProgressUpdate(s);
			progressDialog.setProgress(s[0]);
		}

		final class InsufficientMemoryToast implements Runnable {
			InsufficientMemoryToast() {}

			@Override
			public void run() {
				Toast.makeText(context, "Insufficient memory! Please free upto 20 MB memory.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	final class ChooseSlot2ClickListener implements OnClickListener {

		public ChooseSlot2ClickListener() {}

		@Override
		public void onClick(View v) {
			selectedSlot = 2;
			onGridCellClicked(v);
		}
	}

	final class ModeTwoRetryClickListener implements OnClickListener
	{

		@Override
		public void onClick(View v) {
			selectedSlot = 2;
			onGridCellClicked(v);
		}
	}

	final class Option1ThirdClickListener implements OnClickListener
	{
		@Override
		public void onClick(View v) {
			selectedSlot = 1;
			onGridCellClicked(v);
		}			
	}


	final class FourLayoutFirstSlotListener implements OnClickListener {


		@Override
		public void onClick(View v) {
			selectedSlot = 1;
			onGridCellClicked(v);		
		}		
	}


	final class FourLayoutThirdSlotListener implements OnClickListener
	{
		@Override
		public void onClick(View v) {
			selectedSlot = 3;
			onGridCellClicked(v);		
		}			
	}

	final class FiveLayoutFirstSlotListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			selectedSlot = 1;
			onGridCellClicked(v);
		}			
	}

	final class FiveLayoutSecondSlotListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			selectedSlot = 2;
			onGridCellClicked(v);
		}
	}
	final class FiveLayoutThirdSlotListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			selectedSlot = 3;
			onGridCellClicked(v);
		}
	}

}
