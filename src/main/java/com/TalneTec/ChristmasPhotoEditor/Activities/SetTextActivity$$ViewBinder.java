/*
 * Connects SetTextActivity to its layout. bind stores seven views in the activity's fields and
 * wires nine click listeners to the activity's handler methods, and unbind clears the same seven
 * fields. It runs from ButterKnife.bind in the activity's onCreate, which calls it after
 * setContentView so every view can be found.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalneTec.ChristmasPhotoEditor.CustomClass.SoftKeyboard;
import com.TalneTec.ChristmasPhotoEditor.R;

/**
 * Bounding T by SetTextActivity lets the code write the activity's package-private fields and call
 * its handlers directly.
 */
public class SetTextActivity$$ViewBinder<T extends SetTextActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView converts the view to the SoftKeyboard field type and fails with the quoted
        // description on a type mismatch; every id is fetched with findRequiredView, so each must
        // exist in the layout.
        target.etSetText = finder.castView(finder.findRequiredView(source, R.id.etSetText, "field 'etSetText'"), R.id.etSetText, "field 'etSetText'");
        // ivTextColor and btnDoneSetText each use one view for both the field and the listener.
        view = finder.findRequiredView(source, R.id.ivTextColor, "field 'ivTextColor' and method 'ivTextColor'");
        target.ivTextColor = finder.castView(view, R.id.ivTextColor, "field 'ivTextColor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ivTextColor();
            }
        });
        view = finder.findRequiredView(source, R.id.btnDoneSetText, "field 'btnDoneSetText' and method 'btnDoneSetText'");
        target.btnDoneSetText = finder.castView(view, R.id.btnDoneSetText, "field 'btnDoneSetText'");
        // A rapid second tap on Done is dropped by the debouncing listener rather than calling
        // btnDoneSetText again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.btnDoneSetText();
            }
        });
        // The field is a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.viewCancelTop, "field 'viewCancelTop' and method 'viewCancelTop'");
        target.viewCancelTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.viewCancelTop();
            }
        });
        // These three get no click listener here; item clicks on gvListText are set up by the
        // activity itself.
        target.viewCancelBottom = finder.castView(finder.findRequiredView(source, R.id.viewCancelBottom, "field 'viewCancelBottom'"), R.id.viewCancelBottom, "field 'viewCancelBottom'");
        target.gvListText = finder.castView(finder.findRequiredView(source, R.id.gvListText, "field 'gvListText'"), R.id.gvListText, "field 'gvListText'");
        target.ivAddText = finder.castView(finder.findRequiredView(source, R.id.ivAddText, "field 'ivAddText'"), R.id.ivAddText, "field 'ivAddText'");
        // The next six ids have click handlers but no field, so unbind leaves them alone.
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
        view = finder.findRequiredView(source, R.id.ivAddImage, "method 'selectAddImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectAddImage();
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
     * Nulls exactly the seven fields set in bind; the listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.etSetText = null;
        target.ivTextColor = null;
        target.btnDoneSetText = null;
        target.viewCancelTop = null;
        target.viewCancelBottom = null;
        target.gvListText = null;
        target.ivAddText = null;
    }
}
