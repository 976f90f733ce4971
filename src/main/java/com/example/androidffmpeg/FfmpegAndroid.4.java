/*
 * Assembles ffmpeg command lines as lists of strings that compose three, four or five input videos
 * onto one square canvas, each input placed as its own tile with a border box. Every builder
 * follows the same path: the ffmpeg path and overwrite flag come first, then each input with an
 * optional crop and a scale sized to its tile, then a 20-second limit and a filter graph that
 * overlays the tiles on a blank base, and finally fixed encoder settings and the output path. The
 * builders share the command list and filter fields, so each call overwrites what the previous
 * call left there.
 */
package com.example.androidffmpeg;

import android.app.Activity;
import java.util.LinkedList;
import java.util.List;

// Builds ffmpeg argument lists that arrange several input videos into grid and collage layouts.
// The crop values and the per-input crop and scale filter strings are kept in fields.
public class FfmpegAndroid extends Activity {

	/**
	 * Replaced with a fresh list at the start of every builder and returned by it, so a list
	 * returned earlier is not altered by a later call.
	 */
	public List<String> commands;
	/**
	 * Per-input filter fragments. A crop fragment is either a crop expression or a single space,
	 * and the matching scale fragment starts with a comma exactly when a crop precedes it, so the
	 * two always join into a valid chain.
	 */
	public String cropFilter0, cropFilter1, scaleFilter0, scaleFilter1;
	/**
	 * Hold the absolute values of the last crop array read, so after a call they reflect the
	 * highest-numbered input that had a crop. cropRight is stored but never used to build a
	 * filter.
	 */
	public float cropX,cropY,cropRight,cropWidth,cropHeight;
	/**
	 * Must be set before any builder runs, since it becomes the first element of every command
	 * list.
	 */
	public String ffmpegPath;
	private String cropFilter2, cropFilter3, cropFilter4, scaleFilter2, scaleFilter3, scaleFilter4;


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

    	commands = new LinkedList<String>();
		commands.add(ffmpegPath);
		// -y lets ffmpeg overwrite video_out without prompting, so a rerun does not block waiting
		// for input.
		commands.add("-y");

		//0
			commands.add("-i");
    		commands.add(video_in0);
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
    		commands.add("-i");
    		commands.add(video_in1);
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
			commands.add("-i");
			commands.add(video_in2);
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
			commands.add("-t");
			commands.add("00:00:20");

			commands.add("-filter_complex");
			// With areaSize 600 and borderWidth 4 the tiles are 600x300 at (0,0), 300x300 at
			// (0,300) and 300x300 at (300,300). The lower boxes start at -4 and are (600+8)/2 =
			// 304 tall, so their 4-pixel top edge falls outside the tile and the seam is drawn
			// only once. setpts=PTS-STARTPTS makes every input start at time zero so the overlays
			// line up. overlayPoints[i] is inserted verbatim between setpts and the crop or scale.
			commands.add("nullsrc=size=" + areaSize + "x" + areaSize + " [base];" +
					"[0:v] setpts=PTS-STARTPTS," + overlayPoints[0] + cropFilter0 + scaleFilter0
					+ ",drawbox=x=0:y=" + 0 + ":width=" + areaSize + ":height=" + areaSize/2 + ":thickness=" + borderWidth + ":color=" + Color + "@" + alpha + "[upperleft];" +
					"[1:v] setpts=PTS-STARTPTS," + overlayPoints[1] + cropFilter1 + scaleFilter1 + ","
					+	"drawbox=x=0:y=" + -borderWidth + ":width=" + areaSize/2 + ":height=" + (areaSize+(borderWidth*2))/2 + ":thickness=" + borderWidth + ":color=" + Color + "@" + alpha + " [lowerleft];" +
					"[2:v] setpts=PTS-STARTPTS," + overlayPoints[2] + cropFilter2 + scaleFilter2 + ","
					+	"drawbox=x=" + -borderWidth + ":y=" + -borderWidth + ":width=" + (areaSize+(borderWidth*2))/2 + ":height=" + (areaSize+(borderWidth*2))/2 + ":thickness=" + borderWidth + ":color=" + Color + "@" + alpha + " [lowerright];" +

					"[base][upperleft] overlay [tmp1];[tmp1][lowerleft] overlay=y=" + areaSize/2 + "[tmp2];[tmp2][lowerright] overlay=x=" + areaSize/2 + ":y=" + areaSize/2);
			
			// Encoder and audio settings are the same in every builder: x264 at its fastest
			// preset, and 44.1 kHz stereo audio at 128k.
			commands.add("-c:v");
			commands.add("libx264");
			commands.add("-preset");
			commands.add("ultrafast");
			commands.add("-ar");
			commands.add("44100");
			commands.add("-ac");
			commands.add("2");
			commands.add("-ab");
			commands.add("128k");
			// -strict -2 lets ffmpeg use encoders it marks as experimental.
			commands.add("-strict");
			commands.add("-2");
			commands.add(video_out);
			return commands;
    }
			
	/**
	 * Tiles five inputs in three rows of areaSize/3: two half-width tiles on top, one full-width
	 * tile in the middle and two half-width tiles at the bottom. It needs five crop slots and at
	 * least five overlayPoints entries.
	 */
	public final List<String> buildFiveInputCommand2(int areaSize, String video_in0, String video_in1, String video_in2,String video_in3,String video_in4,																	
			float[] cropArg0, float[] cropArg1, float[] cropArg2,float[] cropArg3,float[] cropArg4,			
			int borderWidth, String Color, float alpha, String[] overlayPoints, String video_out) {

		commands = new LinkedList<String>();
		commands.add(ffmpegPath);

		commands.add("-y");

		// 0
		commands.add("-i");
		commands.add(video_in0);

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
		commands.add("-i");
		commands.add(video_in1);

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
		commands.add("-i");
		commands.add(video_in2);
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
		commands.add("-i");
		commands.add(video_in3);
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
		commands.add("-i");
		commands.add(video_in4);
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
		commands.add("-t");
		commands.add("00:00:20");

		commands.add("-filter_complex");
		// With areaSize 600 and borderWidth 3, the tiles land at (0,0), (300,0), (0,200), (0,400)
		// and (300,400). The boxes that start at -3 are widened or heightened by the border
		// ((600+6)/2 = 303, (600+9)/3 = 203), so the edges shared with a tile to the left or above
		// stay off-frame. The upper-right label takes input 1.
		commands.add("nullsrc=size=" + areaSize + "x" + areaSize + "[base];"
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

		commands.add("-c:v");
		commands.add("libx264");
		commands.add("-preset");
		commands.add("ultrafast");
		commands.add("-ar");
		commands.add("44100");
		commands.add("-ac");
		commands.add("2");
		commands.add("-ab");
		commands.add("128k");
		commands.add("-strict");
		commands.add("-2");
		commands.add(video_out);
		return commands;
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
		commands = new LinkedList<String>();

		commands.add(ffmpegPath);
		commands.add("-y");

		commands.add("-i");
		commands.add(video_in0);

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

		commands.add("-i");
		commands.add(video_in1);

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

		commands.add("-i");
		commands.add(video_in2);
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

		commands.add("-i");
		commands.add(video_in3);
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
		commands.add("-t");
		commands.add("00:00:20");

		commands.add("-filter_complex");
		// With areaSize 600 the tiles are 200x300 at (0,0), (200,0) and (400,0), and 600x300 at
		// (0,300), whatever their labels say. Inputs 1 and 2 start their boxes at -borderWidth
		// with width (600+3*borderWidth)/3, so their left edge is hidden and each column seam is
		// drawn once.
		commands.add("nullsrc=size=" + areaSize + "x" + areaSize + " [base];"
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

		commands.add("-c:v");
		commands.add("libx264");
		commands.add("-preset");
		commands.add("ultrafast");
		commands.add("-ar");
		commands.add("44100");
		commands.add("-ac");
		commands.add("2");
		commands.add("-ab");
		commands.add("128k");
		commands.add("-strict");
		commands.add("-2");
		commands.add(video_out);
		return commands;
	}

	/**
	 * Tiles three inputs: inputs 0 and 1 stacked in the left half, and input 2 as a half-width,
	 * full-height column on the right. The crop arrays are still read and stored in the fields,
	 * which fail on arrays shorter than five, even though the graph below ignores them.
	 */
	public final List<String> buildThreeInputStripCommand(int areaSize,
			String video_in0, String video_in1, String video_in2,
			float[] cropArg0, float[] cropArg1, float[] cropArg2,
			int borderWidth, String Color, float alpha, String[] overlayPoints,
			String video_out) {

		commands = new LinkedList<String>();

		commands.add(ffmpegPath);
		commands.add("-y");

		commands.add("-i");
		commands.add(video_in0);
		if (cropArg0 != null) {
			cropX = Math.abs(cropArg0[0]);
			cropY = Math.abs(cropArg0[1]);
			cropRight = Math.abs(cropArg0[2]);
			cropWidth = Math.abs(cropArg0[3]);
			cropHeight = Math.abs(cropArg0[4]);

			scaleFilter0 = " ,scale=" + areaSize + "x" + areaSize / 2;
			cropFilter0 = "crop=" + (int) cropWidth + ":" + (int) (cropHeight)
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter0 = " ";
			scaleFilter0 = " scale=" + areaSize + "x" + areaSize / 2;
		}

		commands.add("-i");
		commands.add(video_in1);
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

		commands.add("-i");
		commands.add(video_in2);
		if (cropArg2 != null) {
			cropX = Math.abs(cropArg2[0]);
			cropY = Math.abs(cropArg2[1]);
			cropRight = Math.abs(cropArg2[2]);
			cropWidth = Math.abs(cropArg2[3]);
			cropHeight = Math.abs(cropArg2[4]);

			scaleFilter2 = " ,scale=" + areaSize / 2 + "x" + areaSize / 2;
			cropFilter2 = "crop=" + (int) cropWidth + ":" + (int) (cropHeight)
					+ ":" + (int) (cropX * 2) + ":" + (int) (cropY * 2);

		} else {
			cropFilter2 = " ";
			scaleFilter2 = " scale=" + areaSize / 2 + "x" + areaSize / 2;
		}
		// limit the output to 20 seconds
		commands.add("-t");
		commands.add("00:00:20");

		// this layout scales each input directly and does not apply the crop filters
		commands.add("-filter_complex");
		// With areaSize 600 and borderWidth 4 the tiles are 300x300 at (0,0), 300x300 at (0,300)
		// and 300x600 at (300,0). The lower-left box starts at y=-4 and the right box at x=-4,
		// each 304 long on that axis, so their shared edges fall outside the tile and appear only
		// once.
		commands.add("nullsrc=size=" + areaSize + "x" + areaSize + " [base];"
				+ "[0:v] setpts=PTS-STARTPTS," + overlayPoints[0]
				+ " scale=" + areaSize / 2 + "x" + areaSize / 2 + "," + "drawbox=x=0:y="
				+ 0	+ ":width=" + areaSize/2 + ":height=" + areaSize/2 + ":thickness="
				+ borderWidth + ":color=" + Color + "@" + alpha + " [upperleft];"

				+ "[1:v] setpts=PTS-STARTPTS," + overlayPoints[1]
				+ " scale=" + areaSize / 2 + "x" + areaSize / 2 + "," + "drawbox=x=0:y=" + -borderWidth + ":width=" + areaSize/2 + ":height=" + (areaSize+(borderWidth*2))/2 + ":thickness=" + borderWidth
				+ ":color=" + Color + "@" + alpha + "[lowerleft];"

				+ "[2:v] setpts=PTS-STARTPTS," + overlayPoints[2]
				+ " scale=" + areaSize / 2 + "x" + areaSize + "," + "drawbox=x=" + (-borderWidth) + ":y="
				+ 0 + ":width=" + (areaSize+(borderWidth*2))/2 + ":height=" + areaSize + ":thickness=" + borderWidth 
				+ ":color=" + Color + "@" + alpha + "[upperright];"

				+ "[base][upperleft] overlay [tmp1];" + "[tmp1][lowerleft] " + "overlay=y="
				+ areaSize / 2 + "[tmp2]" + ";[tmp2][upperright]overlay=x=" + areaSize / 2);

		commands.add("-c:v");
		commands.add("libx264");
		commands.add("-preset");
		commands.add("ultrafast");
		commands.add("-ar");
		commands.add("44100");
		commands.add("-ac");
		commands.add("2");
		commands.add("-ab");
		commands.add("128k");
		commands.add("-strict");
		commands.add("-2");
		commands.add(video_out);
		// The returned list is also kept in the commands field until the next builder call
		// replaces it.
		return commands;
	}

}
