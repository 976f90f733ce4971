/*
 * Builds FFmpeg command lines as string lists that tile three or four video inputs onto one square
 * canvas of side size and encode the result. Every builder follows the same path: it starts a
 * fresh argument list with the binary path and the input files, turns each optional crop array
 * into crop and scale filter text, then assembles one filter_complex graph. That graph scales each
 * input into its tile, draws a border box on it and chains overlays onto a blank base. The
 * builders share and overwrite the crop and filter fields, so each call leaves behind only its own
 * last values.
 */
package com.example.androidffmpeg;

import android.app.Activity;
import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * The fields below are scratch state written by every builder. ffmpegPath must be assigned before
 * any builder runs, because it becomes the first argument.
 */
public class FfmpegAndroid extends Activity {
    private File ffmpegFile;
    /**
     * Added unchanged as element 0 of every returned list. If it is still null, the list starts
     * with null, since LinkedList accepts null elements.
     */
    public String ffmpegPath;

    /**
     * Each pair of crop and scale strings belongs to the input with the same index. After a call
     * they hold the text built for the last command. Fields with index 3 are set only by the
     * four-input builders.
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
     * These fields are overwritten by each non-null crop array in turn. After a call they hold the
     * values of the last cropped input, not of any single tile.
     */
    public float cropX;
    public float cropY;
    public float cropRight;
    public float cropWidth;
    public float cropHeight;

    /**
     * Replaced by a new list on every call. A list returned earlier is a different object and is
     * not touched by later calls.
     */
    public List<String> commandArgs;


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



}
