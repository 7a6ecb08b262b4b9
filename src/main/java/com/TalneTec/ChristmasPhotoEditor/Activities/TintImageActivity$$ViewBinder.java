/*
 * Connects TintImageActivity to its layout. bind looks up each view by id, stores four of them in
 * the activity's fields, and attaches click listeners to eight others that call the matching
 * activity methods. unbind clears only the four fields; the click listeners stay on their views.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalneTec.ChristmasPhotoEditor.R;

public class TintImageActivity$$ViewBinder<T extends com.TalneTec.ChristmasPhotoEditor.Activities.TintImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout, and the quoted text names the field
    // in that error. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.viewCancelBottom, "field 'viewCancelBottom'");
    target.viewCancelBottom = finder.<LinearLayout>castView(view, R.id.viewCancelBottom, "field 'viewCancelBottom'");
    view = finder.findRequiredView(source, R.id.tintViews, "field 'tintViews'");
    target.tintViews = finder.<LinearLayout>castView(view, R.id.tintViews, "field 'tintViews'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.<TextView>castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.loadoing_pbar, "field 'loadoing_pbar'");
    target.loadoing_pbar = finder.<ProgressBar>castView(view, R.id.loadoing_pbar, "field 'loadoing_pbar'");
    // DebouncingOnClickListener drops clicks that come in before the previous one has been
    // handled, so a quick double tap calls the method only once.
    view = finder.findRequiredView(source, R.id.viewCancelTop, "method 'viewCancelTop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          final View clicked
        ) {
          target.viewCancelTop();
        }
      });
    view = finder.findRequiredView(source, R.id.ivEmoji, "method 'selectEmoji'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          final View clicked
        ) {
          target.selectEmoji();
        }
      });
    view = finder.findRequiredView(source, R.id.ivAdSticker, "method 'selectStiker'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          final View clicked
        ) {
          target.selectStiker();
        }
      });
    view = finder.findRequiredView(source, R.id.ivAddText, "method 'selectAddText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          final View clicked
        ) {
          target.selectAddText();
        }
      });
    view = finder.findRequiredView(source, R.id.ivAddImage, "method 'selectAddImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          final View clicked
        ) {
          target.selectAddImage();
        }
      });
    view = finder.findRequiredView(source, R.id.ivBlurImage, "method 'ivBlurImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          final View clicked
        ) {
          target.ivBlurImage();
        }
      });
    view = finder.findRequiredView(source, R.id.ivImageTint, "method 'ivImageTint'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          final View clicked
        ) {
          target.ivImageTint();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_drawLine, "method 'ivDrawLine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          final View clicked
        ) {
          target.ivDrawLine();
        }
      });
  }

  /**
   * The views with click listeners have no fields, so only these four references are set to null.
   */
  @Override
  public void unbind(final T target) {
    target.viewCancelBottom = null;
    target.tintViews = null;
    target.loading = null;
    target.loadoing_pbar = null;
  }
}
