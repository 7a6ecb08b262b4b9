package com.TalneTec.ChristmasPhotoEditor.CustomClass;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView zoomed with a pinch, between its fitted size and four times that, around the
 * fingers' focus. The first pinch takes over the fitted matrix and switches to the matrix scale
 * type.
 */
public class TouchImageView extends ImageView {

    Matrix matrix = new Matrix();
    Matrix fitted = new Matrix();
    float saveScale = 1f;
    float minScale = 1f;
    float maxScale = 4f;
    ScaleGestureDetector mScaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Only the first pinch gets here. It copies the matrix the old scale type
                // produced, so switching to MATRIX does not make the picture jump, and that matrix
                // becomes the one to return to.
                if (getScaleType() != ScaleType.MATRIX) {
                    fitted.set(getImageMatrix());
                    matrix.set(fitted);
                    setScaleType(ScaleType.MATRIX);
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float origScale = saveScale;
                // Kept between 1 and 4 times the fitted size. For example, saveScale 3.5 with a
                // factor of 1.5 gives 4, so the matrix is scaled by only 4 / 3.5 ≈ 1.14.
                saveScale = Math.max(minScale, Math.min(maxScale, saveScale * detector.getScaleFactor()));
                float factor = saveScale / origScale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Back at the smallest scale the picture returns to its fitted place.
                if (saveScale == minScale) {
                    matrix.set(fitted);
                }
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Keeps a pager from taking a two-finger gesture as a swipe.
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Always claims the touch, so the detector keeps receiving the rest of the gesture.
        return true;
    }
}
