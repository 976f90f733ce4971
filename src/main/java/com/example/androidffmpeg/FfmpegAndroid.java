/*
 * Builds ffmpeg argument lists for collages of three, four or five clips and for one-frame
 * thumbnails, and installs a matching ffmpeg binary into the app cache. installFfmpeg must run
 * first, because it sets ffmpegPath and every builder uses that as the first argument. Each
 * collage builder turns every clip's optional crop array into crop and scale fragments kept in
 * shared fields. It then joins these with caller-supplied per-clip filters into one filter_complex
 * graph that draws padded borders and overlays the tiles onto a blank square canvas. Every call
 * overwrites the fields and commandArgs, so calls on one instance must not overlap.
 */
package com.example.androidffmpeg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.norrorix.videocollagemaker.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Extends Activity, but only onCreate uses Activity behaviour, to show the ffmpeg_android layout;
 * the builders touch no view, and installFfmpeg takes its Context as a parameter instead.
 */
public class FfmpegAndroid extends Activity {
	
	
	// shared state reused by all command builders of this class
	public String scaleFilter0 , scaleFilter1, scaleFilter2;
	/**
	 * Per-clip scale fragments. They start with " ," when a crop fragment comes before them, and
	 * with a bare space when it does not.
	 * buildFiveInputCommand, buildFourInputCommand, buildThreeInputCommand and
	 * buildFiveInputWideCommand number their fragments from 1 instead of 0, so index 5 is written
	 * only by the two five-input ones of these.
	 */
	private String scaleFilter3,
	scaleFilter4, scaleFilter5;

	/**
	 * Per-clip crop fragments. Each is a single space when its clip has no crop array.
	 * Numbered like the scale fragments.
	 */
	public String cropFilter0, cropFilter1, cropFilter2;
	private String
			cropFilter3, cropFilter4, cropFilter5 ;
	
	/**
	 * Set by installFfmpeg to the cache-dir location of the binary.
	 */
	private File ffmpegFile;
	/**
	 * Replaced by a new list on every build call, so a list returned earlier stays with its caller
	 * while this field points at the newest one.
	 */
	public List<String> commandArgs;

	
	/**
	 * Hold the values of whichever clip was parsed last. Only x, y, width and height reach the
	 * filter strings.
	 */
	public float cropX = 0f;
	public float cropY = 0f;
	public float cropRight = 0f;
	public float cropWidth = 0f;
	public float cropHeight = 0f;
	/**
	 * Null until installFfmpeg runs; until then every built command starts with a null element.
	 */
	public String ffmpegPath;
	
	


	/**
	 * Left-pads by testing whether integer division by 10 gives zero: 7 gives "07", 0 gives "00",
	 * 42 gives "42", and 123 stays "123" because wider values pass through unchanged.
	 */
	public static String formatTwoDigits(int num) {
		String res = "";

		if (num == 0) {
			res = "00";
		} else if (num / 10 == 0) {
			res = "0" + String.valueOf(num);
		} else {
			res = String.valueOf(num);
		}

		return res;
	}

	/**
	 * Builds the ffmpeg command for a collage of five clips.
	 */
	public final List<String> buildFiveClipCommand(final int TARGET_SIDE,
			final String anchor0, final String anchor1, final String anchor2,
			final String anchor3, final String anchor4,
			final float[] crop_values0, final float[] crop_values1,
			final float[] crop_values2, final float[] crop_values3,
			final float[] crop_values4, final int padding,
			final String padding_color, final float padding_opacity,
			final String[] filters, final String targetPath) {
		commandArgs = new LinkedList<String>();
		// The binary path must be element zero, because the list is the full command line.
		commandArgs.add(ffmpegPath);
		// -y lets ffmpeg overwrite targetPath without asking.
		commandArgs.add("-y");

		// The order of the -i pairs fixes the stream labels, so anchor0 is [0:v] and anchor4 is
		// [4:v] in the graph below.
		commandArgs.add("-i");
		commandArgs.add(anchor0);
		// A crop array needs at least five entries: x, y, a value stored in cropRight, width, and
		// height. Math.abs drops every sign.
		if (crop_values0 != null) {
			cropX = Math.abs(crop_values0[0]);
			cropY = Math.abs(crop_values0[1]);
			cropRight = Math.abs(crop_values0[2]);
			cropWidth = Math.abs(crop_values0[3]);
			cropHeight = Math.abs(crop_values0[4]);

			// The leading comma chains scale after crop. With TARGET_SIDE 600 this tile scales to
			// 200x300.
			scaleFilter0 = " ,scale=" + TARGET_SIDE / 3 + "x" + TARGET_SIDE / 2;
			// Offsets are doubled and every value is truncated to int: {10, 20, 0, 300, 200} gives
			// "crop=300:200:20:40".
			cropFilter0 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);
		} else {
			// Without a crop array, scale comes straight after the per-clip filter text.
			cropFilter0 = " ";
			scaleFilter0 = " scale=" + TARGET_SIDE / 3 + "x" + TARGET_SIDE / 2;
		}

		commandArgs.add("-i");
		commandArgs.add(anchor1);

		if (crop_values1 != null) {

			cropX = Math.abs(crop_values1[0]);
			cropY = Math.abs(crop_values1[1]);
			cropRight = Math.abs(crop_values1[2]);
			cropWidth = Math.abs(crop_values1[3]);
			cropHeight = Math.abs(crop_values1[4]);
			scaleFilter1 = " ,scale=" + TARGET_SIDE / 3 + "x" + TARGET_SIDE / 2;
			cropFilter1 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);
		} else {
			cropFilter1 = " ";
			scaleFilter1 = " scale=" + TARGET_SIDE / 3 + "x" + TARGET_SIDE / 2;
		}

		commandArgs.add("-i");
		commandArgs.add(anchor2);

		if (crop_values2 != null) {

			cropX = Math.abs(crop_values2[0]);
			cropY = Math.abs(crop_values2[1]);
			cropRight = Math.abs(crop_values2[2]);
			cropWidth = Math.abs(crop_values2[3]);
			cropHeight = Math.abs(crop_values2[4]);

			// The third clip gets full canvas height, 200x600 for TARGET_SIDE 600, because it
			// alone fills the right column.
			scaleFilter2 = " ,scale=" + TARGET_SIDE / 3 + "x" + TARGET_SIDE;
			cropFilter2 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter2 = " ";
			scaleFilter2 = " scale=" + TARGET_SIDE / 3 + "x" + TARGET_SIDE;
		}

		commandArgs.add("-i");
		commandArgs.add(anchor3);
		if (crop_values3 != null) {

			cropX = Math.abs(crop_values3[0]);
			cropY = Math.abs(crop_values3[1]);
			cropRight = Math.abs(crop_values3[2]);
			cropWidth = Math.abs(crop_values3[3]);
			cropHeight = Math.abs(crop_values3[4]);
			scaleFilter3 = " ,scale=" + TARGET_SIDE / 3 + "x" + TARGET_SIDE / 2;
			cropFilter3 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter3 = " ";
			scaleFilter3 = " scale=" + TARGET_SIDE / 3 + "x" + TARGET_SIDE / 2;
		}

		commandArgs.add("-i");
		commandArgs.add(anchor4);
		if (crop_values4 != null) {
			cropX = Math.abs(crop_values4[0]);
			cropY = Math.abs(crop_values4[1]);
			cropRight = Math.abs(crop_values4[2]);
			cropWidth = Math.abs(crop_values4[3]);
			cropHeight = Math.abs(crop_values4[4]);
			scaleFilter4 = " ,scale=" + TARGET_SIDE / 3 + "x" + TARGET_SIDE / 2;
			cropFilter4 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter4 = " ";
			scaleFilter4 = " scale=" + TARGET_SIDE / 3 + "x" + TARGET_SIDE / 2;
		}

		// Placed after the inputs, -t acts on the output and caps the collage at twenty seconds.
		commandArgs.add("-t");
		commandArgs.add("00:00:20");

		// With TARGET_SIDE 600, the overlays put clip 0 at (0,0), clip 1 at (200,0), clip 2
		// full-height at (400,0), clip 3 at (0,300) and clip 4 at (200,300). Each tile is 200
		// wide.
		commandArgs.add("-filter_complex");
		// Each clip is reset to time zero with setpts, then filters[i] is inserted verbatim, so a
		// non-empty entry needs its own trailing comma. drawbox draws its thickness inward, so
		// moving x or y to -padding and widening the box pushes that edge off-frame. With padding
		// 4 and side 600, clip 4's box spans -4 to 200 on both axes, so its left and top borders
		// fall outside the tile and each seam stays one padding thick.
		commandArgs
				.add("nullsrc=size="
						+ TARGET_SIDE
						+ "x"
						+ TARGET_SIDE
						+ "[base];"
						// first video
						+ "[0:v] setpts=PTS-STARTPTS,"
						+ filters[0]
						+ cropFilter0
						+ scaleFilter0
						+ ","
						+ "drawbox=x=0:y=0:width="
						+ TARGET_SIDE
						/ 3
						+ ":height="
						+ TARGET_SIDE
						/ 2
						+ ":thickness="
						+ padding
						+ ":color="
						+ padding_color
						+ "@"
						+ padding_opacity
						+ "[upperleft];"

						// second video
						+ "[1:v] setpts=PTS-STARTPTS,"
						+ filters[1]
						+ cropFilter1
						+ scaleFilter1
						+ ","
						+ "drawbox=x="
						+ (-padding)
						+ ":y="
						+ ("0")
						// x=-padding puts the left border off the tile, so the seam with the
						// first video stays one padding thick
						+ ":"
						+ "width="
						+ (TARGET_SIDE + 3 * padding) / 3
						+ ":height="
						+ (TARGET_SIDE) / 2
						+ ":thickness="
						+ padding
						+ ":color="
						+ padding_color
						+ "@"
						+ padding_opacity
						+ "[middleright]"
						+ ";"
						// third video
						+ "[2:v] setpts=PTS-STARTPTS,"
						+ filters[2]
						+ cropFilter2
						+ scaleFilter2
						+ ","
						+ "drawbox=x="
						+ (-padding)
						+ ":y="
						+ ("0")
						+ ":"
						+ "width="
						+ (TARGET_SIDE + 3 * padding) / 3
						+ ":height="
						+ (TARGET_SIDE)
						+ ":thickness="
						+ padding
						+ ":color="
						+ padding_color
						+ "@"
						+ padding_opacity
						+ "[upperright]"
						+ ";"
						// fourth video
						+ "[3:v] setpts=PTS-STARTPTS,"
						+ filters[3]
						+ cropFilter3
						+ scaleFilter3
						+ ","
						+ "drawbox=x="
						+ ("0")
						+ ":y="
						+ (-padding)
						+ ":"
						+ "width="
						+ (TARGET_SIDE)
						/ 3
						+ ":height="
						+ (TARGET_SIDE + 2 * padding) / 2
						+ ":thickness="
						+ padding
						+ ":color="
						+ padding_color
						+ "@"
						+ padding_opacity
						+ "[lowerleft]"
						+ ";"
						// fifth video
						+ "[4:v] setpts=PTS-STARTPTS,"
						+ filters[4]
						+ cropFilter4
						+ scaleFilter4
						+ ","
						+ "drawbox=x="
						+ (-padding)
						+ ":y="
						+ (-padding)
						+ ":"
						+ "width="
						+ (TARGET_SIDE + 3 * padding) / 3
						+ ":height="
						+ (TARGET_SIDE + 2 * padding)
						/ 2
						+ ":thickness="
						+ padding
						+ ":color="
						+ padding_color
						+ "@"
						+ padding_opacity
						+ "[lowermiddle];"

						// linking the component video source
						+ "[base][upperleft] overlay [tmp1];"
						+ "[tmp1][middleright] overlay=x=" + TARGET_SIDE / 3
						+ "[tmp2];"
						+ "[tmp2][upperright] overlay=x=" + TARGET_SIDE / 3 * 2
						+ "[tmp3];" + "[tmp3][lowerleft]overlay=y="
						+ TARGET_SIDE / 2 + "[tmp4];"
						+ "[tmp4][lowermiddle]overlay=x=" + TARGET_SIDE / 3
						+ ":y=" + TARGET_SIDE / 2);

		// Video is encoded with libx264 at the fastest preset, and audio at 44.1 kHz stereo, 128
		// kbit/s. -strict -2 lets ffmpeg use encoders it marks experimental.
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

		// The output path must come last, after every output option.
		commandArgs.add(targetPath);

		return commandArgs;

	}

	/**
	 * Builds the ffmpeg command for a 2x2 collage of four clips.
	 */
	public final List<String> buildFourClipCommand(final int WIDTH,
			final String anchor0, final String anchor1, final String anchor2,
			final String anchor3, final float[] crop_values0,
			final float[] crop_values1, final float[] crop_values2,
			final float[] crop_values3, final int padding,
			final String padding_color, final float padding_opacity,
			final String[] filters, final String targetPath) {
		// Uses the same build order as the five-clip command: binary, inputs with crop parsing,
		// duration, graph, encoding, output.
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");

		commandArgs.add("-i");
		commandArgs.add(anchor0);

		if (crop_values0 != null) {
			cropX = Math.abs(crop_values0[0]);
			cropY = Math.abs(crop_values0[1]);
			cropRight = Math.abs(crop_values0[2]);
			cropWidth = Math.abs(crop_values0[3]);
			cropHeight = Math.abs(crop_values0[4]);

			// Every tile here is square, half the canvas side: 300x300 for WIDTH 600.
			scaleFilter0 = " ,scale=" + WIDTH / 2 + "x" + WIDTH / 2;
			cropFilter0 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);
		} else {
			cropFilter0 = " ";
			scaleFilter0 = " scale=" + WIDTH / 2 + "x" + WIDTH / 2;
		}

		commandArgs.add("-i");
		commandArgs.add(anchor1);

		if (crop_values1 != null) {

			cropX = Math.abs(crop_values1[0]);
			cropY = Math.abs(crop_values1[1]);
			cropRight = Math.abs(crop_values1[2]);
			cropWidth = Math.abs(crop_values1[3]);
			cropHeight = Math.abs(crop_values1[4]);
			scaleFilter1 = " ,scale=" + WIDTH / 2 + "x" + WIDTH * 1 / 2;
			cropFilter1 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);
		} else {
			cropFilter1 = " ";
			scaleFilter1 = " scale=" + WIDTH / 2 + "x" + WIDTH / 2;
		}

		commandArgs.add("-i");
		commandArgs.add(anchor2);

		if (crop_values2 != null) {
			cropX = Math.abs(crop_values2[0]);
			cropY = Math.abs(crop_values2[1]);
			cropRight = Math.abs(crop_values2[2]);

			cropWidth = Math.abs(crop_values2[3]);
			cropHeight = Math.abs(crop_values2[4]);

			scaleFilter2 = " ,scale=" + WIDTH / 2 + "x" + WIDTH / 2;
			cropFilter2 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);
		} else {
			cropFilter2 = " ";
			scaleFilter2 = " scale=" + WIDTH / 2 + "x" + WIDTH / 2;
		}

		commandArgs.add("-i");
		commandArgs.add(anchor3);
		if (crop_values3 != null) {

			cropX = Math.abs(crop_values3[0]);
			cropY = Math.abs(crop_values3[1]);
			cropRight = Math.abs(crop_values3[2]);
			cropWidth = Math.abs(crop_values3[3]);
			cropHeight = Math.abs(crop_values3[4]);

			scaleFilter3 = " ,scale=" + WIDTH / 2 + "x" + WIDTH / 2;
			cropFilter3 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);
		} else {
			cropFilter3 = " ";
			scaleFilter3 = " scale=" + WIDTH / 2 + "x" + WIDTH / 2;
		}

		// Same twenty-second output cap as the other collage builders.
		commandArgs.add("-t");
		commandArgs.add("00:00:20");

		commandArgs.add("-filter_complex");

		// presetting ffmpeg filters string:
		String nullbase = " [base];";
		// These fragments are joined below. nullbase's leading space makes the graph start
		// "nullsrc=size=600x600 [base];" for WIDTH 600.
		String video0s = "[0:v] setpts=PTS-STARTPTS,";
		String video1s = "[1:v] setpts=PTS-STARTPTS,";
		String video2s = "[2:v] setpts=PTS-STARTPTS,";
		String video3s = "[3:v] setpts=PTS-STARTPTS,";
		String video0_crop = cropFilter0;
		String video1_crop = cropFilter1;
		String video2_crop = cropFilter2;
		String video3_crop = cropFilter3;
		String video0_scale = scaleFilter0;
		String video1_scale = scaleFilter1;
		String video2_scale = scaleFilter2;
		String video3_scale = scaleFilter3;
		// Clip 0 keeps the whole border. The other three hide whichever edges they share with
		// earlier tiles.
		String video0_drawbox = "drawbox=x=0:y=0:width=" + WIDTH / 2
				+ ":height=" + WIDTH / 2 + ":thickness=" + padding + ":"
				+ "color=" + padding_color + "@" + padding_opacity
				+ " [upperleft];";
		// Clip 1 sits right of clip 0, so its box starts at x=-padding and widens to hide its left
		// border. With WIDTH 600 and padding 4 the width is 608/2 = 304, spanning -4 to 300.
		String video1_drawbox = "drawbox=x=" + (-padding) + ":" + "y=" + ("0")
				+ ":" + "width=" + (WIDTH + 2 * padding) / 2 + ":height="
				+ WIDTH / 2 + ":thickness=" + padding + ":color="
				+ padding_color + "@" + padding_opacity + " [upperright];";
		// Clip 2 sits below clip 0, so only its y is shifted and its top border falls off-frame.
		String video2_drawbox = "drawbox=x=" + ("0") + ":" + "y="
				+ (-padding) + ":" + "width=" + (WIDTH) / 2 + ":height="
				+ (WIDTH + 2 * padding) / 2 + ":thickness=" + padding
				+ ":color=" + padding_color + "@" + padding_opacity
				+ " [lowerleft];";
		// Clip 3 touches both neighbours, so both x and y are shifted and both its left and top
		// borders are hidden.
		String video3_drawbox = "drawbox=x=" + (-padding) + ":" + "y="
				+ (-padding) + ":" + "width=" + (WIDTH + 2 * padding) / 2
				+ ":height=" + (WIDTH + 2 * padding) / 2 + ":thickness="
				+ padding + ":color=" + padding_color + "@" + padding_opacity
				+ " " + "[lowerright];";

		// concatenating ffmpeg filters with above strings:
		String filterTmp = "nullsrc=size="
				+ WIDTH
				+ "x"
				+ WIDTH
				+ nullbase + video0s + filters[0] + video0_crop + video0_scale
						+ "," + video0_drawbox + video1s + filters[1]
						+ video1_crop + video1_scale + "," + video1_drawbox
						+ video2s + filters[2] + video2_crop + video2_scale
						+ "," + video2_drawbox + video3s + filters[3]
						+ video3_crop + video3_scale + "," + video3_drawbox
						+ "[base][upperleft] overlay [tmp1];"
						+ "[tmp1][upperright] overlay=x=" + WIDTH / 2
						+ " [tmp2];" + "[tmp2][lowerleft] overlay=y=" + WIDTH
						/ 2 + " [tmp3];" + "[tmp3][lowerright] overlay=x="
						+ WIDTH / 2 + ":y=" + WIDTH / 2;

		// The overlays place the tiles at (0,0), (WIDTH/2,0), (0,WIDTH/2) and (WIDTH/2,WIDTH/2) on
		// the blank square.
		commandArgs.add(filterTmp);

		// Encoding settings match the five-clip command.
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

		commandArgs.add(targetPath);

		return commandArgs;

	}

	/**
	 * Builds the ffmpeg command for three clips stacked vertically.
	 */
	public final List<String> buildThreeClipCommand(final int WIDTH,
			final String anchor0, final String anchor1, final String anchor2,
			final float[] crop_values0, final float[] crop_values1,
			final float[] crop_values2, final int padding,
			final String padding_color, final float padding_opacity,
			final String[] filters, final String targetPath) {

		// Follows the same sequence as the other collage builders, with three inputs.
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");

		commandArgs.add("-i");
		commandArgs.add(anchor0);

		if (crop_values0 != null) {
			cropX = Math.abs(crop_values0[0]);
			cropY = Math.abs(crop_values0[1]);
			cropRight = Math.abs(crop_values0[2]);

			cropWidth = Math.abs(crop_values0[3]);

			cropHeight = Math.abs(crop_values0[4]);

			// Each clip becomes a full-width strip one third of the canvas tall: 600x200 for WIDTH
			// 600 on a 600x600 canvas.
			scaleFilter0 = " ,scale=" + WIDTH + "x" + WIDTH / 3;
			cropFilter0 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);
		} else {
			cropFilter0 = " ";
			scaleFilter0 = " scale=" + WIDTH + "x" + WIDTH / 3;
		}

		commandArgs.add("-i");
		commandArgs.add(anchor1);
		// The second and third clips are parsed the same way into their own fragments.
		if (crop_values1 != null) {
			cropX = Math.abs(crop_values1[0]);
			cropY = Math.abs(crop_values1[1]);
			cropRight = Math.abs(crop_values1[2]);

			cropWidth = Math.abs(crop_values1[3]);

			cropHeight = Math.abs(crop_values1[4]);

			scaleFilter1 = " ,scale=" + WIDTH + "x" + WIDTH / 3;
			cropFilter1 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);
		} else {
			cropFilter1 = " ";
			scaleFilter1 = " scale=" + WIDTH + "x" + WIDTH / 3;
		}

		commandArgs.add("-i");
		commandArgs.add(anchor2);
		if (crop_values2 != null) {
			cropX = Math.abs(crop_values2[0]);
			cropY = Math.abs(crop_values2[1]);
			cropRight = Math.abs(crop_values2[2]);
			cropWidth = Math.abs(crop_values2[3]);
			cropHeight = Math.abs(crop_values2[4]);
			scaleFilter2 = " ,scale=" + WIDTH + "x" + WIDTH / 3;
			cropFilter2 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);
		} else {
			cropFilter2 = " ";
			scaleFilter2 = " scale=" + WIDTH + "x" + WIDTH / 3;
		}

		// Same twenty-second cap as the other layouts.
		commandArgs.add("-t");
		commandArgs.add("00:00:20");

		commandArgs.add("-filter_complex");
		// Strips are overlaid at y 0, WIDTH/3 and WIDTH/3*2. Clips 1 and 2 shift their box up by
		// padding and enlarge it, so their top border is hidden and each seam is drawn once.
		commandArgs
				.add("nullsrc=size="
						+ WIDTH
						+ "x"
						+ WIDTH
						+ "[base];"
						// first video
						+ "[0:v] setpts=PTS-STARTPTS,"
						+ filters[0]
						+ cropFilter0
						+ scaleFilter0
						+ ","
						+ "drawbox=x=0:y=0:width="
						+ WIDTH
						+ ":height="
						+ WIDTH
						/ 3
						+ ":thickness="
						+ padding
						+ ":color="
						+ padding_color
						+ "@"
						+ padding_opacity
						+ "[upperleft];"

						// second video
						+ "[1:v] setpts=PTS-STARTPTS,"
						+ filters[1]
						+ cropFilter1
						+ scaleFilter1
						+ ","
						+ "drawbox=x=0:y="
						+ (-padding)
						+ ":"
						+ "width="
						+ WIDTH
						+ ":height="
						+ (WIDTH + 3 * padding) / 3
						+ ":thickness="
						+ padding
						+ ":color="
						+ padding_color
						+ "@"
						+ padding_opacity
						+ "[middleleft]"
						+ ";"
						// third video
						+ "[2:v] setpts=PTS-STARTPTS,"
						+ filters[2]
						+ cropFilter2
						+ scaleFilter2
						+ ","
						+ "drawbox=x=0:y="
						+ (-padding)
						+ ":"
						+ "width="
						+ WIDTH
						+ ":height="
						+ (WIDTH + 3 * padding) / 3
						+ ":thickness="
						+ padding
						+ ":color="
						+ padding_color
						+ "@"
						+ padding_opacity
						+ "[lowerleft]"
						+ ";"

						// linking the component video source
						+ "[base][upperleft] overlay [tmp1];"
						+ "[tmp1][middleleft] overlay=y=" + WIDTH / 3
						+ "[tmp2];" + "[tmp2][lowerleft] overlay=y=" + WIDTH
						/ 3 * 2);

		// Same encoder and audio options as the other collage builders.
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

		commandArgs.add(targetPath);

		return commandArgs;

	}


	// extracts the first frame of a video as a JPEG image
	public final List<String> buildThumbnailCommand(final String file_location,
			final String imgLocation) {
		// Also replaces commandArgs, so it overwrites any collage command the field held.
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(file_location);
		// Encodes exactly one frame as MJPEG with audio dropped. -f rawvideo writes the bare
		// encoded frame, so the file holds JPEG data whatever extension imgLocation has.
		commandArgs.add("-vcodec");
		commandArgs.add("mjpeg");
		commandArgs.add("-vframes");
		commandArgs.add("1");
		commandArgs.add("-an");
		commandArgs.add("-f");
		commandArgs.add("rawvideo");
		commandArgs.add(imgLocation);

		return commandArgs;
	}

	// copies the ffmpeg binary matching the CPU into the cache dir and makes it executable
	public final void installFfmpeg(Context context) {
		// The binary sits at a fixed name under the cache dir, and ffmpegPath is set on every call
		// even when nothing is copied.
		ffmpegFile = new File(context.getCacheDir(), "ffmpeg");
		ffmpegPath = ffmpegFile.toString();
		// Installation runs only when the file is absent, so any file already there is reused as
		// it is.
		if (!ffmpegFile.exists()) {
			try {
				// A failure to create the file is ignored, and the copy below still runs.
				ffmpegFile.createNewFile();
			} catch (IOException x) {
			}
			boolean is_arm = false;
			// Scans every line of /proc/cpuinfo for a Processor line naming ARMv6 or a CPU
			// architecture line with 5TE or 6TE. Any read error leaves is_arm false.
			try (BufferedReader rdr = new BufferedReader(new FileReader(
						"/proc/cpuinfo"))) {
				String line = rdr.readLine();
				boolean found = false;
				while (line != null) {
					if (!found) {
						if (line.startsWith("Processor")
								&& line.contains("ARMv6"))
							found = true;
						else if (line.startsWith("CPU architecture")
								&& (line.contains("6TE") || line.contains("5TE")))
							found = true;
					}
					line = rdr.readLine();
				}
				is_arm = found;
			} catch (Exception ex) {
			}
			final int ffmpeg_res;
			if (is_arm) {
				ffmpeg_res = R.raw.ffmpeg;
			} else {
				// When the cpuinfo scan matched nothing, os.arch decides: a name containing x86 or
				// i686 selects the x86 resource, and anything else the default one.
				String arch = System.getProperty("os.arch");
				if (arch.contains("arm")) {
					ffmpeg_res = R.raw.ffmpeg;
				} else if (arch.contains("x86") || arch.contains("i686")) {
					ffmpeg_res = R.raw.ffmpeg_x86;
				} else {
					ffmpeg_res = R.raw.ffmpeg;
				}
			}
			// Writes the chosen raw resource into the same cache file whose path ffmpegPath
			// already holds.
			copyRawResource.copy(context, ffmpeg_res,ffmpegFile);
		}
		// Runs on every call, including when the file already existed. The boolean result of
		// setExecutable is not checked.
		ffmpegFile.setExecutable(true);
	}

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

	// Four inputs: two half-width tiles on the top third, then two full-width rows below.
	public final List<String> buildQuadRowsCommand(int outputWidthHeight, String inputpath0, String inputpath1, String inputpath2, String inputpath3, float[] crop0, float[] crop1, float[] crop2, float[] crop3,int lineSize, String lineColorHex,float lineTransparency, String args[], String outputpath) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		// -y lets ffmpeg overwrite an existing output file instead of stopping to ask.
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(inputpath0);
		// The crop array is read as x, y, right, width, height and needs at least five elements.
		// Signs are dropped with Math.abs and fractions are cut off by the int casts, with x and y
		// doubled first: {10.7, -5, 0, 300, 200} gives crop=300:200:21:10.
		if(crop0!=null){
			cropX =  Math.abs(crop0[0]);
			cropY= Math.abs(crop0[1]);
			cropRight = Math.abs(crop0[2]);
			cropWidth = Math.abs(crop0[3]);
			cropHeight = Math.abs(crop0[4]);
			// With a crop, the scale fragment starts with a comma so it chains after crop. This
			// tile is half wide and a third high, so 640 gives scale=320x213.
			scaleFilter0 = " ,scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight/3);
			cropFilter0 = "crop="+(int)cropWidth+":"+(int)cropHeight+":"+(int)(cropX*2)+":"+(int)(cropY*2)+"";
		}else{
			// Without a crop, the crop fragment is a blank and the scale fragment has no leading
			// comma, so the chain runs straight from args[0] into scale.
			cropFilter0 = " ";
			scaleFilter0 = " scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight/3);
		}
		
		commandArgs.add("-i");
		commandArgs.add(inputpath1);
		if(crop1!=null){
			cropX =  Math.abs(crop1[0]);
			cropY= Math.abs(crop1[1]);
			cropRight = Math.abs(crop1[2]);
			cropWidth = Math.abs(crop1[3]);
			cropHeight = Math.abs(crop1[4]);
			scaleFilter1 = " ,scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight*1/3);
			cropFilter1 = "crop="+(int)cropWidth+":"+(int)cropHeight+":"+(int)(cropX*2)+":"+(int)(cropY*2)+"";
		}else{
			cropFilter1 = " ";
			scaleFilter1 = " scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight*1/3);
		}
		
		commandArgs.add("-i");
		commandArgs.add(inputpath2);
		if(crop2!=null){
			cropX =  Math.abs(crop2[0]);
			cropY= Math.abs(crop2[1]);
			cropRight = Math.abs(crop2[2]);
			cropWidth = Math.abs(crop2[3]);
			cropHeight = Math.abs(crop2[4]);
			// The third and fourth inputs span the full width, so they scale to W by W/3.
			scaleFilter2 = " ,scale="+(outputWidthHeight)+"x"+ (outputWidthHeight/3);
			cropFilter2 = "crop="+(int)cropWidth+":"+(int)cropHeight+":"+(int)(cropX*2)+":"+(int)(cropY*2)+"";
		}else{
			cropFilter2 = " ";
			scaleFilter2 = " scale="+(outputWidthHeight)+"x"+ (outputWidthHeight/3);
		}
		
		commandArgs.add("-i");
		commandArgs.add(inputpath3);
		if(crop3!=null){
			cropX =  Math.abs(crop3[0]);
			cropY= Math.abs(crop3[1]);
			cropRight = Math.abs(crop3[2]);
			cropWidth = Math.abs(crop3[3]);
			cropHeight = Math.abs(crop3[4]);
			scaleFilter3 = " ,scale="+(outputWidthHeight)+"x"+ (outputWidthHeight/3);
			cropFilter3 = "crop="+(int)cropWidth+":"+(int)cropHeight+":"+(int)(cropX*2)+":"+(int)(cropY*2)+"";
		}else{
			cropFilter3 = " ";
			scaleFilter3 = " scale="+(outputWidthHeight)+"x"+ (outputWidthHeight/3);
		}
		
		// -t follows the inputs, so it limits the output to 20 seconds. This also gives the graph
		// an end, since its nullsrc base has no length of its own.
		commandArgs.add("-t");
		commandArgs.add("00:00:20");
		// The whole graph goes in as one list element, so its spaces need no quoting when the list
		// is used as an argument vector.
		commandArgs.add( "-filter_complex");

		// The base is a W×W nullsrc. Each input is rebased with setpts so all tiles start at time
		// zero, then passes through args[i], crop, scale and drawbox. args needs four elements,
		// and each is pasted directly before the crop, so a non-empty one has to end in a comma. A
		// box starting at -lineSize pushes that edge's border off the tile: with W=640 and
		// lineSize=4, the second tile gets x=-4 and width 648/2=324, so only its right border
		// shows. Overlays place tiles at (0,0), (W/2,0), (0,W/3) and (0,W/3*2).
		commandArgs.add( "nullsrc=size="+outputWidthHeight+"x"+outputWidthHeight +" [base];"+
				"[0:v] setpts=PTS-STARTPTS,"+args[0]+cropFilter0+scaleFilter0+",drawbox=x=0:y=0:width="+
				(outputWidthHeight/2)+":height="+(outputWidthHeight/3)+":thickness="+lineSize+":color="+lineColorHex+"@"+lineTransparency+" [upperleft];"+
				"[1:v] setpts=PTS-STARTPTS,"+args[1]+cropFilter1+scaleFilter1+",drawbox=x="+(-lineSize)+":y=0:width="+
				(outputWidthHeight+2*lineSize)/2+":height="+(outputWidthHeight/3)+":thickness="+lineSize+":color="+lineColorHex+"@"+lineTransparency+
				"[upperright];"+"[2:v] setpts=PTS-STARTPTS,"+args[2]+cropFilter2+scaleFilter2+",drawbox=x=0:y="+(-lineSize)+":width="+
				(outputWidthHeight)+":height="+(outputWidthHeight+3*lineSize)/3+":thickness="+lineSize+":color="+lineColorHex+"@"+lineTransparency+ " [lowerleft];"+
				"[3:v] setpts=PTS-STARTPTS,"+args[3]+cropFilter3+scaleFilter3+",drawbox=x=0:y="+(-lineSize)+":width="+
				(outputWidthHeight)+":height="+(outputWidthHeight+3*lineSize)/3+":thickness="+lineSize+":color="+lineColorHex+"@"+lineTransparency+
				"[lowerright];"+
				"[base][upperleft] overlay [tmp1];[tmp1][upperright] overlay=x="+(outputWidthHeight/2)+" [tmp2];[tmp2][lowerleft] overlay=y="+(outputWidthHeight/3)+" [tmp3];[tmp3][lowerright] overlay=y="+(outputWidthHeight/3*2));
		
		// Video is encoded with libx264 at the ultrafast preset, which trades file size for speed.
		commandArgs.add("-c:v");
		commandArgs.add("libx264");
		commandArgs.add("-preset");
		commandArgs.add("ultrafast");
		// Audio settings are 44100 Hz, two channels and 128k. The graph carries only video, so
		// these affect any audio stream that ends up in the output.
		commandArgs.add("-ar");
		commandArgs.add("44100");
		commandArgs.add("-ac");
		commandArgs.add("2");
		commandArgs.add("-ab");
		commandArgs.add("128k");
		// -strict -2 allows encoders that ffmpeg marks as experimental.
		commandArgs.add("-strict");
		commandArgs.add("-2");
		
		// The output path is the last token, after every output option, so those options apply to
		// it.
		commandArgs.add(outputpath);
		return commandArgs;
	}

	// Three inputs: two half-size tiles on top, one full-width tile below.
	public final List<String> buildTriCommand(int outputWidthHeight, String inputpath0, String inputpath1, String inputpath2, float[] crop0, float[] crop1, float[] crop2,int lineSize, String lineColorHex,float lineTransparency, String args[], String outputpath) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(inputpath0);
		// The crop array follows the same rules as the four-row layout: five elements, absolute
		// values, and x and y doubled before truncation.
		if(crop0!=null){
			cropX =  Math.abs(crop0[0]);
			cropY= Math.abs(crop0[1]);
			cropRight = Math.abs(crop0[2]);
			cropWidth = Math.abs(crop0[3]);
			cropHeight = Math.abs(crop0[4]);
			// Both top tiles are square quarters of the output, so 640 gives 320x320.
			scaleFilter0 = " ,scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight/2);
			cropFilter0 = "crop="+(int)cropWidth+":"+(int)cropHeight+":"+(int)(cropX*2)+":"+(int)(cropY*2)+"";
		}else{
			cropFilter0 = " ";
			scaleFilter0 = " scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight/2);
		}
		
		commandArgs.add("-i");
		commandArgs.add(inputpath1);
		if(crop1!=null){
			cropX =  Math.abs(crop1[0]);
			cropY= Math.abs(crop1[1]);
			cropRight = Math.abs(crop1[2]);
			cropWidth = Math.abs(crop1[3]);
			cropHeight = Math.abs(crop1[4]);
			scaleFilter1 = " ,scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight/2);
			cropFilter1 = "crop="+(int)cropWidth+":"+(int)cropHeight+":"+(int)(cropX*2)+":"+(int)(cropY*2)+"";
		}else{
			cropFilter1 = " ";
			scaleFilter1 = " scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight/2);
		}
		
		commandArgs.add("-i");
		commandArgs.add(inputpath2);
		if(crop2!=null){
			cropX =  Math.abs(crop2[0]);
			cropY= Math.abs(crop2[1]);
			cropRight = Math.abs(crop2[2]);
			cropWidth = Math.abs(crop2[3]);
			cropHeight = Math.abs(crop2[4]);
			// The third input fills the bottom half at full width, W by W/2.
			scaleFilter2 = " ,scale="+(outputWidthHeight)+"x"+ (outputWidthHeight/2);
			cropFilter2 = "crop="+(int)cropWidth+":"+(int)cropHeight+":"+(int)(cropX*2)+":"+(int)(cropY*2)+"";
		}else{
			cropFilter2 = " ";
			scaleFilter2 = " scale="+(outputWidthHeight)+"x"+ (outputWidthHeight/2);
		}
		
		// Limits the output to 20 seconds, as in the other builders.
		commandArgs.add("-t");
		commandArgs.add("00:00:20");
		commandArgs.add( "-filter_complex");

		// Tiles go to (0,0), (W/2,0) and (0,W/2). The bottom tile's box starts at y=-lineSize with
		// height (W+2*lineSize)/2, so its top border falls off the tile instead of doubling the
		// upper tiles' bottom borders. With W=640 and lineSize=4 that is y=-4 and height 324. args
		// needs three elements.
		commandArgs.add( "nullsrc=size="+outputWidthHeight+"x"+outputWidthHeight +" [base];"+
				"[0:v] setpts=PTS-STARTPTS,"+args[0]+cropFilter0+scaleFilter0+",drawbox=x=0:y=0:width="+
				(outputWidthHeight/2)+":height="+(outputWidthHeight/2)+":thickness="+lineSize+":color="+lineColorHex+"@"+lineTransparency+" [upperleft];"+
				"[1:v] setpts=PTS-STARTPTS,"+args[1]+cropFilter1+scaleFilter1+",drawbox=x="+(-lineSize)+":y=0:width="+
				(outputWidthHeight+2*lineSize)/2+":height="+(outputWidthHeight/2)+":thickness="+lineSize+":color="+lineColorHex+"@"+lineTransparency+
				" [upperright];"+"[2:v] setpts=PTS-STARTPTS,"+args[2]+cropFilter2+scaleFilter2+",drawbox=x=0:y="+(-lineSize)+":width="+
				(outputWidthHeight)+":height="+
				(outputWidthHeight+2*lineSize)/2+":thickness="+lineSize+":color="+lineColorHex+"@"+lineTransparency+ " [lowerleft];"+
				"[base][upperleft] overlay [tmp1];[tmp1][upperright] overlay=x="+(outputWidthHeight/2)+"[tmp2];[tmp2][lowerleft] overlay=y="+(outputWidthHeight/2));
		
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
		
		commandArgs.add(outputpath);
		return commandArgs;
	}


	// Five inputs: three tiles across the top half, two half-size tiles below.
	public final List<String> buildPentaCommand(int outputWidthHeight, String inputpath0, String inputpath1, String inputpath2, String inputpath3, String inputpath4,float[] crop0, float[] crop1, float[] crop2, float[] crop3, float[] crop4,int lineSize, String lineColorHex,float lineTransparency, String args[], String outputpath) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		// The five inputs follow the same pattern: one -i and one crop/scale pair each, in the
		// order their stream indexes 0 to 4 are used in the graph.
		commandArgs.add("-y"); 
		commandArgs.add("-i");
		commandArgs.add(inputpath0);
		if(crop0!=null){
			cropX =  Math.abs(crop0[0]);
			cropY= Math.abs(crop0[1]);
			cropRight = Math.abs(crop0[2]);
			cropWidth = Math.abs(crop0[3]);
			cropHeight = Math.abs(crop0[4]);
			// The three top tiles are a third wide and half high, so 640 gives 213x320, placed at
			// x=0, 213 and 426.
			scaleFilter0 = " ,scale="+(outputWidthHeight/3)+"x"+ (outputWidthHeight/2);
			cropFilter0 = "crop="+(int)cropWidth+":"+(int)cropHeight+":"+(int)(cropX*2)+":"+(int)(cropY*2)+"";
		}else{
			cropFilter0 = " ";
			scaleFilter0 = " scale="+(outputWidthHeight/3)+"x"+ (outputWidthHeight/2);
		}
		
		commandArgs.add("-i");
		commandArgs.add(inputpath1);
		if(crop1!=null){
			cropX =  Math.abs(crop1[0]);
			cropY= Math.abs(crop1[1]);
			cropRight = Math.abs(crop1[2]);
			cropWidth = Math.abs(crop1[3]);
			cropHeight = Math.abs(crop1[4]);
			scaleFilter1 = " ,scale="+(outputWidthHeight/3)+"x"+ (outputWidthHeight/2);
			cropFilter1 = "crop="+(int)cropWidth+":"+(int)cropHeight+":"+(int)(cropX*2)+":"+(int)(cropY*2)+"";
		}else{
			cropFilter1 = " ";
			scaleFilter1 = " scale="+(outputWidthHeight/3)+"x"+ (outputWidthHeight/2);
		}
		
		commandArgs.add("-i");
		commandArgs.add(inputpath2);
		if(crop2!=null){
			cropX =  Math.abs(crop2[0]);
			cropY= Math.abs(crop2[1]);
			cropRight = Math.abs(crop2[2]);
			cropWidth = Math.abs(crop2[3]);
			cropHeight = Math.abs(crop2[4]);
			scaleFilter2 = " ,scale="+(outputWidthHeight/3)+"x"+ (outputWidthHeight/2);
			cropFilter2 = "crop="+(int)cropWidth+":"+(int)cropHeight+":"+(int)(cropX*2)+":"+(int)(cropY*2)+"";
		}else{
			cropFilter2 = " ";
			scaleFilter2 = " scale="+(outputWidthHeight/3)+"x"+ (outputWidthHeight/2);
		}
		
		commandArgs.add("-i");
		commandArgs.add(inputpath3);
		if(crop3!=null){
			cropX =  Math.abs(crop3[0]);
			cropY= Math.abs(crop3[1]);
			cropRight = Math.abs(crop3[2]);
			cropWidth = Math.abs(crop3[3]);
			cropHeight = Math.abs(crop3[4]);
			// The two bottom tiles are square quarters, W/2 by W/2.
			scaleFilter3 = " ,scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight/2);
			cropFilter3 = "crop="+(int)cropWidth+":"+(int)cropHeight+":"+(int)(cropX*2)+":"+(int)(cropY*2)+"";
		}else{
			cropFilter3 = " ";
			scaleFilter3 = " scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight/2);
		}
		
		commandArgs.add("-i");
		commandArgs.add(inputpath4);
		if(crop4!=null){
			cropX =  Math.abs(crop4[0]);
			cropY= Math.abs(crop4[1]);
			cropRight = Math.abs(crop4[2]);
			cropWidth = Math.abs(crop4[3]);
			cropHeight = Math.abs(crop4[4]);
			scaleFilter4 = " ,scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight/2);
			cropFilter4 = "crop="+(int)cropWidth+":"+(int)cropHeight+":"+(int)(cropX*2)+":"+(int)(cropY*2)+"";
		}else{
			cropFilter4 = " ";
			scaleFilter4 = " scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight/2);
		}

		// Limits the output to 20 seconds, as in the other builders.
		commandArgs.add("-t");
		commandArgs.add("00:00:20");
		commandArgs.add( "-filter_complex");

		// The top row is overlaid at x=0, W/3 and W*2/3, and the bottom row at (0,W/2) and
		// (W/2,W/2). The second and third top tiles hide their left border with x=-lineSize and
		// width (W+3*lineSize)/3. The bottom-left tile hides its top border, and the bottom-right
		// hides both left and top, so each shared edge is drawn once. args needs five elements.
		commandArgs.add( "nullsrc=size="+outputWidthHeight+"x"+outputWidthHeight+"[base];"+
				"[0:v] setpts=PTS-STARTPTS,"+args[0]+cropFilter0+scaleFilter0+",drawbox=x=0:y=0:width="+
				(outputWidthHeight/3)+":height="+(outputWidthHeight/2)+":thickness="+lineSize+":color="+lineColorHex+"@"+lineTransparency+"[upperleft];"+
				"[1:v] setpts=PTS-STARTPTS,"+args[1]+cropFilter1+scaleFilter1+",drawbox=x="+(-lineSize)+":y=0:width="+
				(outputWidthHeight+3*lineSize)/3+":height="+(outputWidthHeight/2)+":thickness="+lineSize+":color="+lineColorHex+"@"+lineTransparency+"[middleright];"+
				"[2:v] setpts=PTS-STARTPTS,"+args[2]+cropFilter2+scaleFilter2+",drawbox=x="+(-lineSize)+":y=0:width="+
				(outputWidthHeight+3*lineSize)/3+":height="+(outputWidthHeight/2)+":thickness="+lineSize+":color="+lineColorHex+"@"+lineTransparency+"[upperright];"+
				"[3:v] setpts=PTS-STARTPTS,"+args[3]+cropFilter3+scaleFilter3+",drawbox=x=0:y="+(-lineSize)+":width="+
				(outputWidthHeight/2)+":height="+(outputWidthHeight+2*lineSize)/2+":thickness="+lineSize+":color="+lineColorHex+"@"+lineTransparency+"[lowerleft];"+
				"[4:v] setpts=PTS-STARTPTS,"+args[4]+cropFilter4+scaleFilter4+",drawbox=x="+(-lineSize)+":y="+(-lineSize)+":width="+
				(outputWidthHeight+2*lineSize)/2+":height="+(outputWidthHeight+2*lineSize)/2+":thickness="+lineSize+":color="+lineColorHex+"@"+lineTransparency+"[lowerright];"+
				"[base][upperleft] overlay [tmp1];"+
				"[tmp1][middleright] overlay=x="+(outputWidthHeight/3)+"[tmp2];"+
				"[tmp2][upperright] overlay=x="+(outputWidthHeight*2/3)+"[tmp3];[tmp3]"+
				"[lowerleft]overlay=y="+(outputWidthHeight/2)+"[tmp4];[tmp4][lowerright]overlay=x="+(outputWidthHeight/2)+":y="+(outputWidthHeight/2));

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
		
		commandArgs.add(outputpath);
		return commandArgs; 
	}

	// Four inputs: three stacked tiles in the left half, one full-height tile on the right.
	public final List<String> buildQuadLayoutCommand(int outputWidthHeight, String inputpath0, String inputpath1, String inputpath2, String inputpath3, float[] crop0, float[] crop1, float[] crop2, float[] crop3,int lineSize, String lineColorHex,float lineTransparency, String args[], String outputpath) {
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(inputpath0);
		if(crop0!=null){
			cropX =  Math.abs(crop0[0]);
			cropY= Math.abs(crop0[1]);
			cropRight = Math.abs(crop0[2]);
			cropWidth = Math.abs(crop0[3]);
			cropHeight = Math.abs(crop0[4]);

			// The left column holds three tiles, each half wide and a third high; 640 gives
			// 320x213.
			scaleFilter0 = " ,scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight/3);
			cropFilter0 = "crop="+(int)cropWidth+":"+(int)cropHeight+":"+(int)(cropX*2)+":"+(int)(cropY*2)+"";
		}else{
			cropFilter0 = " ";
			scaleFilter0 = " scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight/3);
		}
		
		commandArgs.add("-i");
		commandArgs.add(inputpath1);
		if(crop1!=null){
			cropX =  Math.abs(crop1[0]);
			cropY= Math.abs(crop1[1]);
			cropRight = Math.abs(crop1[2]);
			cropWidth = Math.abs(crop1[3]);
			cropHeight = Math.abs(crop1[4]);
			scaleFilter1 = " ,scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight*1/3);
			cropFilter1 = "crop="+(int)cropWidth+":"+(int)cropHeight+":"+(int)(cropX*2)+":"+(int)(cropY*2)+"";
		}else{
			cropFilter1 = " ";
			scaleFilter1 = " scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight*1/3);
		}
		
		commandArgs.add("-i");
		commandArgs.add(inputpath2);
		if(crop2!=null){
			cropX =  Math.abs(crop2[0]);
			cropY= Math.abs(crop2[1]);
			cropRight = Math.abs(crop2[2]);
			cropWidth = Math.abs(crop2[3]);
			cropHeight = Math.abs(crop2[4]);
			scaleFilter2 = " ,scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight/3);
			cropFilter2 = "crop="+(int)cropWidth+":"+(int)cropHeight+":"+(int)(cropX*2)+":"+(int)(cropY*2)+"";
		}else{
			cropFilter2 = " ";
			scaleFilter2 = " scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight/3);
		}
		
		commandArgs.add("-i");
		commandArgs.add(inputpath3);
		if(crop3!=null){
			cropX =  Math.abs(crop3[0]);
			cropY= Math.abs(crop3[1]);
			cropRight = Math.abs(crop3[2]);
			cropWidth = Math.abs(crop3[3]);
			cropHeight = Math.abs(crop3[4]);
			// The fourth input fills the whole right half, W/2 by W.
			scaleFilter3 = " ,scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight);
			cropFilter3 = "crop="+(int)cropWidth+":"+(int)cropHeight+":"+(int)(cropX*2)+":"+(int)(cropY*2)+"";
		}else{
			cropFilter3 = " ";
			scaleFilter3 = " scale="+(outputWidthHeight/2)+"x"+ (outputWidthHeight);
		}
		
		
		// Limits the output to 20 seconds, as in the other builders.
		commandArgs.add("-t");
		commandArgs.add("00:00:20");
		commandArgs.add( "-filter_complex");

		// The left column is overlaid at y=0, W/3 and W*2/3, and the right tile at x=W/2. W*2/3
		// here and W/3*2 in the four-row builder can differ by one: W=101 gives 67 here and 66
		// there. The two lower left tiles hide their top border, and the right tile its left
		// border: W=640 and lineSize=4 give the right tile x=-4, width 324 and height 640.
		commandArgs.add( "nullsrc=size="+outputWidthHeight+"x"+outputWidthHeight +" [base];"+
				"[0:v] setpts=PTS-STARTPTS,"+args[0]+cropFilter0+scaleFilter0+",drawbox=x=0:y=0:width="+
				(outputWidthHeight/2)+":height="+(outputWidthHeight/3)+":thickness="+lineSize+":color="+lineColorHex+"@"+lineTransparency+" [upperleft];"+
				"[1:v] setpts=PTS-STARTPTS,"+args[1]+cropFilter1+scaleFilter1+",drawbox=x=0:y="+(-lineSize)+":width="+
				(outputWidthHeight/2)+":height="+(outputWidthHeight+3*lineSize)/3+":thickness="+lineSize+":color="+lineColorHex+"@"+lineTransparency+
				"[upperright];"+"[2:v] setpts=PTS-STARTPTS,"+args[2]+cropFilter2+scaleFilter2+",drawbox=x=0:y="+(-lineSize)+":width="+
				(outputWidthHeight/2)+":height="+(outputWidthHeight+3*lineSize)/3+":thickness="+lineSize+":color="+lineColorHex+"@"+lineTransparency+ " [lowerleft];"+
				"[3:v] setpts=PTS-STARTPTS,"+args[3]+cropFilter3+scaleFilter3+",drawbox=x="+(-lineSize)+":y=0:width="+
				(outputWidthHeight+2*lineSize)/2+":height="+(outputWidthHeight)+":thickness="+lineSize+":color="+lineColorHex+"@"+lineTransparency+
				" [lowerright];"+
				"[base][upperleft] overlay [tmp1];[tmp1][upperright] overlay=y="+(outputWidthHeight/3)+" [tmp2];[tmp2][lowerleft] overlay=y="+(outputWidthHeight*2/3)+" [tmp3];[tmp3][lowerright] overlay=x="+(outputWidthHeight/2));
		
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
		
		// The output path is the last token, after every output option.
		commandArgs.add(outputpath);
		return commandArgs;
	}

	/**
	 * Tiles three inputs on an areaSize square: input 0 across the top half, with inputs 1 and 2
	 * side by side in the bottom half. Each crop array, when not null, needs at least five
	 * elements, and overlayPoints needs at least three; shorter arrays throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public final List<String> buildCornerCommand(int areaSize,String video_in0, String video_in1, String video_in2, 
			float[] cropArg0,float[] cropArg1,float[] cropArg2,
			int borderWidth,String Color,float alpha,String[] overlayPoints,
    	String video_out){

    	commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		// -y lets ffmpeg overwrite video_out without prompting, so a rerun does not block waiting
		// for input.
		commandArgs.add("-y");

		//0
			commandArgs.add("-i");
    		commandArgs.add(video_in0);
    		// A null crop array means the input is only scaled; otherwise elements 0, 1, 3 and 4
    		// become the crop offset and size.
    		if (cropArg0 != null){
				// Math.abs drops any sign, so an offset of -10 is treated the same as 10.
				cropX = Math.abs(cropArg0[0]);
				cropY = Math.abs(cropArg0[1]);
				cropRight = Math.abs(cropArg0[2]);
				cropWidth = Math.abs(cropArg0[3]);
				cropHeight = Math.abs(cropArg0[4]);

				// The leading comma joins this scale to the crop filter before it; the null branch
				// below leaves it out because no crop precedes it.
				scaleFilter0 = " ,scale=" + areaSize + "x" + areaSize/2;
				// The offsets are doubled and every value is truncated to an int, so {-10, 20, 0,
				// 300.7, 200} gives crop=300:200:20:40.
				cropFilter0 = "crop=" + (int)cropWidth + ":" + (int)(cropHeight) + ":" + (int)(cropX*2) + ":" + (int)(cropY*2);

			}else{
				// The single space keeps the chain readable as "…,<overlayPoints> scale=…" when
				// there is no crop.
				cropFilter0 = " ";
				scaleFilter0 = " scale=" + areaSize + "x" + areaSize/2;
			}
		//1
    		commandArgs.add("-i");
    		commandArgs.add(video_in1);
			if (cropArg1 != null){
				cropX = Math.abs(cropArg1[0]);
				cropY = Math.abs(cropArg1[1]);
				cropRight = Math.abs(cropArg1[2]);
				cropWidth = Math.abs(cropArg1[3]);
				cropHeight = Math.abs(cropArg1[4]);
				scaleFilter1 = " ,scale=" + areaSize/2 + "x" + areaSize/2;
				cropFilter1 = "crop=" + (int) cropWidth + ":" + (int)(cropHeight) + ":" + (int)(cropX * 2) + ":" + (int)(cropY * 2);

			}else{
				cropFilter1 = " ";
				scaleFilter1 = " scale=" + areaSize/2 + "x" + areaSize/2;

			}
		//2
			commandArgs.add("-i");
			commandArgs.add(video_in2);
			if (cropArg2 != null){
				cropX = Math.abs(cropArg2[0]);
				cropY = Math.abs(cropArg2[1]);
				cropRight = Math.abs(cropArg2[2]);
				cropWidth = Math.abs(cropArg2[3]);
				cropHeight = Math.abs(cropArg2[4]);
				scaleFilter2 = " ,scale=" + areaSize/2 + "x" + areaSize/2;
				cropFilter2 = "crop=" + (int)cropWidth + ":" + (int)(cropHeight) + ":" + (int)(cropX * 2) + ":" + (int)(cropY * 2);

			}else{
				cropFilter2 = " ";
				scaleFilter2 = " scale=" + areaSize/2 + "x" + areaSize/2;
			}


			// Placed after the last input and before the output, so it limits the output length.
			// The nullsrc base has no end of its own, so this is what stops encoding.
			commandArgs.add("-t");
			commandArgs.add("00:00:20");

			commandArgs.add("-filter_complex");
			// With areaSize 600 and borderWidth 4 the tiles are 600x300 at (0,0), 300x300 at
			// (0,300) and 300x300 at (300,300). The lower boxes start at -4 and are (600+8)/2 =
			// 304 tall, so their 4-pixel top edge falls outside the tile and the seam is drawn
			// only once. setpts=PTS-STARTPTS makes every input start at time zero so the overlays
			// line up. overlayPoints[i] is inserted verbatim between setpts and the crop or scale.
			commandArgs.add("nullsrc=size=" + areaSize + "x" + areaSize + " [base];" +
					"[0:v] setpts=PTS-STARTPTS," + overlayPoints[0] + cropFilter0 + scaleFilter0
					+ ",drawbox=x=0:y=" + 0 + ":width=" + areaSize + ":height=" + areaSize/2 + ":thickness=" + borderWidth + ":color=" + Color + "@" + alpha + "[upperleft];" +
					"[1:v] setpts=PTS-STARTPTS," + overlayPoints[1] + cropFilter1 + scaleFilter1 + ","
					+	"drawbox=x=0:y=" + -borderWidth + ":width=" + areaSize/2 + ":height=" + (areaSize+(borderWidth*2))/2 + ":thickness=" + borderWidth + ":color=" + Color + "@" + alpha + " [lowerleft];" +
					"[2:v] setpts=PTS-STARTPTS," + overlayPoints[2] + cropFilter2 + scaleFilter2 + ","
					+	"drawbox=x=" + -borderWidth + ":y=" + -borderWidth + ":width=" + (areaSize+(borderWidth*2))/2 + ":height=" + (areaSize+(borderWidth*2))/2 + ":thickness=" + borderWidth + ":color=" + Color + "@" + alpha + " [lowerright];" +

					"[base][upperleft] overlay [tmp1];[tmp1][lowerleft] overlay=y=" + areaSize/2 + "[tmp2];[tmp2][lowerright] overlay=x=" + areaSize/2 + ":y=" + areaSize/2);
			
			// Encoder and audio settings are the same in every builder: x264 at its fastest
			// preset, and 44.1 kHz stereo audio at 128k.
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
			// -strict -2 lets ffmpeg use encoders it marks as experimental.
			commandArgs.add("-strict");
			commandArgs.add("-2");
			commandArgs.add(video_out);
			return commandArgs;
    }
			
	/**
	 * Tiles five inputs in three rows of areaSize/3: two half-width tiles on top, one full-width
	 * tile in the middle and two half-width tiles at the bottom. It needs five crop slots and at
	 * least five overlayPoints entries.
	 */
	public final List<String> buildFiveInputCommand2(int areaSize, String video_in0, String video_in1, String video_in2,String video_in3,String video_in4,																	
			float[] cropArg0, float[] cropArg1, float[] cropArg2,float[] cropArg3,float[] cropArg4,			
			int borderWidth, String Color, float alpha, String[] overlayPoints, String video_out) {

		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);

		commandArgs.add("-y");

		// 0
		commandArgs.add("-i");
		commandArgs.add(video_in0);

		if (cropArg0 != null) {
			cropX = Math.abs(cropArg0[0]);
			cropY = Math.abs(cropArg0[1]);
			cropRight = Math.abs(cropArg0[2]);
			cropWidth = Math.abs(cropArg0[3]);
			cropHeight = Math.abs(cropArg0[4]);

			scaleFilter0 = " ,scale=" + areaSize / 2 + "x" + areaSize / 3;
			cropFilter0 = "crop=" + (int) cropWidth + ":" + (int) (cropHeight)
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter0 = " ";
			scaleFilter0 = " scale=" + areaSize / 2 + "x" + areaSize / 3;
		}
		// 1
		commandArgs.add("-i");
		commandArgs.add(video_in1);

		if (cropArg1 != null) {
			cropX = Math.abs(cropArg1[0]);
			cropY = Math.abs(cropArg1[1]);
			cropRight = Math.abs(cropArg1[2]);
			cropWidth = Math.abs(cropArg1[3]);
			cropHeight = Math.abs(cropArg1[4]);
			scaleFilter1 = " ,scale=" + areaSize / 2 + "x" + areaSize * 1
					/ 3;
			cropFilter1 = "crop=" + (int) cropWidth + ":" + (int) (cropHeight)
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter1 = " ";
			scaleFilter1 = " scale=" + areaSize / 2 + "x" + areaSize * 1
					/ 3;
		}
		// 2
		commandArgs.add("-i");
		commandArgs.add(video_in2);
		if (cropArg2 != null) {
			cropX = Math.abs(cropArg2[0]);
			cropY = Math.abs(cropArg2[1]);
			cropRight = Math.abs(cropArg2[2]);
			cropWidth = Math.abs(cropArg2[3]);
			cropHeight = Math.abs(cropArg2[4]);

			// Input 2 is the only full-width tile, so it scales to areaSize rather than
			// areaSize/2.
			scaleFilter2 = " ,scale=" + areaSize + "x" + areaSize / 3;
			cropFilter2 = "crop=" + (int) cropWidth + ":" + (int) (cropHeight)
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter2 = " ";
			scaleFilter2 = " scale=" + areaSize + "x" + areaSize / 3;
		}
		// 3
		commandArgs.add("-i");
		commandArgs.add(video_in3);
		if (cropArg3 != null) {
			cropX = Math.abs(cropArg3[0]);
			cropY = Math.abs(cropArg3[1]);
			cropRight = Math.abs(cropArg3[2]);
			cropWidth = Math.abs(cropArg3[3]);
			cropHeight = Math.abs(cropArg3[4]);
			scaleFilter3 = " ,scale=" + areaSize / 2 + "x" + areaSize / 3;
			cropFilter3 = "crop=" + (int) cropWidth + ":" + (int) (cropHeight)
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter3 = " ";
			scaleFilter3 = " scale=" + areaSize / 2 + "x" + areaSize / 3;

		}


		// 4
		commandArgs.add("-i");
		commandArgs.add(video_in4);
		if (cropArg4 != null) {
			cropX = Math.abs(cropArg4[0]);
			cropY = Math.abs(cropArg4[1]);
			cropRight = Math.abs(cropArg4[2]);
			cropWidth = Math.abs(cropArg4[3]);
			cropHeight = Math.abs(cropArg4[4]);
			scaleFilter4 = " ,scale=" + areaSize / 2 + "x" + areaSize / 3;
			cropFilter4 = "crop=" + (int) cropWidth + ":" + (int) (cropHeight)
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter4 = " ";
			scaleFilter4 = " scale=" + areaSize / 2 + "x" + areaSize / 3;

		}

		// limit the output to 20 seconds
		commandArgs.add("-t");
		commandArgs.add("00:00:20");

		commandArgs.add("-filter_complex");
		// With areaSize 600 and borderWidth 3, the tiles land at (0,0), (300,0), (0,200), (0,400)
		// and (300,400). The boxes that start at -3 are widened or heightened by the border
		// ((600+6)/2 = 303, (600+9)/3 = 203), so the edges shared with a tile to the left or above
		// stay off-frame. The upper-right label takes input 1.
		commandArgs.add("nullsrc=size=" + areaSize + "x" + areaSize + "[base];"
				+ "[0:v] setpts=PTS-STARTPTS," + overlayPoints[0]
				+ cropFilter0 + scaleFilter0 + "," + "drawbox=x=0:y="
				+ 0	+ ":width=" + areaSize/2 + ":height=" + areaSize/3 + ":thickness="
				+ borderWidth + ":color=" + Color + "@" + alpha + "[upperleft];"

				+ "[1:v] setpts=PTS-STARTPTS," + overlayPoints[1] + cropFilter1
				+ scaleFilter1 + "," + "drawbox=x=" + (-borderWidth) + ":y="
				+ 0 + ":width=" + (areaSize+(borderWidth*2))/2 + ":height=" + areaSize/3 + ":thickness=" + borderWidth
				+ ":color=" + Color + "@" + alpha + "[upperright];"

				+ "[2:v] setpts=PTS-STARTPTS," + overlayPoints[2] + cropFilter2
				+ scaleFilter2 + "," + "drawbox=x=" + (0) + ":y="
				+ (-borderWidth) + ":width=" + areaSize + ":height=" + (areaSize+(borderWidth*3))/3 + ":thickness=" + borderWidth
				+ ":color=" + Color + "@" + alpha + "[middleleft];"


				+ "[3:v] setpts=PTS-STARTPTS," + overlayPoints[3] + cropFilter3
				+ scaleFilter3 + "," + "drawbox=x=" + (0) + ":y="
				+ (-borderWidth) + ":width=" + areaSize/2 + ":height=" + (areaSize+(borderWidth*3))/3 + ":thickness=" + borderWidth
				+ ":color=" + Color + "@" + alpha + "[lowerleft];"


				+ "[4:v] setpts=PTS-STARTPTS," + overlayPoints[4] + cropFilter4
				+ scaleFilter4 + "," + "drawbox=x=" + (-borderWidth) + ":y="
				+ (-borderWidth) + ":width=" + (areaSize+(borderWidth*2))/2 + ":height=" + (areaSize+(borderWidth*3))/3 + ":thickness=" + borderWidth
				+ ":color=" + Color + "@" + alpha + "[lowerright];"

				+ "[base][upperleft] overlay [tmp1];[tmp1][upperright] overlay=x="+areaSize/2
				+ "[tmp2];[tmp2][middleleft] overlay=y="+ areaSize/3
				+ "[tmp3];[tmp3][lowerleft]"
				+ "overlay=y="+  areaSize*2/3+ "[tmp4];[tmp4][lowerright]" + "overlay=x="
				+ areaSize / 2 + ":y=" + areaSize * 2 / 3);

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
		commandArgs.add(video_out);
		return commandArgs;
	}

	/**
	 * Tiles four inputs: three third-width columns across the top half and one full-width tile
	 * across the bottom half. It needs four crop slots and at least four overlayPoints entries.
	 */
	public final List<String> buildFourInputCommand2(int areaSize,
			String video_in0, String video_in1, String video_in2,
			String video_in3,
			float[] cropArg0, float[] cropArg1, float[] cropArg2,
			float[] cropArg3,
			int borderWidth, String Color, float alpha, String[] overlayPoints,

			String video_out) {
		commandArgs = new LinkedList<String>();

		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");

		commandArgs.add("-i");
		commandArgs.add(video_in0);

		if (cropArg0 != null) {
			cropX = Math.abs(cropArg0[0]);
			cropY = Math.abs(cropArg0[1]);
			cropRight = Math.abs(cropArg0[2]);
			cropWidth = Math.abs(cropArg0[3]);
			cropHeight = Math.abs(cropArg0[4]);

			scaleFilter0 = " ,scale=" + areaSize / 3 + "x" + areaSize / 2;
			cropFilter0 = "crop=" + (int) cropWidth + ":"
					+ (int) (cropHeight) + ":" + (int) (cropX * 2) + ":"
					+ (int) (cropY * 2);

		} else {
			cropFilter0 = " ";
			scaleFilter0 = " scale=" + areaSize / 3 + "x" + areaSize / 2;
		}

		commandArgs.add("-i");
		commandArgs.add(video_in1);

		if (cropArg1 != null) {
			cropX = Math.abs(cropArg1[0]);
			cropY = Math.abs(cropArg1[1]);
			cropRight = Math.abs(cropArg1[2]);
			cropWidth = Math.abs(cropArg1[3]);
			cropHeight = Math.abs(cropArg1[4]);
			scaleFilter1 = " ,scale=" + areaSize / 3 + "x" + areaSize * 1 / 2;
			cropFilter1 = "crop=" + (int) cropWidth + ":" + (int) (cropHeight)
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter1 = " ";
			scaleFilter1 = " scale=" + areaSize / 3 + "x" + areaSize * 1 / 2;
		}

		commandArgs.add("-i");
		commandArgs.add(video_in2);
		if (cropArg2 != null) {
			cropX = Math.abs(cropArg2[0]);
			cropY = Math.abs(cropArg2[1]);
			cropRight = Math.abs(cropArg2[2]);
			cropWidth = Math.abs(cropArg2[3]);
			cropHeight = Math.abs(cropArg2[4]);

			scaleFilter2 = " ,scale=" + areaSize / 3 + "x" + areaSize / 2;
			cropFilter2 = "crop=" + (int) cropWidth + ":" + (int) (cropHeight)
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter2 = " ";
			scaleFilter2 = " scale=" + areaSize / 3 + "x" + areaSize / 2;
		}

		commandArgs.add("-i");
		commandArgs.add(video_in3);
		if (cropArg3 != null) {
			cropX = Math.abs(cropArg3[0]);
			cropY = Math.abs(cropArg3[1]);
			cropRight = Math.abs(cropArg3[2]);
			cropWidth = Math.abs(cropArg3[3]);
			cropHeight = Math.abs(cropArg3[4]);
			// Input 3 spans the whole width, so it scales to areaSize by areaSize/2 while the
			// others use areaSize/3.
			scaleFilter3 = " ,scale=" + areaSize + "x" + areaSize / 2;
			cropFilter3 = "crop=" + (int) cropWidth + ":" + (int) (cropHeight)
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter3 = " ";
			scaleFilter3 = " scale=" + areaSize + "x" + areaSize / 2;

		}

		// limit the output to 20 seconds
		commandArgs.add("-t");
		commandArgs.add("00:00:20");

		commandArgs.add("-filter_complex");
		// With areaSize 600 the tiles are 200x300 at (0,0), (200,0) and (400,0), and 600x300 at
		// (0,300), whatever their labels say. Inputs 1 and 2 start their boxes at -borderWidth
		// with width (600+3*borderWidth)/3, so their left edge is hidden and each column seam is
		// drawn once.
		commandArgs.add("nullsrc=size=" + areaSize + "x" + areaSize + " [base];"
				+ "[0:v] setpts=PTS-STARTPTS," + overlayPoints[0]
				+ cropFilter0 + scaleFilter0 + "," + "drawbox=x=0:y="
				+ 0 + ":width=" + areaSize/3 + ":height=" + areaSize/2 + ":thickness="
				+ borderWidth + ":color=" + Color + "@" + alpha + " [upperleft];"

				+ "[1:v] setpts=PTS-STARTPTS," + overlayPoints[1] + cropFilter1
				+ scaleFilter1 + "," + "drawbox=x=" + (-borderWidth) + ":y="
				+ 0 + ":width=" + (areaSize+(borderWidth*3))/3 + ":height=" + areaSize/2 + ":thickness=" + borderWidth
				+ ":color=" + Color + "@" + alpha + "[upperright];"

				+ "[2:v] setpts=PTS-STARTPTS," + overlayPoints[2] + cropFilter2
				+ scaleFilter2 + "," + "drawbox=x=" + (-borderWidth) + ":y="
				+ 0 + ":width=" + (areaSize+(borderWidth*3))/3 + ":height=" + areaSize/2 + ":thickness=" + borderWidth
				+ ":color=" + Color + "@" + alpha + " [lowerleft];"


				+ "[3:v] setpts=PTS-STARTPTS," + overlayPoints[3] + cropFilter3
				+ scaleFilter3 + "," + "drawbox=x=" + (0) + ":y="
				+ (-borderWidth) + ":width=" + areaSize + ":height=" + (areaSize+(borderWidth*2))/2 + ":thickness=" + borderWidth
				+ ":color=" + Color + "@" + alpha + " [lowerright];"

				+ "[base][upperleft] overlay[tmp1];[tmp1][upperright] overlay=x="+areaSize / 3
				+ " [tmp2];[tmp2][lowerleft] overlay=x="+ areaSize * 2 / 3
				+ " [tmp3];[tmp3][lowerright] overlay=y=" + areaSize / 2);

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
		commandArgs.add(video_out);
		return commandArgs;
	}

	/**
	 * Tiles three inputs: inputs 0 and 1 stacked in the left half, and input 2 as a half-width,
	 * full-height column on the right. Each input is cropped to what its cell shows, then scaled
	 * to its tile.
	 */
	public final List<String> buildThreeInputStripCommand(int areaSize,
			String video_in0, String video_in1, String video_in2,
			float[] cropArg0, float[] cropArg1, float[] cropArg2,
			int borderWidth, String Color, float alpha, String[] overlayPoints,
			String video_out) {

		commandArgs = new LinkedList<String>();

		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");

		commandArgs.add("-i");
		commandArgs.add(video_in0);
		if (cropArg0 != null) {
			cropX = Math.abs(cropArg0[0]);
			cropY = Math.abs(cropArg0[1]);
			cropRight = Math.abs(cropArg0[2]);
			cropWidth = Math.abs(cropArg0[3]);
			cropHeight = Math.abs(cropArg0[4]);

			scaleFilter0 = " ,scale=" + areaSize / 2 + "x" + areaSize / 2;
			cropFilter0 = "crop=" + (int) cropWidth + ":" + (int) (cropHeight)
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter0 = " ";
			scaleFilter0 = " scale=" + areaSize / 2 + "x" + areaSize / 2;
		}

		commandArgs.add("-i");
		commandArgs.add(video_in1);
		if (cropArg1 != null) {
			cropX = Math.abs(cropArg1[0]);
			cropY = Math.abs(cropArg1[1]);
			cropRight = Math.abs(cropArg1[2]);
			cropWidth = Math.abs(cropArg1[3]);
			cropHeight = Math.abs(cropArg1[4]);
			scaleFilter1 = " ,scale=" + areaSize / 2 + "x" + areaSize / 2;
			cropFilter1 = "crop=" + (int) cropWidth + ":" + (int) (cropHeight)
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter1 = " ";
			scaleFilter1 = " scale=" + areaSize / 2 + "x" + areaSize / 2;

		}

		commandArgs.add("-i");
		commandArgs.add(video_in2);
		if (cropArg2 != null) {
			cropX = Math.abs(cropArg2[0]);
			cropY = Math.abs(cropArg2[1]);
			cropRight = Math.abs(cropArg2[2]);
			cropWidth = Math.abs(cropArg2[3]);
			cropHeight = Math.abs(cropArg2[4]);

			scaleFilter2 = " ,scale=" + areaSize / 2 + "x" + areaSize;
			cropFilter2 = "crop=" + (int) cropWidth + ":" + (int) (cropHeight)
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter2 = " ";
			scaleFilter2 = " scale=" + areaSize / 2 + "x" + areaSize;
		}
		// limit the output to 20 seconds
		commandArgs.add("-t");
		commandArgs.add("00:00:20");

		commandArgs.add("-filter_complex");
		// With areaSize 600 and borderWidth 4 the tiles are 300x300 at (0,0), 300x300 at (0,300)
		// and 300x600 at (300,0). The lower-left box starts at y=-4 and the right box at x=-4,
		// each 304 long on that axis, so their shared edges fall outside the tile and appear only
		// once.
		commandArgs.add("nullsrc=size=" + areaSize + "x" + areaSize + " [base];"
				+ "[0:v] setpts=PTS-STARTPTS," + overlayPoints[0]
				+ cropFilter0 + scaleFilter0 + "," + "drawbox=x=0:y="
				+ 0	+ ":width=" + areaSize/2 + ":height=" + areaSize/2 + ":thickness="
				+ borderWidth + ":color=" + Color + "@" + alpha + " [upperleft];"

				+ "[1:v] setpts=PTS-STARTPTS," + overlayPoints[1]
				+ cropFilter1 + scaleFilter1 + "," + "drawbox=x=0:y=" + -borderWidth + ":width=" + areaSize/2 + ":height=" + (areaSize+(borderWidth*2))/2 + ":thickness=" + borderWidth
				+ ":color=" + Color + "@" + alpha + "[lowerleft];"

				+ "[2:v] setpts=PTS-STARTPTS," + overlayPoints[2]
				+ cropFilter2 + scaleFilter2 + "," + "drawbox=x=" + (-borderWidth) + ":y="
				+ 0 + ":width=" + (areaSize+(borderWidth*2))/2 + ":height=" + areaSize + ":thickness=" + borderWidth 
				+ ":color=" + Color + "@" + alpha + "[upperright];"

				+ "[base][upperleft] overlay [tmp1];" + "[tmp1][lowerleft] " + "overlay=y="
				+ areaSize / 2 + "[tmp2]" + ";[tmp2][upperright]overlay=x=" + areaSize / 2);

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
		commandArgs.add(video_out);
		// The returned list is also kept in the commandArgs field until the next builder call
		// replaces it.
		return commandArgs;
	}

    /**
     * Needs ffmpegPath set beforehand, filterType with at least five entries, and each non-null
     * crop array with at least five entries, otherwise the array reads throw. With scale 600 the
     * tiles are a 600x200 top strip, a 200x200 middle-left tile, a 200x200 centre tile, a 200x200
     * tile placed at x=400, y=200, and a 600x200 bottom strip.
     */
    public final List<String> buildFiveStreamCommand(int scale, String videoFilePath,
			 String videoFilePath1, String videoFilePath2, String videoFilePath3, String videoFilePath4,
            float[] streamCrop0, float[] streamCrop1, float[] streamCrop2,
            float[] streamCrop3, float[] streamCrop4, int border_thickness,
            String border_color, float border_opacity, String[] filterType,String outputFilePath) {
		
    	  // A fresh list per call keeps arguments from an earlier build from leaking into this
    	  // one.
    	  commandArgs = new LinkedList<String>();         

          // The binary path goes first so the list can be used directly as a process command.
          commandArgs.add(ffmpegPath);

          commandArgs.add("-y");

          commandArgs.add("-i");

          commandArgs.add(videoFilePath);
          
          // A null crop array means the stream is only scaled; a non-null one is read by index, so
          // it must hold at least five values.
          if (streamCrop0 != null)
          {
          
	          	// Math.abs turns any negative value positive, and the later int casts truncate
	          	// fractions.
	          	this.cropX =  Math.abs(streamCrop0[0]); 			
				this.cropY = Math.abs(streamCrop0[1]);
				this.cropRight = Math.abs(streamCrop0[2]);
				this.cropWidth = Math.abs(streamCrop0[3]); 			
				this.cropHeight = Math.abs(streamCrop0[4]); 					
          
			
				// The leading comma chains this scale step after the crop filter that precedes it
				// in the graph.
				this.scaleFilter0 = " ,scale=" + scale  + "x" + scale/3 ;
				
				// The x and y offsets are doubled before use while width and height are not; for
				// example {10, 5, 0, 320, 240} yields crop=320:240:20:10.
				this.cropFilter0 		="crop=" + (int)cropWidth + ":" + (int)cropHeight  + ":" + (int)(cropX*2) + ":" + (int)(cropY*2) ;
          }
          else
          {
              // With no crop, the crop slot holds a single space and the scale text has no leading
              // comma, so the chain reads filterType then scale. filterType is inserted with no
              // separator of its own, so any comma it needs must be part of that string.
              this.cropFilter0 = " ";
      		  this.scaleFilter0 = " scale=" + scale  + "x" + scale/3 ;
          }
    	
          commandArgs.add("-i");

          commandArgs.add(videoFilePath1);
          
          if (streamCrop1 != null)
          {
          
	              this.cropX =  Math.abs(streamCrop1[0]); 			
				  this.cropY = Math.abs(streamCrop1[1]);
				  this.cropRight = Math.abs(streamCrop1[2]);
				  this.cropWidth = Math.abs(streamCrop1[3]); 			
				  this.cropHeight = Math.abs(streamCrop1[4]); 					
          
		          // The middle-left tile is a third of scale on each side, with integer division,
		          // so scale 640 gives 213x213.
		          this.scaleFilter1	= " ,scale=" + scale/3  + "x" + scale*1/3  ;
		    	  this.cropFilter1 		="crop=" + (int)cropWidth + ":" + (int)cropHeight  + ":" + (int)(cropX*2) + ":" + (int)(cropY*2) ;
          }
          else
          {
              this.cropFilter1 = " ";
      		  this.scaleFilter1 = " scale=" + scale/3  + "x" + scale*1/3 ;
          }     

          commandArgs.add("-i");
          
          commandArgs.add(videoFilePath2);
          
          if (streamCrop2 != null)
          {	
		        this.cropX =  Math.abs(streamCrop2[0]); 			
				this.cropY = Math.abs(streamCrop2[1]);
				this.cropRight = Math.abs(streamCrop2[2]);
				this.cropWidth = Math.abs(streamCrop2[3]); 			
				this.cropHeight = Math.abs(streamCrop2[4]); 					
          
		        // The centre tile has the same one-third square size as the middle-left tile.
		        this.scaleFilter2	= " ,scale=" + scale/3  + "x" + scale/3 ;
		        this.cropFilter2		="crop=" + (int)cropWidth+ ":" + (int)cropHeight  + ":" + (int)(cropX*2) + ":" + (int)(cropY*2) ;
          }
          else
          {
              this.cropFilter2 = " ";
      		  this.scaleFilter2	= " scale=" + scale/3  + "x" + scale/3 ;
          }


          commandArgs.add("-i");
          
          commandArgs.add(videoFilePath3);   
          
          if (streamCrop3 != null)
          {	
		        this.cropX =  Math.abs(streamCrop3[0]); 			
				this.cropY = Math.abs(streamCrop3[1]);
				this.cropRight = Math.abs(streamCrop3[2]);
				this.cropWidth = Math.abs(streamCrop3[3]); 			
				this.cropHeight = Math.abs(streamCrop3[4]); 					
          
	            // This tile is one third of scale wide and high, overlaid at x = scale*2/3.
	            this.scaleFilter3		= " ,scale=" + scale/3  + "x" + scale/3 ;
		        this.cropFilter3 		="crop=" + (int)cropWidth+ ":" + (int)cropHeight  + ":" + (int)(cropX*2) + ":" + (int)(cropY*2) ;
	              
          }
          else
          {
              this.cropFilter3 = " ";
	          this.scaleFilter3		= " scale=" + scale/3  + "x" + scale/3 ;
          }

          commandArgs.add("-i");
          
          commandArgs.add(videoFilePath4);      
          
          if (streamCrop4 != null)
          {	
		        this.cropX =  Math.abs(streamCrop4[0]); 			
				this.cropY = Math.abs(streamCrop4[1]);
				this.cropRight = Math.abs(streamCrop4[2]);
				this.cropWidth = Math.abs(streamCrop4[3]); 			
				this.cropHeight = Math.abs(streamCrop4[4]); 					
          
		        // The bottom strip matches the top strip's full-width, one-third-high size.
		        this.scaleFilter4	= " ,scale=" + scale  + "x" + scale/3  ;
				this.cropFilter4			="crop=" + (int)cropWidth + ":" + (int)cropHeight  + ":" + (int)(cropX*2) + ":" + (int)(cropY*2) ;
	              
          }
          else
          {
              this.cropFilter4 = " ";
	          this.scaleFilter4		= " scale=" + scale  + "x" + scale/3  ;
          }
          
        // Placed after all inputs, so it acts as an output option and limits the result to twenty
        // seconds.
        commandArgs.add("-t");

        commandArgs.add("00:00:20");
         

        // Input labels [0:v] to [4:v] follow the order in which the -i arguments were appended, so
        // input order and crop/filter order must stay aligned.
        commandArgs.add("-filter_complex");

        // setpts resets each stream's timestamps to start at zero so the tiles line up in time.
        // Drawbox offsets of minus the border thickness push the box's top or left edge outside
        // the tile, and the enlarged size (scale+3*thickness)/3 keeps the far edges on-frame; with
        // scale 600 and thickness 6 the box starts at -6 and is 206 tall, ending at row 200. The
        // overlays then stack each tile onto the base in turn through tmp1 to tmp4.
        commandArgs.add("nullsrc=size=" + scale +"x" + scale+ "[base];[0:v] setpts=PTS-STARTPTS," + filterType[0] + this.cropFilter0 + this.scaleFilter0 + ",drawbox=x=0:y=0:"
                + "width=" + scale + ":height=" + scale/3+ ":thickness=" + border_thickness + ":color=" + border_color
                + "@" + border_opacity + "[upperleft];[1:v] setpts=PTS-STARTPTS," + filterType[1] +  this.cropFilter1 +  this.scaleFilter1
                + ",drawbox=x=0:y=" + (-border_thickness) + ":width=" + scale/3  + ":"
                + "height=" + (scale+3*border_thickness)/3 + ":thickness=" + border_thickness  + ":color="
                + border_color + "@" + border_opacity + "[middleleft];[2:v] setpts=PTS-STARTPTS," + filterType[2]+this. cropFilter2
                +  this.scaleFilter2	+  ",drawbox=x="+(-border_thickness)+":y="+(-border_thickness)+":width="+(scale+3*border_thickness)/3+  ":"
                + "height="+(scale+3*border_thickness)/3+":thickness=" + border_thickness  + ":color=" + border_color +
                "@" + border_opacity + "[center];[3:v] setpts=PTS-STARTPTS," + filterType[3] +  this.cropFilter3 + 
                this.scaleFilter3+",drawbox=x="+(-border_thickness)+":y="+(-border_thickness)+":width="+(scale+3*border_thickness)/3+ ":" 
                + "height="+(scale+3*border_thickness)/3+ ":thickness=" + border_thickness  + ":color=" + border_color + "@" + border_opacity +  
                "[middleright];[4:v] setpts=PTS-STARTPTS," + filterType[4] +  this.cropFilter4 +
                this.scaleFilter4 + ",drawbox=x=0:y=" +(-border_thickness)+":width="+scale+":height="+(scale+3*border_thickness)/3+":"
                			+ "thickness=" + border_thickness  + ":color=" + border_color + "@"+ border_opacity + "[lowerleft];[base][upperleft] overlay [tmp1];"
                			+ "[tmp1][middleleft] overlay=y="+scale/3+"[tmp2];[tmp2][center] overlay=x="+scale/3 + ":y=" + scale/3 + "[tmp3];"
                			+ "[tmp3][middleright]overlay=x="+scale*2/3 + ":y=" + scale/3+ "[tmp4];[tmp4][lowerleft]overlay=y="+scale*2/3  );
        
           

        // Video is encoded with libx264 at the ultrafast preset, favouring encode speed over file
        // size.
        commandArgs.add("-c:v");

        commandArgs.add("libx264");

        commandArgs.add("-preset");

        commandArgs.add("ultrafast");

        // Audio options fix 44100 Hz, two channels and a 128k bitrate; they take effect only when
        // the output includes an audio stream.
        commandArgs.add("-ar");

        commandArgs.add("44100");

        commandArgs.add("-ac");

        commandArgs.add("2");

        commandArgs.add("-ab");

        commandArgs.add("128k");

        // -strict -2 lowers ffmpeg's strictness level so encoders marked experimental are
        // accepted.
        commandArgs.add("-strict");

        commandArgs.add("-2");
        
        // The output path must come last because ffmpeg treats a trailing non-option argument as
        // the output file.
        commandArgs.add(outputFilePath);
        
        // The returned list is the same object now stored in commandArgs.
        return commandArgs;
		
	}
    
    /**
     * Same steps as the five-stream build but with four tiles in three rows: with scale 600, a
     * 600x200 strip at the top, a 600x200 strip at y=200, and two 300x200 tiles side by side at
     * y=400. Needs filterType with at least four entries.
     */
    public final List<String>  buildFourStreamCommand(int scale, String videoFilePath,
			 String videoFilePath1, String videoFilePath2, String videoFilePath3,
            float[] streamCrop0, float[] streamCrop1, float[] streamCrop2,
            float[] streamCrop3, int border_thickness,
            String border_color, float border_opacity, String[] filterType,String outputFilePath)
    {
    
	  	commandArgs = new LinkedList<String>();         

        commandArgs.add(ffmpegPath);

        commandArgs.add("-y");

        commandArgs.add("-i");

        commandArgs.add(videoFilePath);
        
        if (streamCrop0 != null)
        {
        
          	this.cropX =  Math.abs(streamCrop0[0]); 			
			this.cropY = Math.abs(streamCrop0[1]);
			this.cropRight = Math.abs(streamCrop0[2]);
			this.cropWidth = Math.abs(streamCrop0[3]); 			
			this.cropHeight = Math.abs(streamCrop0[4]); 					
        
		
			this.scaleFilter0 = " ,scale=" + scale  + "x" + scale/3 ;
			
			this.cropFilter0 		="crop=" + (int)cropWidth + ":" + (int)cropHeight  + ":" + (int)(cropX*2) + ":" + (int)(cropY*2) ;
        }
        else
        {
            this.cropFilter0 = " ";
    		this.scaleFilter0 = " scale=" + scale  + "x" + scale/3 ;
        }
  	
        commandArgs.add("-i");

        commandArgs.add(videoFilePath1);
        
        if (streamCrop1 != null)
        {
        
              this.cropX =  Math.abs(streamCrop1[0]); 			
			  this.cropY = Math.abs(streamCrop1[1]);
			  this.cropRight = Math.abs(streamCrop1[2]);
			  this.cropWidth = Math.abs(streamCrop1[3]); 			
			  this.cropHeight = Math.abs(streamCrop1[4]); 					
        
	          // This second stream spans the full width like the first, occupying the middle third
	          // of the frame.
	          this.scaleFilter1	= " ,scale=" + scale  + "x" + scale*1/3  ;
	    	  this.cropFilter1 		="crop=" + (int)cropWidth + ":" + (int)cropHeight  + ":" + (int)(cropX*2) + ":" + (int)(cropY*2) ;
        }
        else
        {
            this.cropFilter1 = " ";
    		this.scaleFilter1 = " scale=" + scale  + "x" + scale*1/3 ;
        }     

        commandArgs.add("-i");
        
        commandArgs.add(videoFilePath2);
        
        if (streamCrop2 != null)
        {	
		        this.cropX =  Math.abs(streamCrop2[0]); 			
				this.cropY = Math.abs(streamCrop2[1]);
				this.cropRight = Math.abs(streamCrop2[2]);
				this.cropWidth = Math.abs(streamCrop2[3]); 			
				this.cropHeight = Math.abs(streamCrop2[4]); 					
        
	            // The bottom row splits the width in half; scale 601 gives 300, leaving one column
	            // uncovered.
	            this.scaleFilter2	= " ,scale=" + scale/2  + "x" + scale/3 ;
		        this.cropFilter2		="crop=" + (int)cropWidth+ ":" + (int)cropHeight  + ":" + (int)(cropX*2) + ":" + (int)(cropY*2);
        }
        else
        {
        	this.cropFilter2 = " ";
    		this.scaleFilter2	= " scale=" + scale/2  + "x" + scale/3 ;
        }


        commandArgs.add("-i");
        
        commandArgs.add(videoFilePath3);   
        
        if (streamCrop3 != null)
        {	
		        this.cropX =  Math.abs(streamCrop3[0]); 			
				this.cropY = Math.abs(streamCrop3[1]);
				this.cropRight = Math.abs(streamCrop3[2]);
				this.cropWidth = Math.abs(streamCrop3[3]); 			
				this.cropHeight = Math.abs(streamCrop3[4]); 					
        
	            // Same half-width, one-third-high size as the tile to its left; it is overlaid at
	            // x = scale/2.
	            this.scaleFilter3		= " ,scale=" + scale/2  + "x" + scale/3 ;
		        this.cropFilter3 		="crop=" + (int)cropWidth+ ":" + (int)cropHeight  + ":" + (int)(cropX*2) + ":" + (int)(cropY*2) ;
	              
        }
        else
        {
            this.cropFilter3 = " ";
            this.scaleFilter3		= " scale=" + scale/2  + "x" + scale/3 ;
        }
         
      commandArgs.add("-t");

      commandArgs.add("00:00:20");
       

      commandArgs.add("-filter_complex");

      // Drawbox widths for the bottom row differ: the left tile's box starts at x=0 with width
      // scale/2, while the right tile's box starts at minus the thickness and is widened to
      // (scale+2*thickness)/2 so its far edge stays on-frame.
      commandArgs.add("nullsrc=size=" + scale +"x" + scale+ " [base];[0:v] setpts=PTS-STARTPTS," + filterType[0] + this.cropFilter0 + this.scaleFilter0 + 
    		  	",drawbox=x=0:y=0:"
                  + "width=" + scale + ":height=" + scale/3+ ":thickness=" + border_thickness + ":color=" + border_color
                  + "@" + border_opacity + " [upperleft];[1:v] setpts=PTS-STARTPTS," + filterType[1] +  this.cropFilter1 +  this.scaleFilter1
                  + ",drawbox=x=0:y=" + (-border_thickness) + ":width=" + scale  + ":"
                  + "height=" + (scale+3*border_thickness)/3 + ":thickness=" + border_thickness  + ":color="
                  + border_color + "@" + border_opacity + "[upperright];[2:v] setpts=PTS-STARTPTS," + filterType[2]+this. cropFilter2
                  +  this.scaleFilter2	+  ",drawbox=x=0:y="+(- border_thickness)+":width="+(scale/2)+  ":"
                  + "height="+(scale+3*border_thickness)/3+":thickness=" + border_thickness  + ":color=" + border_color +
                  "@" + border_opacity + " [lowerleft];[3:v] setpts=PTS-STARTPTS," + filterType[3] +  this.cropFilter3 + 
                  this.scaleFilter3+",drawbox=x="+(-border_thickness)+":y="+(-border_thickness)+":width="+((scale+2*border_thickness)/2)+ ":" 
                  + "height="+(scale+3*border_thickness)/3+ ":thickness=" + border_thickness  + ":color=" + border_color + "@" + border_opacity +  
                  " [lowerright];[base][upperleft] overlay [tmp1];[tmp1][upperright] overlay=y="+scale/3+" [tmp2];[tmp2][lowerleft] overlay=y="+scale*2/3+
                  " [tmp3];[tmp3][lowerright] overlay=x="+scale/2 + ":y=" + scale*2/3  );

  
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
      
      commandArgs.add(outputFilePath);
      
      return commandArgs;        

		
    	
    }

    
    /**
     * Three-tile variant: with scale 600 the first stream fills the 300x600 left half, and the
     * other two are 300x300 tiles stacked on the right at y=0 and y=300. Needs filterType with at
     * least three entries.
     */
    public final List<String>  buildThreeStreamCommand(int scale, String videoFilePath,
			 String videoFilePath1, String videoFilePath2,
            float[] streamCrop0, float[] streamCrop1, float[] streamCrop2, int border_thickness,
            String border_color, float border_opacity, String[] filterType,String outputFilePath)
    {
    	
    	
  	  commandArgs = new LinkedList<String>();         

      commandArgs.add(ffmpegPath);

      commandArgs.add("-y");

      commandArgs.add("-i");

      commandArgs.add(videoFilePath);
      
      if (streamCrop0 != null)
      {
      
	          this.cropX =  Math.abs(streamCrop0[0]); 			
			  this.cropY = Math.abs(streamCrop0[1]);
			  this.cropRight = Math.abs(streamCrop0[2]);
			  this.cropWidth = Math.abs(streamCrop0[3]); 			
			  this.cropHeight = Math.abs(streamCrop0[4]);
    		
			// The first tile is half the width and the full height of the frame.
			this.scaleFilter0 = " ,scale=" + (scale/2)  + "x" + scale ;
			
			this.cropFilter0 		="crop=" + (int)cropWidth + ":" + (int)cropHeight  + ":" + (int)(cropX*2) + ":" + (int)(cropY*2) ;
      }
      else
      {
          this.cropFilter0 = " ";
  		 this.scaleFilter0 = " scale=" + (scale/2)  + "x" + scale ;
      }
	
      commandArgs.add("-i");

      commandArgs.add(videoFilePath1);
      
      if (streamCrop1 != null)
      {
      
              this.cropX =  Math.abs(streamCrop1[0]); 			
			  this.cropY = Math.abs(streamCrop1[1]);
			  this.cropRight = Math.abs(streamCrop1[2]);
			  this.cropWidth = Math.abs(streamCrop1[3]); 			
			  this.cropHeight = Math.abs(streamCrop1[4]);
	  		
			// The second and third tiles are both half by half, so together they fill the right
			// column.
			this.scaleFilter1	= " ,scale=" + (scale/2) + "x" + (scale/2)  ;
			 this.cropFilter1 		="crop=" + (int)cropWidth + ":" + (int)cropHeight  + ":" + (int)(cropX*2) + ":" + (int)(cropY*2) ;
  	    
      }
      else
      {
          this.cropFilter1 = " ";
  		 this.scaleFilter1 = " scale=" + (scale/2)  + "x" + (scale/2) ;
      }

      commandArgs.add("-i");
      
      commandArgs.add(videoFilePath2);
      
      if (streamCrop2 != null)
      {	
		        this.cropX =  Math.abs(streamCrop2[0]); 			
				this.cropY = Math.abs(streamCrop2[1]);
				this.cropRight = Math.abs(streamCrop2[2]);
				this.cropWidth = Math.abs(streamCrop2[3]); 			
				this.cropHeight = Math.abs(streamCrop2[4]);
				
				scaleFilter2	= " ,scale=" + (scale/2) + "x" + (scale/2)  ;
				cropFilter2		="crop=" + (int)cropWidth + ":" + (int)cropHeight  + ":" + (int)(cropX*2) + ":" + (int)(cropY*2) ;
      }
      else
      {
          cropFilter2 = " ";
		 scaleFilter2	= " scale=" + (scale/2) + "x" + (scale/2)  ;
      }        

       
      commandArgs.add("-t");

      commandArgs.add("00:00:20");
      

      commandArgs.add("-filter_complex");

      // Only the top-right box is shifted left by the thickness and widened to
      // (scale+2*thickness)/2; the bottom-right box is also shifted up and enlarged in height the
      // same way, e.g. scale 600 and thickness 4 give a 302x302 box starting at -4,-4.
      commandArgs.add("nullsrc=size=" + scale +"x"+scale + " [base];[0:v] setpts=PTS-STARTPTS," + filterType[0] 
    		  + cropFilter0 +   scaleFilter0	+ ",drawbox=x=0:y=0:"
              + "width=" + (scale/2) + ":height=" + scale + ":thickness=" + border_thickness + ":color=" + border_color
              + "@" + border_opacity + " [upperleft];[1:v] setpts=PTS-STARTPTS," + filterType[1] +  cropFilter1 +   scaleFilter1	
              + ",drawbox=x="+ -border_thickness + ":y=0:width="+((scale+(2*border_thickness))/2) + ":"
              + "height="+scale/2+":thickness=" + border_thickness  + ":color=" + border_color + "@" + border_opacity+
              "[upperright];[2:v] setpts=PTS-STARTPTS," + filterType[2]+ cropFilter2 +   scaleFilter2	+  ",drawbox=x="+(-border_thickness)+":y="+(-border_thickness)+":width="+((scale+(2*border_thickness))/2) + ":"+ 
              "height="+((scale+(2*border_thickness))/2)  +":thickness=" + border_thickness  + ":color=" + border_color +
              "@" + border_opacity + "[lowerright];[base][upperleft] overlay [tmp1];"
              + "[tmp1][upperright] overlay=x="+scale/2+ "[tmp2];[tmp2][lowerright]overlay=x="+scale/2 + ":y=" + scale/2 );
  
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

      // The output file goes last, after all encoding options, as in the other builders.
      commandArgs.add(outputFilePath);
   
      return commandArgs;        


    	
    }

    /**
     * Lays out five videos with W = canvasWidth: input0 and input1 are W/2 squares stacked in the
     * left column, and input2 to input4 stack as three W/2 by W/3 tiles in the right column. Each
     * non-null rate array and exp must hold at least five elements, or the index access throws
     * ArrayIndexOutOfBoundsException. For W=720 the left tiles are 360x360 at y=0 and y=360, and
     * the right tiles are 360x240 at x=360, y=0, 240 and 480.
     */
    public final List<String> buildFiveVideoCommand(int canvasWidth, String input0, String input1,
                                               String input2, String input3, String input4,
                                               float rate0[], float rate1[], float rate2[],float rate3[],float rate4[],
                                               int outlineThickness, String outlineColor, float outAlpha,
                                               String exp[], String output) {
        String filterCmd;
        commandArgs = new LinkedList<>();
        commandArgs.add(ffmpegPath);
        // -y lets ffmpeg overwrite an existing output file without asking.
        commandArgs.add("-y");
        commandArgs.add("-i");
        commandArgs.add(input0);
        //判断是否进行裁剪和缩放
        if(rate0!=null){//如果rate不为空那就需要裁剪
            // Math.abs accepts rate values of either sign; index 2 goes into cropRight, which this
            // method's filters never read, and indexes 3 and 4 give the crop size.
            cropX = Math.abs(rate0[0]);
            cropY = Math.abs(rate0[1]);
            cropRight = Math.abs(rate0[2]);
            cropWidth = Math.abs(rate0[3]);
            cropHeight = Math.abs(rate0[4]);
            //crop=out_w:out_h:x:y:out
            cropFilter0 = "crop=" + (int) (cropWidth) + ":" + (int) (cropHeight) + ":" + (int) (cropX*2) + ":" + (int) (cropY*2);
            // The leading comma joins scale to the crop step. exp[0] sits directly between
            // setpts=PTS-STARTPTS, and this crop text, so it must be empty or end with a comma for
            // the chain to parse.
            scaleFilter0 = " ,scale=" + (canvasWidth / 2) + "x" + (canvasWidth / 2);
        }else{//对于全屏的情况，不裁剪只需要缩放
            // With no rate, the crop slot is a single space and the scale string has no comma, so
            // the chain reads setpts=PTS-STARTPTS,<exp> scale=WxH and the whole frame is resized
            // uncropped.
            cropFilter0=" ";
            scaleFilter0=" scale="+(canvasWidth / 2) +"x"+(canvasWidth / 2);
        }
        commandArgs.add("-i");
        //crop=out_w:out_h:x:y:out
        commandArgs.add(input1);
        //判断是否进行裁剪和缩放
        if(rate1!=null){//如果rate不为空那就需要裁剪
            cropX = Math.abs(rate1[0]);
            cropY = Math.abs(rate1[1]);
            cropRight = Math.abs(rate1[2]);
            cropWidth= Math.abs(rate1[3]);
            cropHeight = Math.abs(rate1[4]);
            cropFilter1 = "crop=" + (int) (cropWidth) + ":" + (int) (cropHeight) + ":" + (int) (cropX*2) + ":" + (int) (cropY*2);
            scaleFilter1 = " ,scale=" + (canvasWidth / 2) + "x" + (canvasWidth / 2);
        }else{//对于全屏的情况，不裁剪只需要缩放
            cropFilter1=" ";
            scaleFilter1=" scale="+(canvasWidth / 2) +"x"+(canvasWidth / 2);
        }
        commandArgs.add("-i");
        //judge has crop or resize here!
        commandArgs.add(input2);
        //判断是否进行裁剪和缩放
        if(rate2!=null){//如果rate不为空那就需要裁剪
            cropX = Math.abs(rate2[0]);
            cropY = Math.abs(rate2[1]);
            cropRight = Math.abs(rate2[2]);
            cropWidth = Math.abs(rate2[3]);
            cropHeight = Math.abs(rate2[4]);
            cropFilter2 = "crop=" + (int) (cropWidth) + ":" + (int) (cropHeight) + ":" + (int) (cropX*2) + ":" + (int) (cropY*2) ;
            // Right-column tiles are a third of the canvas tall, so three of them fill its height:
            // with W=720 each is 360x240.
            scaleFilter2 = " ,scale=" + (canvasWidth / 2) + "x" + (canvasWidth / 3);
        }else{//对于全屏的情况，不裁剪只需要缩放
            cropFilter2=" ";
            scaleFilter2=" scale="+(canvasWidth / 2) +"x"+(canvasWidth / 3);
        }
        commandArgs.add("-i");
        //judge has crop or resize here!
        commandArgs.add(input3);
        //判断是否进行裁剪和缩放
        if(rate3!=null){//如果rate不为空那就需要裁剪
            cropX = Math.abs(rate3[0]);
            cropY = Math.abs(rate3[1]);
            cropRight = Math.abs(rate3[2]);
            cropWidth = Math.abs(rate3[3]);
            cropHeight = Math.abs(rate3[4]);
            cropFilter3 = "crop=" + (int) (cropWidth) + ":" + (int) (cropHeight) + ":" + (int) (cropX*2) + ":" + (int) (cropY*2) ;
            scaleFilter3 = " ,scale=" + (canvasWidth / 2) + "x" + (canvasWidth / 3);
        }else{//对于全屏的情况，不裁剪只需要缩放
            cropFilter3=" ";
            scaleFilter3=" scale="+(canvasWidth / 2) +"x"+(canvasWidth / 3);
        }
        commandArgs.add("-i");
        //judge has crop or resize here!
        commandArgs.add(input4);
        //判断是否进行裁剪和缩放
        if(rate4!=null){//如果rate不为空那就需要裁剪
            cropX = Math.abs(rate4[0]);
            cropY = Math.abs(rate4[1]);
            cropRight = Math.abs(rate4[2]);
            cropWidth = Math.abs(rate4[3]);
            cropHeight = Math.abs(rate4[4]);
            cropFilter4 = "crop=" + (int) (cropWidth) + ":" + (int) (cropHeight) + ":" + (int) (cropX*2) + ":" + (int) (cropY*2) ;
            scaleFilter4 = " ,scale=" + (canvasWidth / 2) + "x" + (canvasWidth / 3);
        }else{//对于全屏的情况，不裁剪只需要缩放
            cropFilter4=" ";
            scaleFilter4=" scale="+(canvasWidth / 2) +"x"+(canvasWidth / 3);
        }
        // -t follows the last input, so it limits the output, not an input, to twenty seconds.
        commandArgs.add("-t");
        commandArgs.add("00:00:20");
        commandArgs.add("-filter_complex");
        // nullsrc gives a W by W blank base, and setpts restarts each input's timestamps at zero
        // so the tiles line up in time. Boxes on tiles that touch a neighbour are shifted by
        // -outlineThickness and grown by the same amount, pushing that shared-edge stroke outside
        // the frame. With W=720 and thickness 4, the lower-left box is y=-4 with height
        // (720+8)/2=364, so its top stroke is clipped. The last overlay has no output label, so it
        // becomes the graph's output.
        filterCmd = "nullsrc=size=" + canvasWidth + "x" + canvasWidth + "[base]" +//背景图
                ";[0:v] setpts=PTS-STARTPTS," + exp[0] + cropFilter0+scaleFilter0 + ",drawbox=x=0:y=0:width=" + (canvasWidth / 2) + ":height=" + (canvasWidth / 2) + ":thickness=" + outlineThickness + ":color=" + outlineColor + "@" + outAlpha + " [upperleft]" +//左上
                ";[1:v] setpts=PTS-STARTPTS," + exp[1] + cropFilter1+scaleFilter1+ ",drawbox=x=0:y=" + (-outlineThickness) + ":width=" + (canvasWidth / 2) + ":height=" + ((canvasWidth + outlineThickness * 2) / 2) + ":thickness=" + outlineThickness + ":color=" + outlineColor + "@" + outAlpha + "[lowerleft]" +//左下
                ";[2:v] setpts=PTS-STARTPTS," + exp[2] + cropFilter2+scaleFilter2+ ",drawbox=x=" + (-outlineThickness) + ":y=0:width=" + ((canvasWidth + outlineThickness * 2) / 2) + ":height=" + (canvasWidth / 3) + ":thickness=" + outlineThickness + ":color=" + outlineColor + "@" + outAlpha + "[upperright]" +//右上
                ";[3:v] setpts=PTS-STARTPTS," + exp[3]+cropFilter3+scaleFilter3 + ",drawbox=x=" + (-outlineThickness) + ":y=" + (-outlineThickness)  + ":width=" + ((canvasWidth + outlineThickness * 2) / 2) + ":height=" + ((canvasWidth + outlineThickness * 3) / 3) + ":thickness=" + outlineThickness + ":color=" + outlineColor + "@" + outAlpha + "[middleright]" +//中间右
                ";[4:v] setpts=PTS-STARTPTS," + exp[4]+cropFilter4+scaleFilter4 + ",drawbox=x=" + (-outlineThickness) + ":y=" + (-outlineThickness) + ":width=" + ((canvasWidth + outlineThickness * 2) / 2) + ":height=" + ((canvasWidth + outlineThickness * 3) / 3) + ":thickness=" + outlineThickness + ":color=" + outlineColor + "@" + outAlpha + "[lowerright]" +//右下
                ";[base][upperleft] overlay [tmp1];[tmp1][lowerleft] overlay=y=" +  (canvasWidth / 2) + "[tmp2]" +
                ";[tmp2][upperright] overlay=x=" + (canvasWidth / 2) + "[tmp3]" +
                ";[tmp3][middleright]overlay=x=" + (canvasWidth / 2) + ":y=" + (canvasWidth / 3) + "[tmp4]" +
                ";[tmp4][lowerright]overlay=x=" + (canvasWidth / 2) + ":y=" + (canvasWidth * 2 / 3);
        commandArgs.add(filterCmd);
        // Video goes to libx264 with the ultrafast preset; the audio options request 44100 Hz, two
        // channels and a 128k bitrate.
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
        // -strict -2 permits encoders that ffmpeg marks as experimental.
        commandArgs.add("-strict");
        commandArgs.add("-2");
        // The output path comes last, so every option before it applies to this output.
        commandArgs.add(output);
        return commandArgs;
    }
    /**
     * Lays out four videos in three columns of width W/3. input0 fills the left column at full
     * height W. input1 and input2 share the middle column as W/3 by W/2 tiles at y=0 and y=W/2,
     * and input3 fills the right column at x=2W/3. For W=720 the tiles are 240x720, 240x360,
     * 240x360 and 240x720.
     */
    public final List<String> buildFourVideoGridCommand(int canvasWidth, String input0, String input1,
                                                   String input2, String input3,
                                                   float rate0[], float rate1[], float rate2[],float rate3[],
                                                   int outlineThickness, String outlineColor, float outAlpha,
                                                   String exp[], String output) {
        String filterCmd;
        commandArgs = new LinkedList<>();
        commandArgs.add(ffmpegPath);
        commandArgs.add("-y");
        commandArgs.add("-i");
        commandArgs.add(input0);
        //判断是否进行裁剪和缩放
        if(rate0!=null){//如果rate不为空那就需要裁剪
            cropX = Math.abs(rate0[0]);
            cropY = Math.abs(rate0[1]);
            cropRight = Math.abs(rate0[2]);
            cropWidth = Math.abs(rate0[3]);
            cropHeight = Math.abs(rate0[4]);
            cropFilter0 = "crop=" + (int) (cropWidth) + ":" + (int) (cropHeight) + ":" + (int) (cropX*2) + ":" + (int) (cropY*2) ;
            // Scaled to a full-height column, W/3 by W; the middle-column inputs use W/3 by W/2
            // instead.
            scaleFilter0 = " ,scale=" + (canvasWidth / 3) + "x" + (canvasWidth);
        }else{//对于全屏的情况，不裁剪只需要缩放
            cropFilter0=" ";
            scaleFilter0=" scale="+(canvasWidth / 3) +"x"+(canvasWidth);
        }
        commandArgs.add("-i");
        //crop=out_w:out_h:x:y:out
        commandArgs.add(input1);
        //判断是否进行裁剪和缩放
        if(rate1!=null){//如果rate不为空那就需要裁剪
            cropX = Math.abs(rate1[0]);
            cropY = Math.abs(rate1[1]);
            cropRight = Math.abs(rate1[2]);
            cropWidth = Math.abs(rate1[3]);
            cropHeight = Math.abs(rate1[4]);
            cropFilter1 = "crop=" + (int) (cropWidth) + ":" + (int) (cropHeight) + ":" + (int) (cropX*2) + ":" + (int) (cropY*2);
            scaleFilter1 = " ,scale=" + (canvasWidth / 3) + "x" + (canvasWidth*1/2);
        }else{//对于全屏的情况，不裁剪只需要缩放
            cropFilter1=" ";
            scaleFilter1=" scale="+(canvasWidth / 3) +"x"+(canvasWidth*1/2);
        }
        commandArgs.add("-i");
        //judge has crop or resize here!
        commandArgs.add(input2);
        //判断是否进行裁剪和缩放
        if(rate2!=null){//如果rate不为空那就需要裁剪
            cropX = Math.abs(rate2[0]);
            cropY = Math.abs(rate2[1]);
            cropRight = Math.abs(rate2[2]);
            cropWidth = Math.abs(rate2[3]);
            cropHeight = Math.abs(rate2[4]);
            cropFilter2 = "crop=" + (int) (cropWidth) + ":" + (int) (cropHeight) + ":" + (int) (cropX*2) + ":" + (int) (cropY*2) ;
            scaleFilter2 = " ,scale=" + (canvasWidth / 3) + "x" + (canvasWidth/2);
        }else{//对于全屏的情况，不裁剪只需要缩放
            cropFilter2=" ";
            scaleFilter2=" scale="+(canvasWidth / 3) +"x"+(canvasWidth/2);
        }
        commandArgs.add("-i");
        //judge has crop or resize here!
        commandArgs.add(input3);
        //判断是否进行裁剪和缩放
        if(rate3!=null){//如果rate不为空那就需要裁剪
            cropX = Math.abs(rate3[0]);
            cropY = Math.abs(rate3[1]);
            cropRight = Math.abs(rate3[2]);
            cropWidth = Math.abs(rate3[3]);
            cropHeight = Math.abs(rate3[4]);
            cropFilter3 = "crop=" + (int) (cropWidth) + ":" + (int) (cropHeight) + ":" + (int) (cropX*2) + ":" + (int) (cropY*2) ;
            scaleFilter3 = " ,scale=" + (canvasWidth / 3) + "x" + (canvasWidth);
        }else{//对于全屏的情况，不裁剪只需要缩放
            cropFilter3=" ";
            scaleFilter3=" scale="+(canvasWidth / 3) +"x"+canvasWidth;
        }
        commandArgs.add("-t");
        commandArgs.add("00:00:20");
        commandArgs.add("-filter_complex");
        // The middle and right tiles hide their left stroke with x=-outlineThickness and width
        // (W+3t)/3, and the lower-middle tile also hides its top stroke. With W=720 and t=4 the
        // width is (720+12)/3=244 and that height (720+8)/2=364. The right tile is placed at
        // x=W*2/3 with y left at 0.
        filterCmd ="nullsrc=size="+canvasWidth+"x"+canvasWidth+" [base];"+
                "[0:v] setpts=PTS-STARTPTS," + exp[0]+cropFilter0+scaleFilter0 + ",drawbox=x=0:y=0:width=" + (canvasWidth/3) + ":height=" + (canvasWidth) +":thickness=" + outlineThickness + ":color=" + outlineColor + "@" + outAlpha + " [upperleft];"+
                "[1:v] setpts=PTS-STARTPTS," + exp[1]+cropFilter1+scaleFilter1 + ",drawbox=x=" + (-outlineThickness) + ":y=0:width=" + ((canvasWidth+outlineThickness*3)/3) + ":height=" + (canvasWidth/2) + ":thickness=" + outlineThickness + ":color=" + outlineColor + "@" + outAlpha + "[upperright];"+
                "[2:v] setpts=PTS-STARTPTS," + exp[2]+cropFilter2+scaleFilter2 + ",drawbox=x=" + (-outlineThickness) + ":y=" + (-outlineThickness)  + ":width=" + ((canvasWidth+outlineThickness*3)/3) + ":height=" + ((canvasWidth + outlineThickness * 2) / 2) + ":thickness=" + outlineThickness + ":color=" + outlineColor + "@" + outAlpha + " [lowerleft];"+
                "[3:v] setpts=PTS-STARTPTS," + exp[3]+cropFilter3+scaleFilter3 + ",drawbox=x=" + (-outlineThickness) + ":y=0:width=" + ((canvasWidth + outlineThickness * 3) / 3) + ":height=" + (canvasWidth) + ":thickness=" + outlineThickness + ":color=" + outlineColor + "@" + outAlpha + " [lowerright];"+
                "[base][upperleft] overlay [tmp1];"+
                "[tmp1][upperright] overlay=x="+canvasWidth/3+" [tmp2];"+
                "[tmp2][lowerleft] overlay=x="+canvasWidth/3+":y="+canvasWidth/2+ " [tmp3];"  +
                "[tmp3][lowerright] overlay=x="+ (canvasWidth*2/3);
        commandArgs.add(filterCmd);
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
        commandArgs.add(output);
        return commandArgs;
    }

    /**
     * Lays out three videos: input0 as a W/2 by 2W/3 tile at the top of the left column, input1 as
     * a W/2 by W/3 tile below it at y=2W/3, and input2 filling the right column, W/2 by W, at
     * x=W/2. The cropXrate arrays are read at the same five indexes as the rate arrays in the
     * other builders. For W=720 the tiles are 360x480 at (0,0), 360x240 at (0,480) and 360x720 at
     * (360,0).
     */
    public final List<String> buildThreeVideoCommand(int canvasWidth, String input0, String input1, String input2,
                                                float cropXrate0[], float cropXrate1[], float cropXrate2[],
                                                int outlineThickness, String outlineColor, float outAlpha,
                                                String exp[], String output) {
        String filterCmd;
        commandArgs = new LinkedList<>();
        commandArgs.add(ffmpegPath);
        commandArgs.add("-y");
        commandArgs.add("-i");
        commandArgs.add(input0);
        //判断是否进行裁剪和缩放
        if(cropXrate0!=null){
            cropX = Math.abs(cropXrate0[0]);
            cropY = Math.abs(cropXrate0[1]);
            cropRight = Math.abs(cropXrate0[2]);
            cropWidth = Math.abs(cropXrate0[3]);
            cropHeight = Math.abs(cropXrate0[4]);
            cropFilter0 = "crop=" + (int) (cropWidth) + ":" + (int) (cropHeight) + ":" + (int) (cropX*2) + ":" + (int) (cropY*2) ;
            // W*2/3 multiplies first, so for W=722 it gives 481 rather than the 480 that W/3*2
            // would give.
            scaleFilter0 = " ,scale=" + (canvasWidth / 2) + "x" + (canvasWidth*2/3);
        }else{//全屏不裁剪
            cropFilter0=" ";
            scaleFilter0=" scale="+(canvasWidth / 2) +"x"+(canvasWidth*2/3);
        }
        commandArgs.add("-i");
        commandArgs.add(input1);
        //判断是否进行裁剪和缩放
        if(cropXrate1!=null){//如果rate不为空那就需要裁剪
            cropX = Math.abs(cropXrate1[0]);
            cropY = Math.abs(cropXrate1[1]);
            cropRight = Math.abs(cropXrate1[2]);
            cropWidth = Math.abs(cropXrate1[3]);
            cropHeight = Math.abs(cropXrate1[4]);
            // Rate {100, 60, 2, 720, 900} gives crop=720:900:200:120, like the other inputs.
            cropFilter1 = "crop=" + (int) cropWidth + ":" + (int) cropHeight + ":" + (int) (cropX*2) + ":" + (int) (cropY*2) ;
            scaleFilter1 = " ,scale=" + (canvasWidth / 2) + "x" + (canvasWidth / 3);
        }else{//对于全屏的情况，不裁剪只需要缩放
            cropFilter1=" ";
            scaleFilter1=" scale="+(canvasWidth / 2) +"x"+(canvasWidth / 3);
        }
        commandArgs.add("-i");
        //crop=out_w:out_h:x:y:out
        commandArgs.add(input2);
        //判断是否进行裁剪和缩放
        if(cropXrate2!=null){//如果rate不为空那就需要裁剪
            cropX = Math.abs(cropXrate2[0]);
            cropY = Math.abs(cropXrate2[1]);
            cropRight = Math.abs(cropXrate2[2]);
            cropWidth = Math.abs(cropXrate2[3]);
            cropHeight = Math.abs(cropXrate2[4]);
            cropFilter2 = "crop=" + (int) (cropWidth) + ":" + (int) (cropHeight) + ":" + (int) (cropX*2) + ":" + (int) (cropY*2) ;
            scaleFilter2 = " ,scale=" + (canvasWidth / 2) + "x" + (canvasWidth);
        }else{//对于全屏的情况，不裁剪只需要缩放
            cropFilter2=" ";
            scaleFilter2=" scale="+(canvasWidth / 2) +"x"+(canvasWidth);
        }
        commandArgs.add("-t");
        commandArgs.add("00:00:20");
        commandArgs.add("-filter_complex");
        // Only the lower-left tile hides its top stroke, with y=-t and height (W+3t)/3, and only
        // the right tile hides its left stroke, with x=-t and width (W+2t)/2. With W=720 and t=4
        // those come to 244 and 364.
        filterCmd = "nullsrc=size=" + canvasWidth + "x" + canvasWidth+" [base];"+
                "[0:v] setpts=PTS-STARTPTS," + exp[0]+cropFilter0+scaleFilter0 + ",drawbox=x=0:y=0:width=" + (canvasWidth / 2) + ":height=" + (canvasWidth*2/3) + ":thickness=" + outlineThickness + ":color=" + outlineColor + "@" + outAlpha + " [upperleft];"+
                "[1:v] setpts=PTS-STARTPTS," + exp[1]+cropFilter1+scaleFilter1 +  ",drawbox=x=0:y=" + (-outlineThickness) + ":width=" + (canvasWidth / 2) + ":height=" + ((canvasWidth + outlineThickness * 3) * 1 / 3) + ":thickness=" + outlineThickness + ":color=" + outlineColor + "@" + outAlpha + "[lowerleft];"+
                "[2:v] setpts=PTS-STARTPTS," + exp[2]+cropFilter2+scaleFilter2 +  ",drawbox=x=" + (-outlineThickness) + ":y=0:width=" + ((canvasWidth + outlineThickness * 2) / 2) + ":height=" + canvasWidth + ":thickness=" + outlineThickness + ":color=" + outlineColor + "@" + outAlpha + "[upperright];"+
                "[base][upperleft] overlay [tmp1];[tmp1][lowerleft] overlay=y="+(canvasWidth*2/3)+ "[tmp2];[tmp2][upperright]overlay=x="+canvasWidth / 2
                ;
        commandArgs.add(filterCmd);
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
        commandArgs.add(output);
        return commandArgs;
    }
    /**
     * Lays out four videos in two columns: input0 fills the left column, W/2 by W, and input1 to
     * input3 stack in the right column as W/2 by W/3 tiles at y=0, W/3 and 2W/3. The right column
     * matches buildFiveVideoCommand's, with the two left tiles replaced by one. For W=720 the left
     * tile is 360x720 and the right tiles are 360x240 at x=360.
     */
    public final List<String> buildFourVideoCommand(int canvasWidth, String input0, String input1,
                                               String input2, String input3,
                                               float rate0[], float rate1[], float rate2[],float rate3[],
                                               int outlineThickness, String outlineColor, float outAlpha,
                                               String exp[], String output) {
        String filterCmd;
        commandArgs = new LinkedList<>();
        commandArgs.add(ffmpegPath);
        commandArgs.add("-y");
        commandArgs.add("-i");
        commandArgs.add(input0);
        //判断是否进行裁剪和缩放
        if(rate0!=null){//如果rate不为空那就需要裁剪
            cropX = Math.abs(rate0[0]);
            cropY = Math.abs(rate0[1]);
            cropRight = Math.abs(rate0[2]);
            cropWidth = Math.abs(rate0[3]);
            cropHeight = Math.abs(rate0[4]);
            cropFilter0 = "crop=" + (int) (cropWidth) + ":" + (int) (cropHeight) + ":" + (int) (cropX*2) + ":" + (int) (cropY*2) ;
            // Scaled to the full canvas height because it is the only tile in its column.
            scaleFilter0 = " ,scale=" + (canvasWidth / 2) + "x" + (canvasWidth);
        }else{//对于全屏的情况，不裁剪只需要缩放
            cropFilter0=" ";
            scaleFilter0=" scale="+(canvasWidth / 2) +"x"+(canvasWidth);
        }
        commandArgs.add("-i");
        //crop=out_w:out_h:x:y:out
        commandArgs.add(input1);
        //判断是否进行裁剪和缩放
        if(rate1!=null){//如果rate不为空那就需要裁剪
            cropX = Math.abs(rate1[0]);
            cropY = Math.abs(rate1[1]);
            cropRight = Math.abs(rate1[2]);
            cropWidth = Math.abs(rate1[3]);
            cropHeight = Math.abs(rate1[4]);
            cropFilter1 = "crop=" + (int) (cropWidth) + ":" + (int) (cropHeight) + ":" + (int) (cropX*2) + ":" + (int) (cropY*2) ;
            scaleFilter1 = " ,scale=" + (canvasWidth / 2) + "x" + (canvasWidth*1/3);
        }else{//对于全屏的情况，不裁剪只需要缩放
            cropFilter1=" ";
            scaleFilter1=" scale="+(canvasWidth / 2) +"x"+(canvasWidth*1/3);
        }
        commandArgs.add("-i");
        //judge has crop or resize here!
        commandArgs.add(input2);
        //判断是否进行裁剪和缩放
        if(rate2!=null){//如果rate不为空那就需要裁剪
            cropX = Math.abs(rate2[0]);
            cropY = Math.abs(rate2[1]);
            cropRight = Math.abs(rate2[2]);
            cropWidth = Math.abs(rate2[3]);
            cropHeight = Math.abs(rate2[4]);
            cropFilter2 = "crop=" + (int) (cropWidth) + ":" + (int) (cropHeight) + ":" + (int) (cropX*2) + ":" + (int) (cropY*2) ;
            scaleFilter2 = " ,scale=" + (canvasWidth / 2) + "x" + (canvasWidth/3);
        }else{//对于全屏的情况，不裁剪只需要缩放
            cropFilter2=" ";
            scaleFilter2=" scale="+(canvasWidth / 2) +"x"+(canvasWidth/3);
        }
        commandArgs.add("-i");
        //judge has crop or resize here!
        commandArgs.add(input3);
        //判断是否进行裁剪和缩放
        if(rate3!=null){//如果rate不为空那就需要裁剪
            cropX = Math.abs(rate3[0]);
            cropY = Math.abs(rate3[1]);
            cropRight = Math.abs(rate3[2]);
            cropWidth = Math.abs(rate3[3]);
            cropHeight = Math.abs(rate3[4]);
            cropFilter3 = "crop=" + (int) (cropWidth) + ":" + (int) (cropHeight) + ":" + (int) (cropX*2) + ":" + (int) (cropY*2) ;
            scaleFilter3 = " ,scale=" + (canvasWidth / 2) + "x" + (canvasWidth/3);
        }else{//对于全屏的情况，不裁剪只需要缩放
            cropFilter3=" ";
            scaleFilter3=" scale="+(canvasWidth / 2) +"x"+(canvasWidth/3);
        }
        commandArgs.add("-t");
        commandArgs.add("00:00:20");
        commandArgs.add("-filter_complex");
        // The two lower right tiles push both their left and top strokes off-frame, while the
        // upper right tile pushes only its left stroke. With W=720 and t=4 each right box is 364
        // wide and the lower ones are 244 tall.
        filterCmd ="nullsrc=size="+canvasWidth+"x"+canvasWidth+" [base];"+
                "[0:v] setpts=PTS-STARTPTS," + exp[0]+cropFilter0+scaleFilter0 + ",drawbox=x=0:y=0:width=" + (canvasWidth/2) + ":height=" + (canvasWidth) +":thickness=" + outlineThickness + ":color=" + outlineColor + "@" + outAlpha + "[upperleft];"+
                "[1:v] setpts=PTS-STARTPTS," + exp[1]+cropFilter1+scaleFilter1 + ",drawbox=x=" + (-outlineThickness) + ":y=0:width=" + ((canvasWidth+outlineThickness*2)/2) + ":height=" + (canvasWidth/3) + ":thickness=" + outlineThickness + ":color=" + outlineColor + "@" + outAlpha + "[upperright];"+
                "[2:v] setpts=PTS-STARTPTS," + exp[2]+cropFilter2+scaleFilter2 + ",drawbox=x=" + (-outlineThickness) + ":y=" + (-outlineThickness)  + ":width=" + ((canvasWidth+outlineThickness*2)/2) + ":height=" + ((canvasWidth + outlineThickness * 3) / 3) + ":thickness=" + outlineThickness + ":color=" + outlineColor + "@" + outAlpha + " [lowerleft];"+
                "[3:v] setpts=PTS-STARTPTS," + exp[3]+cropFilter3+scaleFilter3 + ",drawbox=x=" + (-outlineThickness) + ":y=" + (-outlineThickness)  + ":width=" + ((canvasWidth+outlineThickness*2)/2) + ":height=" + ((canvasWidth + outlineThickness * 3) / 3) + ":thickness=" + outlineThickness + ":color=" + outlineColor + "@" + outAlpha + " [lowerright];"+
                "[base][upperleft] overlay [tmp1];"+
                "[tmp1][upperright] overlay=x="+canvasWidth/2+" [tmp2];"+
                "[tmp2][lowerleft] overlay=x="+canvasWidth/2+":y="+canvasWidth/3+ " [tmp3];"  +
                "[tmp3][lowerright] overlay=x="+ canvasWidth/2+":y="+ (canvasWidth*2/3);
        commandArgs.add(filterCmd);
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
        commandArgs.add(output);
        return commandArgs;
    }

    /**
     *
     *   Build ffmpeg command for a 3 clips grid: two clips side by side on top,
     *   the third one across the bottom half
     * @param inputPath0 path to first input file
     * @param inputPath1 path to second input file
     * @param inputPath2 path to third input file
     * @param output path to output file
     * @param cropDims0 crop values for the first input, or null
     * @param cropDims1 crop values for the second input, or null
     * @param cropDims2 crop values for the third input, or null
     * @return command built
     */
    public final List<String> buildThreeClipCommand1(int videoWidth, String inputPath0, String inputPath1, String inputPath2,
                float[] cropDims0, float[] cropDims1, float[] cropDims2, int grid_width, String grid_color, float grid_alpha,
                String[] filters, String output) {
        // For videoWidth 720, the first clip fills a 240x360 cell at the top left, the second a
        // 480x360 cell at x=240, and the third a 720x360 cell at y=360. For videoWidth 1000,
        // integer division gives 333 and 666, so the rightmost pixel column of the top row stays
        // as background.
        commandArgs = new LinkedList<String>();

        // -y makes ffmpeg overwrite an existing output file instead of asking.
        commandArgs.add(ffmpegPath);
        commandArgs.add("-y");
        commandArgs.add("-i");
        commandArgs.add(inputPath0);

        // cropDims must hold at least five values, read as x, y, scale, width, height; a shorter
        // array throws ArrayIndexOutOfBoundsException. Math.abs drops any sign, so {-50, 20, 2,
        // 400, 300} yields crop=400:300:100:40 once the offset is doubled below.
        if (cropDims0 != null) {
            cropX = Math.abs(cropDims0[0]);
            cropY = Math.abs(cropDims0[1]);
            cropRight = Math.abs(cropDims0[2]);
            cropWidth = Math.abs(cropDims0[3]);
            cropHeight = Math.abs(cropDims0[4]);
            // With a crop, the scale fragment starts with a comma so it chains after the crop
            // filter. Without one it has no comma and follows a blank crop fragment, so the text
            // at the end of filters[0] decides how the chain joins.
            scaleFilter0 = " ,scale=" + videoWidth / 3 + "x" + videoWidth / 2;

            // The int casts truncate toward zero, so a width of 400.9 becomes 400.
            String crop_size0 = (int) cropWidth + ":" + (int) cropHeight;
            // The stored offset is doubled here, so x=50 and y=20 place the crop window at 100:40
            // in the input frame.
            String crop_pos0 = (int) (cropX * 2.0F) + ":" + (int) (cropY * 2.0F);
            cropFilter0 = "crop=" + crop_size0 + ":" + crop_pos0;

        } else {

            // A single space keeps the graph string well formed when no crop is requested.
            cropFilter0 = " ";
            scaleFilter0 = " scale=" + videoWidth / 3 + "x" + videoWidth / 2;
        }

        // Inputs are numbered by the order of their -i options, so this path becomes [1:v] in the
        // graph below.
        commandArgs.add("-i");
        commandArgs.add(inputPath1);

        if (cropDims1 != null) {
            cropX = Math.abs(cropDims1[0]);
            cropY = Math.abs(cropDims1[1]);
            cropRight = Math.abs(cropDims1[2]);
            cropWidth = Math.abs(cropDims1[3]);
            cropHeight = Math.abs(cropDims1[4]);
            // The second input's cell is two thirds wide and half tall: 480x360 for videoWidth
            // 720.
            scaleFilter1 = " ,scale=" + videoWidth * 2 / 3 + "x" + videoWidth / 2;

            // Like the other inputs, {50, 20, 2, 600, 400} gives crop=600:400:100:40.
            String crop_size1 = (int) cropWidth + ":" + (int) cropHeight;
            String crop_pos1 = (int) (cropX * 2) + ":" + (int) (cropY * 2);
            cropFilter1 = "crop=" + crop_size1 + ":" + crop_pos1;

        } else {

            cropFilter1 = " ";
            scaleFilter1 = " scale=" + videoWidth * 2 / 3 + "x" + videoWidth / 2;
        }

        commandArgs.add("-i");
        commandArgs.add(inputPath2);

        // The third input follows the same crop rules as the first.
        if (cropDims2 != null) {
            cropX = Math.abs(cropDims2[0]);
            cropY = Math.abs(cropDims2[1]);
            cropRight = Math.abs(cropDims2[2]);
            cropWidth = Math.abs(cropDims2[3]);
            cropHeight = Math.abs(cropDims2[4]);
            // The third input spans the full width of the lower half: 720x360 for videoWidth 720.
            scaleFilter2 = " ,scale=" + videoWidth + "x" + videoWidth / 2;

            String crop_size2 = (int) cropWidth + ":" + (int) cropHeight;
            String crop_pos2 = (int) (cropX * 2.0F) + ":" + (int) (cropY * 2.0F);
            cropFilter2 = "crop=" + crop_size2 + ":" + crop_pos2;

        }
        else {

            cropFilter2 = " ";
            scaleFilter2 = " scale=" + videoWidth + "x" + videoWidth / 2;
        }

        // Placed after all inputs, -t is an output option and limits the result to 20 seconds.
        String option = "00:00:20";
        commandArgs.add("-t");
        commandArgs.add(option);

        // nullsrc makes a blank square labelled base. For each input, setpts resets timestamps so
        // every clip starts at zero; then come filters[i], crop, scale and a drawbox border. The
        // overlays then stack the clips onto base in order. The upper right box starts at
        // x=-grid_width and is widened to match: with grid_width 6 and videoWidth 720 it spans -6
        // to 480. Its left edge therefore falls outside the tile, and the upper left tile's border
        // alone forms the divider. The bottom box is raised the same way to hide its top edge.
        // filters needs at least three entries.
        commandArgs.add("-filter_complex");
        commandArgs.add("nullsrc=size="+ videoWidth + "x" + videoWidth +" [base];[0:v] setpts=PTS-STARTPTS," + filters[0] + cropFilter0 + scaleFilter0 + ",drawbox=x=0:y=0:width=" +
                videoWidth * 1 / 3 + ":height=" + videoWidth / 2 + ":thickness=" + grid_width  + ":color=" + grid_color + "@" + grid_alpha + "[upperleft];" +
                "[1:v] setpts=PTS-STARTPTS," + filters[1] + cropFilter1 + scaleFilter1 + ",drawbox=x=" + (- grid_width) + ":y=0:width=" + (videoWidth * 2 + grid_width * 3) / 3 +
                ":height=" + videoWidth / 2 + ":thickness=" + grid_width  + ":color=" + grid_color + "@" + grid_alpha + " [upperright];" +
                "[2:v] setpts=PTS-STARTPTS," + filters[2] + cropFilter2 + scaleFilter2 +  ",drawbox=x=0:y=" + ( - grid_width) + ":width=" +  videoWidth +
                ":height=" + (grid_width * 2 + videoWidth) / 2 + ":thickness=" + grid_width + ":color=" + grid_color + "@" + grid_alpha + " [lowerleft];" +
                "[base][upperleft] overlay [tmp1];[tmp1][upperright] overlay=x=" + (videoWidth * 1 / 3)+  "[tmp2];[tmp2][lowerleft] overlay=y=" + (videoWidth / 2));

        // libx264 with the ultrafast preset favours encoding speed over file size, and -strict -2
        // lets ffmpeg use its experimental encoders.
        commandArgs.add("-c:v");
        commandArgs.add("libx264");
        commandArgs.add("-preset");
        commandArgs.add("ultrafast");
        commandArgs.add("-ar"); // audio sampling frequency
        commandArgs.add("44100");
        commandArgs.add("-ac"); // number of audio channels
        commandArgs.add("2");
        commandArgs.add("-ab"); // audio bitrate
        commandArgs.add("128k");
        commandArgs.add("-strict");
        commandArgs.add("-2");
        commandArgs.add(output);// must be last in the command

        return commandArgs;
    }


    /**
     *
     *   Build ffmpeg command for a 3 clips grid: one clip on the left half,
     *   two clips stacked on the right half
     * @param inputPath0 path to first input file
     * @param inputPath1 path to second input file
     * @param inputPath2 path to third input file
     * @param output path to output file
     * @param cropDims0 crop values for the first input, or null
     * @param cropDims1 crop values for the second input, or null
     * @param cropDims2 crop values for the third input, or null
     * @return command built
     */
    public final List<String> buildThreeClipCommand2(int videoWidth, String inputPath0, String inputPath1, String inputPath2,
                float[] cropDims0, float[] cropDims1, float[] cropDims2, int grid_width, String grid_color,float grid_alpha,
                String[] filters, String output) {
        // For videoWidth 720, the first clip fills a 360x720 cell on the left, the second a
        // 360x240 cell at x=360, and the third a 360x480 cell at x=360, y=240. All three crops use
        // the doubled offset and the given size.
        commandArgs = new LinkedList<String>();

        commandArgs.add(ffmpegPath);
        commandArgs.add("-y");
        commandArgs.add("-i");
        commandArgs.add(inputPath0);

        if (cropDims0 != null) {
            cropX = Math.abs(cropDims0[0]);
            cropY = Math.abs(cropDims0[1]);
            cropRight = Math.abs(cropDims0[2]);
            cropWidth = Math.abs(cropDims0[3]);
            cropHeight = Math.abs(cropDims0[4]);
            // The left cell is half as wide as the square and full height.
            scaleFilter0 = " ,scale=" + videoWidth / 2 + "x" + videoWidth;

            String crop_size0 = (int) cropWidth + ":" + (int) cropHeight;
            String crop_pos0 = (int) (cropX * 2.0F) + ":" + (int) (cropY * 2.0F);
            cropFilter0 = "crop=" + crop_size0 + ":" + crop_pos0;

        } else {

            cropFilter0 = " ";
            scaleFilter0 = " scale=" + videoWidth / 2 + "x" + videoWidth;
        }

        commandArgs.add("-i");
        commandArgs.add(inputPath1);

        if (cropDims1 != null) {
            cropX = Math.abs(cropDims1[0]);
            cropY = Math.abs(cropDims1[1]);
            cropRight = Math.abs(cropDims1[2]);
            cropWidth = Math.abs(cropDims1[3]);
            cropHeight = Math.abs(cropDims1[4]);
            // The upper right cell is a third of the height, 360x240 for videoWidth 720.
            scaleFilter1 = " ,scale=" + videoWidth / 2 + "x" + videoWidth / 3;

            String crop_size1 = (int) cropWidth + ":" + (int) cropHeight;
            String crop_pos1 = (int) (cropX * 2.0F) + ":" + (int) (cropY * 2.0F);
            cropFilter1 = "crop=" + crop_size1 + ":" + crop_pos1;

        } else {

            cropFilter1 = " ";
            scaleFilter1 = " scale=" + videoWidth / 2 + "x" + videoWidth / 3;
        }

        commandArgs.add("-i");
        commandArgs.add(inputPath2);

        if (cropDims2 != null) {
            cropX = Math.abs(cropDims2[0]);
            cropY = Math.abs(cropDims2[1]);
            cropRight = Math.abs(cropDims2[2]);
            cropWidth = Math.abs(cropDims2[3]);
            cropHeight = Math.abs(cropDims2[4]);
            // The lower right cell takes the remaining two thirds of the height, 360x480 for
            // videoWidth 720.
            scaleFilter2 = " ,scale=" + videoWidth / 2 + "x" + videoWidth * 2 / 3;

            String crop_size2 = (int) cropWidth + ":" + (int) cropHeight;
            String crop_pos2 = (int) (cropX * 2.0F) + ":" + (int) (cropY * 2.0F);
            cropFilter2 = "crop=" + crop_size2 + ":" + crop_pos2;

        }
        else {

            cropFilter2 = " ";
            scaleFilter2 = " scale=" + videoWidth / 2 + "x" + videoWidth * 2 / 3;
        }

        String option = "00:00:20";
        commandArgs.add("-t");
        commandArgs.add(option);
        commandArgs.add("-filter_complex");
        // The right column boxes start at x=-grid_width with width (2*grid_width+videoWidth)/2;
        // for 6 and 720 that spans -6 to 360, hiding their left edge behind the left tile's
        // border. The lower right box is also raised by grid_width and grows to (1440+18)/3 = 486
        // tall, spanning -6 to 480, so its top edge is hidden and the upper right tile's bottom
        // border forms the divider. The last overlay places it at x=360, y=240.
        commandArgs.add("nullsrc=size="+ videoWidth + "x" + videoWidth +" [base];[0:v] setpts=PTS-STARTPTS," + filters[0] + cropFilter0 + scaleFilter0 + ",drawbox=x=0:y=0:width=" +
                videoWidth / 2 + ":height=" + videoWidth + ":thickness=" + grid_width  + ":color=" + grid_color + "@" + grid_alpha + " [upperleft];" +
                "[1:v] setpts=PTS-STARTPTS," + filters[1] + cropFilter1 + scaleFilter1 + ",drawbox=x=" + (- grid_width) + ":y=0:width=" + (grid_width * 2 + videoWidth) / 2 +
                ":height=" + videoWidth * 1 / 3 + ":thickness=" + grid_width  + ":color=" + grid_color + "@" + grid_alpha + "[upperright];" +
                "[2:v] setpts=PTS-STARTPTS," + filters[2] + cropFilter2 + scaleFilter2 +  ",drawbox=x=" + ( - grid_width) + ":y=" + (-grid_width) + ":width=" + (grid_width * 2 + videoWidth) / 2 +
                ":height=" + (videoWidth * 2 + grid_width * 3) / 3 + ":thickness=" + grid_width + ":color=" + grid_color + "@" + grid_alpha + "[lowerright];" +
                "[base][upperleft] overlay [tmp1];[tmp1][upperright] overlay=x=" + (videoWidth / 2)+  "[tmp2];[tmp2][lowerright]overlay=x=" + (videoWidth / 2) + ":y="  + videoWidth * 1 / 3);

        // Encoder and audio settings are the same as in the other builders.
        commandArgs.add("-c:v");
        commandArgs.add("libx264");
        commandArgs.add("-preset");
        commandArgs.add("ultrafast");
        commandArgs.add("-ar"); // audio sampling frequency
        commandArgs.add("44100");
        commandArgs.add("-ac"); // number of audio channels
        commandArgs.add("2");
        commandArgs.add("-ab"); // audio bitrate
        commandArgs.add("128k");
        commandArgs.add("-strict");
        commandArgs.add("-2");
        commandArgs.add(output);// must be last in the command

        return commandArgs;
    }


    /**
     *
     *   Build ffmpeg command for a 4 clips grid: two clips stacked in the left column,
     *   the other two as full height columns
     * @param inputPath0 path to first input file
     * @param inputPath1 path to second input file
     * @param inputPath2 path to third input file
     * @param inputPath3 path to fourth input file
     * @param output path to output file
     * @param cropDims0 crop values for the first input, or null
     * @param cropDims1 crop values for the second input, or null
     * @param cropDims2 crop values for the third input, or null
     * @param cropDims3 crop values for the fourth input, or null
     * @return command built
     */
    public final List<String> buildFourClipCommand2(int videoWidth, String inputPath0, String inputPath1, String inputPath2,
                String inputPath3, float[] cropDims0, float[] cropDims1, float[] cropDims2, float[] cropDims3,
                int grid_width, String grid_color, float grid_alpha, 
                String[] filters, String output) {
        // For videoWidth 720, the first clip fills a 240x360 cell at the top left, the second a
        // 240x360 cell below it at y=360, and the third and fourth fill 240x720 columns at x=240
        // and x=480. The pad labels upperright and lowerleft name graph outputs, not screen
        // positions. filters needs at least four entries.
        commandArgs = new LinkedList<String>();

        commandArgs.add(ffmpegPath);
        commandArgs.add("-y");
        commandArgs.add("-i");
        commandArgs.add(inputPath0);

        if (cropDims0 != null) {
            cropX = Math.abs(cropDims0[0]);
            cropY = Math.abs(cropDims0[1]);
            cropRight = Math.abs(cropDims0[2]);
            cropWidth = Math.abs(cropDims0[3]);
            cropHeight = Math.abs(cropDims0[4]);
            scaleFilter0 = " ,scale=" + videoWidth / 3 + "x" + videoWidth / 2;

            String crop_size0 = (int) cropWidth + ":" + (int) cropHeight;
            String crop_pos0 = (int) (cropX * 2.0F) + ":" + (int) (cropY * 2.0F);
            cropFilter0 = "crop=" + crop_size0 + ":" + crop_pos0;

        } else {
            cropFilter0 = " ";
            scaleFilter0 = " scale=" + videoWidth / 3 + "x" + videoWidth / 2;
        }

        commandArgs.add("-i");
        commandArgs.add(inputPath1);

        if (cropDims1 != null) {
            cropX = Math.abs(cropDims1[0]);
            cropY = Math.abs(cropDims1[1]);
            cropRight = Math.abs(cropDims1[2]);
            cropWidth = Math.abs(cropDims1[3]);
            cropHeight = Math.abs(cropDims1[4]);
            scaleFilter1 = " ,scale=" + videoWidth / 3 + "x" + videoWidth * 1 / 2;

            String crop_size1 = (int) cropWidth + ":" + (int) cropHeight;
            String crop_pos1 = (int) (cropX * 2.0F) + ":" + (int) (cropY * 2.0F);
            cropFilter1 = "crop=" + crop_size1 + ":" + crop_pos1;

        } else {

            cropFilter1 = " ";
            scaleFilter1 = " scale=" + videoWidth / 3 + "x" + videoWidth * 1 / 2;
        }

        commandArgs.add("-i");
        commandArgs.add(inputPath2);

        if (cropDims2 != null) {
            cropX = Math.abs(cropDims2[0]);
            cropY = Math.abs(cropDims2[1]);
            cropRight = Math.abs(cropDims2[2]);
            cropWidth = Math.abs(cropDims2[3]);
            cropHeight = Math.abs(cropDims2[4]);
            // The third and fourth cells are full height thirds, 240x720 for videoWidth 720.
            scaleFilter2 = " ,scale=" + videoWidth / 3 + "x" + videoWidth;

            String crop_size2 = (int) cropWidth + ":" + (int) cropHeight;
            String crop_pos2 = (int) (cropX * 2.0F) + ":" + (int) (cropY * 2.0F);
            cropFilter2 = "crop=" + crop_size2 + ":" + crop_pos2;

        }
        else {

            cropFilter2 = " ";
            scaleFilter2 = " scale=" + videoWidth / 3 + "x" + videoWidth;
        }

        commandArgs.add("-i");
        commandArgs.add(inputPath3);

        // The fourth input follows the same crop rules, writing the private slot 3 fragments.
        if (cropDims3 != null) {
            cropX = Math.abs(cropDims3[0]);
            cropY = Math.abs(cropDims3[1]);
            cropRight = Math.abs(cropDims3[2]);
            cropWidth = Math.abs(cropDims3[3]);
            cropHeight = Math.abs(cropDims3[4]);
            scaleFilter3 = " ,scale=" + videoWidth / 3 + "x" + videoWidth;

            String crop_size3 = (int) cropWidth + ":" + (int) cropHeight;
            String crop_pos3 = (int) (cropX * 2.0F) + ":" + (int) (cropY * 2.0F);
            cropFilter3 = "crop=" + crop_size3 + ":" + crop_pos3;

        }
        else {

            cropFilter3 = " ";
            scaleFilter3 = " scale=" + videoWidth / 3 + "x" + videoWidth;
        }

        String option = "00:00:20";
        commandArgs.add("-t");
        commandArgs.add(option);
        commandArgs.add("-filter_complex");
        // The second clip's box is raised to y=-grid_width and is (2*grid_width+videoWidth)/2
        // tall; with 6 and 720 it spans -6 to 360, so its top edge hides behind the first clip's
        // bottom border. The third and fourth boxes start at x=-6 and are (18+720)/3 = 246 wide,
        // spanning -6 to 240, which hides their left edges. Overlays without x or y keep 0 for the
        // missing coordinate.
        commandArgs.add("nullsrc=size="+ videoWidth + "x" + videoWidth +" [base];[0:v] setpts=PTS-STARTPTS," +
                filters[0] + cropFilter0 + scaleFilter0 + ",drawbox=x=0:y=0:width=" +
                videoWidth / 3 + ":height=" + videoWidth / 2 + ":thickness=" +
                grid_width  + ":color=" + grid_color + "@" + grid_alpha + " [upperleft];" +
                "[1:v] setpts=PTS-STARTPTS," + filters[1] + cropFilter1 + scaleFilter1 +
                ",drawbox=x=0:y=" + (- grid_width) +
                ":width=" + videoWidth / 3 + ":height=" +
                (grid_width * 2 + videoWidth) / 2 +
                ":thickness=" + grid_width + ":color=" + grid_color + "@" + grid_alpha +
                "[upperright];[2:v] setpts=PTS-STARTPTS," + filters[2] + cropFilter2 + scaleFilter2 +
                ",drawbox=x=" + (- grid_width) + ":y=0:width=" +  (grid_width * 3 + videoWidth) / 3 +
                ":height=" + videoWidth + ":thickness=" + grid_width + ":color=" + grid_color +
                "@" + grid_alpha + " [lowerleft];"+ "[3:v] setpts=PTS-STARTPTS," + filters[3] +
                cropFilter3 + scaleFilter3 +  ",drawbox=x=" + ( - grid_width) + ":y=0" +
                ":width=" + (grid_width * 3 + videoWidth) / 3 + ":height=" + videoWidth +
                ":thickness=" + grid_width + ":color=" + grid_color + "@" + grid_alpha + " [lowerright];"+
                "[base][upperleft] overlay [tmp1];[tmp1][upperright] overlay=y=" + (videoWidth / 2)+
                " [tmp2];[tmp2][lowerleft] overlay=x=" + (videoWidth / 3) +
                " [tmp3];[tmp3][lowerright] overlay=x=" + (videoWidth * 2 / 3));

        // Output settings match the other builders, and the output path stays last.
        commandArgs.add("-c:v"); 
        commandArgs.add("libx264");
        commandArgs.add("-preset");
        commandArgs.add("ultrafast");
        commandArgs.add("-ar"); 
        commandArgs.add("44100");
        commandArgs.add("-ac"); // number of audio channels
        commandArgs.add("2");
        commandArgs.add("-ab"); // audio bitrate
        commandArgs.add("128k");
        commandArgs.add("-strict");
        commandArgs.add("-2");
        commandArgs.add(output);// must be last in the command

        return commandArgs;
    }


     /**
     *
     *   Build ffmpeg command for a 4 clips grid: two full height columns,
     *   and two clips stacked in the right column
     * @param inputPath0 path to first input file
     * @param inputPath1 path to second input file
     * @param inputPath2 path to third input file
     * @param inputPath3 path to fourth input file
     * @param output path to output file
     * @param cropDims0 crop values for the first input, or null
     * @param cropDims1 crop values for the second input, or null
     * @param cropDims2 crop values for the third input, or null
     * @param cropDims3 crop values for the fourth input, or null
     * @return command built
     */
    public final List<String> buildFourClipGridCommand(int videoWidth, String inputPath0, String inputPath1, String inputPath2,
                String inputPath3, float[] cropDims0, float[] cropDims1, float[] cropDims2, float[] cropDims3, 
                int grid_width, String grid_color, float grid_alpha, 
                String[] filters, String output) {
        // For videoWidth 720, the first and second clips fill 240x720 columns at x=0 and x=240,
        // the third a 240x360 cell at x=480, and the fourth a 240x360 cell at x=480, y=360.
        commandArgs = new LinkedList<String>();

        commandArgs.add(ffmpegPath);
        commandArgs.add("-y");
        commandArgs.add("-i");
        commandArgs.add(inputPath0);

        if (cropDims0 != null) {
            cropX = Math.abs(cropDims0[0]);
            cropY = Math.abs(cropDims0[1]);
            cropRight = Math.abs(cropDims0[2]);
            cropWidth = Math.abs(cropDims0[3]);
            cropHeight = Math.abs(cropDims0[4]);
            // The first two cells are full height thirds.
            scaleFilter0 = " ,scale=" + videoWidth / 3 + "x" + videoWidth;

            String crop_size0 = (int) cropWidth + ":" + (int) cropHeight;
            String crop_pos0 = (int) (cropX * 2.0F) + ":" + (int) (cropY * 2.0F);
            cropFilter0 = "crop=" + crop_size0 + ":" + crop_pos0;

        } else {
            cropFilter0 = " ";
            scaleFilter0 = " scale=" + videoWidth / 3 + "x" + videoWidth;
        }

        commandArgs.add("-i");
        commandArgs.add(inputPath1);

        if (cropDims1 != null) {
            cropX = Math.abs(cropDims1[0]);
            cropY = Math.abs(cropDims1[1]);
            cropRight = Math.abs(cropDims1[2]);
            cropWidth = Math.abs(cropDims1[3]);
            cropHeight = Math.abs(cropDims1[4]);
            scaleFilter1 = " ,scale=" + videoWidth / 3 + "x" + videoWidth;

            String crop_size1 = (int) cropWidth + ":" + (int) cropHeight;
            String crop_pos1 = (int) (cropX * 2.0F) + ":" + (int) (cropY * 2.0F);
            cropFilter1 = "crop=" + crop_size1 + ":" + crop_pos1;

        } else {

            cropFilter1 = " ";
            scaleFilter1 = " scale=" + videoWidth / 3 + "x" + videoWidth;
        }

        commandArgs.add("-i");
        commandArgs.add(inputPath2);

        if (cropDims2 != null) {
            cropX = Math.abs(cropDims2[0]);
            cropY = Math.abs(cropDims2[1]);
            cropRight = Math.abs(cropDims2[2]);
            cropWidth = Math.abs(cropDims2[3]);
            cropHeight = Math.abs(cropDims2[4]);
            // The third and fourth cells share the right column, each half the height.
            scaleFilter2 = " ,scale=" + videoWidth / 3 + "x" + videoWidth / 2;

            String crop_size2 = (int) cropWidth + ":" + (int) cropHeight;
            String crop_pos2 = (int) (cropX * 2.0F) + ":" + (int) (cropY * 2.0F);
            cropFilter2 = "crop=" + crop_size2 + ":" + crop_pos2;

        }
        else {

            cropFilter2 = " ";
            scaleFilter2 = " scale=" + videoWidth / 3 + "x" + videoWidth / 2;
        }

        commandArgs.add("-i");
        commandArgs.add(inputPath3);

        if (cropDims3 != null) {
            cropX = Math.abs(cropDims3[0]);
            cropY = Math.abs(cropDims3[1]);
            cropRight = Math.abs(cropDims3[2]);
            cropWidth = Math.abs(cropDims3[3]);
            cropHeight = Math.abs(cropDims3[4]);
            scaleFilter3 = " ,scale=" + videoWidth / 3 + "x" + videoWidth / 2;

            String crop_size3 = (int) cropWidth + ":" + (int) cropHeight;
            String crop_pos3 = (int) (cropX * 2.0F) + ":" + (int) (cropY * 2.0F);
            cropFilter3 = "crop=" + crop_size3 + ":" + crop_pos3;

        }
        else {

            cropFilter3 = " ";
            scaleFilter3 = " scale=" + videoWidth / 3 + "x" + videoWidth / 2;
        }

        String option = "00:00:20";
        commandArgs.add("-t");
        commandArgs.add(option);
        commandArgs.add("-filter_complex");
        // The second and third boxes start at x=-grid_width and are (3*grid_width+videoWidth)/3
        // wide, so their left edges fall outside the tile. The fourth box is shifted both left and
        // up: for 6 and 720 it is 246x366 from -6,-6, hiding its left and top edges so the
        // neighbouring borders form those dividers. The final overlay places it at x=480, y=360.
        commandArgs.add("nullsrc=size="+ videoWidth + "x" + videoWidth +" [base];[0:v] setpts=PTS-STARTPTS," +
                filters[0] + cropFilter0 + scaleFilter0 + ",drawbox=x=0:y=0:width="
                + videoWidth / 3 + ":height=" + videoWidth + ":thickness=" +
                grid_width  + ":color=" + grid_color + "@" + grid_alpha + " [upperleft];" +
                "[1:v] setpts=PTS-STARTPTS," + filters[1] + cropFilter1 + scaleFilter1 +
                ",drawbox=x=" + (- grid_width) + ":y=0:width=" +
                (grid_width * 3 + videoWidth) / 3 + ":height=" + videoWidth +
                ":thickness=" + grid_width + ":color=" + grid_color + "@" + grid_alpha +
                "[upperright];[2:v] setpts=PTS-STARTPTS," + filters[2] + cropFilter2 + scaleFilter2 +
                ",drawbox=x=" + (- grid_width) + ":y=0:width=" +
                (grid_width * 3 + videoWidth) / 3 + ":height="  + videoWidth / 2 +
                ":thickness=" + grid_width + ":color=" + grid_color + "@" + grid_alpha + " [lowerleft];"+
                "[3:v] setpts=PTS-STARTPTS," + filters[3] + cropFilter3 + scaleFilter3 +
                ",drawbox=x=" + (- grid_width)  + ":y=" + (- grid_width) + ":width=" +
                (grid_width * 3 + videoWidth) / 3 + ":height=" + (grid_width * 2 + videoWidth) / 2 +
                ":thickness=" + grid_width + ":color=" + grid_color + "@" + grid_alpha + " [lowerright];"+
                "[base][upperleft] overlay [tmp1];[tmp1][upperright] overlay=x=" + (videoWidth / 3) +
                " [tmp2];[tmp2][lowerleft] overlay=x=" + (videoWidth * 2 / 3) +
                " [tmp3];[tmp3][lowerright] overlay=x=" + (videoWidth * 2 / 3) +
                ":y="  + (videoWidth / 2));

        commandArgs.add("-c:v");
        commandArgs.add("libx264");
        commandArgs.add("-preset");
        commandArgs.add("ultrafast");
        commandArgs.add("-ar"); 
        commandArgs.add("44100");
        commandArgs.add("-ac"); 
        commandArgs.add("2");
        commandArgs.add("-ab"); // audio bitrate
        commandArgs.add("128k");
        commandArgs.add("-strict");
        commandArgs.add("-2");
        // The output path is added after every output option so ffmpeg applies those options to
        // it.
        commandArgs.add(output);

        return commandArgs;
    }

    /**
     * Lays out one full-width tile across the top half and two tiles side by side below it, with
     * the lower-left tile 2/3 of size wide and the lower-right tile 1/3 wide. Each crop array,
     * when not null, must hold at least five values (x, y, right, width, height). filters must
     * hold at least three entries. The 20-second limit and all encoding options are fixed.
     */
    public final List<String> buildThreeInputLayout(int size,
                                         String inputFile0,
                                         String inputFile1,
                                         String inputFile2,
                                         float[] crop0,
                                         float[] crop1,
                                         float[] crop2,
                                         int borderSize,
                                         String borderColorCode,
                                         float borderAlpha,
                                         String[] filters,
                                         String outputFile
    ) {

        // A new list per call keeps arguments from an earlier command out of this one.
        commandArgs = new LinkedList<String>();
        commandArgs.add(ffmpegPath);
        // Lets FFmpeg overwrite outputFile without asking for confirmation.
        commandArgs.add("-y");
        commandArgs.add("-i");
        commandArgs.add(inputFile0);
        // A null crop array means the input is only scaled. A non-null array with fewer than five
        // elements throws ArrayIndexOutOfBoundsException.
        if (crop0 != null) {
            // Math.abs makes every crop value non-negative, so a negative offset such as -10 is
            // treated as 10.
            cropX = Math.abs(crop0[0]);
            cropY = Math.abs(crop0[1]);
            cropRight = Math.abs(crop0[2]);
            cropWidth = Math.abs(crop0[3]);
            cropHeight = Math.abs(crop0[4]);
            // The leading comma chains scale after the crop filter in the same filter chain.
            scaleFilter0 = " ,scale=" + size + "x" + (size / 2);
            // Width and height are used as given, but x and y are doubled for the offset. For
            // example, {-10, 5, 0, 320, 240} yields crop=320:240:20:10, and the int casts drop any
            // fraction.
            cropFilter0 = "crop=" + (int) cropWidth + ":" +
                    (int) cropHeight + ":" +
                    (int) (cropX * 2) + ":" +
                    (int) (cropY * 2);
        } else {
            // With no crop, the blank crop text plus scale without a comma leaves scale as the
            // only filter appended after filters[0].
            cropFilter0 = " ";
            scaleFilter0 = " scale=" + size + "x" + (size / 2);
        }

        // Input order fixes the stream labels: the second -i becomes [1:v] in the graph.
        commandArgs.add("-i");
        commandArgs.add(inputFile1);
        if (crop1 != null) {
            cropX = Math.abs(crop1[0]);
            cropY = Math.abs(crop1[1]);
            cropRight = Math.abs(crop1[2]);
            cropWidth = Math.abs(crop1[3]);
            cropHeight = Math.abs(crop1[4]);
            // With size 600 this tile is scaled to 400x300. Integer division rounds down, so size
            // 700 gives 466x350.
            scaleFilter1 = " ,scale=" + (size * 2 / 3) + "x" + (size / 2);
            cropFilter1 = "crop=" + (int) cropWidth + ":" +
                    (int) cropHeight + ":" +
                    (int) (cropX * 2) + ":" +
                    (int) (cropY * 2);
        } else {
            cropFilter1 = " ";
            scaleFilter1 = " scale=" + (size * 2 / 3) + "x" + (size / 2);
        }

        commandArgs.add("-i");
        commandArgs.add(inputFile2);
        if (crop2 != null) {
            cropX = Math.abs(crop2[0]);
            cropY = Math.abs(crop2[1]);
            cropRight = Math.abs(crop2[2]);
            cropWidth = Math.abs(crop2[3]);
            cropHeight = Math.abs(crop2[4]);
            // The lower-right tile takes size/3, so with size 600 the two lower tiles are 400 and
            // 200 wide. With size 700 they are 466 and 233, which leaves one column of the base
            // uncovered.
            scaleFilter2 = " ,scale=" + (size / 3) + "x" + (size / 2);
            cropFilter2 = "crop=" + (int) cropWidth + ":" +
                    (int) cropHeight + ":" +
                    (int) (cropX * 2) + ":" +
                    (int) (cropY * 2);
        } else {
            cropFilter2 = " ";
            scaleFilter2 = " scale=" + (size / 3) + "x" + (size / 2);
        }

        // Placed after the inputs and before the output, so it limits the encoded output to 20
        // seconds.
        commandArgs.add("-t");
        commandArgs.add("00:00:20");

        // One full-width tile on top, two tiles side by side below it
        commandArgs.add("-filter_complex");
        // filters[i] is inserted with no separator before the crop or scale text, so any delimiter
        // must come from the caller's string. setpts=PTS-STARTPTS makes every input start at time
        // zero. With size 600 and borderSize 6, the lower-right box is drawn at x=-6, y=-6,
        // 206x306. Its left and top edges therefore fall outside the frame, and only the other
        // edges are drawn. Each overlay feeds its labelled result to the next one. The last
        // overlay has no label, so it becomes the output video.
        commandArgs.add("nullsrc=size=" + size + "x" + size + " [base];" +
                "[0:v] setpts=PTS-STARTPTS," + filters[0] +  cropFilter0 + scaleFilter0 +
                ",drawbox=x=0:y=0:width=" + size + ":height=" + (size / 2) + ":thickness=" + borderSize + ":color=" + borderColorCode + "@" + borderAlpha + " [upperleft];" +
                "[1:v] setpts=PTS-STARTPTS," + filters[1] +  cropFilter1 + scaleFilter1 +
                ",drawbox=x=0:y=" + (-borderSize) + ":width=" + (size * 2 / 3) + ":height=" + ((borderSize * 2 + size) / 2) + ":thickness=" + borderSize + ":color=" + borderColorCode + "@" + borderAlpha + " [lowerleft];" +
                "[2:v] setpts=PTS-STARTPTS," + filters[2] +  cropFilter2 + scaleFilter2 +
                ",drawbox=x=" + (-borderSize) + ":y=" + (-borderSize) + ":width=" + ((borderSize * 3 + size) * 1 / 3) + ":height=" + ((borderSize * 2 + size) / 2) + ":thickness=" + borderSize + ":color=" + borderColorCode + "@" + borderAlpha + " [lowerright];" +
                "[base][upperleft] overlay[tmp1];" +
                "[tmp1][lowerleft] overlay=y=" + (size / 2) + "[tmp2];" +
                "[tmp2][lowerright] overlay=x=" + (size * 2 / 3) + ":y=" + (size / 2));

        // Encodes the video with x264 using its fastest preset.
        commandArgs.add("-c:v");
        commandArgs.add("libx264");
        commandArgs.add("-preset");
        commandArgs.add("ultrafast");

        // Audio options are fixed: 44.1 kHz, stereo, 128 kb/s.
        commandArgs.add("-ar"); //audio rate
        commandArgs.add("44100"); // 44.1 Khz
        commandArgs.add("-ac"); //2 channels (Stereo)
        commandArgs.add("2");
        commandArgs.add("-ab"); //bitrate
        commandArgs.add("128k"); //128 kb/s
        // -strict -2 lets FFmpeg use encoders it marks as experimental.
        commandArgs.add("-strict");
        commandArgs.add("-2");

        // The output file must be the last argument, after all output options.
        commandArgs.add(outputFile);
        return commandArgs;
    }


    /**
     * Despite the tile labels in the graph, this builds four vertical strips, each size/4 wide and
     * size tall, placed left to right. The input, crop and filters rules match the three-input
     * layout, but four inputs and four filters entries are needed.
     */
    public final List<String> buildFourInputGrid(int size,
                                         String inputFile0,
                                         String inputFile1,
                                         String inputFile2,
                                         String inputFile3,
                                         float[] crop0,
                                         float[] crop1,
                                         float[] crop2,
                                         float[] crop3,
                                         int borderSize,
                                         String borderColorCode,
                                         float borderAlpha,
                                         String[] filters,
                                         String outputFile
    ) {

        commandArgs = new LinkedList<String>();
        commandArgs.add(ffmpegPath);
        commandArgs.add("-y");
        commandArgs.add("-i");
        commandArgs.add(inputFile0);
        // The crop handling is the same as in the other builders: absolute values, offsets
        // doubled, and the right value read but not used in the text.
        if (crop0 != null) {
            cropX = Math.abs(crop0[0]);
            cropY = Math.abs(crop0[1]);
            cropRight = Math.abs(crop0[2]);
            cropWidth = Math.abs(crop0[3]);
            cropHeight = Math.abs(crop0[4]);
            // Every strip gets the same scale target. With size 600 that is 150x600.
            scaleFilter0 = " ,scale=" + (size / 4) + "x" + size;
            cropFilter0 = "crop=" + (int) cropWidth + ":" +
                    (int) cropHeight + ":" +
                    (int) (cropX * 2) + ":" +
                    (int) (cropY * 2);
        } else {
            cropFilter0 = " ";
            scaleFilter0 = " scale=" + (size / 4) + "x" + size;
        }

        commandArgs.add("-i");
        commandArgs.add(inputFile1);
        if (crop1 != null) {
            cropX = Math.abs(crop1[0]);
            cropY = Math.abs(crop1[1]);
            cropRight = Math.abs(crop1[2]);
            cropWidth = Math.abs(crop1[3]);
            cropHeight = Math.abs(crop1[4]);
            scaleFilter1 = " ,scale=" + (size / 4) + "x" + size;
            cropFilter1 = "crop=" + (int) cropWidth + ":" +
                    (int) cropHeight + ":" +
                    (int) (cropX * 2) + ":" +
                    (int) (cropY * 2);
        } else {
            cropFilter1 = " ";
            scaleFilter1 = " scale=" + (size / 4) + "x" + size;
        }

        commandArgs.add("-i");
        commandArgs.add(inputFile2);
        if (crop2 != null) {
            cropX = Math.abs(crop2[0]);
            cropY = Math.abs(crop2[1]);
            cropRight = Math.abs(crop2[2]);
            cropWidth = Math.abs(crop2[3]);
            cropHeight = Math.abs(crop2[4]);
            scaleFilter2 = " ,scale=" + (size / 4) + "x" + size;
            cropFilter2 = "crop=" + (int) cropWidth + ":" +
                    (int) cropHeight + ":" +
                    (int) (cropX * 2) + ":" +
                    (int) (cropY * 2);
        } else {
            cropFilter2 = " ";
            scaleFilter2 = " scale=" + (size / 4) + "x" + size;
        }
        // The fourth input becomes stream [3:v].
        commandArgs.add("-i");
        commandArgs.add(inputFile3);
        if (crop3 != null) {
            cropX = Math.abs(crop3[0]);
            cropY = Math.abs(crop3[1]);
            cropRight = Math.abs(crop3[2]);
            cropWidth = Math.abs(crop3[3]);
            cropHeight = Math.abs(crop3[4]);
            scaleFilter3 = " ,scale=" + (size / 4) + "x" + size;
            cropFilter3 = "crop=" + (int) cropWidth + ":" +
                    (int) cropHeight + ":" +
                    (int) (cropX * 2) + ":" +
                    (int) (cropY * 2);
        } else {
            // When crop3 is null, cropFilter3 is blanked here, so text left over from a previous
            // four-input call is not reused.
            cropFilter3 = " ";
            scaleFilter3 = " scale=" + (size / 4) + "x" + size;
        }
        commandArgs.add("-t");
        commandArgs.add("00:00:20");

        commandArgs.add("-filter_complex");
        // With size 600 the overlays put strips at x=0, 150, 300 and 450. With borderSize 4,
        // strips 1 to 3 get a box at x=-4 that is (16+600)/4=154 wide, so their left edge falls
        // outside the strip. All the boxes use y=0 and the full height, so top and bottom edges
        // are drawn on every strip.
        commandArgs.add("nullsrc=size=" + size + "x" + size + " [base];" +
                "[0:v] setpts=PTS-STARTPTS," + filters[0] + cropFilter0 + scaleFilter0 +
                ",drawbox=x=0:y=0:width=" + (size / 4) + ":height=" + size + ":thickness=" + borderSize + ":color=" + borderColorCode + "@" + borderAlpha + " [upperleft];" +
                "[1:v] setpts=PTS-STARTPTS," + filters[1] + cropFilter1 + scaleFilter1 +
                ",drawbox=x=" + (-borderSize) + ":y=0:width=" + ((borderSize * 4 + size) / 4) + ":height=" + size + ":thickness=" + borderSize + ":color=" + borderColorCode + "@" + borderAlpha + "[upperright];" +
                "[2:v] setpts=PTS-STARTPTS," + filters[2] + cropFilter2 + scaleFilter2 +
                ",drawbox=x=" + (-borderSize) + ":y=0:width=" + ((borderSize * 4 + size) / 4) + ":height=" + size + ":thickness=" + borderSize + ":color=" + borderColorCode + "@" + borderAlpha + " [lowerleft];" +
                "[3:v] setpts=PTS-STARTPTS," + filters[3] + cropFilter3 + scaleFilter3 +
                ",drawbox=x=" + (-borderSize) + ":y=0:width=" + ((borderSize * 4 + size) / 4) + ":height=" + size + ":thickness=" + borderSize + ":color=" + borderColorCode + "@" + borderAlpha + " [lowerright];" +
                "[base][upperleft] overlay [tmp1];" +
                "[tmp1][upperright] overlay=x=" + (size / 4) + " [tmp2];" +
                "[tmp2][lowerleft] overlay=x=" + (size * 2 / 4) + " [tmp3];" +
                "[tmp3][lowerright] overlay=x=" + (size * 3 / 4));

        commandArgs.add("-c:v");
        commandArgs.add("libx264");
        commandArgs.add("-preset");
        commandArgs.add("ultrafast");

        commandArgs.add("-ar"); //audio rate
        commandArgs.add("44100"); // 44.1 Khz
        commandArgs.add("-ac"); //2 channels (Stereo)
        commandArgs.add("2");
        commandArgs.add("-ab"); //bitrate
        commandArgs.add("128k"); //128 kb/s
        commandArgs.add("-strict");
        commandArgs.add("-2");

        commandArgs.add(outputFile);
        return commandArgs;
    }

    /**
     * Splits the canvas into a left column size/2 wide and full height, and a right column holding
     * a tile 2/3 of size tall above a tile 1/3 tall. The input, crop and filters rules are those
     * of the three-input layout.
     */
    public final List<String> buildThreeInputStack(int size,
                                         String inputFile0,
                                         String inputFile1,
                                         String inputFile2,
                                         float[] crop0,
                                         float[] crop1,
                                         float[] crop2,
                                         int borderSize,
                                         String borderColorCode,
                                         float borderAlpha,
                                         String[] filters,
                                         String outputFile
    ) {

        commandArgs = new LinkedList<String>();
        commandArgs.add(ffmpegPath);
        commandArgs.add("-y");
        commandArgs.add("-i");
        commandArgs.add(inputFile0);
        if (crop0 != null) {
            cropX = Math.abs(crop0[0]);
            cropY = Math.abs(crop0[1]);
            cropRight = Math.abs(crop0[2]);
            cropWidth = Math.abs(crop0[3]);
            cropHeight = Math.abs(crop0[4]);
            // The left tile covers half the width and the whole height. With size 600 that is
            // 300x600.
            scaleFilter0 = " ,scale=" + (size / 2) + "x" + size;
            cropFilter0 = "crop=" + (int) cropWidth + ":" +
                    (int) cropHeight + ":" +
                    (int) (cropX * 2) + ":" +
                    (int) (cropY * 2);
        } else {
            cropFilter0 = " ";
            scaleFilter0 = " scale=" + (size / 2) + "x" + size;
        }

        commandArgs.add("-i");
        commandArgs.add(inputFile1);
        if (crop1 != null) {
            cropX = Math.abs(crop1[0]);
            cropY = Math.abs(crop1[1]);
            cropRight = Math.abs(crop1[2]);
            cropWidth = Math.abs(crop1[3]);
            cropHeight = Math.abs(crop1[4]);
            // The upper-right tile scales to size/2 by size*2/3. With size 600 that is 300x400.
            scaleFilter1 = " ,scale=" + (size / 2) + "x" + (size * 2 / 3);
            cropFilter1 = "crop=" + (int) cropWidth + ":" +
                    (int) cropHeight + ":" +
                    (int) (cropX * 2) + ":" +
                    (int) (cropY * 2);
        } else {
            cropFilter1 = " ";
            scaleFilter1 = " scale=" + (size / 2) + "x" + (size * 2 / 3);
        }

        commandArgs.add("-i");
        commandArgs.add(inputFile2);
        if (crop2 != null) {
            cropX = Math.abs(crop2[0]);
            cropY = Math.abs(crop2[1]);
            cropRight = Math.abs(crop2[2]);
            cropWidth = Math.abs(crop2[3]);
            cropHeight = Math.abs(crop2[4]);
            // The lower-right tile fills what remains below it. With size 600 that is 300x200, and
            // the two right tiles add up to 600.
            scaleFilter2 = " ,scale=" + (size / 2) + "x" + (size / 3);
            cropFilter2 = "crop=" + (int) cropWidth + ":" +
                    (int) cropHeight + ":" +
                    (int) (cropX * 2) + ":" +
                    (int) (cropY * 2);
        } else {
            cropFilter2 = " ";
            scaleFilter2 = " scale=" + (size / 2) + "x" + (size / 3);
        }

        commandArgs.add("-t");
        commandArgs.add("00:00:20");

        commandArgs.add("-filter_complex");
        // With size 600 and borderSize 6, the upper-right box starts at x=-6 and is 306 wide. The
        // lower-right box starts at (-6,-6) and is 306x206, so neither one draws the edge it
        // shares with a neighbour. The final overlay puts the lower-right tile at (300,400).
        commandArgs.add("nullsrc=size=" + size + "x" + size + " [base];" +
                "[0:v] setpts=PTS-STARTPTS," + filters[0] +  cropFilter0 + scaleFilter0 +
                ",drawbox=x=0:y=0:width=" + (size / 2) + ":height=" + size + ":thickness=" + borderSize + ":color=" + borderColorCode + "@" + borderAlpha + "[upperleft];" +
                "[1:v] setpts=PTS-STARTPTS," + filters[1] +  cropFilter1 + scaleFilter1 +
                ",drawbox=x=" + (-borderSize) + ":y=0:width=" + ((borderSize * 2 + size) / 2) + ":height=" + (size * 2 / 3) + ":thickness=" + borderSize + ":color=" + borderColorCode + "@" + borderAlpha + "[upperright];" +
                "[2:v] setpts=PTS-STARTPTS," + filters[2] +  cropFilter2 + scaleFilter2 +
                ",drawbox=x=" + (-borderSize) + ":y=" + (-borderSize) + ":width=" + ((borderSize * 2 + size) / 2) + ":height=" + ((borderSize * 3 + size) / 3) + ":thickness=" + borderSize + ":color=" + borderColorCode + "@" + borderAlpha + "[lowerright];" +
                "[base][upperleft] overlay [tmp1];" +
                "[tmp1][upperright] overlay=x=" + (size / 2) + "[tmp2];" +
                "[tmp2][lowerright]overlay=x=" + (size / 2) + ":y=" + (size * 2 / 3));

        commandArgs.add("-c:v");
        commandArgs.add("libx264");
        commandArgs.add("-preset");
        commandArgs.add("ultrafast");

        commandArgs.add("-ar"); //audio rate
        commandArgs.add("44100"); // 44.1 Khz
        commandArgs.add("-ac"); //2 channels (Stereo)
        commandArgs.add("2");
        commandArgs.add("-ab"); //bitrate
        commandArgs.add("128k"); //128 kb/s
        commandArgs.add("-strict");
        commandArgs.add("-2");

        commandArgs.add(outputFile);
        return commandArgs;
    }

    /**
     * Stacks four horizontal strips, each full width and size/4 tall, from top to bottom. The
     * input, crop and filters rules match buildFourInputGrid.
     */
    public final List<String> buildFourInputStack(int size,
                                         String inputFile0,
                                         String inputFile1,
                                         String inputFile2,
                                         String inputFile3,
                                         float[] crop0,
                                         float[] crop1,
                                         float[] crop2,
                                         float[] crop3,
                                         int borderSize,
                                         String borderColorCode,
                                         float borderAlpha,
                                         String[] filters,
                                         String outputFile
    ) {

        commandArgs = new LinkedList<String>();
        commandArgs.add(ffmpegPath);
        commandArgs.add("-y");
        commandArgs.add("-i");
        commandArgs.add(inputFile0);
        if (crop0 != null) {
            cropX = Math.abs(crop0[0]);
            cropY = Math.abs(crop0[1]);
            cropRight = Math.abs(crop0[2]);
            cropWidth = Math.abs(crop0[3]);
            cropHeight = Math.abs(crop0[4]);
            // Every strip scales to size by size/4. With size 600 that is 600x150.
            scaleFilter0 = " ,scale=" + size + "x" + (size / 4);
            cropFilter0 = "crop=" + (int) cropWidth + ":" +
                    (int) cropHeight + ":" +
                    (int) (cropX * 2) + ":" +
                    (int) (cropY * 2);
        } else {
            cropFilter0 = " ";
            scaleFilter0 = " scale=" + size + "x" + (size / 4);
        }

        commandArgs.add("-i");
        commandArgs.add(inputFile1);
        if (crop1 != null) {
            cropX = Math.abs(crop1[0]);
            cropY = Math.abs(crop1[1]);
            cropRight = Math.abs(crop1[2]);
            cropWidth = Math.abs(crop1[3]);
            cropHeight = Math.abs(crop1[4]);
            scaleFilter1 = " ,scale=" + size + "x" + (size / 4);
            cropFilter1 = "crop=" + (int) cropWidth + ":" +
                    (int) cropHeight + ":" +
                    (int) (cropX * 2) + ":" +
                    (int) (cropY * 2);
        } else {
            cropFilter1 = " ";
            scaleFilter1 = " scale=" + size + "x" + (size / 4);
        }

        commandArgs.add("-i");
        commandArgs.add(inputFile2);
        if (crop2 != null) {
            cropX = Math.abs(crop2[0]);
            cropY = Math.abs(crop2[1]);
            cropRight = Math.abs(crop2[2]);
            cropWidth = Math.abs(crop2[3]);
            cropHeight = Math.abs(crop2[4]);
            scaleFilter2 = " ,scale=" + size + "x" + (size / 4);
            cropFilter2 = "crop=" + (int) cropWidth + ":" +
                    (int) cropHeight + ":" +
                    (int) (cropX * 2) + ":" +
                    (int) (cropY * 2);
        } else {
            cropFilter2 = " ";
            scaleFilter2 = " scale=" + size + "x" + (size / 4);
        }

        commandArgs.add("-i");
        commandArgs.add(inputFile3);
        // When crop3 is null, cropFilter3 is blanked here, so text left over from a previous
        // four-input call is not reused.
        if (crop3 != null) {
            cropX = Math.abs(crop3[0]);
            cropY = Math.abs(crop3[1]);
            cropRight = Math.abs(crop3[2]);
            cropWidth = Math.abs(crop3[3]);
            cropHeight = Math.abs(crop3[4]);
            scaleFilter3 = " ,scale=" + size + "x" + (size / 4);
            cropFilter3 = "crop=" + (int) cropWidth + ":" +
                    (int) cropHeight + ":" +
                    (int) (cropX * 2) + ":" +
                    (int) (cropY * 2);
        } else {
            cropFilter3 = " ";
            scaleFilter3 = " scale=" + size + "x" + (size / 4);
        }
        // As in the other builders, this duration applies to the output.
        commandArgs.add("-t");
        commandArgs.add("00:00:20");


        commandArgs.add("-filter_complex");
        // With size 600 the overlays put strips at y=0, 150, 300 and 450. With borderSize 4,
        // strips 1 to 3 get a box at y=-4 that is 154 tall, so their top edge falls outside the
        // strip. Each box starts at x=0 and spans the full width, so the left and right edges are
        // drawn on every strip.
        commandArgs.add("nullsrc=size=" + size + "x" + size + " [base];" +
                "[0:v] setpts=PTS-STARTPTS," + filters[0] + cropFilter0 + scaleFilter0 +
                ",drawbox=x=0:y=0:width=" + size + ":height=" + (size / 4) + ":thickness=" + borderSize + ":color=" + borderColorCode + "@" + borderAlpha + " [upperleft];" +
                "[1:v] setpts=PTS-STARTPTS," + filters[1] +  cropFilter1 + scaleFilter1 +
                ",drawbox=x=0:y=" + (-borderSize) + ":width=" + size + ":height=" + ((borderSize * 4 + size) / 4) + ":thickness=" + borderSize + ":color=" + borderColorCode + "@" + borderAlpha + "[upperright];" +
                "[2:v] setpts=PTS-STARTPTS," + filters[2] +  cropFilter2 + scaleFilter2 +
                ",drawbox=x=0:y=" + (-borderSize) + ":width=" + size + ":height=" + ((borderSize * 4 + size) / 4) + ":thickness=" + borderSize + ":color=" + borderColorCode + "@" + borderAlpha + " [lowerleft];" +
                "[3:v] setpts=PTS-STARTPTS," + filters[3] +  cropFilter3 + scaleFilter3 +
                ",drawbox=x=0:y=" + (-borderSize) + ":width=" + size  + ":height=" + ((borderSize * 4 + size) / 4) + ":thickness=" + borderSize + ":color=" + borderColorCode + "@" + borderAlpha + " [lowerright];" +
                "[base][upperleft] overlay [tmp1];" +
                "[tmp1][upperright] overlay=y=" + (size / 4) + " [tmp2];" +
                "[tmp2][lowerleft] overlay=y=" + (size * 2 / 4) + " [tmp3];" +
                "[tmp3][lowerright] overlay=y=" + (size * 3 / 4));

        commandArgs.add("-c:v");
        commandArgs.add("libx264");
        commandArgs.add("-preset");
        commandArgs.add("ultrafast");

        commandArgs.add("-ar"); //audio rate
        commandArgs.add("44100"); // 44.1 Khz
        commandArgs.add("-ac"); //2 channels (Stereo)
        commandArgs.add("2");
        commandArgs.add("-ab"); //bitrate
        commandArgs.add("128k"); //128 kb/s
        commandArgs.add("-strict");
        commandArgs.add("-2");

        // The same fixed encoder and audio options as the other builders come before this. The
        // returned list is also kept in commandArgs until the next call replaces it.
        commandArgs.add(outputFile);
        return commandArgs;
    }

	/**
	 * Lays out three clips on a pixelsPerInch-square canvas (P below): input 0 at the top left
	 * sized P/2 by P/3, input 1 below it at y=P/3 sized P/2 by 2P/3, and input 2 filling the right
	 * half, P/2 by P, at x=P/2. For P=600 the tiles are 300x200, 300x400 and 300x600. A non-null
	 * crop array needs at least five elements and effectFilters at least three entries, or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public final List<String> buildTripleCollageArgs(int pixelsPerInch, String in1,
			String in2, String in3, float[] crop1, float[] crop2, float[] crop3,
			int borderWidth, String borderColor, float borderOpacity,
			String[] effectFilters, String outPath) {

		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		// -y lets ffmpeg overwrite an existing file at outPath without asking.
		commandArgs.add("-y");

		// Input order fixes the stream index used in the graph: in1 becomes [0:v], in2 [1:v] and
		// in3 [2:v].
		commandArgs.add("-i");
		commandArgs.add(in1);
		if (crop1 != null) {

			// Elements are read as x, y, a third value kept in cropRight, width and height;
			// negative values turn positive through Math.abs.
			cropX = Math.abs(crop1[0]);
			cropY = Math.abs(crop1[1]);
			cropRight=Math.abs(crop1[2]);
			cropWidth = Math.abs(crop1[3]);
			cropHeight = Math.abs(crop1[4]);

			// With a crop, the scale text starts with a comma so it chains after the crop filter;
			// int division runs before concatenation, so P=640 gives scale=320x213.
			scaleFilter0 = " " + ",scale=" + pixelsPerInch/2 + "x" + pixelsPerInch/3;

			// Width and height are truncated to int while x and y are doubled first, e.g. {10.5,
			// -20, 0, 300.9, 200} becomes crop=300:200:21:40.
			cropFilter0 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			// Without a crop, a blank takes the crop filter's place and the scale text has no
			// leading comma, so the chain after setpts goes straight to scale.
			cropFilter0 = " ";

			scaleFilter0 = " scale=" + pixelsPerInch/2 + "x" + pixelsPerInch/3;

		}

		commandArgs.add("-i");
		commandArgs.add(in2);
		if (crop2 != null) {

			cropX = Math.abs(crop2[0]);
			cropY = Math.abs(crop2[1]);
			cropRight=Math.abs(crop2[2]);
			cropWidth = Math.abs(crop2[3]);
			cropHeight = Math.abs(crop2[4]);
			// 2P/3 is computed as (P*2)/3, so for P=640 this tile is 426 high and the one above
			// 213, 639 rows in all.
			scaleFilter1 = " " + ",scale=" + pixelsPerInch/2 + "x"+ pixelsPerInch*2/3;

			cropFilter1 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter1 = " ";

			scaleFilter1 = " scale=" + pixelsPerInch/2 + "x"+ pixelsPerInch*2/3;

		}

		commandArgs.add("-i");
		commandArgs.add(in3);
		if (crop3 != null) {

			cropX = Math.abs(crop3[0]);
			cropY = Math.abs(crop3[1]);
			cropRight=Math.abs(crop3[2]);
			cropWidth = Math.abs(crop3[3]);
			cropHeight = Math.abs(crop3[4]);

			scaleFilter2 = " " + ",scale=" + pixelsPerInch/2 + "x"+ pixelsPerInch;

			cropFilter2 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter2 = " ";

			scaleFilter2 = " scale=" + pixelsPerInch/2 + "x"+ pixelsPerInch;

		}

		// Placed after the inputs and before the output path, -t limits the output to 20 seconds.
		commandArgs.add("-t");
		commandArgs.add("00:00:20");

		commandArgs.add("-filter_complex");

		// The graph starts from a P-by-P nullsrc labelled base. Each input then has its timestamps
		// reset to zero, followed by its effect, crop and scale filters and a drawbox frame of
		// borderWidth in borderColor at borderOpacity. effectFilters[n] is spliced in with no
		// separator after it, so a non-empty entry brings its own trailing comma. The lower-left
		// box starts at y=-borderWidth and is borderWidth taller; with P=600 and borderWidth=6
		// that gives y=-6 and height 406, so its top edge falls outside the tile. The right tile
		// does the same on its left edge.
		commandArgs
				.add("nullsrc=size="
						+ pixelsPerInch
						+ "x"
						+ pixelsPerInch
						+ " [base];"
						+ "[0:v] setpts=PTS-STARTPTS,"
						+ effectFilters[0]
						+ cropFilter0
						+ scaleFilter0
						+ ",drawbox=x=0:y=0:width="
						+ pixelsPerInch
						/ 2
						+ ":height="
						+ pixelsPerInch
						* 1 / 3
						+ ":thickness="
						+ borderWidth
						+ ":color="
						+ borderColor
						+ "@"
						+ borderOpacity
						+ " [upperleft];"

						+ "[1:v] setpts=PTS-STARTPTS,"
						+ effectFilters[1]
						+ cropFilter1
						+ scaleFilter1
						+ ",drawbox=x=0:y="
						+ -borderWidth
						+ ":width="
						+ pixelsPerInch
						/ 2
						+ ":height="
						+ (3 * borderWidth + 2 * pixelsPerInch) / 3
						+ ":thickness="
						+ borderWidth
						+ ":color="
						+ borderColor
						+ "@"
						+ borderOpacity
						+ "[lowerleft];"

						+ "[2:v] setpts=PTS-STARTPTS,"
						+ effectFilters[2]
						+ cropFilter2
						+ scaleFilter2
						+ ",drawbox=x="
						+ -borderWidth
						+ ":y=0:width="
						+ (2 * borderWidth + pixelsPerInch) / 2
						+ ":height="
						+ (1 * pixelsPerInch)
						+ ":"
						+ "thickness="
						+ borderWidth
						+ ":color="
						+ borderColor
						+ "@"
						+ borderOpacity
						+ "[upperright];"
						+ "[base][upperleft] overlay [tmp1];[tmp1][lowerleft] overlay=y="
						+ pixelsPerInch
						* 1
						/ 3
						+ "[tmp2];[tmp2][upperright]overlay=x=" +
						pixelsPerInch
						/ 2
						);

		// H.264 with the ultrafast preset favours encoding speed over file size.
		commandArgs.add("-c:v");
		commandArgs.add("libx264");
		commandArgs.add("-preset");
		commandArgs.add("ultrafast");

		// Audio Settings
		commandArgs.add("-ar");
		// Audio is set to 44100 Hz, two channels and 128 kbit/s.
		commandArgs.add("44100");
		commandArgs.add("-ac");
		commandArgs.add("2");
		commandArgs.add("-ab");
		commandArgs.add("128k");

		// -strict -2 lets ffmpeg use encoders marked experimental.
		commandArgs.add("-strict");
		commandArgs.add("-2");

		// The output path has to come last, because ffmpeg applies the options before it to that
		// output.
		commandArgs.add(outPath);

		return commandArgs;
	}

	/**
	 * Lays out four clips on a P-square canvas, P being pixelsPerInch. Input 0 spans the top half,
	 * P by P/2. Inputs 1, 2 and 3 share the bottom half as P/3-by-P/2 tiles at x=0, P/3 and 2P/3,
	 * so P=600 gives one 600x300 tile over three 200x300 tiles. The tile labelled upperright is
	 * overlaid at the bottom left. Crop arrays need five elements when non-null and effectFilters
	 * needs four entries.
	 */
	public final List<String> buildQuadCollageArgs1(int pixelsPerInch, String in1,
			String in2, String in3, String in4,float[] crop1,float[] crop2,float[] crop3,
			float[] crop4,
			int borderWidth, String borderColor, float borderOpacity,
			String[] effectFilters, String outPath) {

		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");

		commandArgs.add("-i");
		commandArgs.add(in1);
		if (crop1 != null) {

			cropX = Math.abs(crop1[0]);
			cropY = Math.abs(crop1[1]);
			cropRight=Math.abs(crop1[2]);
			cropWidth = Math.abs(crop1[3]);
			cropHeight = Math.abs(crop1[4]);

			// Same crop and scale handling as the three-clip layout; only the target size differs,
			// here the full width P by P/2.
			scaleFilter0 = " " + ",scale=" + pixelsPerInch + "x" + pixelsPerInch/2;

			cropFilter0 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter0 = " ";

			scaleFilter0 = " scale=" + pixelsPerInch + "x" + pixelsPerInch/2;

		}

		commandArgs.add("-i");
		commandArgs.add(in2);
		if (crop2 != null) {

			cropX = Math.abs(crop2[0]);
			cropY = Math.abs(crop2[1]);
			cropRight=Math.abs(crop2[2]);
			cropWidth = Math.abs(crop2[3]);
			cropHeight = Math.abs(crop2[4]);
			// Inputs 1 to 3 all scale to P/3 by P/2, which is 200x300 for P=600.
			scaleFilter1 = " " + ",scale=" + pixelsPerInch/3 + "x"+ pixelsPerInch*1/2;

			cropFilter1 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter1 = " ";

			scaleFilter1 = " scale=" + pixelsPerInch/3 + "x"+ pixelsPerInch*1/2;

		}

		commandArgs.add("-i");
		commandArgs.add(in3);
		if (crop3 != null) {

			cropX = Math.abs(crop3[0]);
			cropY = Math.abs(crop3[1]);
			cropRight=Math.abs(crop3[2]);
			cropWidth = Math.abs(crop3[3]);
			cropHeight = Math.abs(crop3[4]);

			scaleFilter2 = " " + ",scale=" + pixelsPerInch/3 + "x"+ pixelsPerInch/2;

			cropFilter2 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter2 = " ";

			scaleFilter2 = " scale=" + pixelsPerInch/3 + "x"+ pixelsPerInch/2;

		}

		commandArgs.add("-i");
		commandArgs.add(in4);
		if (crop4 != null) {

			cropX = Math.abs(crop4[0]);
			cropY = Math.abs(crop4[1]);
			cropRight=Math.abs(crop4[2]);
			cropWidth = Math.abs(crop4[3]);
			cropHeight = Math.abs(crop4[4]);

			scaleFilter3 = " " + ",scale=" + pixelsPerInch/3 + "x"+ pixelsPerInch/2;

			cropFilter3 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter3 = " ";

			scaleFilter3 = " scale=" + pixelsPerInch/3 + "x"+ pixelsPerInch/2;

		}

		commandArgs.add("-t");
		commandArgs.add("00:00:20");

		commandArgs.add("-filter_complex");

		// The three bottom boxes start at y=-borderWidth with height P/2+borderWidth, so their top
		// edges fall outside the tile. The two further right also start at x=-borderWidth with
		// width P/3+borderWidth, which puts their left edges outside too. For P=600 and
		// borderWidth=6 that is width 206 and height 306. The overlay chain places them at y=P/2
		// and x=0, P/3 and 2P/3.
		commandArgs
				.add("nullsrc=size="
						+ pixelsPerInch
						+ "x"
						+ pixelsPerInch
						+ " [base];"
						+ "[0:v] setpts=PTS-STARTPTS,"
						+ effectFilters[0]
						+ cropFilter0
						+ scaleFilter0
						+ ",drawbox=x=0:y=0:width="
						+ pixelsPerInch
						+ ":height="
						+ pixelsPerInch
						/ 2
						+ ":thickness="
						+ borderWidth
						+ ":color="
						+ borderColor
						+ "@"
						+ borderOpacity
						+ " [upperleft];"

						+ "[1:v] setpts=PTS-STARTPTS,"
						+ effectFilters[1]
						+ cropFilter1
						+ scaleFilter1
						+ ",drawbox=x=0:y="
						+ -borderWidth
						+ ":width="
						+ pixelsPerInch
						/ 3
						+ ":height="
						+ (2 * borderWidth + pixelsPerInch) / 2
						+ ":thickness="
						+ borderWidth
						+ ":color="
						+ borderColor
						+ "@"
						+ borderOpacity
						+ "[upperright];"

						+ "[2:v] setpts=PTS-STARTPTS,"
						+ effectFilters[2]
						+ cropFilter2
						+ scaleFilter2
						+ ",drawbox=x="
						+ -borderWidth
						+ ":y="
						+ -borderWidth
						+ ":width="
						+ (3 * borderWidth + pixelsPerInch) / 3
						+ ":height="
						+ (2 * borderWidth + pixelsPerInch) / 2
						+ ":"
						+ "thickness="
						+ borderWidth
						+ ":color="
						+ borderColor
						+ "@"
						+ borderOpacity
						+ " [lowerleft];"

						+ "[3:v] setpts=PTS-STARTPTS,"
						+ effectFilters[3]
						+ cropFilter3
						+ scaleFilter3
						+ ",drawbox=x="
						+ -borderWidth
						+ ":y="
						+ -borderWidth
						+ ":width="
						+ (3 * borderWidth + pixelsPerInch) / 3
						+ ":height="
						+ (2 * borderWidth + pixelsPerInch) / 2
						+ ":"
						+ "thickness="
						+ borderWidth
						+ ":color="
						+ borderColor
						+ "@"
						+ borderOpacity
						+ " [lowerright];"

						+ "[base][upperleft] overlay [tmp1];[tmp1][upperright] overlay=y="+pixelsPerInch/2+" [tmp2];[tmp2][lowerleft] overlay=x="+pixelsPerInch/3+":y="+ pixelsPerInch/2 +" [tmp3];[tmp3][lowerright] overlay=x="+pixelsPerInch*2/3+":y="+pixelsPerInch/2	);

		commandArgs.add("-c:v");
		commandArgs.add("libx264");
		commandArgs.add("-preset");
		commandArgs.add("ultrafast");

		// Audio Settings
		commandArgs.add("-ar");
		commandArgs.add("44100");
		commandArgs.add("-ac");
		commandArgs.add("2");
		commandArgs.add("-ab");
		commandArgs.add("128k");

		commandArgs.add("-strict");
		commandArgs.add("-2");

		commandArgs.add(outPath);

		return commandArgs;
	}

	/**
	 * Two columns of two tiles. The left column has input 0 (P/2 by P/3) over input 1 (P/2 by
	 * 2P/3) at y=P/3. The right column has input 2 (P/2 by 2P/3) at x=P/2 over input 3 (P/2 by
	 * P/3) at x=P/2, y=2P/3. For P=600 that is 300x200 over 300x400 on the left and 300x400 over
	 * 300x200 on the right.
	 */
	public final List<String> buildQuadCollageArgs2(int pixelsPerInch, String in1,
			String in2, String in3,String in4, float[] crop1,
			float[] crop2, float[] crop3, float[] crop4,
			int borderWidth, String borderColor,
			float borderOpacity, String[] effectFilters, String outPath) {

		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");

		commandArgs.add("-i");
		commandArgs.add(in1);
		if (crop1 != null) {

			cropX = Math.abs(crop1[0]);
			cropY = Math.abs(crop1[1]);
			cropRight=Math.abs(crop1[2]);
			cropWidth = Math.abs(crop1[3]);
			cropHeight = Math.abs(crop1[4]);

			scaleFilter0 = " " + ",scale=" + pixelsPerInch/2 + "x" + pixelsPerInch/3;

			cropFilter0 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter0 = " ";

			scaleFilter0 = " scale=" + pixelsPerInch/2 + "x" + pixelsPerInch/3;

		}

		commandArgs.add("-i");
		commandArgs.add(in2);
		if (crop2 != null) {

			cropX = Math.abs(crop2[0]);
			cropY = Math.abs(crop2[1]);
			cropRight=Math.abs(crop2[2]);
			cropWidth = Math.abs(crop2[3]);
			cropHeight = Math.abs(crop2[4]);
			scaleFilter1 = " " + ",scale=" + pixelsPerInch/2 + "x"+ pixelsPerInch*2/3;

			cropFilter1 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter1 = " ";

			scaleFilter1 = " scale=" + pixelsPerInch/2 + "x"+ pixelsPerInch*2/3;

		}

		commandArgs.add("-i");
		commandArgs.add(in3);
		if (crop3 != null) {

			cropX = Math.abs(crop3[0]);
			cropY = Math.abs(crop3[1]);
			cropRight=Math.abs(crop3[2]);
			cropWidth = Math.abs(crop3[3]);
			cropHeight = Math.abs(crop3[4]);

			scaleFilter2 = " " + ",scale=" + pixelsPerInch/2 + "x"+ pixelsPerInch*2/3;

			cropFilter2 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter2 = " ";

			scaleFilter2 = " scale=" + pixelsPerInch/2 + "x"+ pixelsPerInch*2/3;

		}

		commandArgs.add("-i");
		commandArgs.add(in4);
		if (crop4 != null) {

			cropX = Math.abs(crop4[0]);
			cropY = Math.abs(crop4[1]);
			cropRight=Math.abs(crop4[2]);
			cropWidth = Math.abs(crop4[3]);
			cropHeight = Math.abs(crop4[4]);

			scaleFilter3 = " " + ",scale=" + pixelsPerInch/2 + "x"+ pixelsPerInch/3;

			cropFilter3 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter3 = " ";

			scaleFilter3 = " scale=" + pixelsPerInch/2 + "x"+ pixelsPerInch/3;

		}

		commandArgs.add("-t");
		commandArgs.add("00:00:20");

		commandArgs.add("-filter_complex");

		// Input 1's box starts at y=-borderWidth, input 2's at x=-borderWidth and input 3's at
		// both. Each is enlarged by borderWidth in that direction, so that edge falls outside the
		// tile. Input 3's height (3*borderWidth+P)/3 equals P/3+borderWidth, 206 for P=600 and
		// borderWidth=6.
		commandArgs
				.add("nullsrc=size="
						+ pixelsPerInch
						+ "x"
						+ pixelsPerInch
						+ " [base];"
						+ "[0:v] setpts=PTS-STARTPTS,"
						+ effectFilters[0]
						+ cropFilter0
						+ scaleFilter0
						+ ",drawbox=x=0:y=0:width="
						+ pixelsPerInch
						/ 2
						+ ":height="
						+ pixelsPerInch
						* 1
						/ 3
						+ ":thickness="
						+ borderWidth
						+ ":color="
						+ borderColor
						+ "@"
						+ borderOpacity
						+ " [upperleft];"

						+ "[1:v] setpts=PTS-STARTPTS,"
						+ effectFilters[1]
						+ cropFilter1
						+ scaleFilter1
						+ ",drawbox=x=0:y="
						+ -borderWidth
						+ ":width="
						+ pixelsPerInch
						/ 2
						+ ":height="
						+ (2 * pixelsPerInch + 3 * borderWidth) / 3
						+ ":thickness="
						+ borderWidth
						+ ":color="
						+ borderColor
						+ "@"
						+ borderOpacity
						+ " [upperright];"

						+ "[2:v] setpts=PTS-STARTPTS,"
						+ effectFilters[2]
						+ cropFilter2
						+ scaleFilter2
						+ ",drawbox=x="
						+ -borderWidth
						+ ":y="
						+ 0
						+ ":width="
						+ (2 * borderWidth + pixelsPerInch) / 2
						+ ":height="
						+ (2 * pixelsPerInch) / 3
						+ ":"
						+ "thickness="
						+ borderWidth
						+ ":color="
						+ borderColor
						+ "@"
						+ borderOpacity
						+ " [lowerleft];"

						+ "[3:v] setpts=PTS-STARTPTS,"
						+ effectFilters[3]
						+ cropFilter3
						+ scaleFilter3
						+ ",drawbox=x="
						+ -borderWidth
						+ ":y="
						+ -borderWidth
						+ ":width="
						+ (2 * borderWidth + pixelsPerInch) / 2
						+ ":height="
						+ (3 * borderWidth + pixelsPerInch) / 3
						+ ":"
						+ "thickness="
						+ borderWidth
						+ ":color="
						+ borderColor
						+ "@"
						+ borderOpacity
						+ " [lowerright];"

						+ "[base][upperleft] overlay [tmp1];[tmp1][upperright] overlay=y="+pixelsPerInch/3+" [tmp2];[tmp2][lowerleft] overlay=x="+pixelsPerInch/2+" [tmp3];[tmp3][lowerright] overlay=x="+pixelsPerInch/2+":y="+pixelsPerInch*2/3	);

		commandArgs.add("-c:v");
		commandArgs.add("libx264");
		commandArgs.add("-preset");
		commandArgs.add("ultrafast");

		// Audio Settings
		commandArgs.add("-ar");
		commandArgs.add("44100");
		commandArgs.add("-ac");
		commandArgs.add("2");
		commandArgs.add("-ab");
		commandArgs.add("128k");

		commandArgs.add("-strict");
		commandArgs.add("-2");

		commandArgs.add(outPath);

		return commandArgs;
	}

	/**
	 * Mirrors buildQuadCollageArgs2 top to bottom. The left column has input 0 (P/2 by 2P/3) over
	 * input 1 (P/2 by P/3) at y=2P/3. The right column has input 2 (P/2 by P/3) at x=P/2 over
	 * input 3 (P/2 by 2P/3) at x=P/2, y=P/3. For P=600 that is 300x400 over 300x200 on the left
	 * and 300x200 over 300x400 on the right.
	 */
	public final List<String> buildQuadCollageArgs3(int pixelsPerInch, String in1,
			String in2, String in3,String in4, float[] crop1,
			float[] crop2, float[] crop3, float[] crop4,
			int borderWidth, String borderColor,
			float borderOpacity, String[] effectFilters, String outPath) {

		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");

		commandArgs.add("-i");
		commandArgs.add(in1);
		if (crop1 != null) {

			cropX = Math.abs(crop1[0]);
			cropY = Math.abs(crop1[1]);
			cropRight=Math.abs(crop1[2]);
			cropWidth = Math.abs(crop1[3]);
			cropHeight = Math.abs(crop1[4]);

			// Input 0 is the tall tile in this layout, scaled to P/2 by 2P/3.
			scaleFilter0 = " " + ",scale=" + pixelsPerInch/2 + "x" + pixelsPerInch*2/3;

			cropFilter0 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter0 = " ";

			scaleFilter0 = " scale=" + pixelsPerInch/2 + "x" + pixelsPerInch*2/3;

		}

		commandArgs.add("-i");
		commandArgs.add(in2);
		if (crop2 != null) {

			cropX = Math.abs(crop2[0]);
			cropY = Math.abs(crop2[1]);
			cropRight=Math.abs(crop2[2]);
			cropWidth = Math.abs(crop2[3]);
			cropHeight = Math.abs(crop2[4]);
			scaleFilter1 = " " + ",scale=" + pixelsPerInch/2 + "x"+ pixelsPerInch*1/3;

			cropFilter1 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter1 = " ";

			scaleFilter1 = " scale=" + pixelsPerInch/2 + "x"+ pixelsPerInch*1/3;

		}

		commandArgs.add("-i");
		commandArgs.add(in3);
		if (crop3 != null) {

			cropX = Math.abs(crop3[0]);
			cropY = Math.abs(crop3[1]);
			cropRight=Math.abs(crop3[2]);
			cropWidth = Math.abs(crop3[3]);
			cropHeight = Math.abs(crop3[4]);

			scaleFilter2 = " " + ",scale=" + pixelsPerInch/2 + "x"+ pixelsPerInch/3;

			cropFilter2 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter2 = " ";

			scaleFilter2 = " scale=" + pixelsPerInch/2 + "x"+ pixelsPerInch/3;

		}

		commandArgs.add("-i");
		commandArgs.add(in4);
		if (crop4 != null) {

			cropX = Math.abs(crop4[0]);
			cropY = Math.abs(crop4[1]);
			cropRight=Math.abs(crop4[2]);
			cropWidth = Math.abs(crop4[3]);
			cropHeight = Math.abs(crop4[4]);

			scaleFilter3 = " " + ",scale=" + pixelsPerInch/2 + "x"+ pixelsPerInch*2/3;

			cropFilter3 = "crop=" + (int) cropWidth + ":" + (int) cropHeight
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter3 = " ";

			scaleFilter3 = " scale=" + pixelsPerInch/2 + "x"+ pixelsPerInch*2/3;

		}

		commandArgs.add("-t");
		commandArgs.add("00:00:20");

		commandArgs.add("-filter_complex");

		// Box sizes follow the tile sizes, grown by borderWidth wherever the box starts at
		// -borderWidth; e.g. input 3 with P=600 and borderWidth=6 gets x=-6, y=-6, width 306 and
		// height 406.
		commandArgs
				.add("nullsrc=size="
						+ pixelsPerInch
						+ "x"
						+ pixelsPerInch
						+ " [base];"
						+ "[0:v] setpts=PTS-STARTPTS,"
						+ effectFilters[0]
						+ cropFilter0
						+ scaleFilter0
						+ ",drawbox=x=0:y=0:width="
						+ pixelsPerInch
						/ 2
						+ ":height="
						+ pixelsPerInch
						* 2
						/ 3
						+ ":thickness="
						+ borderWidth
						+ ":color="
						+ borderColor
						+ "@"
						+ borderOpacity
						+ " [upperleft];"

						+ "[1:v] setpts=PTS-STARTPTS,"
						+ effectFilters[1]
						+ cropFilter1
						+ scaleFilter1
						+ ",drawbox=x=0:y="
						+ -borderWidth
						+ ":width="
						+ pixelsPerInch
						/ 2
						+ ":height="
						+ (3 * borderWidth + pixelsPerInch) / 3
						+ ":thickness="
						+ borderWidth
						+ ":color="
						+ borderColor
						+ "@"
						+ borderOpacity
						+ " [upperright];"

						+ "[2:v] setpts=PTS-STARTPTS,"
						+ effectFilters[2]
						+ cropFilter2
						+ scaleFilter2
						+ ",drawbox=x="
						+ -borderWidth
						+ ":y="
						+ 0
						+ ":width="
						+ (2 * borderWidth + pixelsPerInch) / 2
						+ ":height="
						+ pixelsPerInch/3
						+ ":"
						+ "thickness="
						+ borderWidth
						+ ":color="
						+ borderColor
						+ "@"
						+ borderOpacity
						+ " [lowerleft];"

						+ "[3:v] setpts=PTS-STARTPTS,"
						+ effectFilters[3]
						+ cropFilter3
						+ scaleFilter3
						+ ",drawbox=x="
						+ -borderWidth
						+ ":y="
						+ -borderWidth
						+ ":width="
						+ (2 * borderWidth + pixelsPerInch) / 2
						+ ":height="
						+ (3 * borderWidth + 2*pixelsPerInch) / 3
						+ ":"
						+ "thickness="
						+ borderWidth
						+ ":color="
						+ borderColor
						+ "@"
						+ borderOpacity
						+ " [lowerright];"

						+ "[base][upperleft] overlay [tmp1];[tmp1][upperright] overlay=y="+pixelsPerInch*2/3+" [tmp2];[tmp2][lowerleft] overlay=x="+pixelsPerInch/2+" [tmp3];[tmp3][lowerright] overlay=x="+pixelsPerInch/2+":y="+pixelsPerInch/3	);

		commandArgs.add("-c:v");
		commandArgs.add("libx264");
		commandArgs.add("-preset");
		commandArgs.add("ultrafast");

		// Audio Settings
		commandArgs.add("-ar");
		commandArgs.add("44100");
		commandArgs.add("-ac");
		commandArgs.add("2");
		commandArgs.add("-ab");
		commandArgs.add("128k");

		commandArgs.add("-strict");
		commandArgs.add("-2");

		commandArgs.add(outPath);

		return commandArgs;
	}

	/**
	 * Only shows the ffmpeg_android layout; the argument builders touch no view, so they do not
	 * depend on it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ffmpeg_android);
	}

	// Crop values are read as: [0] left, [1] top, [2] right, [3] width, [4] height
	public final List<String> buildGridCommand(int videoSize, String videoCont, String video0, String video1, 
											String video2, float[] vidCrop0, float[] vidCrop1, float[] vidCrop2,
											float[] vidCrop3, int rectThickness, String rectColor, float rectOpacity, String[] layered, String exportLoc)
	{
		// Builds a 2x2 layout whose top row is wide then narrow and whose bottom row is narrow
		// then wide. ffmpeg needs this argument order: the global -y, then every -i in the order
		// the filter graph numbers them, then the output options, then the output path.
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		// -y lets ffmpeg overwrite exportLoc without prompting, a prompt that a non-interactive
		// call could not answer.
		commandArgs.add("-y");
		commandArgs.add("-i");
		// videoCont is the first input, so it is [0:v] in the graph; video0, video1 and video2
		// become [1:v], [2:v] and [3:v]. vidCrop0..vidCrop3 and layered[0..3] follow that same
		// input numbering.
		commandArgs.add(videoCont);

		// A non-null crop array needs at least five entries or indexing throws; Math.abs makes
		// negative entries positive.
		if(vidCrop0 != null)
		{
			this.cropX = Math.abs(vidCrop0[0]);
			this.cropY = Math.abs(vidCrop0[1]);
			this.cropRight = Math.abs(vidCrop0[2]);
			this.cropWidth = Math.abs(vidCrop0[3]);
			this.cropHeight = Math.abs(vidCrop0[4]);
			
			// The upper-left tile is two thirds wide and half high, using integer division:
			// videoSize 600 gives " ,scale=400x300". The leading comma separates scale from the
			// crop filter before it.
			this.scaleFilter0 = " ,scale=" + (videoSize * 2)/3 + "x" + (videoSize * 1)/2;
			// Width and height are truncated, and the offsets are doubled then truncated: {10.6,
			// -5, r, 300, 200} yields crop=300:200:21:10.
			this.cropFilter0 = "crop=" + (int) this.cropWidth + ":" + (int) this.cropHeight + ":" + (int) (cropX * 2f) +
									":" + (int) (cropY * 2f);
		}
		else
		{
			// Without a crop, the blank crop text is followed by a scale with no leading comma, so
			// scale directly follows whatever layered[0] ends with.
			this.cropFilter0 = " ";
			this.scaleFilter0 = " scale=" + (videoSize * 2)/3 + "x" + (videoSize * 1)/2;
		}

		commandArgs.add("-i");
		commandArgs.add(video0);
		
		if(vidCrop1 != null)
		{
			// Reuses the shared fields and overwrites vidCrop0's values; only the cropFilter1
			// string built below keeps them.
			this.cropX = Math.abs(vidCrop1[0]);
			this.cropY = Math.abs(vidCrop1[1]);
			this.cropRight = Math.abs(vidCrop1[2]);
			this.cropWidth = Math.abs(vidCrop1[3]);
			this.cropHeight = Math.abs(vidCrop1[4]);
			
			// The narrow upper-right tile: for 600 it is 200x300.
			this.scaleFilter1 = " ,scale=" + (videoSize * 1)/3 + "x" + (videoSize * 1)/2;
			this.cropFilter1 = "crop=" + (int) this.cropWidth + ":" + (int) this.cropHeight + ":" + (int) (cropX * 2f) +
					":" + (int) (cropY * 2f);
		}
		else
		{
			this.cropFilter1 = " ";
			this.scaleFilter1 = " scale=" + (videoSize * 1)/3 + "x" + (videoSize * 1)/2;
		}

		commandArgs.add("-i");
		commandArgs.add(video1);
		
		if(vidCrop2 != null)
		{
			this.cropX = Math.abs(vidCrop2[0]);
			this.cropY = Math.abs(vidCrop2[1]);
			this.cropRight = Math.abs(vidCrop2[2]);
			this.cropWidth = Math.abs(vidCrop2[3]);
			this.cropHeight = Math.abs(vidCrop2[4]);
			
			this.scaleFilter2 = " ,scale=" + (videoSize * 1)/3 + "x" + (videoSize * 1)/2;
			this.cropFilter2 = "crop=" + (int) this.cropWidth + ":" + (int) this.cropHeight + ":" + (int) (cropX * 2f) +
					":" + (int) (cropY * 2f);
		}
		else
		{
			this.cropFilter2 = " ";
			this.scaleFilter2 = " scale=" + (videoSize * 1)/3 + "x" + (videoSize * 1)/2;
		}

		commandArgs.add("-i");
		commandArgs.add(video2);
		
		if(vidCrop3 != null)
		{
			this.cropX = Math.abs(vidCrop3[0]);
			this.cropY = Math.abs(vidCrop3[1]);
			this.cropRight = Math.abs(vidCrop3[2]);
			this.cropWidth = Math.abs(vidCrop3[3]);
			this.cropHeight = Math.abs(vidCrop3[4]);
			
			this.scaleFilter3 = " ,scale=" + (videoSize * 2)/3 + "x" + (videoSize * 1)/2;
			this.cropFilter3 = "crop=" + (int) this.cropWidth + ":" + (int) this.cropHeight + ":" + (int) (cropX * 2f) +
					":" + (int) (cropY * 2f);
		}
		else
		{
			this.cropFilter3 = " ";
			this.scaleFilter3 = " scale=" + (videoSize * 2)/3 + "x" + (videoSize * 1)/2;
		}

		// Placed after the last -i, -t limits the output to twenty seconds; nullsrc never ends on
		// its own, so this limit is what stops encoding.
		commandArgs.add("-t");
		commandArgs.add("00:00:20");
		// Each tile chain starts with setpts=PTS-STARTPTS so all four streams begin together at
		// time zero. It then inserts layered[i] verbatim right before the crop or scale text, so a
		// non-empty entry must end in its own comma. layered needs at least four elements.
		commandArgs.add("-filter_complex");
		// For 600 and thickness 4: a 600x600 base; upper-left 400x300 at 0,0; upper-right 200x300
		// at x=400; lower-left 200x300 at y=300; lower-right 400x300 at x=200, y=300. Drawboxes
		// for the later tiles start at -4 and are widened or heightened by the thickness
		// (upper-right has x=-4, width 204). The stroke on an edge shared with an earlier tile
		// therefore falls outside the frame, and borders are not drawn twice.
		commandArgs.add("nullsrc=size=" + videoSize + "x" + videoSize + " [base];"		// output to named pad
				+ "[0:v] setpts=PTS-STARTPTS," + layered[0] + "" + cropFilter0 + "" + scaleFilter0 + ","	// crop and scale
						+ "drawbox=x=0:y=0:width=" + (videoSize * 2) / 3 + ":height=" + (videoSize * 1) / 2 	// define a container to hold the video
						+ ":thickness=" + rectThickness + ":color=" + rectColor + "@" + rectOpacity				// and place a colored outline around the video
						+ " [upperleft];"
						+ "[1:v] setpts=PTS-STARTPTS," + layered[1] + "" + cropFilter1 + "" + scaleFilter1 + ""
						+ ",drawbox=x=" + -rectThickness + ":y=0:width=" + ((videoSize + (3 * rectThickness)) / 3) + ":height=" + (videoSize
								* 1 / 2) + ":thickness=" + rectThickness + ":"
						+ "color=" + rectColor + "@" + rectOpacity + " [upperright];" + "[2:v] setpts=PTS-STARTPTS,"
						+ "" + layered[2] + "" + cropFilter2 + "" + scaleFilter2 + ",drawbox=x=0:y=" + (-rectThickness) + ":width="
						+ (videoSize / 3) + ":height=" + ((videoSize + (2 * rectThickness)) / 2) + ":thickness=" + rectThickness
						+ ":color=" + rectColor + "@" + rectOpacity + " [lowerleft];" + "[3:v] setpts=PTS-STARTPTS,"
						+ "" + layered[3] + "" + cropFilter3 + "" + scaleFilter3 + "," + "drawbox=x=" + (-rectThickness) + ":y="
						+ (-rectThickness) + ":width=" + ((2 * videoSize) + (3 * rectThickness)) / 3 + ":"
						+ "height=" + ((videoSize + (2 * rectThickness)) / 2) + ":thickness=" + rectThickness + ":color=" + rectColor + "@" + rectOpacity
						+ " [lowerright];" + "[base][upperleft] overlay [tmp1];"		// and overlays all of the
						+ "[tmp1][upperright] overlay=x=" + ((videoSize * 2) / 3) + " [tmp2];"		// videos together
						+ "[tmp2][lowerleft] overlay=y=" + (videoSize * 1) / 2 + " [tmp3];" + "[tmp3][lowerright] overlay=x=" + (videoSize / 3)
						+ ":y=" + (videoSize * 1) / 2);

		// Fixed output settings: H.264 video with the fastest preset, and audio at 44100 Hz, two
		// channels and 128k. -strict -2 lets ffmpeg use encoders it marks experimental.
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
		// The output path must be the last argument; the returned list is the same object now held
		// in commandArgs.
		commandArgs.add(exportLoc);
		return commandArgs;
	}
	
	/**
	 * Mirror of buildGridCommand: the top row is narrow then wide and the bottom row wide then
	 * narrow. Inputs, crop handling and output options are the same.
	 */
	public final List<String> buildAltGridCommand(int videoSize, String videoCont, String video0, String video1, 
			String video2, float[] vidCrop0, float[] vidCrop1, float[] vidCrop2,
			float[] vidCrop3, int rectThickness, String rectColor, float rectOpacity, String[] layered, String exportLoc)
	{
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(videoCont);
	
		if(vidCrop0 != null)
		{
			this.cropX = Math.abs(vidCrop0[0]);
			this.cropY = Math.abs(vidCrop0[1]);
			this.cropRight = Math.abs(vidCrop0[2]);
			this.cropWidth = Math.abs(vidCrop0[3]);
			this.cropHeight = Math.abs(vidCrop0[4]);
			
			// For 600 the tile sizes become 200x300, 400x300, 400x300 and 200x300 for [0:v]
			// through [3:v].
			this.scaleFilter0 = " ,scale=" + (videoSize * 1)/3 + "x" + (videoSize * 1)/2;
			this.cropFilter0 = "crop=" + (int) this.cropWidth + ":" + (int) this.cropHeight + ":" + (int) (cropX * 2f) +
									":" + (int) (cropY * 2f);
		}
		else
		{
			this.cropFilter0 = " ";
			this.scaleFilter0 = " scale=" + (videoSize * 1)/3 + "x" + (videoSize * 1)/2;
		}
	
		commandArgs.add("-i");
		commandArgs.add(video0);
		
		if(vidCrop1 != null)
		{
			this.cropX = Math.abs(vidCrop1[0]);
			this.cropY = Math.abs(vidCrop1[1]);
			this.cropRight = Math.abs(vidCrop1[2]);
			this.cropWidth = Math.abs(vidCrop1[3]);
			this.cropHeight = Math.abs(vidCrop1[4]);
			
			this.scaleFilter1 = " ,scale=" + (videoSize * 2)/3 + "x" + (videoSize * 1)/2;
			this.cropFilter1 = "crop=" + (int) this.cropWidth + ":" + (int) this.cropHeight + ":" + (int) (cropX * 2f) +
					":" + (int) (cropY * 2f);
		}
		else
		{
			this.cropFilter1 = " ";
			this.scaleFilter1 = " scale=" + (videoSize * 2)/3 + "x" + (videoSize * 1)/2;
		}

		commandArgs.add("-i");
		commandArgs.add(video1);
		
		if(vidCrop2 != null)
		{
			this.cropX = Math.abs(vidCrop2[0]);
			this.cropY = Math.abs(vidCrop2[1]);
			this.cropRight = Math.abs(vidCrop2[2]);
			this.cropWidth = Math.abs(vidCrop2[3]);
			this.cropHeight = Math.abs(vidCrop2[4]);
			
			this.scaleFilter2 = " ,scale=" + (videoSize * 2)/3 + "x" + (videoSize * 1)/2;
			this.cropFilter2 = "crop=" + (int) this.cropWidth + ":" + (int) this.cropHeight + ":" + (int) (cropX * 2f) +
					":" + (int) (cropY * 2f);
		}
		else
		{
			this.cropFilter2 = " ";
			this.scaleFilter2 = " scale=" + (videoSize * 2)/3 + "x" + (videoSize * 1)/2;
		}
	
		commandArgs.add("-i");
		commandArgs.add(video2);
		
		if(vidCrop3 != null)
		{
			this.cropX = Math.abs(vidCrop3[0]);
			this.cropY = Math.abs(vidCrop3[1]);
			this.cropRight = Math.abs(vidCrop3[2]);
			this.cropWidth = Math.abs(vidCrop3[3]);
			this.cropHeight = Math.abs(vidCrop3[4]);
			
			this.scaleFilter3 = " ,scale=" + (videoSize * 1)/3 + "x" + (videoSize * 1)/2;
			this.cropFilter3 = "crop=" + (int) this.cropWidth + ":" + (int) this.cropHeight + ":" + (int) (cropX * 2f) +
					":" + (int) (cropY * 2f);
		}
		else
		{
			this.cropFilter3 = " ";
			this.scaleFilter3 = " scale=" + (videoSize * 1)/3 + "x" + (videoSize * 1)/2;
		}
	
		commandArgs.add("-t");
		commandArgs.add("00:00:20");
		commandArgs.add("-filter_complex");
		// For 600 and thickness 4: upper-left 200x300 at 0,0; upper-right 400x300 at x=200 with
		// drawbox x=-4, width 404; lower-left 400x300 at y=300 with drawbox y=-4, height 304;
		// lower-right 200x300 at x=400, y=300 with both offsets at -4. As in the grid, the
		// negative offsets push the shared-edge strokes off-frame.
		commandArgs.add("nullsrc=size=" + videoSize + "x" + videoSize + " [base];"		// output to named pad
				+ "[0:v] setpts=PTS-STARTPTS," + layered[0] + "" + cropFilter0 + "" + scaleFilter0 + ","	// crop and scale
						+ "drawbox=x=0:y=0:width=" + (videoSize) / 3 + ":height=" + (videoSize * 1) / 2 	// define a container to hold the video
						+ ":thickness=" + rectThickness + ":color=" + rectColor + "@" + rectOpacity				// and place a colored outline around the video
						+ " [upperleft];"
						+ "[1:v] setpts=PTS-STARTPTS," + layered[1] + "" + cropFilter1 + "" + scaleFilter1 + ""
						+ ",drawbox=x=" + -rectThickness + ":y=0:width=" + ((2 * videoSize + (3 * rectThickness)) / 3) + ":height=" + (videoSize
								* 1 / 2) + ":thickness=" + rectThickness + ":"
						+ "color=" + rectColor + "@" + rectOpacity + " [upperright];" + "[2:v] setpts=PTS-STARTPTS,"
						+ "" + layered[2] + "" + cropFilter2 + "" + scaleFilter2 + ",drawbox=x=0:y=" + (-rectThickness) + ":width="
						+ ((2 * videoSize) / 3) + ":height=" + ((videoSize + (2 * rectThickness)) / 2) + ":thickness=" + rectThickness
						+ ":color=" + rectColor + "@" + rectOpacity + " [lowerleft];" + "[3:v] setpts=PTS-STARTPTS,"
						+ "" + layered[3] + "" + cropFilter3 + "" + scaleFilter3 + "," + "drawbox=x=" + (-rectThickness) + ":y="
						+ (-rectThickness) + ":width=" + ((videoSize + (3 * rectThickness)) / 3) + ":"
						+ "height=" + ((videoSize + (2 * rectThickness)) / 2) + ":thickness=" + rectThickness + ":color=" + rectColor + "@" + rectOpacity
						+ " [lowerright];" + "[base][upperleft] overlay [tmp1];"		// and overlays all of the
						+ "[tmp1][upperright] overlay=x=" + (videoSize / 3) + " [tmp2];"		// videos together
						+ "[tmp2][lowerleft] overlay=y=" + (videoSize * 1) / 2 + " [tmp3];" + "[tmp3][lowerright] overlay=x=" + (2 * videoSize / 3)
						+ ":y=" + (videoSize * 1) / 2);
	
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
		commandArgs.add(exportLoc);
		return commandArgs;
	}
	
	/**
	 * Three full-height columns with the middle one split: [0:v] fills the left third, [1:v] sits
	 * above [2:v] in the middle third, and [3:v] fills the right third.
	 */
	public final List<String> buildRowStackCommand(int videoSize, String videoCont, String video0, String video1, 
			String video2, float[] vidCrop0, float[] vidCrop1, float[] vidCrop2,
			float[] vidCrop3, int rectThickness, String rectColor, float rectOpacity, String[] layered, String exportLoc)
	{
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(videoCont);
		
		if(vidCrop0 != null)
		{
			this.cropX = Math.abs(vidCrop0[0]);
			this.cropY = Math.abs(vidCrop0[1]);
			this.cropRight = Math.abs(vidCrop0[2]);
			this.cropWidth = Math.abs(vidCrop0[3]);
			this.cropHeight = Math.abs(vidCrop0[4]);
			
			this.scaleFilter0 = " ,scale=" + (videoSize * 1)/3 + "x" + (videoSize);
			this.cropFilter0 = "crop=" + (int) this.cropWidth + ":" + (int) this.cropHeight + ":" + (int) (cropX * 2f) +
									":" + (int) (cropY * 2f);
		}
		else
		{
			this.cropFilter0 = " ";
			this.scaleFilter0 = " scale=" + (videoSize * 1)/3 + "x" + (videoSize);
		}
		
		commandArgs.add("-i");
		commandArgs.add(video0);
		
		if(vidCrop1 != null)
		{
			this.cropX = Math.abs(vidCrop1[0]);
			this.cropY = Math.abs(vidCrop1[1]);
			this.cropRight = Math.abs(vidCrop1[2]);
			this.cropWidth = Math.abs(vidCrop1[3]);
			this.cropHeight = Math.abs(vidCrop1[4]);
			
			// The top of the middle column is square: 200x200 for 600.
			this.scaleFilter1 = " ,scale=" + (videoSize * 1)/3 + "x" + (videoSize * 1)/3;
			this.cropFilter1 = "crop=" + (int) this.cropWidth + ":" + (int) this.cropHeight + ":" + (int) (cropX * 2f) +
					":" + (int) (cropY * 2f);
		}
		else
		{
			this.cropFilter1 = " ";
			this.scaleFilter1 = " scale=" + (videoSize * 1)/3 + "x" + (videoSize * 1)/3;
		}
		commandArgs.add("-i");
		commandArgs.add(video1);
		
		if(vidCrop2 != null)
		{
			this.cropX = Math.abs(vidCrop2[0]);
			this.cropY = Math.abs(vidCrop2[1]);
			this.cropRight = Math.abs(vidCrop2[2]);
			this.cropWidth = Math.abs(vidCrop2[3]);
			this.cropHeight = Math.abs(vidCrop2[4]);
			
			// The lower middle tile takes the remaining two thirds of the height: 200x400 for 600.
			this.scaleFilter2 = " ,scale=" + (videoSize * 1)/3 + "x" + (videoSize * 2)/3;
			this.cropFilter2 = "crop=" + (int) this.cropWidth + ":" + (int) this.cropHeight + ":" + (int) (cropX * 2f) +
					":" + (int) (cropY * 2f);
		}
		else
		{
			this.cropFilter2 = " ";
			this.scaleFilter2 = " scale=" + (videoSize * 1)/3 + "x" + (videoSize * 2)/3;
		}
	
		commandArgs.add("-i");
		commandArgs.add(video2);
		
		if(vidCrop3 != null)
		{
			this.cropX = Math.abs(vidCrop3[0]);
			this.cropY = Math.abs(vidCrop3[1]);
			this.cropRight = Math.abs(vidCrop3[2]);
			this.cropWidth = Math.abs(vidCrop3[3]);
			this.cropHeight = Math.abs(vidCrop3[4]);
			
			this.scaleFilter3 = " ,scale=" + (videoSize * 1)/3 + "x" + (videoSize);
			this.cropFilter3 = "crop=" + (int) this.cropWidth + ":" + (int) this.cropHeight + ":" + (int) (cropX * 2f) +
					":" + (int) (cropY * 2f);
		}
		else
		{
			this.cropFilter3 = " ";
			this.scaleFilter3 = " scale=" + (videoSize * 1)/3 + "x" + (videoSize);
		}
	
		commandArgs.add("-t");
		commandArgs.add("00:00:20");
		commandArgs.add("-filter_complex");
		// For 600 and thickness 4: left column 200x600 at 0,0; middle-top 200x200 at x=200;
		// middle-bottom 200x400 at x=200, y=200 with a drawbox at -4,-4 sized 204x404; right
		// column 200x600 at x=400. The pad names middleright, lowerleft and upperright are labels
		// only; the overlay x and y values set the placement.
		commandArgs.add("nullsrc=size=" + videoSize + "x" + videoSize+"[base];[0:v] "+"setpts=PTS-STARTPTS,"+layered[0]+""+cropFilter0+""+scaleFilter0+",drawbox=x=" +0+":y="+0+":width="
				+(videoSize *1)/3+":height="+videoSize+":thickness="+rectThickness+":color="+rectColor+"@"+rectOpacity+"[upperleft];"+"" +
				"[1:v] setpts=PTS-STARTPTS,"+layered[1]+""+cropFilter1+""+scaleFilter1+",drawbox=x="+(-rectThickness)+":y=0:width="+((videoSize+(3*rectThickness))/3)+
				":height="+(videoSize*1/3)+":thickness="+rectThickness+":color="+rectColor+"@"+rectOpacity+"[middleright];" +
				"[2:v] setpts=PTS-STARTPTS,"+layered[2] +""+cropFilter2+""+scaleFilter2+",drawbox=x="+(-rectThickness)+":y="+(-rectThickness)+":width="+((videoSize+(3*rectThickness))/3) +
				":height="+((2*videoSize + (3*rectThickness))/3)+":thickness="+rectThickness+":color="+rectColor+"@"+rectOpacity+"[lowerleft];" +
				"[3:v] setpts=PTS-STARTPTS,"+layered[3]+""+cropFilter3+""+scaleFilter3+",drawbox=x="+(-rectThickness)+":y=0:width="+((videoSize+(3*rectThickness))/3) +
				":height="+videoSize+":thickness="+rectThickness+":color="+rectColor+"@"+rectOpacity+"[upperright];"+"[base][upperleft] overlay[tmp1];[tmp1][middleright] overlay=x="+
				(videoSize/3)+"[tmp2];[tmp2][lowerleft] overlay=x="+(videoSize/3)+":y="+(videoSize/3)+"[tmp3];"+"[tmp3][upperright]overlay=x="+(2*videoSize/3));
	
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
		commandArgs.add(exportLoc);
		return commandArgs;
	}
	
	/**
	 * Same three columns as buildRowStackCommand but with the middle split reversed: [1:v] is the
	 * taller upper tile, two thirds high, and [2:v] is the square tile below it.
	 */
	public final List<String> buildColumnStackCommand(int videoSize, String videoCont, String video0, String video1, 
			String video2, float[] vidCrop0, float[] vidCrop1, float[] vidCrop2,
			float[] vidCrop3, int rectThickness, String rectColor, float rectOpacity, String[] layered, String exportLoc)
	{
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(videoCont);
		
		if(vidCrop0 != null)
		{
			this.cropX = Math.abs(vidCrop0[0]);
			this.cropY = Math.abs(vidCrop0[1]);
			this.cropRight = Math.abs(vidCrop0[2]);
			this.cropWidth = Math.abs(vidCrop0[3]);
			this.cropHeight = Math.abs(vidCrop0[4]);
			
			this.scaleFilter0 = " ,scale=" + (videoSize * 1)/3 + "x" + (videoSize);
			this.cropFilter0 = "crop=" + (int) this.cropWidth + ":" + (int) this.cropHeight + ":" + (int) (cropX * 2f) +
									":" + (int) (cropY * 2f);
		}
		else
		{
			this.cropFilter0 = " ";
			this.scaleFilter0 = " scale=" + (videoSize * 1)/3 + "x" + (videoSize);
		}
		
		commandArgs.add("-i");
		commandArgs.add(video0);
		
		if(vidCrop1 != null)
		{
			this.cropX = Math.abs(vidCrop1[0]);
			this.cropY = Math.abs(vidCrop1[1]);
			this.cropRight = Math.abs(vidCrop1[2]);
			this.cropWidth = Math.abs(vidCrop1[3]);
			this.cropHeight = Math.abs(vidCrop1[4]);
			
			// For 600 this is 200x400; the square [2:v] tile below gets 200x200.
			this.scaleFilter1 = " ,scale=" + (videoSize * 1)/3 + "x" + (videoSize * 2)/3;
			this.cropFilter1 = "crop=" + (int) this.cropWidth + ":" + (int) this.cropHeight + ":" + (int) (cropX * 2f) +
					":" + (int) (cropY * 2f);
		}
		else
		{
			this.cropFilter1 = " ";
			this.scaleFilter1 = " scale=" + (videoSize * 1)/3 + "x" + (videoSize * 2)/3;
		}
		commandArgs.add("-i");
		commandArgs.add(video1);
		
		if(vidCrop2 != null)
		{
			this.cropX = Math.abs(vidCrop2[0]);
			this.cropY = Math.abs(vidCrop2[1]);
			this.cropRight = Math.abs(vidCrop2[2]);
			this.cropWidth = Math.abs(vidCrop2[3]);
			this.cropHeight = Math.abs(vidCrop2[4]);
			
			this.scaleFilter2 = " ,scale=" + (videoSize * 1)/3 + "x" + (videoSize * 1)/3;
			this.cropFilter2 = "crop=" + (int) this.cropWidth + ":" + (int) this.cropHeight + ":" + (int) (cropX * 2f) +
					":" + (int) (cropY * 2f);
		}
		else
		{
			this.cropFilter2 = " ";
			this.scaleFilter2 = " scale=" + (videoSize * 1)/3 + "x" + (videoSize * 1)/3;
		}
	
		commandArgs.add("-i");
		commandArgs.add(video2);
		
		if(vidCrop3 != null)
		{
			this.cropX = Math.abs(vidCrop3[0]);
			this.cropY = Math.abs(vidCrop3[1]);
			this.cropRight = Math.abs(vidCrop3[2]);
			this.cropWidth = Math.abs(vidCrop3[3]);
			this.cropHeight = Math.abs(vidCrop3[4]);
			
			this.scaleFilter3 = " ,scale=" + (videoSize * 1)/3 + "x" + (videoSize);
			this.cropFilter3 = "crop=" + (int) this.cropWidth + ":" + (int) this.cropHeight + ":" + (int) (cropX * 2f) +
					":" + (int) (cropY * 2f);
		}
		else
		{
			this.cropFilter3 = " ";
			this.scaleFilter3 = " scale=" + (videoSize * 1)/3 + "x" + (videoSize);
		}
	
		commandArgs.add("-t");
		commandArgs.add("00:00:20");
		commandArgs.add("-filter_complex");
		// For 600 and thickness 4: middle-upper 200x400 at x=200, y=0; middle-lower 200x200 at
		// x=200, y=400 with a 204x204 drawbox starting at -4,-4; the outer columns match the row
		// stack. When videoSize is not divisible by 3, each fraction is truncated separately, so
		// 100 gives 33 for one third and 66 for two thirds.
		commandArgs.add("nullsrc=size=" + videoSize + "x" + videoSize+"[base];[0:v] "+"setpts=PTS-STARTPTS,"+layered[0]+""+cropFilter0+""+scaleFilter0+",drawbox=x=" +0+":y="+0+":width="
				+(videoSize *1)/3+":height="+videoSize+":thickness="+rectThickness+":color="+rectColor+"@"+rectOpacity+"[upperleft];"+"" +
				"[1:v] setpts=PTS-STARTPTS,"+layered[1]+""+cropFilter1+""+scaleFilter1+",drawbox=x="+(-rectThickness)+":y=0:width="+((videoSize+(3*rectThickness))/3)+
				":height="+(videoSize*2)/3+":thickness="+rectThickness+":color="+rectColor+"@"+rectOpacity+"[middleright];" +
				"[2:v] setpts=PTS-STARTPTS,"+layered[2] +""+cropFilter2+""+scaleFilter2+",drawbox=x="+(-rectThickness)+":y="+(-rectThickness)+":width="+((videoSize+(3*rectThickness))/3) +
				":height="+((videoSize + (3*rectThickness))/3)+":thickness="+rectThickness+":color="+rectColor+"@"+rectOpacity+"[lowerleft];" +
				"[3:v] setpts=PTS-STARTPTS,"+layered[3]+""+cropFilter3+""+scaleFilter3+",drawbox=x="+(-rectThickness)+":y=0:width="+((videoSize+(3*rectThickness))/3) +
				":height="+videoSize+":thickness="+rectThickness+":color="+rectColor+"@"+rectOpacity+"[upperright];"+"[base][upperleft] overlay [tmp1];[tmp1][middleright] overlay=x="+
				(videoSize/3)+"[tmp2];[tmp2][lowerleft] overlay=x="+(videoSize*1/3)+":y="+(videoSize*2/3)+"[tmp3];"+"[tmp3][upperright]overlay=x="+(2*videoSize/3));
	
		// These encoding options match the other builders, so all four layouts produce the same
		// codec and audio settings.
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
		commandArgs.add(exportLoc);
		return commandArgs;
	}

	//Player Coordinates Left Grid [x,y,left,width,height]
	public final List<String> buildLeftGridCommand(int videoSize,String inputStream1,String inputStream2,String inputStream3,String inputStream4,float[] extendedPlayerCoordinates1,float[] extendedPlayerCoordinates2,float[] extendedPlayerCoordinates3, float[] extendedPlayerCoordinates4, int borderWidth, String hexColor, float opacity,String[] rotationFilterOptions,String outputPath){
		// For videoSize 600: input 0 becomes 600x200 at (0,0), input 1 becomes 300x400 at (0,200),
		// and inputs 2 and 3 become 300x200 at (300,200) and (300,400).
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		// -y lets ffmpeg overwrite an existing file at outputPath without prompting.
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(inputStream1);
		// A given coordinate array must hold at least five values, or indexing throws
		// ArrayIndexOutOfBoundsException. Math.abs drops signs. Example: {-10, 25, 0, 320.7,
		// 240.2} gives crop=320:240:20:50, because width and height are truncated to int while x
		// and y are doubled before truncation.
		if(extendedPlayerCoordinates1 != null){
			cropX = Math.abs(extendedPlayerCoordinates1[0]);
			cropY = Math.abs(extendedPlayerCoordinates1[1]);
			cropRight = Math.abs(extendedPlayerCoordinates1[2]);
			cropWidth = Math.abs(extendedPlayerCoordinates1[3]);
			cropHeight = Math.abs(extendedPlayerCoordinates1[4]);
			// The " ," prefix chains scale after the crop step. In the else branch the prefix is
			// only a space, because nothing but the rotation text precedes scale.
			scaleFilter0 = " "+","+"scale="+videoSize+"x"+videoSize/3;
			cropFilter0="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			// With no coordinates the clip is not cropped. The chain becomes setpts, rotation
			// text, then scale.
			cropFilter0 = " ";
			scaleFilter0 =  " scale="+videoSize+"x"+videoSize/3;
		}

		commandArgs.add("-i");
		commandArgs.add(inputStream2);
		if(extendedPlayerCoordinates2 != null){
			cropX = Math.abs(extendedPlayerCoordinates2[0]);
			cropY = Math.abs(extendedPlayerCoordinates2[1]);
			cropRight = Math.abs(extendedPlayerCoordinates2[2]);
			cropWidth = Math.abs(extendedPlayerCoordinates2[3]);
			cropHeight = Math.abs(extendedPlayerCoordinates2[4]);
			// videoSize*2/3 multiplies before dividing, so 200 gives 133; dividing first would
			// give 132.
			scaleFilter1 = " "+","+"scale="+videoSize/2+"x"+videoSize*2/3;
			cropFilter1="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			cropFilter1 = " ";
			scaleFilter1 = " "+"scale="+videoSize/2+"x"+videoSize*2/3;
		}

		commandArgs.add("-i");
		commandArgs.add(inputStream3);
		if(extendedPlayerCoordinates3 != null){
			cropX = Math.abs(extendedPlayerCoordinates3[0]);
			cropY = Math.abs(extendedPlayerCoordinates3[1]);
			cropRight = Math.abs(extendedPlayerCoordinates3[2]);
			cropWidth = Math.abs(extendedPlayerCoordinates3[3]);
			cropHeight = Math.abs(extendedPlayerCoordinates3[4]);
			scaleFilter2 = " "+","+"scale="+videoSize/2+"x"+videoSize/3;
			cropFilter2="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			cropFilter2 = " ";
			scaleFilter2 = " "+"scale="+videoSize/2+"x"+videoSize/3;
		}

		commandArgs.add("-i");
		commandArgs.add(inputStream4);
		if(extendedPlayerCoordinates4 != null){
			cropX = Math.abs(extendedPlayerCoordinates4[0]);
			cropY = Math.abs(extendedPlayerCoordinates4[1]);
			cropRight = Math.abs(extendedPlayerCoordinates4[2]);
			cropWidth = Math.abs(extendedPlayerCoordinates4[3]);
			cropHeight = Math.abs(extendedPlayerCoordinates4[4]);
			scaleFilter3 = " "+","+"scale="+videoSize/2+"x"+videoSize/3;
			cropFilter3="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			cropFilter3 = " ";
			scaleFilter3 =  " "+"scale="+videoSize/2+"x"+videoSize/3;
		}

		// Placed after the inputs, -t applies to the output and caps it at 20 seconds whatever the
		// input lengths.
		commandArgs.add("-t");
		commandArgs.add("00:00:20");

		// The graph below starts from a nullsrc canvas of videoSize by videoSize and overlays
		// tiles onto it in input order. Later overlays are drawn over earlier ones.
		commandArgs.add("-filter_complex");
		// Each rotationFilterOptions[i] is spliced raw between "setpts=PTS-STARTPTS," and the crop
		// text, so the array needs at least four entries, each empty or ending in a comma. setpts
		// makes every clip start at time zero so the tiles play together. Each box below the top
		// strip starts at y=-borderWidth with its height grown by borderWidth, pushing its top
		// edge out of the tile. For 600 and border 6, the lower-left box spans y -6 to 400, so no
		// doubled line forms under the strip.
		commandArgs.add("nullsrc=size="+videoSize+"x"+videoSize+"[base];[0:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[0]+cropFilter0+scaleFilter0+",drawbox=x=0:y=0:width="+videoSize+":height="+videoSize/3+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[upperleft];[1:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[1]+cropFilter1+scaleFilter1+",drawbox=x=0:y="+(-borderWidth)+":width="+videoSize/2+":height="+((videoSize*2+3*borderWidth)/3)+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[lowerleft];[2:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[2]+cropFilter2+scaleFilter2+",drawbox=x="+(-borderWidth)+":y="+(-borderWidth)+":width="+(videoSize+2*borderWidth)/2+":height="+((videoSize+3*borderWidth)/3)+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[middleright];[3:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[3]+cropFilter3+scaleFilter3+",drawbox=x="+(-borderWidth)+":y="+(-borderWidth)+":width="+(videoSize+2*borderWidth)/2+":height="+((videoSize+3*borderWidth)/3)+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[lowerright];[base][upperleft] overlay [tmp1];[tmp1][lowerleft] overlay=y="+(videoSize/3)+"[tmp2];[tmp2][middleright] overlay=x="+(videoSize/2)+":y="+(videoSize/3)+"[tmp3];[tmp3][lowerright]overlay=x="+(videoSize/2)+":y="+(videoSize*2/3)); 
		// libx264 with the ultrafast preset encodes the video. The -ar, -ac and -ab options
		// request 44.1 kHz stereo audio at 128 kb/s, and -strict -2 lets ffmpeg use encoders it
		// marks experimental.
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
		// outputPath goes last so ffmpeg applies the preceding codec options to this output.
		commandArgs.add(outputPath);
		return commandArgs;
	}

	//Player Coordinates Top Grid [x,y,left,width,height]
	public final List<String> buildTopGridCommand(int videoSize,String inputStream1,String inputStream2,String inputStream3,String inputStream4,float[] extendedPlayerCoordinates1,float[] extendedPlayerCoordinates2,float[] extendedPlayerCoordinates3, float[] extendedPlayerCoordinates4, int borderWidth, String hexColor, float opacity,String[] rotationFilterOptions,String outputPath){
		// For videoSize 600: input 0 becomes 300x400 at (0,0), input 1 becomes 300x200 at (300,0),
		// input 2 becomes 300x200 at (300,200), and input 3 becomes a 600x200 strip at (0,400).
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(inputStream1);
		// Same crop rule as the other builders: the offsets at indexes 0 and 1 are doubled, and
		// the width and height at 3 and 4 are used as given. Because Math.abs makes every value
		// non-negative, the int casts round down.
		if(extendedPlayerCoordinates1 != null){
			cropX = Math.abs(extendedPlayerCoordinates1[0]);
			cropY = Math.abs(extendedPlayerCoordinates1[1]);
			cropRight = Math.abs(extendedPlayerCoordinates1[2]);
			cropWidth = Math.abs(extendedPlayerCoordinates1[3]);
			cropHeight = Math.abs(extendedPlayerCoordinates1[4]);
			scaleFilter0 = " "+","+"scale="+videoSize/2+"x"+videoSize*2/3;
			cropFilter0="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			cropFilter0 = " ";
			scaleFilter0 =  " "+"scale="+videoSize/2+"x"+videoSize*2/3;
		}

		commandArgs.add("-i");
		commandArgs.add(inputStream2);
		if(extendedPlayerCoordinates2 != null){
			cropX = Math.abs(extendedPlayerCoordinates2[0]);
			cropY = Math.abs(extendedPlayerCoordinates2[1]);
			cropRight = Math.abs(extendedPlayerCoordinates2[2]);
			cropWidth = Math.abs(extendedPlayerCoordinates2[3]);
			cropHeight = Math.abs(extendedPlayerCoordinates2[4]);
			scaleFilter1 = " "+","+"scale="+videoSize/2+"x"+videoSize/3;
			cropFilter1 ="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			cropFilter1 = " ";
			scaleFilter1 = " "+"scale="+videoSize/2+"x"+videoSize/3;
		}
		commandArgs.add("-i");
		commandArgs.add(inputStream3);
		if(extendedPlayerCoordinates3 != null){
			cropX = Math.abs(extendedPlayerCoordinates3[0]);
			cropY = Math.abs(extendedPlayerCoordinates3[1]);
			cropRight = Math.abs(extendedPlayerCoordinates3[2]);
			cropWidth = Math.abs(extendedPlayerCoordinates3[3]);
			cropHeight = Math.abs(extendedPlayerCoordinates3[4]);
			scaleFilter2 = " "+","+"scale="+(videoSize)/2+"x"+(videoSize)/3;
			cropFilter2="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			cropFilter2 = " ";
			scaleFilter2 = " "+"scale="+(videoSize)/2+"x"+(videoSize)/3;
		}
		commandArgs.add("-i");
		commandArgs.add(inputStream4);
		if(extendedPlayerCoordinates4 != null){
			cropX = Math.abs(extendedPlayerCoordinates4[0]);
			cropY = Math.abs(extendedPlayerCoordinates4[1]);
			cropRight = Math.abs(extendedPlayerCoordinates4[2]);
			cropWidth = Math.abs(extendedPlayerCoordinates4[3]);
			cropHeight = Math.abs(extendedPlayerCoordinates4[4]);
			// Input 3 is the only full-width slot in this layout, so its scale uses videoSize
			// rather than half of it.
			scaleFilter3 = " "+","+"scale="+(videoSize)+"x"+(videoSize)/3;
			cropFilter3="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			cropFilter3 = " ";
			scaleFilter3 = " "+"scale="+(videoSize)+"x"+(videoSize)/3;
		}
		commandArgs.add("-t");
		commandArgs.add("00:00:20");

		commandArgs.add("-filter_complex");
		// The upper-right box starts at x=-borderWidth with width (videoSize+2*borderWidth)/2. For
		// 600 and 6 it spans x -6 to 300, hiding the left edge it shares with the tall tile. The
		// middle-right box is shifted on both axes to hide its left and top edges, and the bottom
		// strip hides only its top edge.
		commandArgs.add("nullsrc=size="+videoSize+"x"+videoSize+"[base];[0:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[0]+cropFilter0+scaleFilter0+",drawbox=x=0:y=0:width="+videoSize/2+":height="+videoSize*2/3+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[upperleft];[1:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[1]+cropFilter1+scaleFilter1+",drawbox=x="+(-borderWidth)+":y=0:width="+((videoSize+2*borderWidth)/2)+":height="+(videoSize/3)+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[upperright];[2:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[2]+cropFilter2+scaleFilter2+",drawbox=x="+(-borderWidth)+":y="+(-borderWidth)+":width="+((videoSize+2*borderWidth)/2)+":height="+((videoSize+3*borderWidth)/3)+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[middleright];[3:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[3]+cropFilter3+scaleFilter3+",drawbox=x=0:y="+(-borderWidth)+":width="+videoSize+":height="+((videoSize+3*borderWidth)/3)+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[lowerleft];[base][upperleft] overlay [tmp1];[tmp1][upperright] overlay=x="+(videoSize/2)+"[tmp2];[tmp2][middleright] overlay=x="+(videoSize/2)+":y="+(videoSize/3)+"[tmp3];[tmp3][lowerleft]overlay=y="+(2*videoSize/3)); 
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
		// Same output position rule as the other builders: options before this path belong to it.
		commandArgs.add(outputPath);
		return commandArgs;
	}


	//Player Coordinates Left & Right Column [x,y,left,width,height]
	public final List<String> buildLeftColumnCommand(int videoSize,String inputStream1,String inputStream2,String inputStream3,String inputStream4,float[] extendedPlayerCoordinates1,float[] extendedPlayerCoordinates2,float[] extendedPlayerCoordinates3, float[] extendedPlayerCoordinates4, int borderWidth, String hexColor, float opacity,String[] rotationFilterOptions,String outputPath){
		// For videoSize 600: input 0 becomes 300x200 at (0,0), input 1 becomes 300x200 at (0,200),
		// input 2 becomes a 600x200 strip at (0,400), and input 3 becomes 300x400 at (300,0).
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(inputStream1);
		if(extendedPlayerCoordinates1 != null){
			cropX = Math.abs(extendedPlayerCoordinates1[0]);
			cropY = Math.abs(extendedPlayerCoordinates1[1]);
			cropRight = Math.abs(extendedPlayerCoordinates1[2]);
			cropWidth = Math.abs(extendedPlayerCoordinates1[3]);
			cropHeight = Math.abs(extendedPlayerCoordinates1[4]);
			scaleFilter0 = " "+","+"scale="+videoSize/2+"x"+(videoSize)/3;
			cropFilter0="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			cropFilter0 = " ";
			scaleFilter0 =  " "+"scale="+videoSize/2+"x"+videoSize/3;
		}

		commandArgs.add("-i");
		commandArgs.add(inputStream2);
		if(extendedPlayerCoordinates2 != null){
			cropX = Math.abs(extendedPlayerCoordinates2[0]);
			cropY = Math.abs(extendedPlayerCoordinates2[1]);
			cropRight = Math.abs(extendedPlayerCoordinates2[2]);
			cropWidth = Math.abs(extendedPlayerCoordinates2[3]);
			cropHeight = Math.abs(extendedPlayerCoordinates2[4]);
			scaleFilter1 = " "+","+"scale="+videoSize/2+"x"+videoSize/3;
			cropFilter1="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			cropFilter1 = " ";
			scaleFilter1 = " "+"scale="+videoSize/2+"x"+videoSize/3;
		}

		commandArgs.add("-i");
		commandArgs.add(inputStream3);
		if(extendedPlayerCoordinates3 != null){
			cropX = Math.abs(extendedPlayerCoordinates3[0]);
			cropY = Math.abs(extendedPlayerCoordinates3[1]);
			cropRight = Math.abs(extendedPlayerCoordinates3[2]);
			cropWidth = Math.abs(extendedPlayerCoordinates3[3]);
			cropHeight = Math.abs(extendedPlayerCoordinates3[4]);
			// Input 2 is the full-width bottom strip here, so it scales to videoSize by
			// videoSize/3.
			scaleFilter2 = " "+","+"scale="+videoSize+"x"+(videoSize)/3;
			cropFilter2="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			cropFilter2 = " ";
			scaleFilter2 = " "+"scale="+(videoSize)+"x"+(videoSize)/3;
		}

		commandArgs.add("-i");
		commandArgs.add(inputStream4);
		if(extendedPlayerCoordinates4 != null){
			cropX = Math.abs(extendedPlayerCoordinates4[0]);
			cropY = Math.abs(extendedPlayerCoordinates4[1]);
			cropRight = Math.abs(extendedPlayerCoordinates4[2]);
			cropWidth = Math.abs(extendedPlayerCoordinates4[3]);
			cropHeight = Math.abs(extendedPlayerCoordinates4[4]);
			// Input 3 is the tall tile: half width and two thirds of the height, 300x400 for 600.
			scaleFilter3 = " "+","+"scale="+(videoSize/2)+"x"+(videoSize*2)/3;
			cropFilter3="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			cropFilter3 = " ";
			scaleFilter3 = " "+"scale="+(videoSize/2)+"x"+(videoSize*2)/3;
		}
		commandArgs.add("-t");
		commandArgs.add("00:00:20");

		commandArgs.add("-filter_complex");
		// Input 3 is overlaid last at x=videoSize/2 with the default y of 0. Its box starts at
		// x=-borderWidth to hide the left edge shared with the left column, while the middle-left
		// and bottom boxes hide their top edges.
		commandArgs.add("nullsrc=size="+videoSize+"x"+videoSize+"[base];[0:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[0]+cropFilter0+scaleFilter0+",drawbox=x=0:y=0:width="+(videoSize/2)+":height="+videoSize/3+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[upperleft];[1:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[1]+cropFilter1+scaleFilter1+",drawbox=x=0:y="+(-borderWidth)+":width="+videoSize/2+":height="+((videoSize+3*borderWidth)/3)+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[middleleft];[2:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[2]+cropFilter2+scaleFilter2+",drawbox=x=0:y="+(-borderWidth)+":width="+videoSize+":height="+((videoSize+3*borderWidth)/3)+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[lowerleft];[3:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[3]+cropFilter3+scaleFilter3+",drawbox=x="+(-borderWidth)+":y=0:width="+((videoSize+2*borderWidth)/2)+":height="+(videoSize*2/3)+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[upperright];[base][upperleft] overlay [tmp1];[tmp1][middleleft] overlay=y="+(videoSize/3)+"[tmp2];[tmp2][lowerleft] overlay=y="+(videoSize*2/3)+"[tmp3];[tmp3][upperright]overlay=x="+(videoSize/2)); 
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
		commandArgs.add(outputPath);
		return commandArgs;
	}



	//Player Coordinates Right Grid [x,y,left,width,height]
	public final List<String> buildRightGridCommand(int videoSize,String inputStream1,String inputStream2,String inputStream3,String inputStream4,float[] extendedPlayerCoordinates1,float[] extendedPlayerCoordinates2,float[] extendedPlayerCoordinates3, float[] extendedPlayerCoordinates4, int borderWidth, String hexColor, float opacity,String[] rotationFilterOptions,String outputPath){
		// For videoSize 600: input 0 becomes a 600x200 strip at (0,0), input 1 becomes 300x200 at
		// (0,200), input 2 becomes 300x200 at (0,400), and input 3 becomes 300x400 at (300,200).
		// That last tile is labelled upperright in the graph but sits below the strip.
		commandArgs = new LinkedList<String>();
		commandArgs.add(ffmpegPath);
		commandArgs.add("-y");
		commandArgs.add("-i");
		commandArgs.add(inputStream1);
		if(extendedPlayerCoordinates1 != null){
			cropX = Math.abs(extendedPlayerCoordinates1[0]);
			cropY = Math.abs(extendedPlayerCoordinates1[1]);
			cropRight = Math.abs(extendedPlayerCoordinates1[2]);
			cropWidth = Math.abs(extendedPlayerCoordinates1[3]);
			cropHeight = Math.abs(extendedPlayerCoordinates1[4]);
			// Input 0 is the full-width top strip here; the rest of the slot handling matches the
			// other builders.
			scaleFilter0 = " "+","+"scale="+videoSize+"x"+(videoSize)/3;
			cropFilter0="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			cropFilter0 = " ";
			scaleFilter0 =  " "+"scale="+videoSize+"x"+videoSize/3;
		}

		commandArgs.add("-i");
		commandArgs.add(inputStream2);
		if(extendedPlayerCoordinates2 != null){
			cropX = Math.abs(extendedPlayerCoordinates2[0]);
			cropY = Math.abs(extendedPlayerCoordinates2[1]);
			cropRight = Math.abs(extendedPlayerCoordinates2[2]);
			cropWidth = Math.abs(extendedPlayerCoordinates2[3]);
			cropHeight = Math.abs(extendedPlayerCoordinates2[4]);
			scaleFilter1 = " "+","+"scale="+videoSize/2+"x"+videoSize/3;
			cropFilter1="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			cropFilter1 = " ";
			scaleFilter1 = " "+"scale="+videoSize/2+"x"+videoSize/3;
		}

		commandArgs.add("-i");
		commandArgs.add(inputStream3);
		if(extendedPlayerCoordinates3 != null){
			cropX = Math.abs(extendedPlayerCoordinates3[0]);
			cropY = Math.abs(extendedPlayerCoordinates3[1]);
			cropRight = Math.abs(extendedPlayerCoordinates3[2]);
			cropWidth = Math.abs(extendedPlayerCoordinates3[3]);
			cropHeight = Math.abs(extendedPlayerCoordinates3[4]);
			scaleFilter2 = " "+","+"scale="+(videoSize/2)+"x"+videoSize/3;
			cropFilter2="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			cropFilter2 = " ";
			scaleFilter2 = " "+"scale="+(videoSize/2)+"x"+videoSize/3;
		}

		commandArgs.add("-i");
		commandArgs.add(inputStream4);
		if(extendedPlayerCoordinates4 != null){
			cropX = Math.abs(extendedPlayerCoordinates4[0]);
			cropY = Math.abs(extendedPlayerCoordinates4[1]);
			cropRight = Math.abs(extendedPlayerCoordinates4[2]);
			cropWidth = Math.abs(extendedPlayerCoordinates4[3]);
			cropHeight = Math.abs(extendedPlayerCoordinates4[4]);
			// Input 3 is the tall tile beside the left column: half width, two thirds of the
			// height.
			scaleFilter3 = " "+","+"scale="+videoSize/2+"x"+(videoSize*2)/3;
			cropFilter3="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			cropFilter3 = " ";
			scaleFilter3 = " "+"scale="+videoSize/2+"x"+(videoSize*2)/3;
		}
		commandArgs.add("-t");
		commandArgs.add("00:00:20");

		commandArgs.add("-filter_complex");
		// Input 3's box is shifted left and up by borderWidth, with height
		// (3*borderWidth+videoSize*2)/3. For 600 and 6 it spans x -6 to 300 and y -6 to 400 in
		// tile space, hiding the top and left edges it shares with the strip and the left column.
		commandArgs.add("nullsrc=size="+videoSize+"x"+videoSize+"[base];[0:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[0]+cropFilter0+scaleFilter0+",drawbox=x=0:y=0:width="+videoSize+":height="+videoSize/3+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[upperleft];[1:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[1]+cropFilter1+scaleFilter1+",drawbox=x=0:y="+(-borderWidth)+":width="+videoSize/2+":height="+((videoSize+3*borderWidth)/3)+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[middleleft];[2:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[2]+cropFilter2+scaleFilter2+",drawbox=x=0:y="+(-borderWidth)+":width="+videoSize/2+":height="+((videoSize+3*borderWidth)/3)+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[lowerleft];[3:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[3]+cropFilter3+scaleFilter3+",drawbox=x="+(-borderWidth)+":y="+(-borderWidth)+":width="+((videoSize+2*borderWidth)/2)+":height="+((3*borderWidth+videoSize*2)/3)+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[upperright];[base][upperleft] overlay [tmp1];[tmp1][middleleft] overlay=y="+(videoSize/3)+"[tmp2];[tmp2][lowerleft] overlay=y="+(videoSize*2/3)+"[tmp3];[tmp3][upperright]overlay=x="+(videoSize/2)+":y="+(videoSize/3)); 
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
		commandArgs.add(outputPath);
		// The returned list is also still held in commandArgs until the next builder call replaces
		// it.
		return commandArgs;
	}

}
