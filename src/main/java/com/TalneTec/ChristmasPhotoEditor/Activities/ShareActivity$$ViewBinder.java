/*
 * Connects a ShareActivity instance to its layout. bind looks up each view by id through the
 * Finder, stores four of them in the activity's fields and attaches click listeners that call the
 * activity's handler methods. unbind clears those four fields again.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalneTec.ChristmasPhotoEditor.R;

public class ShareActivity$$ViewBinder<T extends com.TalneTec.ChristmasPhotoEditor.Activities.ShareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing, and its description string names the field or
   * method in that error. castView then assigns the view to the field as the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivSavedImage, "field 'ivSavedImage'");
    target.ivSavedImage = finder.castView(view, R.id.ivSavedImage, "field 'ivSavedImage'");
    view = finder.findRequiredView(source, R.id.ivHome, "field 'ivHome' and method 'onClickHome'");
    target.ivHome = finder.castView(view, R.id.ivHome, "field 'ivHome'");
    // DebouncingOnClickListener drops further clicks until the current one has been processed, so
    // a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickHome();
      }
    });
    view = finder.findRequiredView(source, R.id.clShareActivity, "field 'clShareActivity'");
    target.clShareActivity = finder.castView(view, R.id.clShareActivity, "field 'clShareActivity'");
    view = finder.findRequiredView(source, R.id.toolbar_share_activity, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_share_activity, "field 'toolbar'");
    // The share buttons and the back arrow get no field; only their listeners are attached.
    view = finder.findRequiredView(source, R.id.ivShareWhatsApp, "method 'setIvShareWhatsApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setIvShareWhatsApp();
      }
    });
    view = finder.findRequiredView(source, R.id.ivShareInstagram, "method 'setIvShareInstagram'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setIvShareInstagram();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_Share, "method 'setIvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setIvShare();
      }
    });
    view = finder.findRequiredView(source, R.id.ivShareFacebook, "method 'setIvShareFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setIvShareFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'setback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setback();
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivSavedImage = null;
    target.ivHome = null;
    target.clShareActivity = null;
    target.toolbar = null;
  }
}
