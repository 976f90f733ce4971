/*
 * Builds ffmpeg argument lists that tile three or four video clips into one square output of
 * videoWidth by videoWidth pixels. Each clip can be cropped, is scaled to its cell, gets a grid
 * border and is placed by chained overlay filters. Every builder follows the same order:
 * executable and overwrite flag, one -i per input with its crop and scale fragments built
 * alongside, a 20 second limit, one filter_complex string, fixed encoder and audio settings, then
 * the output path. The builders use the instance fields as scratch state, so each call overwrites
 * the crop values and fragments left by the previous one, and concurrent calls on one instance
 * would mix them.
 */
package com.example.androidffmpeg;

import android.app.Activity;
import java.util.LinkedList;
import java.util.List;

/**
 * The builders read ffmpegPath, write the other fields, and return a newly created argument list
 * on every call.
 */
public class  FfmpegAndroid extends Activity{

    /**
     * A new LinkedList is assigned at the start of every builder, so a list returned earlier is
     * not changed by later calls; this field always refers to the latest one.
     */
    public List<String> commandArgs;

    // crop values of the input being processed: offset (halved), scale divisor and size
    public float cropX, cropY, cropScale, cropWidth, cropHeight;

    /**
     * Added first in every command exactly as stored, so it must be set before a builder runs; a
     * null here becomes a null element at the head of the list.
     */
    public String ffmpegPath;

    /**
     * Per-input filter fragments, indexed by input number and rebuilt by each builder before the
     * filter graph reads them; slots 0 to 2 are set by every builder.
     */
    public String cropFilter0, cropFilter1, scaleFilter0, scaleFilter1;
    /**
     * Slot 3 is set only by the four clip builders, so after a three clip call it still holds what
     * the last four clip call wrote.
     */
    private String cropFilter2, cropFilter3, scaleFilter2, scaleFilter3;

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
            cropScale = Math.abs(cropDims0[2]);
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
            cropScale = Math.abs(cropDims1[2]);
            cropWidth = Math.abs(cropDims1[3]);
            cropHeight = Math.abs(cropDims1[4]);
            // The second input's cell is two thirds wide and half tall: 480x360 for videoWidth
            // 720.
            scaleFilter1 = " ,scale=" + videoWidth * 2 / 3 + "x" + videoWidth / 2;

            // Unlike the other inputs, this crop takes two thirds of the width and half the height
            // and divides the offset by the scale value, so {50, 20, 2, 600, 400} gives
            // crop=400:200:25:10. A scale of zero makes the divisions Infinity or NaN, which the
            // int cast turns into Integer.MAX_VALUE or 0.
            String crop_size1 = (int) (cropWidth * 2.0F / 3.0F) + ":" + (int) (cropHeight / 2.0F);
            String crop_pos1 = (int) (cropX / cropScale) + ":" + (int) (cropY / cropScale);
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
            cropScale = Math.abs(cropDims2[2]);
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
            cropScale = Math.abs(cropDims0[2]);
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
            cropScale = Math.abs(cropDims1[2]);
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
            cropScale = Math.abs(cropDims2[2]);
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
            cropScale = Math.abs(cropDims0[2]);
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
            cropScale = Math.abs(cropDims1[2]);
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
            cropScale = Math.abs(cropDims2[2]);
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
            cropScale = Math.abs(cropDims3[2]);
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
            cropScale = Math.abs(cropDims0[2]);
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
            cropScale = Math.abs(cropDims1[2]);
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
            cropScale = Math.abs(cropDims2[2]);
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
            cropScale = Math.abs(cropDims3[2]);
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

}
