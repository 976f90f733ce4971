/*
 * Builds argument lists for an ffmpeg command line that tiles three, four or five input videos
 * onto one square canvas. Each tile is optionally cropped, then scaled, outlined with drawbox and
 * placed by a chain of overlay filters. Every builder starts a fresh list in commandArgs and puts
 * ffmpegPath and the -i inputs first. It fills the per-input crop and scale strings in the shared
 * fields, then joins them into one -filter_complex graph followed by fixed encoding options and
 * the output path. ffmpegPath must be set before any builder is called, because it becomes the
 * first element, and the shown methods use no Activity API.
 */
package com.example.androidffmpeg;

import android.app.Activity;
import java.util.LinkedList;
import java.util.List;

public class FfmpegAndroid extends Activity {
    /**
     * Replaced by a new list at the start of every builder and returned as is, so the list a
     * caller holds is this same object until the next build call replaces the field.
     */
    public List<String> commandArgs;
    /**
     * Scratch values overwritten for each input whose rate array is non-null; after a build they
     * hold the absolute values of the last non-null rate array. cropRight feeds a filter only in
     * buildThreeVideoCommand's second input.
     */
    public float    cropX,cropY,cropRight,cropWidth,cropHeight;
    /**
     * Becomes element zero of every built list; LinkedList accepts null, so an unset path is added
     * as a null element.
     */
    public String ffmpegPath;
    /**
     * Filter text per input index; each builder assigns both the crop and the scale string for
     * every index it uses, in both branches, so no text from an earlier call is carried into a new
     * graph.
     */
    public String cropFilter0,cropFilter1;
    public String scaleFilter0,scaleFilter1;
    /**
     * Same role for indexes 2 to 4: buildThreeVideoCommand touches only index 2, the two
     * four-input builders indexes 2 and 3, and buildFiveVideoCommand all three.
     */
    private String cropFilter2,cropFilter3,cropFilter4;
    private String scaleFilter2,scaleFilter3,scaleFilter4;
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
            // This input's crop is derived differently: width is halved, height divided by three,
            // and the offsets divided by cropRight instead of doubled. Rate {100, 60, 2, 720, 900}
            // gives crop=360:300:50:30. A cropRight of 0 makes the float division yield Infinity
            // or NaN, which the int casts turn into Integer.MAX_VALUE or 0.
            cropFilter1 = "crop=" + (int) (cropWidth/2) + ":" + (int) (cropHeight/3) + ":" + (int) (cropX/cropRight) + ":" + (int) (cropY/cropRight) ;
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

}
