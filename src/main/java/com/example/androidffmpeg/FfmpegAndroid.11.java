/*
 * Builds the argument list for one ffmpeg run that tiles four input clips into a square videoSize
 * by videoSize frame. Each public builder uses a different arrangement of full-width strips,
 * half-width tiles and one larger tile. Every builder appends the binary path and the four inputs,
 * then turns each optional coordinate array into a crop step and each slot's target size into a
 * scale step. It joins these with the rotation prefixes into one filter_complex graph that borders
 * each tile and overlays the tiles in order onto a blank canvas. The crop, scale and commandArgs
 * fields are scratch state rewritten by every call, and ffmpegPath must be set before any builder
 * runs.
 */
package com.example.androidffmpeg;

import android.app.Activity;
import java.util.LinkedList;
import java.util.List;

// Builders that assemble the ffmpeg argument list for a four-clip grid layout, each with a
// different clip arrangement.
public class FfmpegAndroid extends Activity {

	
	/**
	 * One crop string and one scale string per input slot, indexed in ffmpeg input order. Every
	 * builder assigns all eight in either branch before reading them, so values from an earlier
	 * call never reach a later graph.
	 */
	public String cropFilter0;
	public String cropFilter1;
	private String cropFilter2;
	private String cropFilter3;
	public String scaleFilter0;
	public String scaleFilter1;
	private String scaleFilter2;
	private String scaleFilter3;
	/**
	 * Working copies of the current coordinate array's entries, overwritten slot by slot. After a
	 * call they hold the last non-null array processed, not any particular slot's values.
	 */
	public float cropX;
	public float cropY;
	public float cropRight;
	public float cropWidth;
	public float cropHeight;
	/**
	 * Replaced by a new LinkedList at the start of every builder, so a list returned earlier is
	 * not changed by later calls.
	 */
	public List<String> commandArgs;
	/**
	 * Becomes the first element of every command; it is not checked, so a null here goes into the
	 * list as is.
	 */
	public String ffmpegPath;

	//Player Coordinates Left Grid [x,y,left,width,height]
	public final List<String> buildLeftGridCommand(int videoSize,String inputStream1,String inputStream2,String inputStream3,String inputStream4,float[] extendedPlayerCoordinates1,float[] extendedPlayerCoordinates2,float[] extendedPlayerCoordinates3, float[] extendedPlayerCoordinates4, int borderWidth, String hexColor, float opacity,String[] rotationFilterOptions,String outputPath){
		// For videoSize 600: input 0 becomes 600x200 at (0,0), input 1 becomes 400x400 at (0,200),
		// and inputs 2 and 3 become 300x200 at (300,200) and (300,400). Inputs 2 and 3 are
		// overlaid after input 1, so they cover its right 100 pixels.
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
			scaleFilter1 = " "+","+"scale="+videoSize*2/3+"x"+videoSize*2/3;
			cropFilter1="crop="+((int)cropWidth)+":"+((int)cropHeight)+":"+((int)(cropX*2))+":"+((int)(cropY*2));
		}else{
			cropFilter1 = " ";
			scaleFilter1 = " "+"scale="+videoSize*2/3+"x"+videoSize*2/3;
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
		commandArgs.add("nullsrc=size="+videoSize+"x"+videoSize+"[base];[0:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[0]+cropFilter0+scaleFilter0+",drawbox=x=0:y=0:width="+videoSize+":height="+videoSize/3+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[upperleft];[1:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[1]+cropFilter1+scaleFilter1+",drawbox=x=0:y="+(-borderWidth)+":width="+videoSize*2/3+":height="+((videoSize*2+3*borderWidth)/3)+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[lowerleft];[2:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[2]+cropFilter2+scaleFilter2+",drawbox=x=0:y="+(-borderWidth)+":width="+videoSize/2+":height="+((videoSize+3*borderWidth)/3)+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[middleright];[3:v] setpts=PTS-STARTPTS,"+rotationFilterOptions[3]+cropFilter3+scaleFilter3+",drawbox=x=0:y="+(-borderWidth)+":width="+videoSize/2+":height="+((videoSize+3*borderWidth)/3)+":thickness="+borderWidth+":color="+hexColor+"@"+opacity+"[lowerright];[base][upperleft] overlay [tmp1];[tmp1][lowerleft] overlay=y="+(videoSize/3)+"[tmp2];[tmp2][middleright] overlay=x="+(videoSize/2)+":y="+(videoSize/3)+"[tmp3];[tmp3][lowerright]overlay=x="+(videoSize/2)+":y="+(videoSize*2/3)); 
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
