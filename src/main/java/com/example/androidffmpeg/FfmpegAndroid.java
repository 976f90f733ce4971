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

import com.norrorix.videocollagemaker.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Extends Activity, but none of the shown methods use Activity behaviour; installFfmpeg takes its
 * Context as a parameter instead.
 */
public class FfmpegAndroid extends Activity {
	
	
	// shared state reused by all command builders of this class
	public String scaleFilter0 , scaleFilter1;
	/**
	 * Per-clip scale fragments. They start with " ," when a crop fragment comes before them, and
	 * with a bare space when it does not.
	 */
	private String scaleFilter2, scaleFilter3,
	scaleFilter4;

	/**
	 * Per-clip crop fragments. Each is a single space when its clip has no crop array.
	 */
	public String cropFilter0, cropFilter1;
	private String cropFilter2,
			cropFilter3, cropFilter4 ;
	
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
		// 4 and side 600, clip 1's box spans -4 to 200 on both axes, so its left and top borders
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
						+ (-padding)
						+ // inverting the sign of the padding variables it
							// extends the bordelines to the above direction
							// instead than to the inner one
						":"
						+ "width="
						+ (TARGET_SIDE + 3 * padding) / 3
						+ ":height="
						+ (TARGET_SIDE + 2 * padding) / 2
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
						+ ("0")
						+ ":"
						+ "width="
						+ (TARGET_SIDE + 3 * padding) / 3
						+ ":height="
						+ (TARGET_SIDE)
						/ 2
						+ ":thickness="
						+ padding
						+ ":color="
						+ padding_color
						+ "@"
						+ padding_opacity
						+ "[middleright];"

						// linking the component video source
						+ "[base][upperleft] overlay [tmp1];"
						+ "[tmp1][middleright] overlay=x=" + TARGET_SIDE / 3
						+ "[tmp2];"
						+ "[tmp2][upperright] overlay=x=" + TARGET_SIDE / 3 * 2
						+ "[tmp3];" + "[tmp3][lowerleft]overlay=y="
						+ TARGET_SIDE / 2 + "[tmp4];"
						+ "[tmp4][middleright]overlay=x=" + TARGET_SIDE / 3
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
			try {
				BufferedReader rdr = new BufferedReader(new FileReader(
						"/proc/cpuinfo"));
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

}
