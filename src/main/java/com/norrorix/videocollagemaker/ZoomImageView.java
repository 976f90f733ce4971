package com.norrorix.videocollagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a video frame covering the whole view (centre-crop). One finger moves the frame, two
 * fingers zoom it; the frame always covers the view.
 *
 * The getters describe the visible part in the frame's own pixels, which are the video's pixels:
 * getScaleFactor() is displayed pixels per frame pixel, and the visible region starts at frame
 * pixel (2 * |getPosX()|, 2 * |getPosY()|) and is getViewWidth() / scale wide and
 * getViewHeight() / scale high.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix drawMatrix = new Matrix();
    // Frame size in its own pixels.
    private int imageWidth;
    private int imageHeight;
    // Displayed pixels per frame pixel, and the smallest value that still covers the view.
    private float scale = 1f;
    private float coverScale = 1f;
    // Where the frame's top-left corner is drawn, in view pixels (zero or negative).
    private float offsetX;
    private float offsetY;

    private boolean dragging;
    private boolean zooming;
    private int activePointerId;
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastMidX;
    private float lastMidY;

    public ZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public float getPosX() {
        return offsetX / (2f * scale);
    }

    public float getPosY() {
        return offsetY / (2f * scale);
    }

    public float getScaleFactor() {
        return scale;
    }

    public int getViewWidth() {
        return getMeasuredWidth();
    }

    public int getViewHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        imageWidth = bitmap == null ? 0 : bitmap.getWidth();
        imageHeight = bitmap == null ? 0 : bitmap.getHeight();
        fitToView();
    }

    /**
     * Takes all the room the cell offers, so the frame fills the cell even when it is added with
     * wrap_content parameters.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(sizeFor(widthMeasureSpec, imageWidth), sizeFor(heightMeasureSpec, imageHeight));
    }

    private static int sizeFor(int measureSpec, int imageSize) {
        if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED) {
            return imageSize;
        }
        return MeasureSpec.getSize(measureSpec);
    }

    /**
     * A new size (e.g. a wider border) keeps the zoom relative to the covering scale and the frame
     * point at the view's centre.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 || oldh == 0 || imageWidth == 0 || imageHeight == 0 || w == 0 || h == 0) {
            fitToView();
            return;
        }
        float zoom = scale / coverScale;
        float centreX = (oldw / 2f - offsetX) / scale;
        float centreY = (oldh / 2f - offsetY) / scale;
        coverScale = Math.max((float) w / imageWidth, (float) h / imageHeight);
        scale = coverScale * zoom;
        offsetX = w / 2f - centreX * scale;
        offsetY = h / 2f - centreY * scale;
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imageWidth == 0 || imageHeight == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                startDrag(event, 0);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    dragging = false;
                    zooming = true;
                    lastDistance = distance(event);
                    lastMidX = (event.getX(0) + event.getX(1)) / 2f;
                    lastMidY = (event.getY(0) + event.getY(1)) / 2f;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    // With no baseline yet (fingers changed), this move only sets one.
                    if (lastDistance > 0f) {
                        zoomAround(distance / lastDistance, midX, midY);
                        moveBy(midX - lastMidX, midY - lastMidY);
                    }
                    lastDistance = distance;
                    lastMidX = midX;
                    lastMidY = midY;
                } else if (dragging) {
                    int index = event.findPointerIndex(activePointerId);
                    if (index >= 0) {
                        float x = event.getX(index);
                        float y = event.getY(index);
                        moveBy(x - lastX, y - lastY);
                        lastX = x;
                        lastY = y;
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() - 1 >= 2) {
                    // Still two fingers down: measure again from the next move.
                    lastDistance = 0f;
                } else {
                    // One finger stays down and keeps moving the frame.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    zooming = false;
                    startDrag(event, remaining);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                zooming = false;
                break;

            default:
                break;
        }
        return true;
    }

    private void startDrag(MotionEvent event, int index) {
        dragging = true;
        activePointerId = event.getPointerId(index);
        lastX = event.getX(index);
        lastY = event.getY(index);
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Centre-crop: the smallest scale that covers the view, with the frame centred.
     */
    private void fitToView() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (imageWidth == 0 || imageHeight == 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        coverScale = Math.max((float) viewWidth / imageWidth, (float) viewHeight / imageHeight);
        scale = coverScale;
        offsetX = (viewWidth - imageWidth * scale) / 2f;
        offsetY = (viewHeight - imageHeight * scale) / 2f;
        applyMatrix();
    }

    /**
     * Scales by factor, keeping the frame point under (focusX, focusY) in place.
     */
    private void zoomAround(float factor, float focusX, float focusY) {
        float newScale = Math.max(coverScale, Math.min(coverScale * MAX_ZOOM, scale * factor));
        float change = newScale / scale;
        offsetX = focusX - (focusX - offsetX) * change;
        offsetY = focusY - (focusY - offsetY) * change;
        scale = newScale;
        applyMatrix();
    }

    private void moveBy(float dx, float dy) {
        offsetX += dx;
        offsetY += dy;
        applyMatrix();
    }

    /**
     * Clamps the offsets so the frame covers the view, then draws with them.
     */
    private void applyMatrix() {
        offsetX = Math.min(0f, Math.max(getWidth() - imageWidth * scale, offsetX));
        offsetY = Math.min(0f, Math.max(getHeight() - imageHeight * scale, offsetY));

        // The drawable's own size can differ from the bitmap's pixels (density), so the matrix
        // first maps the drawable to frame pixels.
        Drawable drawable = getDrawable();
        float toPixelsX = 1f;
        float toPixelsY = 1f;
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            toPixelsX = (float) imageWidth / drawable.getIntrinsicWidth();
            toPixelsY = (float) imageHeight / drawable.getIntrinsicHeight();
        }
        drawMatrix.setScale(scale * toPixelsX, scale * toPixelsY);
        drawMatrix.postTranslate(offsetX, offsetY);
        setImageMatrix(drawMatrix);
    }
}
