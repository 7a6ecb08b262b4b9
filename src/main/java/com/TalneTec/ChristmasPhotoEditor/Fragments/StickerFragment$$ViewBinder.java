/*
 * Binds StickerFragment's gridView to the R.id.grid_emoji_fragment view inside source, and
 * findRequiredView fails if that view is absent. unbind sets the field back to null.
 */
package com.TalneTec.ChristmasPhotoEditor.Fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.TalneTec.ChristmasPhotoEditor.R;

public class StickerFragment$$ViewBinder<T extends com.TalneTec.ChristmasPhotoEditor.Fragments.StickerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_emoji_fragment, "field 'gridView'");
    target.gridView = (GridView) finder.castView(view, R.id.grid_emoji_fragment, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
  }
}
