/*
 * Connects MyAlbumActivity to its inflated layout. bind looks up views by id in source, casts five
 * of them into the activity's fields, and attaches click listeners to five icon views that forward
 * to the activity's delete and share methods. unbind clears only those five fields.
 */
package com.TalneTec.ChristmasPhotoEditor.Activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalneTec.ChristmasPhotoEditor.R;

public class MyAlbumActivity$$ViewBinder<T extends MyAlbumActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if its id is absent, so the layout must contain all ten ids;
   * the quoted description only labels that error. target is final so the anonymous listeners
   * below can keep calling into the same activity after bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the declared field type, so a layout element of a
    // different class fails here rather than later.
    view = finder.findRequiredView(source, R.id.grid_my_gallry_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_my_gallry_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.toolbar_my_gallery_activity, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_my_gallery_activity, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_viewpager, "field 'rl_viewpager'");
    target.rl_viewpager = finder.castView(view, R.id.rl_viewpager, "field 'rl_viewpager'");
    view = finder.findRequiredView(source, R.id.rl_grid, "field 'rl_grid'");
    target.rl_grid = finder.castView(view, R.id.rl_grid, "field 'rl_grid'");
    view = finder.findRequiredView(source, R.id.vp_my_gallery_activity, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_my_gallery_activity, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'DeleteImage'");
    // The debouncing base class suppresses clicks that arrive too close together, so several
    // near-simultaneous taps on these icons reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.DeleteImage();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'ShareImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ShareImage();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_whatsapp, "method 'WhatsappShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.WhatsappShare();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_facebook, "method 'FacebookShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.FacebookShare();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_instagram, "method 'InstaShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.InstaShare();
      }
    });
  }

  /**
   * Only the five view fields are set to null; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.toolbar = null;
    target.rl_viewpager = null;
    target.rl_grid = null;
    target.viewPager = null;
  }
}
