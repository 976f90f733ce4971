/*
 * Builds ffmpeg argument lists that composite four input videos onto one square canvas in four
 * fixed layouts: two 2x2 grids with unequal column widths and two three-column stacks. Each
 * builder appends the executable path, the four inputs, a twenty-second output limit, one
 * filter_complex graph, fixed H.264 and audio settings, and the output path. It returns the list
 * without running it. For each input, an optional five-value crop array becomes a crop filter plus
 * a scale filter with a leading comma; a null array gives a bare scale filter instead. The crop
 * and scale strings and the list live in fields that every call overwrites, so ffmpegPath must be
 * set first and one instance builds one command at a time.
 */
package com.example.androidffmpeg;

import android.app.Activity;
import java.util.LinkedList;
import java.util.List;

/**
 * Extends Activity, yet the members here never touch the Activity lifecycle; they only keep
 * builder state and return argument lists for a caller to run.
 */
public class FfmpegAndroid extends Activity
{
	/**
	 * Absolute values of the crop array most recently read. Each builder overwrites them once per
	 * non-null input, so after a call they hold the last non-null array's values (vidCrop3's when
	 * it is given). They exist only to format the crop strings.
	 */
	public float cropX;
	public float cropY;
	public float cropRight;
	public float cropWidth;
	public float cropHeight;

	/**
	 * Per-input filter fragments, indexed like the ffmpeg input they apply to. With a crop array
	 * the pair is "crop=w:h:x:y" and " ,scale=WxH", where the comma chains scale after crop.
	 * Without one the pair is " " and " scale=WxH". A builder sets all four pairs before reading
	 * them.
	 */
	public String cropFilter0, cropFilter1;
	private String cropFilter2, cropFilter3, cropFilter4;
	public String scaleFilter0, scaleFilter1;
	private String scaleFilter2, scaleFilter3;
	/**
	 * Executable path placed as the first argument; it must be assigned before any builder runs,
	 * because nothing here sets it and a null would go into the list as-is.
	 */
	public String ffmpegPath;
	
	/**
	 * Replaced by a fresh LinkedList on every call, so a later build does not alter a list
	 * returned earlier; the field only points at the newest command.
	 */
	public List<String> commandArgs;
	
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
	

}
