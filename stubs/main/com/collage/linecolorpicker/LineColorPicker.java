// Stand-in for the line colour picker library: a view that shows a row of colours as equal
// stripes, marks the selected one and lets the user pick another by touching it.
package com.collage.linecolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int[] colors = ColorPalette.COLORS;
    private int selectedColor = ColorPalette.COLORS[0];
    private OnColorChangedListener listener;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    /**
     * Replaces the colours shown.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    /**
     * Marks the given colour as selected, without calling the listener. A colour not in the list is
     * kept but no stripe is marked.
     */
    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        float stripeWidth = (float) getWidth() / colors.length;
        // Unselected stripes are inset from the top and bottom; the selected one uses the full
        // height and gets an outline.
        float inset = height * 0.2f;
        for (int i = 0; i < colors.length; i++) {
            fillPaint.setColor(colors[i]);
            float stripeLeft = i * stripeWidth;
            float stripeRight = (i + 1) * stripeWidth;
            if (colors[i] != selectedColor) {
                canvas.drawRect(stripeLeft, inset, stripeRight, height - inset, fillPaint);
                continue;
            }
            canvas.drawRect(stripeLeft, 0, stripeRight, height, fillPaint);
            float half = outlinePaint.getStrokeWidth() / 2f;
            outlinePaint.setColor(contrastColor(colors[i]));
            canvas.drawRect(stripeLeft + half, half, stripeRight - half, height - half, outlinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        int index = stripeAt(event.getX());
        if (colors[index] != selectedColor) {
            selectedColor = colors[index];
            invalidate();
            if (listener != null) {
                listener.onColorChanged(selectedColor);
            }
        }
        if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    /**
     * Index of the stripe under x (view coordinates), clamped to the first and last stripe.
     */
    private int stripeAt(float x) {
        int index = (int) Math.floor(x * colors.length / getWidth());
        return Math.max(0, Math.min(index, colors.length - 1));
    }

    /**
     * Black on light colours, white on dark ones.
     */
    private static int contrastColor(int color) {
        int luma = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return luma > 140 ? Color.BLACK : Color.WHITE;
    }
}
