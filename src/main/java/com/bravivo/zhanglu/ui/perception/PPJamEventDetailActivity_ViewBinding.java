/*
 * Binds PPJamEventDetailActivity's text views, play frame, picture list and type image to their
 * views, and routes clicks on the camera label to onViewClicked. The superclass makes the base map
 * bindings first and releases them last, after this class has cleared its own fields and listener.
 */
package com.bravivo.zhanglu.ui.perception;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;

public class PPJamEventDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  private PPJamEventDetailActivity target;

  private View tvDownCameraView;

  @UiThread
  public PPJamEventDetailActivity_ViewBinding(PPJamEventDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PPJamEventDetailActivity_ViewBinding(final PPJamEventDetailActivity target, View source) {
    // The base class binds the views it owns from the same source before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // One required lookup serves both the field and the click method, so a missing id fails here
    // with a message naming both.
    view = Utils.findRequiredView(source, R.id.tv_down_camera, "field 'tvDownCamera' and method 'onViewClicked'");
    target.tvDownCamera = Utils.castView(view, R.id.tv_down_camera, "field 'tvDownCamera'", TextView.class);
    // Kept so unbind can remove the click listener from this view.
    tvDownCameraView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the previous
    // one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flPlayView = Utils.findRequiredViewAsType(source, R.id.fl_play_view, "field 'flPlayView'", FrameLayout.class);
    target.tvPile = Utils.findRequiredViewAsType(source, R.id.tv_pile, "field 'tvPile'", TextView.class);
    target.tvJamAdd = Utils.findRequiredViewAsType(source, R.id.tv_jam_add, "field 'tvJamAdd'", TextView.class);
    target.tvJamSustain = Utils.findRequiredViewAsType(source, R.id.tv_jam_sustain, "field 'tvJamSustain'", TextView.class);
    target.tvJamDistance = Utils.findRequiredViewAsType(source, R.id.tv_jam_distance, "field 'tvJamDistance'", TextView.class);
    target.tvJamSpeed = Utils.findRequiredViewAsType(source, R.id.tv_jam_speed, "field 'tvJamSpeed'", TextView.class);
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tvCause'", TextView.class);
    target.recyclerJamPic = Utils.findRequiredViewAsType(source, R.id.recycler_jam_pic, "field 'recyclerJamPic'", RecyclerView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imgType'", ImageView.class);
  }

  @Override
  public void unbind() {
    PPJamEventDetailActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDownCamera = null;
    target.flPlayView = null;
    target.tvPile = null;
    target.tvJamAdd = null;
    target.tvJamSustain = null;
    target.tvJamDistance = null;
    target.tvJamSpeed = null;
    target.tvCause = null;
    target.recyclerJamPic = null;
    target.imgType = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    tvDownCameraView.setOnClickListener(null);
    tvDownCameraView = null;

    super.unbind();
  }
}
