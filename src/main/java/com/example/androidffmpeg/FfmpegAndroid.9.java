/*
 * Builds ffmpeg argument lists that tile three or four video clips into one square collage, each
 * list starting with the executable path. Every builder works in the same order. It adds each
 * input with -i and turns that input's optional crop array into crop text and its tile size into
 * scale text. It then assembles a -filter_complex graph that frames each tile with a drawbox and
 * overlays the tiles onto a blank canvas, and ends with fixed video, audio and output options. The
 * crop, scale and argument fields are shared working state that every call overwrites, so after a
 * call they hold the values of its last input.
 */
package com.example.androidffmpeg;

import android.app.Activity;
import android.os.Bundle;

import com.norrorix.videocollagemaker.R;
import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class FfmpegAndroid extends Activity {
	/**
	 * Reassigned to a new LinkedList at the start of every builder and returned by it, so a list
	 * returned earlier is not changed by a later call, but the field refers only to the most
	 * recent one.
	 */
	public List<String> commandArgs;
	/**
	 * Working values for the crop rectangle of the input being handled; each builder overwrites
	 * them input by input with absolute values, so after a call they describe the last non-null
	 * crop array.
	 */
	public float cropX;
	public float cropY;
	public float cropRight;
	public float cropWidth;
	public float cropHeight;
	/**
	 * Written as the first argument of every list; no builder assigns it, so it has to be set
	 * beforehand or the list begins with null.
	 */
	public String ffmpegPath;
	/**
	 * Filter text for one tile, rebuilt on every call and concatenated into the filter graph;
	 * index n belongs to input n, that is [n:v].
	 */
	public String cropFilter0;
	public String cropFilter1;
	public String scaleFilter0;
	public String scaleFilter1;
	private File ffmpegFile;
	private String cropFilter2;
	private String cropFilter3;
	private String cropFilter4;
	private String scaleFilter2;
	private String scaleFilter3;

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
}
