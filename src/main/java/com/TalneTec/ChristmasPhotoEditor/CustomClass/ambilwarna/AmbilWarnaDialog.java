/*
 * Builds an AlertDialog around a PickerView that reads and writes one shared HSV array, seeded
 * from the constructor's colour. Touches on the view write hue or saturation and value into that
 * array and redraw. getColor converts the array back to an int on every call, so the preview, the
 * OK callback and outside callers all see the latest touch. OK passes that colour to onOk, while
 * both the Cancel button and cancelling the dialog go through cancel to onCancel. Nothing appears
 * until show is called, and the listener may be null.
 */
package com.TalneTec.ChristmasPhotoEditor.CustomClass.ambilwarna;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker dialog: a saturation/value square and a hue strip that the user touches, with a
 * preview of the chosen colour below them; OK hands the colour to the listener, Cancel (or closing
 * the dialog) tells it nothing was chosen.
 */
public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    final AlertDialog dialog;
    final OnAmbilWarnaListener listener;
    /**
     * Hue in degrees, saturation and value in 0..1; HSVToColor always yields an opaque colour, so
     * any alpha in the seed colour is lost.
     */
    final float[] currentColorHsv = new float[3];

    public AmbilWarnaDialog(Context context, int color, OnAmbilWarnaListener listener) {
        this.listener = listener;
        Color.colorToHSV(color, currentColorHsv);
        dialog = new AlertDialog.Builder(context)
                .setView(new PickerView(context))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // A null listener makes OK just close the dialog.
                        if (AmbilWarnaDialog.this.listener != null) {
                            AmbilWarnaDialog.this.listener.onOk(AmbilWarnaDialog.this, getColor());
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        cancel();
                    }
                })
                .create();
    }

    private void cancel() {
        if (listener != null) {
            listener.onCancel(this);
        }
    }

    public int getColor() {
        return Color.HSVToColor(currentColorHsv);
    }

    public void show() {
        dialog.show();
    }

    /**
     * The square (saturation left to right, value top to bottom), the hue strip to its right and
     * the preview bar below, centred in the view; sizes in dp.
     */
    class PickerView extends View {
        final float dp = getResources().getDisplayMetrics().density;
        final float square = 200 * dp, gap = 12 * dp, strip = 30 * dp, preview = 30 * dp;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Seven stops from hue 360 down to 0 in 60-degree steps (i=1 gives 300, i=6 gives 0), so
         * hue falls from top to bottom of the strip, the inverse of onTouchEvent's 360*(1-fy).
         */
        final int[] hues = new int[7];
        /**
         * Decided on ACTION_DOWN and kept for the whole gesture, so a drag that crosses from the
         * square into the strip keeps editing the same part.
         */
        boolean trackingHue;

        PickerView(Context context) {
            super(context);
            for (int i = 0; i < hues.length; i++) {
                hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
            }
            int pad = (int) (16 * dp);
            setPadding(pad, pad, pad, pad);
        }

        float left() {
            // Centres square, gap and strip across the width: the content is 242 dp wide, so a 400
            // dp view gives left = 79 dp.
            return (getWidth() - square - gap - strip) / 2;
        }

        float top() {
            // Vertically the content starts at the top padding and is not centred.
            return getPaddingTop();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Asks for the content size plus padding, and resolveSize lets the parent's spec cap
            // or override it.
            setMeasuredDimension(
                    resolveSize((int) (square + gap + strip) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    resolveSize((int) (square + gap + preview) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float l = left(), t = top(), hl = l + square + gap;
            int hueColor = Color.HSVToColor(new float[]{currentColorHsv[0], 1f, 1f});
            paint.setStyle(Paint.Style.FILL);
            // White on the left to the pure hue on the right gives saturation along x; the next
            // overlay adds value.
            paint.setShader(new LinearGradient(l, t, l + square, t, Color.WHITE, hueColor, Shader.TileMode.CLAMP));
            canvas.drawRect(l, t, l + square, t + square, paint);
            // Transparent at the top to black at the bottom darkens the row, so y maps to value =
            // 1 - y/square.
            paint.setShader(new LinearGradient(l, t, l, t + square, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
            canvas.drawRect(l, t, l + square, t + square, paint);
            paint.setShader(new LinearGradient(hl, t, hl, t + square, hues, null, Shader.TileMode.CLAMP));
            canvas.drawRect(hl, t, hl + strip, t + square, paint);
            paint.setShader(null);
            paint.setColor(getColor());
            canvas.drawRect(l, t + square + gap, hl + strip, t + square + gap + preview, paint);

            // Markers: a ring at the chosen saturation/value, a bar at the chosen hue.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * dp);
            // The ring is black on light colours (value above 0.5) and white on dark ones, so it
            // stays visible.
            paint.setColor(currentColorHsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
            canvas.drawCircle(l + currentColorHsv[1] * square, t + (1f - currentColorHsv[2]) * square, 6 * dp, paint);
            // Inverse of the touch mapping: hue 180 puts the bar halfway down the strip.
            float hy = t + (1f - currentColorHsv[0] / 360f) * square;
            paint.setColor(Color.BLACK);
            canvas.drawRect(hl - dp, hy - 2 * dp, hl + strip + dp, hy + 2 * dp, paint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float l = left(), t = top();
            float x = event.getX(), y = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A touch that starts past the middle of the gap below the square, in the preview
                // area, returns false so the rest of the gesture is not tracked.
                if (y > t + square + gap / 2) {
                    return false;
                }
                // The middle of the gap between square and strip divides the two targets.
                trackingHue = x > l + square + gap / 2;
            }
            // Clamped so a drag beyond the square's top or bottom still gives a value in 0..1.
            float fy = Math.max(0f, Math.min(1f, (y - t) / square));
            if (trackingHue) {
                // fy = 0.25 gives hue 270; at the top, fy = 0 would give 360, which is capped to
                // 359.9.
                currentColorHsv[0] = Math.min(359.9f, 360f * (1f - fy));
            } else {
                currentColorHsv[1] = Math.max(0f, Math.min(1f, (x - l) / square));
                // Value runs from 1 at the top of the square to 0 at the bottom.
                currentColorHsv[2] = 1f - fy;
            }
            // The redraw moves the markers and recolours the preview bar.
            invalidate();
            return true;
        }
    }
}
