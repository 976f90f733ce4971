/*
 * Builds ffmpeg command lines, as lists of separate arguments, that tile several video inputs into
 * one square output whose side is mOutputSize. Each builder starts a fresh commandArgs list and
 * adds the binary path. It then adds one -i per input, turning that input's optional crop array
 * into a crop and scale pair held in the filter fields. Last, it splices those pairs into a single
 * -filter_complex graph, followed by fixed encoder and output options. Every builder writes the
 * same instance fields, so ffmpegPath must be set first and calls must run one at a time.
 */
package com.example.androidffmpeg;

import android.app.Activity;
import java.util.LinkedList;
import java.util.List;

public class FfmpegAndroid extends Activity {

	/**
	 * Gets a new list on every builder call and is returned as is, so a list obtained from an
	 * earlier call stays as it was, but this field no longer points to it.
	 */
	public List<String> commandArgs;
	/**
	 * Scratch values for the crop array being read. Each non-null crop overwrites them, so after a
	 * call they hold the last non-null crop among the inputs. None of the builders puts cropRight
	 * into a filter string.
	 */
	public float cropX, cropY, cropRight, cropWidth, cropHeight;
	/**
	 * Becomes the first argument of every list and is read at call time, so it must be assigned
	 * before any builder runs, or the list starts with null.
	 */
	public String ffmpegPath;
	/**
	 * Per-input filter pieces, numbered in input order. Each builder reassigns every pair it uses
	 * before reading it, so values left by an earlier call never reach the graph.
	 */
	public String cropFilter1, cropFilter2, scaleFilter1, scaleFilter2;
	/**
	 * Same role for the third to fifth inputs. Only builders with at least that many inputs assign
	 * and read them.
	 */
	private String cropFilter3, cropFilter4, cropFilter5, scaleFilter3, scaleFilter4, scaleFilter5;

	// Builders that assemble ffmpeg argument lists for filter graphs combining
	// several video inputs, each with optional crop values.
	public final List<String> buildFiveInputCommand(int mOutputSize, String firstFlySrc, String lowerFlySrc, String middleFlySrc,
			String upperFlySrc, String backSrc, float[] firstFlyCrop, float[] lowerFlyCrop,
			float[] middleFlyCrop, float[] upperFlyCrop, float[] backCrop, int mBorderWidth,
			String mBorderColorName, float mBorderAlpha, String[] mFlyFilters, String mOutputPath) {
		// Lays out a left column of three tiles, each mOutputSize/2 wide and mOutputSize/3 high,
		// beside a right column of two half-square tiles. mFlyFilters needs at least five entries,
		// and each non-null crop array needs at least five values, or an
		// ArrayIndexOutOfBoundsException is thrown.
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		// -y lets ffmpeg overwrite an existing file at mOutputPath without prompting.
		commandArgs.add("-y");

		commandArgs.add("-i");
		commandArgs.add(firstFlySrc);
		// A crop array is read as x, y, right, width, height. Signs are dropped, the offsets are
		// doubled, and every part is truncated to int before being joined in ffmpeg's crop=w:h:x:y
		// order. For {10.5, -20, 0, 320, 240} this gives crop=320:240:21:40.
		if (firstFlyCrop != null) {
			cropX = Math.abs(firstFlyCrop[0]);
			cropY = Math.abs(firstFlyCrop[1]);
			cropRight = Math.abs(firstFlyCrop[2]);
			cropWidth = Math.abs(firstFlyCrop[3]);
			cropHeight = Math.abs(firstFlyCrop[4]);

			// The comma sits in the scale string only on the crop path, so the pair reads
			// "crop=... ,scale=...". Integer division floors, so a side of 640 gives tiles 320
			// wide and 213 high.
			scaleFilter1 = " ,scale=" + mOutputSize / 2 + "x" + mOutputSize / 3;
			cropFilter1 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			// A single blank keeps "null" out of the concatenated graph. The scale target matches
			// the crop path, so a tile has the same size whether or not its source was cropped.
			cropFilter1 = " ";
			scaleFilter1 = " scale=" + mOutputSize / 2 + "x" + mOutputSize / 3;
		}

		commandArgs.add("-i");
		commandArgs.add(lowerFlySrc);
		if (lowerFlyCrop != null) {
			cropX = Math.abs(lowerFlyCrop[0]);
			cropY = Math.abs(lowerFlyCrop[1]);
			cropRight = Math.abs(lowerFlyCrop[2]);
			cropWidth = Math.abs(lowerFlyCrop[3]);
			cropHeight = Math.abs(lowerFlyCrop[4]);

			// mOutputSize * 1 / 3 evaluates left to right to the same value as mOutputSize / 3, so
			// all three left tiles share one height.
			scaleFilter2 = " ,scale=" + mOutputSize / 2 + "x" + mOutputSize * 1 / 3;
			cropFilter2 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			cropFilter2 = " ";
			scaleFilter2 = " scale=" + mOutputSize / 2 + "x" + mOutputSize * 1 / 3;
		}

		commandArgs.add("-i");
		commandArgs.add(middleFlySrc);
		if (middleFlyCrop != null) {
			cropX = Math.abs(middleFlyCrop[0]);
			cropY = Math.abs(middleFlyCrop[1]);
			cropRight = Math.abs(middleFlyCrop[2]);
			cropWidth = Math.abs(middleFlyCrop[3]);
			cropHeight = Math.abs(middleFlyCrop[4]);

			scaleFilter3 = " ,scale=" + mOutputSize / 2 + "x" + mOutputSize / 3;
			cropFilter3 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			cropFilter3 = " ";
			scaleFilter3 = " scale=" + mOutputSize / 2 + "x" + mOutputSize / 3;
		}

		commandArgs.add("-i");
		commandArgs.add(upperFlySrc);
		if (upperFlyCrop != null) {
			cropX = Math.abs(upperFlyCrop[0]);
			cropY = Math.abs(upperFlyCrop[1]);
			cropRight = Math.abs(upperFlyCrop[2]);
			cropWidth = Math.abs(upperFlyCrop[3]);
			cropHeight = Math.abs(upperFlyCrop[4]);

			// Right-column tiles are half the side in both directions, so two of them fill the
			// column.
			scaleFilter4 = " ,scale=" + mOutputSize / 2 + "x" + mOutputSize / 2;
			cropFilter4 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			cropFilter4 = " ";
			scaleFilter4 = " scale=" + mOutputSize / 2 + "x" + mOutputSize / 2;
		}

		commandArgs.add("-i");
		commandArgs.add(backSrc);
		if (backCrop != null) {
			cropX = Math.abs(backCrop[0]);
			cropY = Math.abs(backCrop[1]);
			cropRight = Math.abs(backCrop[2]);
			cropWidth = Math.abs(backCrop[3]);
			cropHeight = Math.abs(backCrop[4]);

			scaleFilter5 = " ,scale=" + mOutputSize / 2 + "x" + mOutputSize / 2;
			cropFilter5 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			cropFilter5 = " ";
			scaleFilter5 = " scale=" + mOutputSize / 2 + "x" + mOutputSize / 2;
		}

		// -t sets the output duration (here 20 seconds)
		commandArgs.add("-t");
		commandArgs.add("00:00:20");
		// Each mFlyFilters entry is spliced straight after the comma that follows setpts. An empty
		// entry adds nothing, and a non-empty one must end with its own comma to join the crop or
		// scale step.
		commandArgs.add("-filter_complex");
		// nullsrc makes a square canvas labelled base, and setpts=PTS-STARTPTS restarts each
		// input's timestamps at zero so all tiles line up in time. Tiles away from the left or top
		// edge start their drawbox at -mBorderWidth and grow by that much, pushing that edge off
		// the tile so shared seams carry one border. With side 600 and border 4, the upper-right
		// box spans x from -4 to 300, and its left line is hidden.
		commandArgs.add("nullsrc=size="
				+ mOutputSize
				+ "x"
				+ mOutputSize
				+ "[base];[0:v] setpts=PTS-STARTPTS,"
				+ mFlyFilters[0] + cropFilter1
				+ scaleFilter1
				+ ",drawbox=x=0:y=0:width="
				+ mOutputSize
				/ 2
				+ ":height="
				+ mOutputSize
				/ 3
				+ ":thickness="
				+ mBorderWidth
				+ ":color="
				+ mBorderColorName
				+ "@"
				+ mBorderAlpha

				+ "[upperleft];[1:v] setpts=PTS-STARTPTS,"
				+ mFlyFilters[1]
				+ cropFilter2
				+ scaleFilter2
				+ ",drawbox=x=0:y="
				+ -mBorderWidth
				+ ":width="
				+ mOutputSize
				/ 2
				+ ":height="
				+ (mOutputSize + 3 * mBorderWidth)
				/ 3
				+ ":thickness="
				+ mBorderWidth
				+ ":color="
				+ mBorderColorName
				+ "@"
				+ mBorderAlpha

				+ "[middleleft];[2:v] setpts=PTS-STARTPTS,"
				+ mFlyFilters[2]
				+ cropFilter3
				+ scaleFilter3
				+ ",drawbox=x=0:y="
				+ -mBorderWidth
				+ ":width="
				+ mOutputSize
				/ 2
				+ ":height="
				+ (mOutputSize + 3 * mBorderWidth)
				/ 3
				+ ":thickness="
				+ mBorderWidth
				+ ":color="
				+ mBorderColorName
				+ "@"
				+ mBorderAlpha
				+ "[lowerleft];[3:v] setpts=PTS-STARTPTS,"
				+ mFlyFilters[3]
				+ cropFilter4
				+ scaleFilter4
				+ ",drawbox=x="
				+ -mBorderWidth
				+ ":y=0:width="
				+ (mOutputSize + 2 * mBorderWidth)
				/ 2
				+ ":height="
				+ mOutputSize
				/ 2
				+ ":thickness="
				+ mBorderWidth
				+ ":color="
				+ mBorderColorName
				+ "@"
				+ mBorderAlpha

				+ "[upperright];[4:v] setpts=PTS-STARTPTS,"
				+ mFlyFilters[4]
				+ cropFilter5
				+ scaleFilter5
				+ ",drawbox=x="
				+ -mBorderWidth
				+ ":y="
				+ -mBorderWidth
				+ ":width="
				+ (mOutputSize + 2 * mBorderWidth)
				/ 2
				+ ":height="
				+ (mOutputSize + 2 * mBorderWidth)
				/ 2
				+ ":thickness="
				+ mBorderWidth
				+ ":color="
				+ mBorderColorName
				+ "@"
				+ mBorderAlpha
				+ "[lowerright];[base][upperleft] overlay [tmp1];[tmp1][middleleft] overlay=y="
				+ mOutputSize
				/ 3
				+ "[tmp2];[tmp2][lowerleft] overlay=y="
				+ mOutputSize / 3 * 2
				+ "[tmp3];[tmp3][upperright]overlay=x="
				+ mOutputSize
				/ 2
				+ "[tmp4];[tmp4][lowerright]overlay=x="
				+ mOutputSize
				/ 2
				+ ":y=" + mOutputSize / 2);
		// libx264 with the ultrafast preset trades compression for encoding speed.
		commandArgs.add("-c:v");
		commandArgs.add("libx264");

		commandArgs.add("-preset");
		commandArgs.add("ultrafast");
		// Audio output settings: 44100 Hz sample rate, two channels and a 128k bitrate.
		commandArgs.add("-ar");
		commandArgs.add("44100");
		commandArgs.add("-ac");
		commandArgs.add("2");
		commandArgs.add("-ab");
		commandArgs.add("128k");
		// -strict -2 lets ffmpeg use encoders it marks as experimental.
		commandArgs.add("-strict");
		commandArgs.add("-2");

		// The output path goes last, after every output option, because ffmpeg applies options to
		// the file that follows them.
		commandArgs.add(mOutputPath);
		return commandArgs;
	}

	/**
	 * Stacks three rows, each mOutputSize/3 high. A full-width top strip comes from the first
	 * input, a middle row split into halves from the second and third inputs, and a full-width
	 * bottom strip from the fourth. Needs at least four mFlyFilters entries.
	 */
	public final List<String> buildFourInputCommand(int mOutputSize, String firstFlySrc, String lowerFlySrc, String upperFlySrc,
			String backSrc, float[] firstFlyCrop, float[] lowerFlyCrop, float[] upperFlyCrop,
			float[] backCrop, int mBorderWidth, String mBorderColorName, float mBorderAlpha,
			String[] mFlyFilters, String mOutputPath) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		
		commandArgs.add("-y");

		commandArgs.add("-i");
		commandArgs.add(firstFlySrc);
		if (firstFlyCrop != null) {
			cropX = Math.abs(firstFlyCrop[0]);
			cropY = Math.abs(firstFlyCrop[1]);
			cropRight = Math.abs(firstFlyCrop[2]);
			cropWidth = Math.abs(firstFlyCrop[3]);
			cropHeight = Math.abs(firstFlyCrop[4]);

			// The first and fourth inputs scale to the full side width, unlike the half-width
			// middle pair.
			scaleFilter1 = " ,scale=" + mOutputSize + "x" + mOutputSize / 3;
			cropFilter1 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			cropFilter1 = " ";
			scaleFilter1 = " scale=" + mOutputSize + "x" + mOutputSize / 3;
		}

		commandArgs.add("-i");
		commandArgs.add(lowerFlySrc);
		if (lowerFlyCrop != null) {
			cropX = Math.abs(lowerFlyCrop[0]);
			cropY = Math.abs(lowerFlyCrop[1]);
			cropRight = Math.abs(lowerFlyCrop[2]);
			cropWidth = Math.abs(lowerFlyCrop[3]);
			cropHeight = Math.abs(lowerFlyCrop[4]);

			scaleFilter2 = " ,scale=" + mOutputSize / 2 + "x" + mOutputSize * 1 / 3;
			cropFilter2 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			cropFilter2 = " ";
			scaleFilter2 = " scale=" + mOutputSize / 2 + "x" + mOutputSize * 1 / 3;
		}

		commandArgs.add("-i");
		commandArgs.add(upperFlySrc);
		if (upperFlyCrop != null) {
			cropX = Math.abs(upperFlyCrop[0]);
			cropY = Math.abs(upperFlyCrop[1]);
			cropRight = Math.abs(upperFlyCrop[2]);
			cropWidth = Math.abs(upperFlyCrop[3]);
			cropHeight = Math.abs(upperFlyCrop[4]);

			scaleFilter3 = " ,scale=" + mOutputSize / 2 + "x" + mOutputSize / 3;
			cropFilter3 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			cropFilter3 = " ";
			scaleFilter3 = " scale=" + mOutputSize / 2 + "x" + mOutputSize / 3;
		}

		commandArgs.add("-i");
		commandArgs.add(backSrc);
		if (backCrop != null) {
			cropX = Math.abs(backCrop[0]);
			cropY = Math.abs(backCrop[1]);
			cropRight = Math.abs(backCrop[2]);
			cropWidth = Math.abs(backCrop[3]);
			cropHeight = Math.abs(backCrop[4]);

			scaleFilter4 = " ,scale=" + mOutputSize + "x" + mOutputSize / 3;
			cropFilter4 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			cropFilter4 = " ";
			scaleFilter4 = " scale=" + mOutputSize + "x" + mOutputSize / 3;
		}

		// -t sets the output duration (here 20 seconds)
		commandArgs.add("-t");
		commandArgs.add("00:00:20");
		commandArgs.add("-filter_complex");
		// Pad names do not match positions here. upperright is overlaid at y=mOutputSize/3 on the
		// left, lowerleft at the middle right, and lowerright across the bottom. With side 600 and
		// border 4, the bottom box has y=-4 and height (600+12)/3=204, so its top line falls above
		// the 200-high tile.
		commandArgs.add("nullsrc=size="
						+ mOutputSize + "x" + mOutputSize
						+ " [base];[0:v] setpts=PTS-STARTPTS,"
						+ mFlyFilters[0] + cropFilter1 + scaleFilter1
						+ ",drawbox=x=0:y=0:width=" + (mOutputSize)
						+ ":height=" + mOutputSize / 3
						+ ":thickness=" + mBorderWidth
						+ ":color=" + mBorderColorName
						+ "@" + mBorderAlpha

						+ " [upperleft];[1:v] setpts=PTS-STARTPTS,"
						+ mFlyFilters[1] + cropFilter2 + scaleFilter2
						+ ",drawbox=x=0:y=" + -mBorderWidth
						+ ":width=" + mOutputSize / 2
						+ ":height=" + (mOutputSize + 3 * mBorderWidth)
						/ 3
						+ ":thickness=" + mBorderWidth
						+ ":color=" + mBorderColorName
						+ "@" + mBorderAlpha

						+ "[upperright];[2:v] setpts=PTS-STARTPTS,"
						+ mFlyFilters[2] + cropFilter3 + scaleFilter3
						+ ",drawbox=x=" + -mBorderWidth
						+ ":y=" + -mBorderWidth
						+ ":width=" + (mOutputSize + 2 * mBorderWidth) / 2
						+ ":height=" + (mOutputSize + 3 * mBorderWidth) / 3
						+ ":thickness=" + mBorderWidth
						+ ":color=" + mBorderColorName
						+ "@" + mBorderAlpha
						+ " [lowerleft];[3:v] setpts=PTS-STARTPTS,"
						+ mFlyFilters[3] + cropFilter4 + scaleFilter4
						+ ",drawbox=x=0:y=" + -mBorderWidth
						+ ":width=" + mOutputSize
						+ ":height=" + (mOutputSize + 3 * mBorderWidth) / 3
						+ ":thickness=" + mBorderWidth
						+ ":color=" + mBorderColorName
						+ "@" + mBorderAlpha 
						+ " [lowerright];[base][upperleft] overlay [tmp1];"
						+ "[tmp1][upperright] overlay=y=" + mOutputSize / 3 + " [tmp2];"
						+ "[tmp2][lowerleft] overlay=x=" + mOutputSize / 2 
						+ ":y=" + mOutputSize / 3 + " [tmp3];"
						+ "[tmp3][lowerright] overlay=y=" + mOutputSize / 3 * 2);
		// The last overlay in the graph has no output label, so its result is the graph's only
		// open output and is the stream encoded with the options that follow.
		commandArgs.add("-c:v");
		commandArgs.add("libx264");

		commandArgs.add("-preset");
		commandArgs.add("ultrafast");
		commandArgs.add("-ar");
		commandArgs.add("44100");
		commandArgs.add("-ac");
		commandArgs.add("2");
		commandArgs.add("-ab");
		commandArgs.add("128k");
		commandArgs.add("-strict");
		commandArgs.add("-2");

		commandArgs.add(mOutputPath);
		return commandArgs;
	}

	/**
	 * Places three inputs side by side as full-height columns, each mOutputSize/3 wide, at x
	 * offsets 0, mOutputSize/3 and 2*(mOutputSize/3). Needs at least three mFlyFilters entries.
	 */
	public final List<String> buildThreeInputCommand(int mOutputSize, String firstFlySrc, String lowerFlySrc, String upperFlySrc,
			float[] firstFlyCrop, float[] lowerFlyCrop, float[] upperFlyCrop, int mBorderWidth,
			String mBorderColorName, float mBorderAlpha, String[] mFlyFilters, String mOutputPath) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");

		commandArgs.add("-i");
		commandArgs.add(firstFlySrc);
		if (firstFlyCrop != null) {
			cropX = Math.abs(firstFlyCrop[0]);
			cropY = Math.abs(firstFlyCrop[1]);
			cropRight = Math.abs(firstFlyCrop[2]);
			cropWidth = Math.abs(firstFlyCrop[3]);
			cropHeight = Math.abs(firstFlyCrop[4]);

			// Every column has the same scale target, so a crop changes only which part of the
			// source is kept, never the column size.
			scaleFilter1 = " ,scale=" + mOutputSize / 3 + "x" + mOutputSize;
			cropFilter1 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			cropFilter1 = " ";
			scaleFilter1 = " scale=" + mOutputSize / 3 + "x" + mOutputSize;
		}
		commandArgs.add("-i");
		commandArgs.add(lowerFlySrc);
		if (lowerFlyCrop != null) {
			cropX = Math.abs(lowerFlyCrop[0]);
			cropY = Math.abs(lowerFlyCrop[1]);
			cropRight = Math.abs(lowerFlyCrop[2]);
			cropWidth = Math.abs(lowerFlyCrop[3]);
			cropHeight = Math.abs(lowerFlyCrop[4]);

			scaleFilter2 = " ,scale=" + mOutputSize / 3 + "x" + mOutputSize;
			cropFilter2 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			cropFilter2 = " ";
			scaleFilter2 = " scale=" + mOutputSize / 3 + "x" + mOutputSize;
		}
		commandArgs.add("-i");
		commandArgs.add(upperFlySrc);
		if (upperFlyCrop != null) {
			cropX = Math.abs(upperFlyCrop[0]);
			cropY = Math.abs(upperFlyCrop[1]);
			cropRight = Math.abs(upperFlyCrop[2]);
			cropWidth = Math.abs(upperFlyCrop[3]);
			cropHeight = Math.abs(upperFlyCrop[4]);

			scaleFilter3 = " ,scale=" + mOutputSize / 3 + "x" + mOutputSize;
			cropFilter3 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			cropFilter3 = " ";
			scaleFilter3 = " scale=" + mOutputSize / 3 + "x" + mOutputSize;
		}
		// -t sets the output duration (here 20 seconds)
		commandArgs.add("-t");
		commandArgs.add("00:00:20");
		commandArgs.add("-filter_complex");

		// The second and third boxes start at x=-mBorderWidth with width
		// (mOutputSize+3*mBorderWidth)/3, hiding their left line. For side 600 and border 4 that
		// is 204, covering x from -4 to 200 of a 200-wide column. The (int) casts act on values
		// that are already int. The third column goes at two floored widths, so side 640 places it
		// at 426, leaving one canvas column at the right.
		commandArgs.add("nullsrc=size="
				+ mOutputSize
				+ "x"
				+ mOutputSize
				+ " [base];[0:v] setpts=PTS-STARTPTS,"
				+ mFlyFilters[0]
				+ cropFilter1
				+ scaleFilter1 
				+ ",drawbox=x=0:y=0:width="
				+ mOutputSize
				/ 3
				+ ":height="
				+ mOutputSize
				+ ":thickness="
				+ mBorderWidth
				+ ":color="
				+ mBorderColorName
				+ "@"
				+ mBorderAlpha
				+ " [upperleft];"
		
				+ "[1:v] setpts=PTS-STARTPTS,"
				+ mFlyFilters[1]
				+ cropFilter2
				+ scaleFilter2
				+ ",drawbox=x="
				+ -mBorderWidth
				+ ":y=0:width="
				+ (int)((mOutputSize + 3 * mBorderWidth)/ 3)
				+ ":height="
				+ mOutputSize
				+ ":thickness="
				+ mBorderWidth
				+ ":color="
				+ mBorderColorName
				+ "@"
				+ mBorderAlpha

				+ " [middleright];"
		
				+ "[2:v] setpts=PTS-STARTPTS,"
				+ mFlyFilters[2] + cropFilter3 + scaleFilter3
				+ ",drawbox=x=" + -mBorderWidth
				+ ":y=0:width="
				+ (int)((mOutputSize + 3 * mBorderWidth)/ 3)
				+ ":height="
				+ mOutputSize
				+ ":thickness="
				+ mBorderWidth
				+ ":color="
				+ mBorderColorName
				+ "@"
				+ mBorderAlpha
				+" [upperright];"
				+"[base][upperleft] overlay [tmp1];" +
				"[tmp1][middleright] overlay=x=" + mOutputSize /3 + "[tmp2]"+
				";[tmp2][upperright] overlay=x=" + 2*(mOutputSize/3) + "");

		commandArgs.add("-c:v");
		commandArgs.add("libx264");

		commandArgs.add("-preset");
		commandArgs.add("ultrafast");
		commandArgs.add("-ar");
		commandArgs.add("44100");
		commandArgs.add("-ac");
		commandArgs.add("2");
		commandArgs.add("-ab");
		commandArgs.add("128k");
		commandArgs.add("-strict");
		commandArgs.add("-2");

		commandArgs.add(mOutputPath);
		return commandArgs;
	}    

	/**
	 * Splits the square into a top row of two half-square tiles from the first two inputs and a
	 * bottom row of three tiles from the rest. Each bottom tile is mOutputSize/3 wide and
	 * mOutputSize/2 high. Needs at least five mFlyFilters entries.
	 */
	public final List<String> buildFiveInputWideCommand(int mOutputSize, String firstFlySrc, String lowerFlySrc, String middleFlySrc,
			String upperFlySrc, String backSrc, float[] firstFlyCrop, float[] lowerFlyCrop,
			float[] middleFlyCrop, float[] upperFlyCrop, float[] backCrop, int mBorderWidth,
			String mBorderColorName, float mBorderAlpha, String[] mFlyFilters, String mOutputPath) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");

		commandArgs.add("-i");
		commandArgs.add(firstFlySrc);
		if (firstFlyCrop != null) {
			cropX = Math.abs(firstFlyCrop[0]);
			cropY = Math.abs(firstFlyCrop[1]);
			cropRight = Math.abs(firstFlyCrop[2]);
			cropWidth = Math.abs(firstFlyCrop[3]);
			cropHeight = Math.abs(firstFlyCrop[4]);

			scaleFilter1 = " ,scale=" + mOutputSize / 2 + "x" + mOutputSize/2;
			cropFilter1 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			cropFilter1 = " ";
			scaleFilter1 = " scale=" + mOutputSize / 2 + "x" + mOutputSize/2;
		}

		commandArgs.add("-i");
		commandArgs.add(lowerFlySrc);
		if (lowerFlyCrop != null) {
			cropX = Math.abs(lowerFlyCrop[0]);
			cropY = Math.abs(lowerFlyCrop[1]);
			cropRight = Math.abs(lowerFlyCrop[2]);
			cropWidth = Math.abs(lowerFlyCrop[3]);
			cropHeight = Math.abs(lowerFlyCrop[4]);

			scaleFilter2 = " ,scale=" + mOutputSize / 2 + "x" + mOutputSize/2;
			cropFilter2 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			cropFilter2 = " ";
			scaleFilter2 = " scale=" + mOutputSize / 2 + "x" + mOutputSize/2;
		}

		commandArgs.add("-i");
		commandArgs.add(middleFlySrc);
		if (middleFlyCrop != null) {
			cropX = Math.abs(middleFlyCrop[0]);
			cropY = Math.abs(middleFlyCrop[1]);
			cropRight = Math.abs(middleFlyCrop[2]);
			cropWidth = Math.abs(middleFlyCrop[3]);
			cropHeight = Math.abs(middleFlyCrop[4]);

			// From the third input on, tiles are a third of the side wide, so three of them fill
			// the bottom row.
			scaleFilter3 = " ,scale=" + mOutputSize / 3 + "x" + mOutputSize/2;
			cropFilter3 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			cropFilter3 = " ";
			scaleFilter3 = " scale=" + mOutputSize / 3 + "x" + mOutputSize/2;
		}

		commandArgs.add("-i");
		commandArgs.add(upperFlySrc);
		if (upperFlyCrop != null) {
			cropX = Math.abs(upperFlyCrop[0]);
			cropY = Math.abs(upperFlyCrop[1]);
			cropRight = Math.abs(upperFlyCrop[2]);
			cropWidth = Math.abs(upperFlyCrop[3]);
			cropHeight = Math.abs(upperFlyCrop[4]);

			scaleFilter4 = " ,scale=" + mOutputSize/3 + "x" + mOutputSize/2;
			cropFilter4 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			cropFilter4 = " ";
			scaleFilter4 = " scale=" + mOutputSize/3 + "x" + mOutputSize/2;
		}

		commandArgs.add("-i");
		commandArgs.add(backSrc);
		if (backCrop != null) {
			cropX = Math.abs(backCrop[0]);
			cropY = Math.abs(backCrop[1]);
			cropRight = Math.abs(backCrop[2]);
			cropWidth = Math.abs(backCrop[3]);
			cropHeight = Math.abs(backCrop[4]);

			scaleFilter5 = " ,scale=" + mOutputSize/3 + "x" + mOutputSize/2;
			cropFilter5 = "crop=" + ((int) cropWidth) + ":" + ((int) cropHeight) + ":" + ((int) (cropX * 2))
					+ ":" + ((int) (cropY * 2));

		} else {
			cropFilter5 = " ";
			scaleFilter5 = " scale=" + mOutputSize/3 + "x" + mOutputSize/2;
		}

		// -t sets the output duration (here 20 seconds)
		commandArgs.add("-t");
		commandArgs.add("00:00:20");
		commandArgs.add("-filter_complex");
		// For side 600 the top pair sits at x 0 and 300, and the bottom tiles start at x 0, 200
		// and 400 with y 300. The two inner bottom boxes start at x=-4, y=-4 with width
		// (600+12)/3=204 and height (600+8)/2=304, so only their right and bottom lines show. The
		// bottom-left box hides only its top line.
		commandArgs.add("nullsrc=size="
				+ mOutputSize
				+ "x"
				+ mOutputSize
				+ "[base];[0:v] setpts=PTS-STARTPTS,"
				+ mFlyFilters[0] + cropFilter1 + scaleFilter1
				+ ",drawbox=x=0:y=0:width=" + mOutputSize/2
				+ ":height=" + mOutputSize/2
				+ ":thickness=" + mBorderWidth
				+ ":color=" + mBorderColorName
				+ "@" + mBorderAlpha

				+ "[upperleft];[1:v] setpts=PTS-STARTPTS,"
				+ mFlyFilters[1] + cropFilter2 + scaleFilter2
				+ ",drawbox=x=" + -mBorderWidth
				+ ":y=0:width=" + (mOutputSize + 2*mBorderWidth)/2
				+ ":height=" + mOutputSize/2
				+ ":thickness=" + mBorderWidth
				+ ":color=" + mBorderColorName
				+ "@" + mBorderAlpha

				+ "[upperright];[2:v] setpts=PTS-STARTPTS,"
				+ mFlyFilters[2] + cropFilter3 + scaleFilter3
				+ ",drawbox=x=0:y=" + -mBorderWidth
				+ ":width="	+ mOutputSize/3
				+ ":height="+ (mOutputSize + 2*mBorderWidth)/2
				+ ":thickness=" + mBorderWidth
				+ ":color=" + mBorderColorName
				+ "@" + mBorderAlpha
				+ "[lowerleft];[3:v] setpts=PTS-STARTPTS,"
				+ mFlyFilters[3] + cropFilter4 + scaleFilter4
				+ ",drawbox=x=" + -mBorderWidth
				+ ":y=" + -mBorderWidth
				+ ":width="	+ (mOutputSize + 3 * mBorderWidth) / 3
				+ ":height="
				+ (mOutputSize + 2 * mBorderWidth) / 2
				+ ":thickness=" + mBorderWidth
				+ ":color=" + mBorderColorName
				+ "@" + mBorderAlpha

				+ "[middleright];[4:v] setpts=PTS-STARTPTS,"
				+ mFlyFilters[4] + cropFilter5 + scaleFilter5
				+ ",drawbox=x=" + -mBorderWidth
				+ ":y="	+ -mBorderWidth
				+ ":width="	+ (mOutputSize + 3 * mBorderWidth) / 3
				+ ":height="
				+ (mOutputSize + 2 * mBorderWidth) / 2
				+ ":thickness=" + mBorderWidth
				+ ":color=" + mBorderColorName
				+ "@" + mBorderAlpha
				+ "[lowerright];"
				+ "[base][upperleft] overlay [tmp1];[tmp1][upperright] overlay=x=" + mOutputSize/2
				+ "[tmp2];[tmp2][lowerleft] overlay=y=" + mOutputSize/2
				+ "[tmp3];[tmp3][middleright]overlay=x=" + (mOutputSize * 1) / 3
				+ ":y=" + mOutputSize/2
				+ "[tmp4];[tmp4][lowerright]overlay=x=" + (mOutputSize * 2) / 3
				+ ":y="	+ mOutputSize/2);
		commandArgs.add("-c:v");
		commandArgs.add("libx264");

		commandArgs.add("-preset");
		commandArgs.add("ultrafast");
		commandArgs.add("-ar");
		commandArgs.add("44100");
		commandArgs.add("-ac");
		commandArgs.add("2");
		commandArgs.add("-ab");
		commandArgs.add("128k");
		commandArgs.add("-strict");
		commandArgs.add("-2");

		commandArgs.add(mOutputPath);
		return commandArgs;
	}
}
