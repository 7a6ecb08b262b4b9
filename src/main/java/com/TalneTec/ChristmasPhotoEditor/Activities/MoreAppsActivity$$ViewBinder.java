/*
 * Looks up the view with id ln_scroll_snkbar in the given source, casts it to LinearLayout and
 * stores it on the activity; unbind sets that field back to null.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.TalneTec.ChristmasPhotoEditor.R;

public class MoreAppsActivity$$ViewBinder<T extends MoreAppsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.ln_scroll_snkbar, "field 'ln_scroll_snkbar'");
    target.ln_scroll_snkbar = (LinearLayout) finder.castView(view, R.id.ln_scroll_snkbar, "field 'ln_scroll_snkbar'");
  }

  @Override public void unbind(T target) {
    target.ln_scroll_snkbar = null;
  }
}
