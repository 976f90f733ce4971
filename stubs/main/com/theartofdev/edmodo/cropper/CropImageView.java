// Stand-in for the image cropper library: shows a picture scaled to fit with a centred crop window
// of a fixed aspect ratio, rotates the picture, and returns the pixels inside the window.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CropImageView extends View {

    private static final int GUIDELINES_ON = 2;

    /**
     * The crop window; the caller sets its aspect ratio through it.
     */
    public final CropWindow cropWindow;
    /**
     * Aspect ratio x as stored by the caller; the window itself reads the value passed to
     * cropWindow.setAspectRatioX.
     */
    public int aspectRatioX = 1;
    /**
     * Aspect ratio y as stored by the caller; the window itself reads the value passed to
     * cropWindow.setAspectRatioY.
     */
    public int aspectRatioY = 1;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageBounds = new RectF();

    // The caller's bitmap, never recycled here.
    private Bitmap originalBitmap;
    // What is shown and cropped: the caller's bitmap, or a rotated copy owned by this view.
    private Bitmap bitmap;
    private int guidelines;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        shadePaint.setStyle(Paint.Style.FILL);
        shadePaint.setColor(0xAA000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f * density);
        borderPaint.setColor(0xFFFFFFFF);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setStrokeWidth(1f * density);
        guidelinePaint.setColor(0xAAFFFFFF);
        cropWindow = new CropWindow();
        cropWindow.changeListener = new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        };
    }

    /**
     * Shows the bitmap (null clears the view) and lays the crop window out on it.
     */
    public void setImageBitmap(Bitmap bitmap) {
        releaseRotatedCopy();
        originalBitmap = bitmap;
        this.bitmap = bitmap;
        updateWindow();
        invalidate();
    }

    /**
     * 0 hides the guidelines; 2 always draws them (lines at the thirds of the window).
     */
    public void setGuidelines(int guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        cropWindow.setFixedAspectRatio(fixedAspectRatio);
    }

    /**
     * Rotates the picture clockwise by the given quarter turns of degrees and lays the crop window
     * out again.
     */
    public void rotateImage(int degrees) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int turn = ((degrees % 360) + 360) % 360;
        if (turn == 0) {
            return;
        }
        Bitmap rotated = rotate(bitmap, turn);
        releaseRotatedCopy();
        bitmap = rotated;
        updateWindow();
        invalidate();
    }

    /**
     * A new bitmap holding the pixels inside the crop window, or null when there is no picture.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null || bitmap.isRecycled() || cropWindow.width <= 0 || cropWindow.height <= 0) {
            return null;
        }
        int width = cropWindow.width;
        int height = cropWindow.height;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, cropWindow.left, cropWindow.top, width, height);
        Bitmap cropped = Bitmap.createBitmap(width, height, softwareConfig(bitmap));
        cropped.setPixels(pixels, 0, width, 0, 0, width, height);
        cropped.setDensity(bitmap.getDensity());
        return cropped;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmapWidth == 0 || bitmapHeight == 0 || availableWidth <= 0 || availableHeight <= 0) {
            return;
        }
        float scale = Math.min(availableWidth / bitmapWidth, availableHeight / bitmapHeight);
        float drawnWidth = bitmapWidth * scale;
        float drawnHeight = bitmapHeight * scale;
        float imageLeft = getPaddingLeft() + (availableWidth - drawnWidth) / 2f;
        float imageTop = getPaddingTop() + (availableHeight - drawnHeight) / 2f;
        imageBounds.set(imageLeft, imageTop, imageLeft + drawnWidth, imageTop + drawnHeight);
        canvas.drawBitmap(bitmap, null, imageBounds, bitmapPaint);

        if (cropWindow.width <= 0 || cropWindow.height <= 0) {
            return;
        }
        float windowLeft = imageLeft + cropWindow.left * scale;
        float windowTop = imageTop + cropWindow.top * scale;
        float windowRight = windowLeft + cropWindow.width * scale;
        float windowBottom = windowTop + cropWindow.height * scale;

        // Shade the picture outside the window.
        canvas.drawRect(imageBounds.left, imageBounds.top, imageBounds.right, windowTop, shadePaint);
        canvas.drawRect(imageBounds.left, windowBottom, imageBounds.right, imageBounds.bottom, shadePaint);
        canvas.drawRect(imageBounds.left, windowTop, windowLeft, windowBottom, shadePaint);
        canvas.drawRect(windowRight, windowTop, imageBounds.right, windowBottom, shadePaint);

        if (guidelines == GUIDELINES_ON) {
            float thirdWidth = (windowRight - windowLeft) / 3f;
            float thirdHeight = (windowBottom - windowTop) / 3f;
            for (int i = 1; i <= 2; i++) {
                float x = windowLeft + thirdWidth * i;
                float y = windowTop + thirdHeight * i;
                canvas.drawLine(x, windowTop, x, windowBottom, guidelinePaint);
                canvas.drawLine(windowLeft, y, windowRight, y, guidelinePaint);
            }
        }

        float half = borderPaint.getStrokeWidth() / 2f;
        canvas.drawRect(windowLeft + half, windowTop + half, windowRight - half, windowBottom - half,
                borderPaint);
    }

    private void updateWindow() {
        if (bitmap == null || bitmap.isRecycled()) {
            cropWindow.setImageSize(0, 0);
        } else {
            cropWindow.setImageSize(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    private void releaseRotatedCopy() {
        if (bitmap != null && bitmap != originalBitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * A new bitmap turned by 90, 180 or 270 degrees.
     */
    private static Bitmap rotate(Bitmap source, int turn) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] in = new int[width * height];
        source.getPixels(in, 0, width, 0, 0, width, height);
        int[] out = new int[width * height];
        int outWidth = turn == 180 ? width : height;
        int outHeight = turn == 180 ? height : width;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int outX;
                int outY;
                if (turn == 90) {
                    outX = height - 1 - y;
                    outY = x;
                } else if (turn == 180) {
                    outX = width - 1 - x;
                    outY = height - 1 - y;
                } else {
                    outX = y;
                    outY = width - 1 - x;
                }
                out[outY * outWidth + outX] = in[y * width + x];
            }
        }
        Bitmap rotated = Bitmap.createBitmap(outWidth, outHeight, softwareConfig(source));
        rotated.setPixels(out, 0, outWidth, 0, 0, outWidth, outHeight);
        rotated.setDensity(source.getDensity());
        return rotated;
    }

    private static Bitmap.Config softwareConfig(Bitmap source) {
        Bitmap.Config config = source.getConfig();
        if (config == null || config == Bitmap.Config.HARDWARE) {
            return Bitmap.Config.ARGB_8888;
        }
        return config;
    }
}
