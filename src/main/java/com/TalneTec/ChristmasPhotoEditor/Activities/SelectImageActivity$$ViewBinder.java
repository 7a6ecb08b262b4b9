/*
 * Connects SelectImageActivity to its inflated layout. bind looks up each view by its R.id in
 * source and stores the four views the activity keeps as fields. It also attaches click listeners
 * that call the activity's handler methods, and unbind clears those same four fields again.
 * ButterKnife.bind in the activity's onCreate drives bind, so the layout must already be set by
 * then.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalneTec.ChristmasPhotoEditor.R;

/**
 * T is bounded by SelectImageActivity, so target can write the activity's package-private fields
 * and call its handler methods directly from this same package.
 */
public class SelectImageActivity$$ViewBinder<T extends SelectImageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id is fetched with findRequiredView, which fails with the quoted description if the
     * layout lacks that view; there are no optional bindings, so each id below must exist in the
     * layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same View both fills the field and receives the listener, so ivGallery and the
        // setGallery handler always refer to one view.
        view = finder.findRequiredView(source, R.id.ivGallery, "field 'ivGallery' and method 'setGallery'");
        target.ivGallery = finder.castView(view, R.id.ivGallery, "field 'ivGallery'");
        // DebouncingOnClickListener routes the click through doClick and drops a rapid repeat tap,
        // so one press starts one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setGallery();
            }
        });
        view = finder.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'setCapture'");
        target.ivCamera = finder.castView(view, R.id.ivCamera, "field 'ivCamera'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setCapture();
            }
        });
        // viewCancelBottom is only stored and gets no listener; castView checks that it really is
        // a LinearLayout.
        target.viewCancelBottom = finder.castView(finder.findRequiredView(source, R.id.viewCancelBottom, "field 'viewCancelBottom'"), R.id.viewCancelBottom, "field 'viewCancelBottom'");
        // viewCancelTop is assigned without castView because the field is a plain View.
        view = finder.findRequiredView(source, R.id.viewCancelTop, "field 'viewCancelTop' and method 'viewCancelTop'");
        target.viewCancelTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.viewCancelTop();
            }
        });
        // The remaining six ids get click handlers only and are kept in no field, which is why
        // unbind does not touch them.
        view = finder.findRequiredView(source, R.id.ivEmoji, "method 'selectEmoji'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectEmoji();
            }
        });
        view = finder.findRequiredView(source, R.id.ivSticker, "method 'selectStiker'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectStiker();
            }
        });
        view = finder.findRequiredView(source, R.id.ivAddText, "method 'selectAddText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectAddText();
            }
        });
        view = finder.findRequiredView(source, R.id.ivBlurImage, "method 'ivBlurImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ivBlurImage();
            }
        });
        view = finder.findRequiredView(source, R.id.ivImageTint, "method 'ivImageTint'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ivImageTint();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_drawLine, "method 'ivDrawLine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ivDrawLine();
            }
        });
    }

    /**
     * Nulls exactly the four fields bind assigned; the listeners set on the views are left in
     * place.
     */
    @Override public void unbind(T target) {
        target.ivGallery = null;
        target.ivCamera = null;
        target.viewCancelBottom = null;
        target.viewCancelTop = null;
    }
}
