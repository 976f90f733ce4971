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

    private static final int DEFAULT_HEIGHT_DP = 48;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int[] colors = ColorPalette.COLORS;
    private int selectedColor = ColorPalette.COLORS[0];
    private a_2 listener;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    /**
     * Replaces the colours shown. A null or empty array leaves the picker without colours.
     */
    public void setColors(int[] colors) {
        this.colors = colors != null ? colors.clone() : new int[0];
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

    public void setOnColorChangedListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = Math.round(DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(Math.max(defaultHeight, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = colors.length;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (count == 0 || width <= 0 || height <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float stripeWidth = (float) width / count;
        // Unselected stripes are inset from the top and bottom; the selected one uses the full
        // height and gets an outline.
        float inset = height * 0.2f;
        int selected = -1;
        for (int i = 0; i < count; i++) {
            float stripeLeft = left + i * stripeWidth;
            float stripeRight = left + (i + 1) * stripeWidth;
            fillPaint.setColor(colors[i]);
            if (colors[i] == selectedColor && selected < 0) {
                selected = i;
                continue;
            }
            canvas.drawRect(stripeLeft, top + inset, stripeRight, top + height - inset, fillPaint);
        }
        if (selected >= 0) {
            float stripeLeft = left + selected * stripeWidth;
            float stripeRight = left + (selected + 1) * stripeWidth;
            fillPaint.setColor(colors[selected]);
            canvas.drawRect(stripeLeft, top, stripeRight, top + height, fillPaint);
            float half = outlinePaint.getStrokeWidth() / 2f;
            outlinePaint.setColor(contrastColor(colors[selected]));
            canvas.drawRect(stripeLeft + half, top + half, stripeRight - half, top + height - half,
                    outlinePaint);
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
        if (index >= 0 && colors[index] != selectedColor) {
            selectedColor = colors[index];
            invalidate();
            if (listener != null) {
                listener.a(selectedColor);
            }
        }
        if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    /**
     * Index of the stripe under x (view coordinates), clamped to the first and last stripe; -1 when
     * there are no colours or no room.
     */
    private int stripeAt(float x) {
        int count = colors.length;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (count == 0 || width <= 0) {
            return -1;
        }
        int index = (int) Math.floor((x - getPaddingLeft()) * count / width);
        if (index < 0) {
            return 0;
        }
        return Math.min(index, count - 1);
    }

    /**
     * Black on light colours, white on dark ones.
     */
    private static int contrastColor(int color) {
        int luma = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return luma > 140 ? Color.BLACK : Color.WHITE;
    }
}
