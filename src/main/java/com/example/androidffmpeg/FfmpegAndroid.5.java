/*
 * Assembles an ffmpeg command line as a list of strings, ready to hand to a process launcher, that
 * composites several input videos into one square frame of side `scale`. Each build method does
 * the same steps in order: it appends the binary path and inputs, turns each stream's optional
 * crop array into crop and scale filter text, and joins these into a single filter graph. The
 * graph overlays every tile onto a blank base, then encoding options and the output path are
 * appended. The per-stream crop values and filter strings live in shared instance fields that each
 * stream's block overwrites, so calls on one instance must not overlap.
 */
package com.example.androidffmpeg;

import android.app.Activity;
import java.util.LinkedList;
import java.util.List;

// Builds ffmpeg argument lists that tile three, four or five input streams into one square video.
// Each stream's crop array holds x, y, right, width and height, in that order.
public class FfmpegAndroid extends Activity {
	
    /**
     * Replaced by a new list at the start of every build call and also returned, so a caller
     * holding an earlier result keeps that list while this field moves on to the newest one.
     */
    public List<String> commandArgs;
    
    
    /**
     * Scratch values for whichever stream was processed last; after a build call they hold the
     * final stream's crop numbers.
     */
    public float cropX, cropY, cropRight, cropWidth, cropHeight;
    public String ffmpegPath;
    /**
     * Filter fragments keyed by input index; each build call rewrites every fragment it uses
     * before the filter graph string is assembled.
     */
    public String cropFilter0, cropFilter1, scaleFilter0, scaleFilter1;
    private String cropFilter2, cropFilter3, cropFilter4, scaleFilter2, scaleFilter3, scaleFilter4;

    /**
     * Needs ffmpegPath set beforehand, filterType with at least five entries, and each non-null
     * crop array with at least five entries, otherwise the array reads throw. With scale 600 the
     * tiles are a 600x200 top strip, a 200x200 middle-left tile, a 200x200 centre tile, a 400x200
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
          
	            // This tile is two thirds of scale wide and one third high, overlaid at x =
	            // scale*2/3.
	            this.scaleFilter3		= " ,scale=" + scale*2/3  + "x" + scale/3 ;
		        this.cropFilter3 		="crop=" + (int)cropWidth+ ":" + (int)cropHeight  + ":" + (int)(cropX*2) + ":" + (int)(cropY*2) ;
	              
          }
          else
          {
              this.cropFilter3 = " ";
	          this.scaleFilter3		= " scale=" + scale*2/3  + "x" + scale/3 ;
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
    
    

}
