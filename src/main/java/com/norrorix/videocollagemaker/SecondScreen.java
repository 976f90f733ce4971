/*
 * Shows a ViewFlipper of pages and 45 numbered buttons, and starts SecondActivity with the number
 * of the tapped button, then shows the interstitial ad if one has finished loading. Every touch
 * reaches a GestureDetector through dispatchTouchEvent. Its FlingListener slides the flipper to
 * the next or previous page and marks one of five indicator images green while the other four turn
 * white. onClick and ResetClickRunnable share clickLocked, which drops all launches for one second
 * after each launch. onCreate must run first: it binds the views, sets row padding from the screen
 * width, builds the detector and requests the first ad; onDestroy takes the view tree apart.
 */
package com.norrorix.videocollagemaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.InterstitialAd;

/**
 * One listener instance serves all 45 buttons; onClick tells them apart only by view id.
 */
public class SecondScreen extends Activity implements View.OnClickListener {
	/**
	 * Pages moved by FlingListener; its current child index is read before each flip to decide
	 * which indicator turns green.
	 */
	ViewFlipper flipper = null;
	/**
	 * Created in onCreate after the views are bound; dispatchTouchEvent and onTouchEvent both pass
	 * events to it.
	 */
	GestureDetector gestureDetector = null;
	/**
	 * Holds the activity itself, set in onCreate and used only to construct the GestureDetector.
	 */
	Context context;

	/**
	 * Width in physical pixels, not density-independent units, taken from DisplayMetrics once in
	 * onCreate to pick the row padding bucket.
	 */
	int screenWidth;
	/**
	 * Five page indicators; after each handled fling exactly one shows greenBitmap and the rest
	 * show whiteBitmap.
	 */
	ImageView firstImage, secondImage, thirdImage, fourthImage, fifthImage;
	/**
	 * Decoded once in onCreate and shared by all five indicators, so every indicator points at one
	 * of these two Bitmap objects rather than its own copy.
	 */
	Bitmap whiteBitmap;
	Bitmap greenBitmap;
	/**
	 * Fifteen rows that all get the same bottom padding in onCreate, chosen from screenWidth.
	 */
	TableRow row1Column1, row1Column2, row1Column3;
	TableRow row2Column1, row2Column2, row2Column3;
	TableRow row3Column1, row3Column2, row3Column3;
	TableRow row4Column1, row4Column2, row4Column3;
	TableRow row5Column1, row5Column2, row5Column3;
	/**
	 * Number 1 to 45 of the most recently tapped button. It is written before the lock check, so
	 * it changes even when the launch is dropped; it is only read to pass to openGridActivity.
	 */
	int selectedIndex=0;

/**
 * Created and first loaded in onCreate; the ad listener requests a new ad through
 * loadInterstitialAd.
 */
private InterstitialAd interstitialAd;
/**
 * True from a launch until the ResetClickRunnable posted with it runs 1000 ms later. The flag is
 * shared, so during that second a tap on any other button is dropped too. It is only touched on
 * the main thread, so no locking is needed.
 */
boolean clickLocked = false;
/**
 * Back arrow image; its click listener, set in onCreate, calls onBackPressed.
 */
ImageView backButton;


@Override
public void onClick(View v) {
	if (v.getId() == R.id.Image1){
		selectedIndex=1;
		if(clickLocked){
			return;
		}else{
			// The lock is set before the activity starts, so any further tap handled while this
			// launch is under way finds it set and is dropped.
			clickLocked =true;
		    // postDelayed queues the reset on the main thread's message queue, so it runs on the
		    // same thread that reads clickLocked.
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
			}
	}else if(v.getId() == R.id.Image2){
		selectedIndex=2;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
	}else if(v.getId() == R.id.Image3){
		selectedIndex=3;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}else if(v.getId() == R.id.Image4){
		selectedIndex=4;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
			}
	}else if(v.getId() == R.id.Image5){
		selectedIndex=5;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		}
	else if(v.getId() == R.id.Image6){
		selectedIndex=6;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}else if(v.getId() == R.id.Image7){
		selectedIndex=7;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
			}
	}else if(v.getId() == R.id.Image8){
		selectedIndex=8;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}else if(v.getId() == R.id.Image9){
		selectedIndex=9;
		if(clickLocked)
			return;
		else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}else if(v.getId() == R.id.Image10){
		selectedIndex=10;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}
	else if(v.getId() == R.id.Image11){
		selectedIndex=11;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		}
	else if(v.getId() == R.id.Image12){
		selectedIndex=12;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}else if(v.getId() == R.id.Image13){
		selectedIndex=13;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
			}
	}else if(v.getId() == R.id.Image14){
		selectedIndex=14;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}else if(v.getId() == R.id.Image15){
		selectedIndex=15;
		if(clickLocked)
			return;
		else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	
		
	}else if(v.getId() == R.id.Image16){
		selectedIndex=16;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}
	else if(v.getId() == R.id.Image17){
		selectedIndex=17;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
		}
	else if(v.getId() == R.id.Image18){
		selectedIndex=18;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}else if(v.getId() == R.id.Image19){
		selectedIndex=19;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
			}
	}else if(v.getId() == R.id.Image20){
		selectedIndex=20;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}else if(v.getId() == R.id.Image21){
		selectedIndex=21;
		if(clickLocked)
			return;
		else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
		
	}else if(v.getId() == R.id.Image22){
		selectedIndex=22;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}
	else if(v.getId() == R.id.Image23){
		selectedIndex=23;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
		}
	else if(v.getId() == R.id.Image24){
		selectedIndex=24;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}else if(v.getId() == R.id.Image25){
		selectedIndex=25;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
			}
	}
	else if(v.getId() == R.id.Image26){
		selectedIndex=26;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}else if(v.getId() == R.id.Image27){
	selectedIndex=27;
	if(clickLocked)
		return;
	else{
		clickLocked =true;
	    v.postDelayed(new ResetClickRunnable(), 1000);
	    openGridActivity(selectedIndex);
	}
	
		
	}else if(v.getId() == R.id.Image28){
		selectedIndex=28;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}else if(v.getId() == R.id.Image29){
		selectedIndex=29;
		if(clickLocked)
			return;
		else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		}
	else if(v.getId() == R.id.Image30){
		selectedIndex=30;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}else if(v.getId() == R.id.Image31){
		selectedIndex=31;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
			}
	}
	else if(v.getId() == R.id.Image32){
		selectedIndex=32;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}else if(v.getId() == R.id.Image33){
	selectedIndex=33;
	if(clickLocked)
		return;
	else{
		clickLocked =true;
	    v.postDelayed(new ResetClickRunnable(), 1000);
	    openGridActivity(selectedIndex);
	}
	
		
	}else if(v.getId() == R.id.Image34){
		selectedIndex=34;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}
	else if(v.getId() == R.id.Image35){
		selectedIndex=35;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
		}
	else if(v.getId() == R.id.Image36){
		selectedIndex=36;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}else if(v.getId() == R.id.Image37){
		selectedIndex=37;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
			}
	}
	else if(v.getId() == R.id.Image38){
		selectedIndex=38;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}else if(v.getId() == R.id.Image39){
	selectedIndex=39;
	if(clickLocked)
		return;
	else{
		clickLocked =true;
	    v.postDelayed(new ResetClickRunnable(), 1000);
	    openGridActivity(selectedIndex);
	}
	
		
	}else if(v.getId() == R.id.Image40){
		selectedIndex=40;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}
	else if(v.getId() == R.id.Image41){
		selectedIndex=41;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
		}
	else if(v.getId() == R.id.Image42){
		selectedIndex=42;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}else if(v.getId() == R.id.Image43){
		selectedIndex=43;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
			}
	}
	else if(v.getId() == R.id.Image44){
		selectedIndex=44;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
		
	}
	else if(v.getId() == R.id.Image45){
		// Image45 is the last id handled; there is no final else branch.
		selectedIndex=45;
		if(clickLocked){
			return;
		}else{
			clickLocked =true;
		    v.postDelayed(new ResetClickRunnable(), 1000);
		    openGridActivity(selectedIndex);
		}
	}
}




/**
 * Starts SecondActivity with the button number, 1 to 45, under the extra "gridNum". The activity
 * is started even when interstitialAd is null. The calls on it are made only when it exists and
 * isLoaded() returns true.
 */
private void openGridActivity(int gridNum) {
        Intent intent = new Intent(this, SecondActivity.class);
        intent.putExtra("gridNum", gridNum);
        startActivity(intent);
    
    if (interstitialAd != null && interstitialAd.isLoaded()) {
        interstitialAd.show();
    }
    }

/**
 * Order matters: the window feature is requested before setContentView, every findViewById follows
 * setContentView, and the ad field is assigned before loadInterstitialAd reads it.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// Android requires window features to be requested before content is added; calling this after
// setContentView throws an AndroidRuntimeException.
requestWindowFeature(Window.FEATURE_NO_TITLE);
setContentView(R.layout.ffmpeg_android);

DisplayMetrics displayMetrics = new DisplayMetrics();
// widthPixels is the width in the current orientation, so the same device can fall into a
// different padding bucket in landscape.
getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
screenWidth = displayMetrics.widthPixels;

context = this;
flipper = (ViewFlipper) findViewById(R.id.flipper);
// Both bitmaps are decoded here once and reused on every fling, instead of being decoded per
// swipe.
whiteBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.white);
greenBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.green);
firstImage = (ImageView) findViewById(R.id.firstimage);
secondImage = (ImageView) findViewById(R.id.secondimage);
fourthImage = (ImageView) findViewById(R.id.fourthimage);
thirdImage = (ImageView) findViewById(R.id.thirdimage);
fifthImage = (ImageView) findViewById(R.id.fifthimage);
row5Column1 = (TableRow) findViewById(R.id.tableRow5_1);
row5Column2 = (TableRow) findViewById(R.id.tableRow5_2);
row5Column3 = (TableRow) findViewById(R.id.tableRow5_3);
row1Column1 = (TableRow) findViewById(R.id.tableRow1_1);
row1Column2 = (TableRow) findViewById(R.id.tableRow1_2);
row1Column3 = (TableRow) findViewById(R.id.tableRow1_3);
row2Column1 = (TableRow) findViewById(R.id.tableRow2_1);
row2Column2 = (TableRow) findViewById(R.id.tableRow2_2);
row2Column3 = (TableRow) findViewById(R.id.tableRow2_3);
row3Column1 = (TableRow) findViewById(R.id.tableRow3_1);
row3Column2 = (TableRow) findViewById(R.id.tableRow3_2);
row3Column3 = (TableRow) findViewById(R.id.tableRow3_3);
row4Column1 = (TableRow) findViewById(R.id.tableRow4_1);
row4Column2 = (TableRow) findViewById(R.id.tableRow4_2);
row4Column3 = (TableRow) findViewById(R.id.tableRow4_3);


// Every button is registered with this activity, so all 45 taps route through the single onClick
// above.
Button image1 = (Button) findViewById(R.id.Image1);
image1.setOnClickListener(this);
Button image2 = (Button) findViewById(R.id.Image2);
image2.setOnClickListener(this);
Button image3 = (Button) findViewById(R.id.Image3);
image3.setOnClickListener(this);
Button image4 = (Button) findViewById(R.id.Image4);
image4.setOnClickListener(this);
Button image5 = (Button) findViewById(R.id.Image5);
image5.setOnClickListener(this);
Button image6 = (Button) findViewById(R.id.Image6);
image6.setOnClickListener(this);
Button image7 = (Button) findViewById(R.id.Image7);
image7.setOnClickListener(this);
Button image8 = (Button) findViewById(R.id.Image8);
image8.setOnClickListener(this);
Button image9 = (Button) findViewById(R.id.Image9);
image9.setOnClickListener(this);
Button image10 = (Button) findViewById(R.id.Image10);
image10.setOnClickListener(this);
Button image11 = (Button) findViewById(R.id.Image11);
image11.setOnClickListener(this);
Button image12 = (Button) findViewById(R.id.Image12);
image12.setOnClickListener(this);
Button image13 = (Button) findViewById(R.id.Image13);
image13.setOnClickListener(this);
Button image14 = (Button) findViewById(R.id.Image14);
image14.setOnClickListener(this);
Button image15 = (Button) findViewById(R.id.Image15);
image15.setOnClickListener(this);

Button image16 = (Button) findViewById(R.id.Image16);
image16.setOnClickListener(this);

Button image17 = (Button) findViewById(R.id.Image17);
image17.setOnClickListener(this);

Button image18 = (Button) findViewById(R.id.Image18);
image18.setOnClickListener(this);

Button image19 = (Button) findViewById(R.id.Image19);
image19.setOnClickListener(this);

Button image20 = (Button) findViewById(R.id.Image20);
image20.setOnClickListener(this);

Button image21 = (Button) findViewById(R.id.Image21);
image21.setOnClickListener(this);

Button image22 = (Button) findViewById(R.id.Image22);
image22.setOnClickListener(this);

Button image23 = (Button) findViewById(R.id.Image23);
image23.setOnClickListener(this);

Button image24 = (Button) findViewById(R.id.Image24);
image24.setOnClickListener(this);

Button image25 = (Button) findViewById(R.id.Image25);
image25.setOnClickListener(this);

Button image26 = (Button) findViewById(R.id.Image26);
image26.setOnClickListener(this);

Button image27 = (Button) findViewById(R.id.Image27);
image27.setOnClickListener(this);

Button image28 = (Button) findViewById(R.id.Image28);
image28.setOnClickListener(this);

Button image29 = (Button) findViewById(R.id.Image29);
image29.setOnClickListener(this);

Button image30 = (Button) findViewById(R.id.Image30);
image30.setOnClickListener(this);

Button image31 = (Button) findViewById(R.id.Image31);
image31.setOnClickListener(this);

Button image32 = (Button) findViewById(R.id.Image32);
image32.setOnClickListener(this);

Button image33 = (Button) findViewById(R.id.Image33);
image33.setOnClickListener(this);

Button image34 = (Button) findViewById(R.id.Image34);
image34.setOnClickListener(this);

Button image35 = (Button) findViewById(R.id.Image35);
image35.setOnClickListener(this);

Button image36 = (Button) findViewById(R.id.Image36);
image36.setOnClickListener(this);

Button image37 = (Button) findViewById(R.id.Image37);
image37.setOnClickListener(this);

Button image38 = (Button) findViewById(R.id.Image38);
image38.setOnClickListener(this);

Button image39 = (Button) findViewById(R.id.Image39);
image39.setOnClickListener(this);

Button image40 = (Button) findViewById(R.id.Image40);
image40.setOnClickListener(this);

Button image41 = (Button) findViewById(R.id.Image41);
image41.setOnClickListener(this);

Button image42 = (Button) findViewById(R.id.Image42);
image42.setOnClickListener(this);

Button image43 = (Button) findViewById(R.id.Image43);
image43.setOnClickListener(this);

Button image44 = (Button) findViewById(R.id.Image44);
image44.setOnClickListener(this);

Button image45 = (Button) findViewById(R.id.Image45);
image45.setOnClickListener(this);



// Bottom padding in pixels grows with screen width: above 240 up to 320 gives 20, up to 480 gives
// 25, up to 720 gives 30, and above 720 gives 35. Example: a 1080 px wide screen gets 35. Widths
// of 240 or less match no branch and keep the layout's own padding. setPadding also sets the left,
// top and right padding to 0.
if(screenWidth > 240 && screenWidth <= 320){
	row5Column1.setPadding(0, 0, 0, 20);
	row5Column2.setPadding(0, 0, 0, 20);
	row5Column3.setPadding(0, 0, 0, 20);
	row4Column1.setPadding(0, 0, 0, 20);
	row4Column2.setPadding(0, 0, 0, 20);
	row4Column3.setPadding(0, 0, 0, 20);
	row3Column1.setPadding(0, 0, 0, 20);
	row3Column2.setPadding(0, 0, 0, 20);
	row3Column3.setPadding(0, 0, 0, 20);
	row2Column1.setPadding(0, 0, 0, 20);
	row2Column2.setPadding(0, 0, 0, 20);
	row2Column3.setPadding(0, 0, 0, 20);
	row1Column1.setPadding(0, 0, 0, 20);
	row1Column2.setPadding(0, 0, 0, 20);
	row1Column3.setPadding(0, 0, 0, 20);
	
	
}else if(screenWidth > 320 && screenWidth <= 480){
	row5Column1.setPadding(0, 0, 0, 25);
	row5Column2.setPadding(0, 0, 0, 25);
	row5Column3.setPadding(0, 0, 0, 25);
	row4Column1.setPadding(0, 0, 0, 25);
	row4Column2.setPadding(0, 0, 0, 25);
	row4Column3.setPadding(0, 0, 0, 25);
	row3Column1.setPadding(0, 0, 0, 25);
	row3Column2.setPadding(0, 0, 0, 25);
	row3Column3.setPadding(0, 0, 0, 25);
	row2Column1.setPadding(0, 0, 0, 25);
	row2Column2.setPadding(0, 0, 0, 25);
	row2Column3.setPadding(0, 0, 0, 25);
	row1Column1.setPadding(0, 0, 0, 25);
	row1Column2.setPadding(0, 0, 0, 25);
	row1Column3.setPadding(0, 0, 0, 25);
	
}else if(screenWidth > 480 && screenWidth <= 720){
	row5Column1.setPadding(0, 0, 0, 30);
	row5Column2.setPadding(0, 0, 0, 30);
	row5Column3.setPadding(0, 0, 0, 30);
	row4Column1.setPadding(0, 0, 0, 30);
	row4Column2.setPadding(0, 0, 0, 30);
	row4Column3.setPadding(0, 0, 0, 30);
	row3Column1.setPadding(0, 0, 0, 30);
	row3Column2.setPadding(0, 0, 0, 30);
	row3Column3.setPadding(0, 0, 0, 30);
	row2Column1.setPadding(0, 0, 0, 30);
	row2Column2.setPadding(0, 0, 0, 30);
	row2Column3.setPadding(0, 0, 0, 30);
	row1Column1.setPadding(0, 0, 0, 30);
	row1Column2.setPadding(0, 0, 0, 30);
	row1Column3.setPadding(0, 0, 0, 30);
	
}else if(screenWidth > 720){
	row5Column1.setPadding(0, 0, 0, 35);
	row5Column2.setPadding(0, 0, 0, 35);
	row5Column3.setPadding(0, 0, 0, 35);
	row4Column1.setPadding(0, 0, 0, 35);
	row4Column2.setPadding(0, 0, 0, 35);
	row4Column3.setPadding(0, 0, 0, 35);
	row3Column1.setPadding(0, 0, 0, 35);
	row3Column2.setPadding(0, 0, 0, 35);
	row3Column3.setPadding(0, 0, 0, 35);
	row2Column1.setPadding(0, 0, 0, 35);
	row2Column2.setPadding(0, 0, 0, 35);
	row2Column3.setPadding(0, 0, 0, 35);
	row1Column1.setPadding(0, 0, 0, 35);
	row1Column2.setPadding(0, 0, 0, 35);
	row1Column3.setPadding(0, 0, 0, 35);
}




// Built after the flipper and indicator images are bound, because FlingListener reads those fields
// whenever a fling arrives.
gestureDetector = new GestureDetector(context, new FlingListener());


backButton = (ImageView)findViewById(R.id.back);
// Routes the on-screen back arrow to the same path as the hardware back key.
backButton.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
       onBackPressed();
    }
});



// Create an ad.




      interstitialAd = createInterstitialAd();
      // Must come after the assignment above, since loadInterstitialAd calls loadAd on the field
      // and would throw a NullPointerException if the field were still null.
      loadInterstitialAd();

 }
@Override
public void onBackPressed() {
    super.onBackPressed();


}

/**
 * Builds the InterstitialAd, passes it the string R.string.interstitial_full_screen as its ad unit
 * id and attaches a listener. The listener's c() calls loadInterstitialAd again, and
 * onAdFailedToLoad logs the error code under an empty tag.
 */
private InterstitialAd createInterstitialAd() {
    // Local variable that shadows the field; the field receives it only when onCreate assigns the
    // return value.
    InterstitialAd interstitialAd =
        new InterstitialAd(this);
    interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
        @Override
        public void a() {
       
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
           
            // A failed load is only logged; this branch does not request another ad, so no ad is
            // shown until some other path calls loadInterstitialAd.
            Log.e("", "onAdFailedToLoad: " + String.valueOf(errorCode));
        }

        @Override
        public void b() {
           
        }

        @Override
        public void c() {
          
        	loadInterstitialAd();
        }
    });
    return interstitialAd;
}

/**
 * Sends a default AdRequest with no targeting options; each call builds a new request.
 */
private void loadInterstitialAd() {
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }


@Override
protected void onDestroy() {
    // super.onDestroy runs first; any exception during the teardown below, for example if
    // parentLayout is not found, is caught and ignored.
    super.onDestroy();
    try{
    	// Starts the recursive teardown at the root layout so that every view's background and
    	// child list are released.
    	releaseViews(findViewById(R.id.parentLayout));
		System.gc();
    }catch(Exception ex){}
	
}

/**
 * Depth-first: each view's background callback is cleared, and its children are visited before
 * removeAllViews. After removal getChildCount would return 0 and the children would never be
 * visited. Example: a root with two child groups releases each group's children, then the groups,
 * then empties the root.
 */
private void releaseViews(View v) {
	if (v.getBackground() != null) {
		v.getBackground().setCallback(null);
	}
	if (v instanceof ViewGroup) {
		for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			releaseViews(((ViewGroup) v).getChildAt(i));
		}
		((ViewGroup) v).removeAllViews();
	}
}

/**
 * Inner class, so it reads the activity's flipper and indicator fields directly. onFling returns
 * false on every path, whether or not it moved the page.
 */
final class FlingListener extends GestureDetector.SimpleOnGestureListener {

@Override
public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
					float velocityY) {
				try{
		        // A fling that drifts more than 250 px vertically is ignored as not horizontal.
		        // Example: y going from 100 to 400 moves 300 px and is rejected.
		        if (Math.abs(e1.getY() - e2.getY()) > 250) return false;

              // swipe to the left: show the next page
              if(e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200){

                  // The index is read before showNext, so the cases below map the old page to the
                  // indicator of the new one.
                  int i = flipper.getDisplayedChild();

                  // The incoming page starts one parent width to the right and slides to 0, while
                  // the outgoing page slides to one width on the left; both run for 500 ms,
                  // gaining speed.
                  TranslateAnimation slideLeftIn =

                  new TranslateAnimation(

                  Animation.RELATIVE_TO_PARENT, 1.0f,

                  Animation.RELATIVE_TO_PARENT, 0.0f,

                  Animation.RELATIVE_TO_PARENT, 0.0f,

                  Animation.RELATIVE_TO_PARENT, 0.0f);

                  slideLeftIn.setDuration(500);

                  slideLeftIn.setInterpolator(new AccelerateInterpolator());

                  TranslateAnimation slideLeftOut =

                  new TranslateAnimation(

                  Animation.RELATIVE_TO_PARENT, 0.0f,

                  Animation.RELATIVE_TO_PARENT, -1.0f,

                  Animation.RELATIVE_TO_PARENT, 0.0f,

                  Animation.RELATIVE_TO_PARENT, 0.0f);

                  slideLeftOut.setDuration(500);

                  slideLeftOut.setInterpolator(new AccelerateInterpolator());

                  flipper.setInAnimation(slideLeftIn);

                  flipper.setOutAnimation(slideLeftOut);

                  // ViewFlipper wraps from its last child back to the first, which is why the i ==
                  // 4 case below marks firstImage.
                  flipper.showNext();

                  
				// With five pages the new index is (i + 1) mod 5, and the indicator turned green
				// is that index plus one. Example: i = 4 gives index 0, so firstImage is green. An
				// index outside 0 to 4 returns false after the flip has already run, leaving the
				// indicators unchanged.
				if (i == 0) {
					secondImage.setImageBitmap(greenBitmap);
					fifthImage.setImageBitmap(whiteBitmap);
					thirdImage.setImageBitmap(whiteBitmap);
					fourthImage.setImageBitmap(whiteBitmap);
					firstImage.setImageBitmap(whiteBitmap);
				} else if (i == 1) {
					thirdImage.setImageBitmap(greenBitmap);
					fifthImage.setImageBitmap(whiteBitmap);
					secondImage.setImageBitmap(whiteBitmap);
					fourthImage.setImageBitmap(whiteBitmap);
					firstImage.setImageBitmap(whiteBitmap);
				} else if (i == 2) {
					fourthImage.setImageBitmap(greenBitmap);
					fifthImage.setImageBitmap(whiteBitmap);
					secondImage.setImageBitmap(whiteBitmap);
					thirdImage.setImageBitmap(whiteBitmap);
					firstImage.setImageBitmap(whiteBitmap);
				} else if (i == 3) {
					fifthImage.setImageBitmap(greenBitmap);
					firstImage.setImageBitmap(whiteBitmap);
					secondImage.setImageBitmap(whiteBitmap);
					thirdImage.setImageBitmap(whiteBitmap);
					fourthImage.setImageBitmap(whiteBitmap);
				} else if (i == 4) {
					firstImage.setImageBitmap(greenBitmap);
					fifthImage.setImageBitmap(whiteBitmap);
					secondImage.setImageBitmap(whiteBitmap);
					thirdImage.setImageBitmap(whiteBitmap);
					fourthImage.setImageBitmap(whiteBitmap);
				} else {
					return false;
				}
				
              // swipe to the right: show the previous page
              }else if(e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200){

                  int i = flipper.getDisplayedChild();
                  
                  // Reverse of the leftward pair: the new page comes in from one width on the left
                  // and the old page leaves toward the right, again in 500 ms.
                  TranslateAnimation slideRightIn =
                  new TranslateAnimation(
                  Animation.RELATIVE_TO_PARENT, -1.0f,
                  Animation.RELATIVE_TO_PARENT, 0.0f,
                  Animation.RELATIVE_TO_PARENT, 0.0f,
                  Animation.RELATIVE_TO_PARENT, 0.0f);

                  slideRightIn.setDuration(500);
                  slideRightIn.setInterpolator(new AccelerateInterpolator());
                  TranslateAnimation slideRightOut =
                  new TranslateAnimation(
                  Animation.RELATIVE_TO_PARENT, 0.0f,
                  Animation.RELATIVE_TO_PARENT, 1.0f,
                  Animation.RELATIVE_TO_PARENT, 0.0f,
                  Animation.RELATIVE_TO_PARENT, 0.0f);

                  slideRightOut.setDuration(500);

                  slideRightOut.setInterpolator(new AccelerateInterpolator());

                  flipper.setInAnimation(slideRightIn);

                  flipper.setOutAnimation(slideRightOut);

                  // showPrevious wraps from the first child to the last, which is why the i == 0
                  // case marks fifthImage.
                  flipper.showPrevious();
     
                  	// The new index is (i + 4) mod 5, and the indicator turned green is that index
                  	// plus one. Example: i = 2 gives index 1, so secondImage is green; i = 0 gives
                  	// index 4, so fifthImage is green.
                  	if (i == 0) {
      					fifthImage.setImageBitmap(greenBitmap);
      					fourthImage.setImageBitmap(whiteBitmap);
      					firstImage.setImageBitmap(whiteBitmap);
      					secondImage.setImageBitmap(whiteBitmap);
      					thirdImage.setImageBitmap(whiteBitmap);
      				} else if (i == 1) {
      					firstImage.setImageBitmap(greenBitmap);
      					fourthImage.setImageBitmap(whiteBitmap);
      					secondImage.setImageBitmap(whiteBitmap);
      					thirdImage.setImageBitmap(whiteBitmap);
      					fifthImage.setImageBitmap(whiteBitmap);
      				} else if (i == 2) {
      					secondImage.setImageBitmap(greenBitmap);
      					fifthImage.setImageBitmap(whiteBitmap);
      					firstImage.setImageBitmap(whiteBitmap);
      					fourthImage.setImageBitmap(whiteBitmap);
      					thirdImage.setImageBitmap(whiteBitmap);
      				} else if (i == 3) {
      					thirdImage.setImageBitmap(greenBitmap);
      					fifthImage.setImageBitmap(whiteBitmap);
      					firstImage.setImageBitmap(whiteBitmap);
      					secondImage.setImageBitmap(whiteBitmap);
      					fourthImage.setImageBitmap(whiteBitmap);
      				} else if (i == 4) {
      					fourthImage.setImageBitmap(greenBitmap);
      					thirdImage.setImageBitmap(whiteBitmap);
      					fifthImage.setImageBitmap(whiteBitmap);
      					firstImage.setImageBitmap(whiteBitmap);
      					secondImage.setImageBitmap(whiteBitmap);
      				} else {
      					return false;
      				}
                  
              }
				}catch(Exception ex){
					
				}
				// Reached after a handled fling, a rejected fling or a caught exception; the
				// listener never reports the fling as consumed.
				return false;

	}

}
@Override
public boolean dispatchTouchEvent(MotionEvent ev) {
super.dispatchTouchEvent(ev);
return gestureDetector.onTouchEvent(ev);
}
@Override
protected void onPause() {

super.onPause();
}
@Override
protected void onResume() {
super.onResume();
}

@Override
public boolean onTouchEvent(MotionEvent event) {

return gestureDetector.onTouchEvent(event);

}

/**
 * Posted by onClick with a 1000 ms delay each time a launch goes ahead; running it reopens all 45
 * buttons at once.
 */
final class ResetClickRunnable implements Runnable {
    @Override
    public void run() {
        clickLocked = false;
    }
}


}
