// Stand-in for the image cropper library: the crop window of CropImageView. It keeps the aspect
// ratio and lays the window out, in the picture's own pixels, centred and as large as fits.
package com.theartofdev.edmodo.cropper;

public class CropWindow {

    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;
    private int imageWidth;
    private int imageHeight;

    // The window in picture pixels, valid after layout().
    int left;
    int top;
    int width;
    int height;

    // Called after every layout, so the owning view can redraw.
    Runnable changeListener;

    CropWindow() {
    }

    /**
     * Horizontal part of the fixed aspect ratio.
     */
    public void setAspectRatioX(int aspectRatioX) {
        this.aspectRatioX = aspectRatioX;
        layout();
    }

    /**
     * Vertical part of the fixed aspect ratio.
     */
    public void setAspectRatioY(int aspectRatioY) {
        this.aspectRatioY = aspectRatioY;
        layout();
    }

    void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        layout();
    }

    void setImageSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        layout();
    }

    /**
     * Without a fixed ratio the window is the whole picture. With one, the window takes the full
     * width or the full height, whichever the ratio allows, and is centred on the other axis.
     */
    void layout() {
        if (imageWidth == 0 || imageHeight == 0) {
            left = 0;
            top = 0;
            width = 0;
            height = 0;
        } else if (!fixedAspectRatio) {
            left = 0;
            top = 0;
            width = imageWidth;
            height = imageHeight;
        } else {
            long x = aspectRatioX;
            long y = aspectRatioY;
            if (imageWidth * y <= imageHeight * x) {
                width = imageWidth;
                height = (int) Math.round((double) imageWidth * y / x);
            } else {
                height = imageHeight;
                width = (int) Math.round((double) imageHeight * x / y);
            }
            width = Math.max(1, Math.min(width, imageWidth));
            height = Math.max(1, Math.min(height, imageHeight));
            left = (imageWidth - width) / 2;
            top = (imageHeight - height) / 2;
        }
        if (changeListener != null) {
            changeListener.run();
        }
    }
}
