/*
 * Binds ScrollingActivity to its layout: each required view is looked up by id in the source,
 * cast, and stored in a field of the target, and click handlers are attached that call the
 * target's methods. bind has to run before the target uses those fields. unbind clears the five
 * fields again but leaves the listeners on the views.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalneTec.ChristmasPhotoEditor.CustomClass.ExpandableHeightGridview;
import com.TalneTec.ChristmasPhotoEditor.R;

/**
 * T is ScrollingActivity or a subclass, and the fields written here are assigned directly, so they
 * cannot be private in the activity.
 */
public class ScrollingActivity$$ViewBinder<T extends ScrollingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view serves both the gridView field and the item-click handler, so the description names
    // both; findRequiredView uses it in the error it throws when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.gv_scrolling, "field 'gridView' and method 'setGvSubCategory'");
    target.gridView = finder.castView(view, R.id.gv_scrolling, "field 'gridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // The tapped cell view is passed on because setGvSubCategory uses it as the shared
          // element of its screen transition; the row id argument is dropped.
          target.setGvSubCategory(itemView, position);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_NoInternet_Scroll, "field 'tv_no_internet'");
    target.tv_no_internet = finder.castView(view, R.id.tv_NoInternet_Scroll, "field 'tv_no_internet'");
    view = finder.findRequiredView(source, R.id.ll_scroll_activity, "field 'll_scroll_activity'");
    target.ll_scroll_activity = finder.castView(view, R.id.ll_scroll_activity, "field 'll_scroll_activity'");
    view = finder.findRequiredView(source, R.id.iv_header_scroll_activity, "field 'iv_header'");
    target.iv_header = finder.castView(view, R.id.iv_header_scroll_activity, "field 'iv_header'");
    view = finder.findRequiredView(source, R.id.toolbar_scroll_activity, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_scroll_activity, "field 'toolbar'");
    // These three views are needed only for their click handlers and are never stored, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_myGallery_scroll, "method 'setMyGallaryActivity'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap runs the action once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.setMyGallaryActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.ivGallery, "method 'setGallery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.setGallery();
        }
      });
    view = finder.findRequiredView(source, R.id.ivCamera, "method 'setCamera'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.setCamera();
        }
      });
  }

  @Override public void unbind(T target) {
    target.gridView = null;
    target.tv_no_internet = null;
    target.ll_scroll_activity = null;
    target.iv_header = null;
    target.toolbar = null;
  }
}
