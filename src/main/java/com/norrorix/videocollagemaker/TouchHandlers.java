package com.norrorix.videocollagemaker;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch handling for the views placed in collage cells.
 */
public class TouchHandlers {

    /**
     * For a plain ImageView holding a photo: one finger moves the image, two fingers zoom and
     * rotate it. Works on the view's image matrix; the first touch switches the view to
     * ScaleType.MATRIX with the matrix of what it showed, so nothing jumps.
     */
    public static class ImageTouchListener implements View.OnTouchListener {

        private static final int NONE = 0;
        private static final int DRAG = 1;
        private static final int ZOOM = 2;

        private final Matrix matrix = new Matrix();
        // The matrix when the current gesture (or its current finger count) began.
        private final Matrix startMatrix = new Matrix();
        private int mode = NONE;
        private int activePointerId;
        private float startX;
        private float startY;
        private float startDistance;
        private float startAngle;
        private float startMidX;
        private float startMidY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            ImageView imageView = (ImageView) view;
            if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
                switchToMatrix(imageView);
            }

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    startDrag(event, 0);
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    if (event.getPointerCount() >= 2) {
                        startZoom(event);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (mode == ZOOM && event.getPointerCount() >= 2) {
                        float distance = distance(event);
                        if (startDistance <= 0f) {
                            // No baseline yet (fingers changed): start measuring from here.
                            startZoom(event);
                        } else {
                            float midX = (event.getX(0) + event.getX(1)) / 2f;
                            float midY = (event.getY(0) + event.getY(1)) / 2f;
                            float factor = distance / startDistance;
                            matrix.set(startMatrix);
                            matrix.postScale(factor, factor, startMidX, startMidY);
                            matrix.postRotate(angle(event) - startAngle, startMidX, startMidY);
                            matrix.postTranslate(midX - startMidX, midY - startMidY);
                        }
                    } else if (mode == DRAG) {
                        int index = event.findPointerIndex(activePointerId);
                        if (index >= 0) {
                            matrix.set(startMatrix);
                            matrix.postTranslate(event.getX(index) - startX, event.getY(index) - startY);
                        }
                    }
                    imageView.setImageMatrix(matrix);
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    if (event.getPointerCount() - 1 >= 2) {
                        // Two fingers remain: zoom on with a new baseline at the next move.
                        mode = ZOOM;
                        startDistance = 0f;
                    } else {
                        // One finger remains and moves the image from here on.
                        startDrag(event, event.getActionIndex() == 0 ? 1 : 0);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mode = NONE;
                    break;

                default:
                    break;
            }
            return true;
        }

        private void startDrag(MotionEvent event, int index) {
            mode = DRAG;
            startMatrix.set(matrix);
            activePointerId = event.getPointerId(index);
            startX = event.getX(index);
            startY = event.getY(index);
        }

        private void startZoom(MotionEvent event) {
            mode = ZOOM;
            startMatrix.set(matrix);
            startDistance = distance(event);
            startAngle = angle(event);
            startMidX = (event.getX(0) + event.getX(1)) / 2f;
            startMidY = (event.getY(0) + event.getY(1)) / 2f;
        }

        /**
         * Builds the matrix that draws the image as it is shown now, then hands it to the view in
         * matrix mode (where the drawable keeps its own size).
         */
        private void switchToMatrix(ImageView imageView) {
            Drawable drawable = imageView.getDrawable();
            matrix.reset();
            if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                Rect bounds = drawable.getBounds();
                if (!bounds.isEmpty()) {
                    // FIT_XY stretches the bounds instead of using a matrix.
                    matrix.setRectToRect(
                            new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                            new RectF(bounds), Matrix.ScaleToFit.FILL);
                }
                matrix.postConcat(imageView.getImageMatrix());
            }
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageMatrix(matrix);
        }

        private static float distance(MotionEvent event) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(dx * dx + dy * dy);
        }

        private static float angle(MotionEvent event) {
            double dx = event.getX(1) - event.getX(0);
            double dy = event.getY(1) - event.getY(0);
            return (float) Math.toDegrees(Math.atan2(dy, dx));
        }
    }
}
