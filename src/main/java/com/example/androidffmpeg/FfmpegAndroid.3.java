/*
 * Builds ffmpeg command lines that tile several video inputs into one square output,
 * outputWidthHeight pixels per side. Each builder starts a new commandArgs list, adds the ffmpeg
 * path and one -i per input, and turns each optional crop array into crop and scale fragments held
 * in the shared filter fields. It then joins those fragments into a single -filter_complex graph
 * that frames every tile with drawbox and places it on a blank base with overlay. Fixed H.264 and
 * audio options and the output path close the list, which is returned for the caller to run. The
 * builders differ only in tile sizes and overlay offsets.
 */
package com.example.androidffmpeg;

import android.app.Activity;
import java.util.LinkedList;
import java.util.List;

public class FfmpegAndroid extends Activity  {

	/**
	 * Becomes the first token of every returned command, so it has to be set before any builder
	 * runs; the builders never check it.
	 */
	public String ffmpegPath;
	/**
	 * Scratch copies of the current crop array. Each cropped input overwrites them, so after a
	 * call they hold the values of the last input that had a crop array.
	 */
	public float cropX;
	public float cropY;
	public float cropWidth;
	public float cropHeight;
	public float cropRight;

	/**
	 * Per-input crop and scale fragments. Each builder assigns every fragment it reads before it
	 * builds the graph, so values left by an earlier call are never spliced into a new command.
	 */
	public String cropFilter0;
	public String cropFilter1;
	private String cropFilter2;
	private String cropFilter3;
	private String cropFilter4;

	public String scaleFilter0;
	public String scaleFilter1;
	private String scaleFilter2;
	private String scaleFilter3;
	private String scaleFilter4;

	/**
	 * Replaced by a fresh list on every call and returned as is. A list returned earlier is not
	 * changed by the next call, but this field then points at the new list.
	 */
	public List<String> commandArgs;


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
}
