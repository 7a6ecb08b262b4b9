/*
 * Connects an EmojiActivity to its inflated layout through ButterKnife. bind stores five views in
 * fields: ivClose, viewCancelTop, viewCancelBottom, tlEmoji and vpEmoji. It also attaches
 * debounced click listeners to nine views. Two of those views, ivClose and viewCancelTop, serve as
 * both fields and click sources, so a single lookup provides both. The other seven listeners sit
 * on tool icons and forward to the matching target methods. unbind clears the five fields only.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalneTec.ChristmasPhotoEditor.R;

public class EmojiActivity$$ViewBinder<T extends EmojiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj) {
        // One lookup serves both the field and the listener, which is why the description names
        // both. castView then checks that the view is an ImageView before it is stored.
        View view = (View) finder.findRequiredView(obj, R.id.ivClose, "field 'ivClose' and method 'setIvClose'");
        target.ivClose = (ImageView) finder.castView(view, R.id.ivClose, "field 'ivClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setIvClose();
            }
        });
        // The field is a plain View, so no castView step is needed. The listener is attached
        // through the field that was just assigned.
        target.viewCancelTop = (View) finder.findRequiredView(obj, R.id.viewCancelTop, "field 'viewCancelTop' and method 'setViewCancelTop'");
        target.viewCancelTop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setViewCancelTop();
            }
        });
        // castView enforces the declared types, LinearLayout, TabLayout and ViewPager, and reports
        // a mismatch using the description string.
        target.viewCancelBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.viewCancelBottom, "field 'viewCancelBottom'"), R.id.viewCancelBottom, "field 'viewCancelBottom'");
        target.tlEmoji = (TabLayout) finder.castView((View) finder.findRequiredView(obj, R.id.tlEmoji, "field 'tlEmoji'"), R.id.tlEmoji, "field 'tlEmoji'");
        target.vpEmoji = (ViewPager) finder.castView((View) finder.findRequiredView(obj, R.id.vpEmoji, "field 'vpEmoji'"), R.id.vpEmoji, "field 'vpEmoji'");
        ((View) finder.findRequiredView(obj, R.id.ivEmoji, "method 'selectEmoji'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The target decides whether to close. EmojiActivity.selectEmoji closes only in
                // Sticker mode, but sets the emoji flag in either mode.
                target.selectEmoji();
            }
        });
        ((View) finder.findRequiredView(obj, R.id.ivSticker, "method 'selectStiker'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // In Sticker mode the forwarded call does nothing.
                target.selectStiker();
            }
        });
        ((View) finder.findRequiredView(obj, R.id.ivAddText, "method 'selectAddText'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectAddText();
            }
        });
        ((View) finder.findRequiredView(obj, R.id.ivBlurImage, "method 'ivBlurImage'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.ivBlurImage();
            }
        });
        ((View) finder.findRequiredView(obj, R.id.ivImageTint, "method 'ivImageTint'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.ivImageTint();
            }
        });
        ((View) finder.findRequiredView(obj, R.id.ivAddImage, "method 'selectAddImage'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectAddImage();
            }
        });
        ((View) finder.findRequiredView(obj, R.id.iv_drawLine, "method 'ivDrawLine'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.ivDrawLine();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Listeners remain attached after unbind; only the field references are dropped.
        target.ivClose = null;
        target.viewCancelTop = null;
        target.viewCancelBottom = null;
        target.tlEmoji = null;
        target.vpEmoji = null;
    }
}
