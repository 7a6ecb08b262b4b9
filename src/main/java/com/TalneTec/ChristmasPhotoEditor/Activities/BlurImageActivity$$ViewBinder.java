/*
 * Connects a BlurImageActivity to its inflated layout through ButterKnife. bind looks up five
 * views by resource id, casts each one, and stores it in a field of the target. It then attaches
 * debounced click listeners to eight other views, and each listener forwards to one target method.
 * unbind clears the five fields but leaves the listeners attached. The description strings passed
 * to the finder name the field or method, so a missing view can be traced to what needed it.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalneTec.ChristmasPhotoEditor.R;

/**
 * T is bounded by BlurImageActivity, so the package-visible fields and handler methods can be
 * reached directly on target.
 */
public class BlurImageActivity$$ViewBinder<T extends BlurImageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj) {
        // findRequiredView does not return null for a missing id; ButterKnife reports it using the
        // description. castView then checks the view against the field's type, such as
        // LinearLayout here.
        target.viewCancelBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.viewCancelBottom, "field 'viewCancelBottom'"), R.id.viewCancelBottom, "field 'viewCancelBottom'");
        target.seekBlur = (SeekBar) finder.castView((View) finder.findRequiredView(obj, R.id.seekBlur, "field 'seekBlur'"), R.id.seekBlur, "field 'seekBlur'");
        target.imgMinus = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.imgMinus, "field 'imgMinus'"), R.id.imgMinus, "field 'imgMinus'");
        target.imgPlus = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.imgPlus, "field 'imgPlus'"), R.id.imgPlus, "field 'imgPlus'");
        target.loadingBlur = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.loadingBlur, "field 'loadingBlur'"), R.id.loadingBlur, "field 'loadingBlur'");
        ((View) finder.findRequiredView(obj, R.id.viewCancelTop_blur, "method 'viewCancelTop'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // target is final and captured, so every click reaches the activity that was
                // bound. DebouncingOnClickListener drops clicks that arrive while an earlier click
                // from one of these listeners is still being handled.
                target.viewCancelTop();
            }
        });
        ((View) finder.findRequiredView(obj, R.id.ivEmoji, "method 'selectEmoji'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectEmoji();
            }
        });
        ((View) finder.findRequiredView(obj, R.id.ivAdSticker, "method 'selectStiker'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectStiker();
            }
        });
        ((View) finder.findRequiredView(obj, R.id.ivAddText, "method 'selectAddText'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectAddText();
            }
        });
        ((View) finder.findRequiredView(obj, R.id.ivAddImage, "method 'selectAddImage'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectAddImage();
            }
        });
        ((View) finder.findRequiredView(obj, R.id.ivBlurImage, "method 'ivBlurImage'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // This view shares its resource id with the blur tool on other screens, so tapping
                // it here still closes and reroutes the activity.
                target.ivBlurImage();
            }
        });
        ((View) finder.findRequiredView(obj, R.id.ivImageTint, "method 'ivImageTint'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ivImageTint();
            }
        });
        ((View) finder.findRequiredView(obj, R.id.iv_drawLine, "method 'ivDrawLine'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ivDrawLine();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled. The listeners stay on the views and still hold target until
        // the views themselves are released.
        target.viewCancelBottom = null;
        target.seekBlur = null;
        target.imgMinus = null;
        target.imgPlus = null;
        target.loadingBlur = null;
    }
}
