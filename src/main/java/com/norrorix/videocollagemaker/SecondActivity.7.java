package com.norrorix.videocollagemaker;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.example.androidffmpeg.FfmpegAndroid;
import java.util.LinkedList;
import java.util.List;

public class SecondActivity extends Activity implements ProgressPanel.ProgressListener {

	LinearLayout layout, layout2, layout3, bottomLayout, firstCell, fourthCell;

	String[] filterLabels;

	boolean isEditingSplashAudio;
	boolean resumeWasPlaying;

	int highlightColor = -256;
	int columnCount = 1;
	int rowCount = 2;
	int maxWidth = 300;
	int maxHeight = 200;
	int colCount = 1;
	int rowSpan = 1;
	int pendingSlot = 0;
	int imageSize;
	int videosAdded;
	int sdkVersion;
	int selectedSlot;
	int layoutMode;

	Context context;
	String selectedPath;
	ProgressPanel.Handle progressHandle;
	FfmpegAndroid ffmpeg;
	String inputPath1;
	String tempPath;

	/**
	 * Sets the slot to 2 before delegating, so onGridCellClicked sees slot 2 when it runs.
	 */
	final class ButtonClickListener implements View.OnClickListener {
		@Override
		public final void onClick(View v) {
			SecondActivity activity = SecondActivity.this;
			activity.selectedSlot = 2;
			activity.onGridCellClicked(v);
		}
	}

	final class CollageExportTask extends AsyncTask {
		private String inputPath = null;
		private String filterGraph = null;
		private String inputPath3 = null;
		private String backgroundPath = null;
		private String fontPath = null;
		List<String> commandArgs = null;
		/**
		 * Border thickness is read once, when the task is constructed; later changes to
		 * borderWidth do not affect an export already created.
		 */
		int cellSize = SecondActivity.this.borderWidth;
		String colorHex;
		Float alpha = 1.0F;

		final class InsufficientMemoryToast implements Runnable {
			@Override
			public final void run() {
				Toast.makeText(SecondActivity.this.context, "Insufficient memory! Please free upto 20 MB memory.", Toast.LENGTH_SHORT).show();
			}
		}

		// Builds the ffmpeg command for the current layout and runs it; returns the output path, or null on failure.
		private String runFfmpeg() {
			try {
				// Trims are read only for video inputs. A null trim means the cell gets no crop,
				// only a scale. A trim array needs at least five entries, in the order offsetX,
				// offsetY, videoWidth, cropWidth, cropHeight.
				float[] firstTrims = null;
				if (inputPath != null && SecondActivity.isVideoFile(inputPath))
					firstTrims = getLastChildTransform(firstCell);

				float[] secondTrims = null;
				if (filterGraph != null && SecondActivity.isVideoFile(filterGraph))
					secondTrims = getLastChildTransform(layout2);

				float[] thirdTrims = null;
				if (inputPath3 != null && SecondActivity.isVideoFile(inputPath3))
					thirdTrims = getLastChildTransform(layout3);

				float[] fourthTrims = null;
				if (backgroundPath != null && SecondActivity.isVideoFile(backgroundPath))
					fourthTrims = getLastChildTransform(fourthCell);

				float[] fifthTrims = null;
				if (fontPath != null && SecondActivity.isVideoFile(fontPath))
					fifthTrims = getLastChildTransform(bottomLayout);

				// layoutMode picks the layout. Modes 1–3 are built inline. Modes 4–15 take three
				// inputs, 16–38 take four, and 39–45 take five. Any other value leaves commandArgs
				// null, so the process launch below throws and the method returns null.
				if (layoutMode == 1) {
					// single clip filling the whole square
					FfmpegAndroid ffmpeg = SecondActivity.this.ffmpeg;
					// The same size is used for the square canvas and for each cell. An odd size
					// in the split layouts truncates each half, so size 601 gives 300-pixel cells
					// and leaves a 1-pixel strip of the empty canvas.
					int size = imageSize;
					String firstInput = this.inputPath;
					int border = this.cellSize;
					String color = colorHex;
					float alphaValue = alpha;
					String[] labels = filterLabels;
					String outputPath = inputPath1;
					ffmpeg.command = new LinkedList<>();
					ffmpeg.command.add(ffmpeg.ffmpegPath);
					// -y overwrites the output file without asking. Without it, ffmpeg could stall
					// waiting for an answer on stdin.
					ffmpeg.command.add("-y");
					ffmpeg.command.add("-i");
					ffmpeg.command.add(firstInput);
					if (firstTrims != null) {
						// Signs are dropped with Math.abs, and the offsets are doubled when
						// written into the crop. Example: offsetX -12.5 becomes 12.5, and then 25
						// in crop's x.
						ffmpeg.offsetX = Math.abs(firstTrims[0]);
						ffmpeg.offsetY = Math.abs(firstTrims[1]);
						ffmpeg.videoWidth = Math.abs(firstTrims[2]);
						ffmpeg.cropWidth = Math.abs(firstTrims[3]);
						ffmpeg.cropHeight = Math.abs(firstTrims[4]);
						// With a crop present, the scale needs a leading comma to chain after it.
						// Without one, firstCrop is a single space and the scale follows the label
						// text directly.
						ffmpeg.firstScale = " ,scale=" + size + "x" + size;
						// ffmpeg crop takes w:h:x:y. The int casts truncate, so a cropWidth of
						// 480.7 becomes 480.
						ffmpeg.firstCrop = "crop=" + (int) ffmpeg.cropWidth + ":" + (int) ffmpeg.cropHeight + ":"
								+ (int) (ffmpeg.offsetX * 2.0F) + ":" + (int) (ffmpeg.offsetY * 2.0F);
					} else {
						ffmpeg.firstCrop = " ";
						ffmpeg.firstScale = " scale=" + size + "x" + size;
					}
					// Placed after the last input, -t applies to the output, so every export is
					// capped at 20 seconds.
					ffmpeg.command.add("-t");
					ffmpeg.command.add("00:00:20");
					ffmpeg.command.add("-filter_complex");
					// labels[0] is spliced between setpts and the crop/scale filters, so it must
					// be empty or end in a comma. filterLabels needs at least one entry per input
					// the layout uses.
					ffmpeg.command.add("nullsrc=size=" + size + "x" + size + " [base];[0:v] setpts=PTS-STARTPTS," + labels[0]
							+ ffmpeg.firstCrop + ffmpeg.firstScale + ",drawbox=x=0:y=0:width=" + size + ":height=" + size
							+ ":thickness=" + border + ":color=" + color + "@" + alphaValue + " [left];[base][left] overlay");
					ffmpeg.command.add("-c:v");
					ffmpeg.command.add("libx264");
					ffmpeg.command.add("-preset");
					ffmpeg.command.add("ultrafast");
					ffmpeg.command.add("-ar");
					ffmpeg.command.add("44100");
					ffmpeg.command.add("-ac");
					ffmpeg.command.add("2");
					ffmpeg.command.add("-ab");
					ffmpeg.command.add("128k");
					// -strict -2 lets ffmpeg use encoders it marks experimental.
					ffmpeg.command.add("-strict");
					ffmpeg.command.add("-2");
					ffmpeg.command.add(outputPath);
					// commandArgs refers to the same list as ffmpeg.command; the list is not
					// copied.
					commandArgs = ffmpeg.command;

				} else if (layoutMode == 2) {
					// two clips side by side
					FfmpegAndroid ffmpeg = SecondActivity.this.ffmpeg;
					int size = imageSize;
					String firstInput = this.inputPath;
					String secondInput = filterGraph;
					int border = this.cellSize;
					String color = colorHex;
					float alphaValue = alpha;
					String[] labels = filterLabels;
					String outputPath = inputPath1;
					ffmpeg.command = new LinkedList<>();
					ffmpeg.command.add(ffmpeg.ffmpegPath);
					ffmpeg.command.add("-y");
					ffmpeg.command.add("-i");
					ffmpeg.command.add(firstInput);
					if (firstTrims != null) {
						ffmpeg.offsetX = Math.abs(firstTrims[0]);
						ffmpeg.offsetY = Math.abs(firstTrims[1]);
						ffmpeg.videoWidth = Math.abs(firstTrims[2]);
						ffmpeg.cropWidth = Math.abs(firstTrims[3]);
						ffmpeg.cropHeight = Math.abs(firstTrims[4]);
						ffmpeg.firstScale = " ,scale=" + size / 2 + "x" + size;
						ffmpeg.firstCrop = "crop=" + (int) ffmpeg.cropWidth + ":" + (int) ffmpeg.cropHeight + ":"
								+ (int) (ffmpeg.offsetX * 2.0F) + ":" + (int) (ffmpeg.offsetY * 2.0F);
					} else {
						ffmpeg.firstCrop = " ";
						// Each cell is half the canvas width and the full height. Example: size
						// 600 gives 300x600 per cell.
						ffmpeg.firstScale = " scale=" + size / 2 + "x" + size;
					}
					ffmpeg.command.add("-i");
					ffmpeg.command.add(secondInput);
					if (secondTrims != null) {
						ffmpeg.offsetX = Math.abs(secondTrims[0]);
						ffmpeg.offsetY = Math.abs(secondTrims[1]);
						ffmpeg.videoWidth = Math.abs(secondTrims[2]);
						ffmpeg.cropWidth = Math.abs(secondTrims[3]);
						ffmpeg.cropHeight = Math.abs(secondTrims[4]);
						ffmpeg.secondScale = " ,scale=" + size / 2 + "x" + size;
						// The crop strings are built from the shared offset and crop fields on
						// ffmpeg. The second input overwrites those fields, so firstCrop must be
						// built before the second input's trims are applied.
						ffmpeg.secondCrop = "crop=" + (int) ffmpeg.cropWidth + ":" + (int) ffmpeg.cropHeight + ":"
								+ (int) (ffmpeg.offsetX * 2.0F) + ":" + (int) (ffmpeg.offsetY * 2.0F);
					} else {
						ffmpeg.secondCrop = " ";
						ffmpeg.secondScale = " scale=" + size / 2 + "x" + size;
					}
					ffmpeg.command.add("-t");
					ffmpeg.command.add("00:00:20");
					ffmpeg.command.add("-filter_complex");
					ffmpeg.command.add("nullsrc=size=" + size + "x" + size + " [base];[0:v] setpts=PTS-STARTPTS," + labels[0]
							+ ffmpeg.firstCrop + ffmpeg.firstScale + ",drawbox=x=0:y=0:width=" + size / 2 + ":height=" + size
							+ ":thickness=" + border + ":color=" + color + "@" + alphaValue
							+ " [left];[1:v] setpts=PTS-STARTPTS," + labels[1] + ffmpeg.secondCrop + ffmpeg.secondScale
							+ ",drawbox=x=" + -border + ":y=0:width=" + (border * 2 + size) / 2 + ":height=" + size
							+ ":thickness=" + border + ":color=" + color + "@" + alphaValue
							+ " [right];[base][left] overlay [tmp1];[tmp1][right] overlay=x=" + size / 2);
					ffmpeg.command.add("-c:v");
					ffmpeg.command.add("libx264");
					ffmpeg.command.add("-preset");
					ffmpeg.command.add("ultrafast");
					ffmpeg.command.add("-ar");
					ffmpeg.command.add("44100");
					ffmpeg.command.add("-ac");
					ffmpeg.command.add("2");
					ffmpeg.command.add("-ab");
					ffmpeg.command.add("128k");
					ffmpeg.command.add("-strict");
					ffmpeg.command.add("-2");
					ffmpeg.command.add(outputPath);
					commandArgs = ffmpeg.command;

				} else if (layoutMode == 3) {
					// two clips stacked top and bottom
					FfmpegAndroid ffmpeg = SecondActivity.this.ffmpeg;
					int size = imageSize;
					String firstInput = this.inputPath;
					String secondInput = filterGraph;
					int border = this.cellSize;
					String color = colorHex;
					float alphaValue = alpha;
					String[] labels = filterLabels;
					String outputPath = inputPath1;
					ffmpeg.command = new LinkedList<>();
					ffmpeg.command.add(ffmpeg.ffmpegPath);
					ffmpeg.command.add("-y");
					ffmpeg.command.add("-i");
					ffmpeg.command.add(firstInput);
					if (firstTrims != null) {
						ffmpeg.offsetX = Math.abs(firstTrims[0]);
						ffmpeg.offsetY = Math.abs(firstTrims[1]);
						ffmpeg.videoWidth = Math.abs(firstTrims[2]);
						ffmpeg.cropWidth = Math.abs(firstTrims[3]);
						ffmpeg.cropHeight = Math.abs(firstTrims[4]);
						ffmpeg.firstScale = " ,scale=" + size + "x" + size / 2;
						ffmpeg.firstCrop = "crop=" + (int) ffmpeg.cropWidth + ":" + (int) ffmpeg.cropHeight + ":"
								+ (int) (ffmpeg.offsetX * 2.0F) + ":" + (int) (ffmpeg.offsetY * 2.0F);
					} else {
						ffmpeg.firstCrop = " ";
						// In the stacked layout each cell is full width and half height. Example:
						// size 600 gives 600x300.
						ffmpeg.firstScale = " scale=" + size + "x" + size / 2;
					}
					ffmpeg.command.add("-i");
					ffmpeg.command.add(secondInput);
					if (secondTrims != null) {
						ffmpeg.offsetX = Math.abs(secondTrims[0]);
						ffmpeg.offsetY = Math.abs(secondTrims[1]);
						ffmpeg.videoWidth = Math.abs(secondTrims[2]);
						ffmpeg.cropWidth = Math.abs(secondTrims[3]);
						ffmpeg.cropHeight = Math.abs(secondTrims[4]);
						ffmpeg.secondScale = " ,scale=" + size + "x" + size / 2;
						ffmpeg.secondCrop = "crop=" + (int) ffmpeg.cropWidth + ":" + (int) ffmpeg.cropHeight + ":"
								+ (int) (ffmpeg.offsetX * 2.0F) + ":" + (int) (ffmpeg.offsetY * 2.0F);
					} else {
						ffmpeg.secondCrop = " ";
						ffmpeg.secondScale = " scale=" + size + "x" + size / 2;
					}
					ffmpeg.command.add("-t");
					ffmpeg.command.add("00:00:20");
					ffmpeg.command.add("-filter_complex");
					ffmpeg.command.add("nullsrc=size=" + size + "x" + size + " [base];[0:v] setpts=PTS-STARTPTS," + labels[0]
							+ ffmpeg.firstCrop + ffmpeg.firstScale + ",drawbox=x=0:y=0:width=" + size + ":height=" + size / 2
							+ ":thickness=" + border + ":color=" + color + "@" + alphaValue
							+ " [upperleft];[1:v] setpts=PTS-STARTPTS," + labels[1] + ffmpeg.secondCrop + ffmpeg.secondScale
							+ ",drawbox=x=0:y=" + -border + ":width=" + size + ":height=" + (border * 2 + size) / 2
							+ ":thickness=" + border + ":color=" + color + "@" + alphaValue
							+ " [lowerleft];[base][upperleft] overlay [tmp1];[tmp1][lowerleft] overlay=y=" + size / 2);
					ffmpeg.command.add("-c:v");
					ffmpeg.command.add("libx264");
					ffmpeg.command.add("-preset");
					ffmpeg.command.add("ultrafast");
					ffmpeg.command.add("-ar");
					ffmpeg.command.add("44100");
					ffmpeg.command.add("-ac");
					ffmpeg.command.add("2");
					ffmpeg.command.add("-ab");
					ffmpeg.command.add("128k");
					ffmpeg.command.add("-strict");
					ffmpeg.command.add("-2");
					ffmpeg.command.add(outputPath);
					commandArgs = ffmpeg.command;

				} else if (layoutMode == 4) {

					commandArgs = ffmpeg.buildThreeClipCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 5) {
					commandArgs = ffmpeg.buildThreeInputCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 6) {
					commandArgs = ffmpeg.buildTriCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 7) {
					commandArgs = ffmpeg.buildCornerCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 8) {
					commandArgs = ffmpeg.buildThreeInputStripCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 9) {
					commandArgs = ffmpeg.buildThreeStreamCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 10) {
					commandArgs = ffmpeg.buildThreeVideoCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 11) {
					commandArgs = ffmpeg.buildThreeClipCommand2(imageSize, inputPath, this.filterGraph, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 12) {
					commandArgs = ffmpeg.buildThreeClipAltCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 13) {
					commandArgs = ffmpeg.buildThreeInputLayout(imageSize, inputPath, this.filterGraph, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 14) {
					commandArgs = ffmpeg.buildThreeInputStack(imageSize, inputPath, this.filterGraph, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 15) {
					commandArgs = ffmpeg.buildTripleCollageArgs(imageSize, inputPath, this.filterGraph, this.inputPath3, firstTrims, secondTrims, thirdTrims, cellSize, colorHex,
							alpha.floatValue(), filterLabels, inputPath1);

				} else if (layoutMode == 16) {
					commandArgs = ffmpeg.buildFourClipCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);


				}
				else if (layoutMode == 17) {
					commandArgs = ffmpeg.buildFourInputCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 18) {
					commandArgs = ffmpeg.buildQuadCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 19) {
					commandArgs = ffmpeg.buildQuadLayoutCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 20) {
					commandArgs = ffmpeg.buildFourInputCommand2(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 21) {
					commandArgs = ffmpeg.buildFourStreamCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 22) {
					commandArgs = ffmpeg.buildFourVideoGridCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 23) {
					commandArgs = ffmpeg.buildFourVideoCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 24) {
					commandArgs = ffmpeg.buildFourClipCommand2(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 25) {
					commandArgs = ffmpeg.buildFourClipGridCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 26) {
					commandArgs = ffmpeg.buildFourInputGrid(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 27) {
					commandArgs = ffmpeg.buildFourInputStack(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, alpha.floatValue(), filterLabels, inputPath1);

				}
				else if (layoutMode == 28) {
					// Modes 28–38 pass the alpha field itself rather than its floatValue().
					commandArgs = ffmpeg.buildQuadCollageArgs1(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				}
				else if (layoutMode == 29) {
					commandArgs = ffmpeg.buildQuadCollageArgs2(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				}

				else if (layoutMode == 30) {
					commandArgs = ffmpeg.buildQuadCollageArgs3(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 31) {
					commandArgs = ffmpeg.buildGridCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 32) {
					commandArgs = ffmpeg.buildAltGridCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 33) {
					commandArgs = ffmpeg.buildRowStackCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 34) {
					commandArgs = ffmpeg.buildColumnStackCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 35) {
					commandArgs = ffmpeg.buildLeftGridCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 36) {
					commandArgs = ffmpeg.buildTopGridCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 37) {
					commandArgs = ffmpeg.buildLeftColumnCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 38) {
					commandArgs = ffmpeg.buildRightGridCommand(imageSize, inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, firstTrims, secondTrims, thirdTrims,
							fourthTrims, cellSize, colorHex, this.alpha, filterLabels, inputPath1);

				} else if (layoutMode == 39) {
					this.commandArgs = ffmpeg.buildFiveClipCommand(imageSize, this.inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, this.fontPath, firstTrims, secondTrims, thirdTrims, fourthTrims, fifthTrims, cellSize, colorHex, this.alpha.floatValue(), filterLabels, inputPath1);
				} else if (layoutMode == 40) {
					this.commandArgs = ffmpeg.buildFiveInputCommand(imageSize, this.inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, this.fontPath, firstTrims, secondTrims, thirdTrims, fourthTrims, fifthTrims, cellSize, colorHex, this.alpha.floatValue(), filterLabels, inputPath1);
				} else if (layoutMode == 41) {
					this.commandArgs = ffmpeg.buildFiveInputWideCommand(imageSize, this.inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, this.fontPath, firstTrims, secondTrims, thirdTrims, fourthTrims, fifthTrims, cellSize, colorHex, this.alpha.floatValue(), filterLabels, inputPath1);
				} else if (layoutMode == 42) {
					this.commandArgs = ffmpeg.buildPentaCommand(imageSize, this.inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, this.fontPath, firstTrims, secondTrims, thirdTrims, fourthTrims, fifthTrims, cellSize, colorHex, this.alpha.floatValue(), filterLabels, inputPath1);
				} else if (layoutMode == 43) {
					this.commandArgs = ffmpeg.buildFiveInputCommand2(imageSize, this.inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, this.fontPath, firstTrims, secondTrims, thirdTrims, fourthTrims, fifthTrims, cellSize, colorHex, this.alpha.floatValue(), filterLabels, inputPath1);
				} else if (layoutMode == 44) {
					this.commandArgs = ffmpeg.buildFiveStreamCommand(imageSize, this.inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, this.fontPath, firstTrims, secondTrims, thirdTrims, fourthTrims, fifthTrims, cellSize, colorHex, this.alpha.floatValue(), filterLabels, inputPath1);
				} else if (layoutMode == 45) {
					this.commandArgs = ffmpeg.buildFiveVideoCommand(imageSize, this.inputPath, this.filterGraph, this.inputPath3, this.backgroundPath, this.fontPath, firstTrims, secondTrims, thirdTrims, fourthTrims, fifthTrims, cellSize, colorHex, this.alpha.floatValue(), filterLabels, inputPath1);
				}

			} catch (Exception e3) {
				SecondActivity activity = SecondActivity.this;
				activity.inputPath1 = null;
				activity.runOnUiThread(new InsufficientMemoryToast());
			}

			int exitCode = 1;

			try {
				// The first element of commandArgs is the ffmpeg binary path. The rest are its
				// arguments, in order.
				Process process = new ProcessBuilder().command(commandArgs).start();
				if (sdkVersion >= 19) {
					// ffmpeg writes its progress to stderr. The stream is read before waitFor so
					// the output is drained while the process runs, since an unread full pipe can
					// stall the child. Below API 19 the stream is not read here.
					parseProgress(process.getErrorStream());
				}
				// wait for ffmpeg to finish and log its exit code
				try {
					exitCode = process.waitFor();
				} catch (InterruptedException ie) {
					// An interrupt also clears the output path, so the caller gets null.
					inputPath1 = null;
					exitCode = 1;
				} catch (Exception e) {
					exitCode = 1;
				}
				// The exit code is only logged. A non-zero exit still returns inputPath1, unless
				// an interrupt or launch failure cleared it.
				Log.i("exit code >>>>>>>>..", String.valueOf(exitCode));
			} catch (Exception e2) {
				// A launch failure, including a null commandArgs, clears the output path.
				inputPath1 = null;
				e2.printStackTrace();
			}

			return inputPath1;
		}
	}

}
