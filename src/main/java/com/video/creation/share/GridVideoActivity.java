/*
 * Shows the videos in the media store whose stored path contains "VideoCollage" as a grid of
 * thumbnails, each with a play icon drawn on its centre, and opens Player for the tapped one.
 * loadVideoIds fills videoIds from a media-store query. setupGrid then gives the grid a fresh
 * GridImageAdapter, which reads videoIds and screenWidth to draw each cell. A tap runs a second
 * query with the same filter and no sort order and reads the path at the tapped position, so a
 * cell and its file match only while both queries return rows in the same order. Both steps run in
 * onCreate and again in onRestart.
 */
package com.video.creation.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.norrorix.videocollagemaker.R;

public class GridVideoActivity extends Activity {

    static final Uri videoContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    Bitmap playIcon;
    Cursor cursor;
    protected Context context;
    Uri contentUri;
    ImageView backButton;
    int idColumnIndex;
    int[] videoIds;

    String videoPath;
    int screenWidth;

    AdapterView.OnItemClickListener itemClickListener = new VideoItemClickListener();

    int loaded = 0;
    GridView gridView;

    /**
     * Turns a grid position into a file path and hands it to Player in the "videoPath" extra, the
     * key Player reads.
     */
    final class VideoItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView parent, View view, int position,
                                      long id) {
            String[] columns = {MediaStore.Video.Media.DATA};
            // managedQuery ties the cursor to the activity's lifecycle; the result replaces the
            // cursor field that loadVideoIds also writes.
            cursor = managedQuery(contentUri, columns, "_data like ? ", new String[]{"%VideoCollage%"}, null);
            cursor.getCount();
            cursor.moveToFirst();
            idColumnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            // The position equals the index into videoIds, since the adapter's item and item id
            // are the position itself.
            cursor.moveToPosition(position);
            videoPath = cursor.getString(idColumnIndex);
            Intent i = new Intent(GridVideoActivity.this, Player.class);
            i.putExtra("videoPath", videoPath);
            startActivity(i);
        }
    }

    /**
     * Returns a new bitmap the size of bmp1 with bmp1 copied in and bmp2 drawn so that their
     * centres coincide. For a 200x150 bmp1 and a 60x60 bmp2 the icon's top-left lands at (100-30,
     * 75-30) = (70, 45). A bmp2 larger than bmp1 gets a negative offset and is clipped at the
     * edges.
     */
    public static Bitmap overlayCenter(Bitmap bmp1, Bitmap bmp2) {
        int bmp1Width = bmp1.getWidth();
        int bmp1Height = bmp1.getHeight();
        double bmp2WidthUnit = 0.5d * bmp1Width;
        double bmp2Width = bmp2.getWidth();
        double bmp2HeightUnit = 0.5d * bmp1Height;
        double bmp2Height = bmp2.getHeight();

        Bitmap bmOverlay = Bitmap.createBitmap(bmp1Width, bmp1Height, bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, (float) (bmp2WidthUnit - (bmp2Width * 0.5d)), (float) (bmp2HeightUnit - (bmp2Height * 0.5d)), null);
        return bmOverlay;
    }

    /**
     * A new adapter makes the grid rebuild from the current videoIds, so loadVideoIds must run
     * first or getCount meets a null array.
     */
    private void setupGrid() {
        gridView.setAdapter(new GridImageAdapter(context));
        gridView.setOnItemClickListener(itemClickListener);
        loaded = 1;
    }

    /**
     * Fills videoIds with the _ID of every matching row in cursor order. With no matches the array
     * is empty and the grid shows nothing. Any exception is shown as a toast, and the grid is then
     * empty too.
     */
    private void loadVideoIds() {
        try {
            cursor = managedQuery(contentUri, new String[]{MediaStore.Video.Media._ID}, "_data like ? ", new String[]{"%VideoCollage%"}, null);
            int numRows = cursor.getCount();
            idColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            videoIds = new int[numRows];
            cursor.moveToFirst();
            // Rows are read in whatever order the provider returns, since no sort order is given.
            for (int i = 0; i < numRows; i++) {
                videoIds[i] = cursor.getInt(idColumnIndex);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            videoIds = new int[0];
            String s = String.valueOf(e.getMessage());
            Toast.makeText(context, s, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getApplicationContext();
        setContentView(R.layout.creation);
        playIcon = BitmapFactory.decodeResource(getResources(), R.drawable.playiconcreation);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // On a 1080-pixel-wide screen each cell is 540x540 and the play icon 180x180.
        screenWidth = dm.widthPixels;
        // Play icon is sized relative to the screen width
        playIcon = Bitmap.createScaledBitmap(playIcon, screenWidth / 6, screenWidth / 6, false);
        gridView = (GridView) findViewById(R.id.CreatonGridView);
        contentUri = videoContentUri;
        loadVideoIds();
        setupGrid();
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                GridVideoActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onRestart() {
        // Runs when the user comes back from another activity, such as Player after a delete, so
        // the grid shows the media store's current rows.
        super.onRestart();
        gridView = (GridView) findViewById(R.id.CreatonGridView);
        contentUri = videoContentUri;
        loadVideoIds();
        setupGrid();
    }

    final class GridImageAdapter extends BaseAdapter {
        public GridImageAdapter(Context context) {
            // Overwrites the activity's context field with the context passed in; setupGrid passes
            // that same field, and getView builds its views from it.
            GridVideoActivity.this.context = context;
        }

        @Override
        public final int getCount() {
            return videoIds.length;
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is built on every call and dropped when a recycled convertView
            // exists. A convertView of another type fails the cast, is logged, and the new view is
            // kept.
            ImageView imageView = new ImageView(GridVideoActivity.this.context);
            try {
                if (convertView != null)
                    imageView = (ImageView) convertView;
            } catch (Exception e) {
                System.out.println("GridVideoActivity:getView()-135: ex " + e.getClass() + ", " + e.getMessage());
            }

            int videoId = GridVideoActivity.this.videoIds[position];
            // The thumbnail is fetched and overlaid again each time a cell is bound. A video with
            // no thumbnail shows the play icon alone.
            Bitmap bmp = MediaStore.Video.Thumbnails.getThumbnail(GridVideoActivity.this.getContentResolver(), videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
            imageView.setImageBitmap(bmp == null ? playIcon : overlayCenter(bmp, playIcon));
            // Each cell is a square half the screen width, with 15-pixel padding on every side.
            imageView.setLayoutParams(new GridView.LayoutParams(screenWidth / 2, screenWidth / 2));
            imageView.setPadding(15, 15, 15, 15);
            return imageView;
        }
    }
}
