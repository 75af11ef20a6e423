/*
 * Binds each view field of OriginImgsPreviewActivity to the view with its required resource id and
 * routes clicks to the activity: back, bEdit and bCancel call onClick, while selectAll, download,
 * share and delete call onControlClick. The seven view fields keep those clickable views so unbind
 * can detach their listeners. unbind may be called once, and afterwards every bound field of the
 * activity is null.
 */
package com.pelrovan.ifootagemoco.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.ThumbnailRecyclerview;

public class OriginImgsPreviewActivity_ViewBinding implements Unbinder {
  private OriginImgsPreviewActivity target;

  private View view2131230832;

  private View view2131230817;

  private View view2131230813;

  private View view2131231428;

  private View view2131230952;

  private View view2131231440;

  private View view2131230925;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public OriginImgsPreviewActivity_ViewBinding(OriginImgsPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OriginImgsPreviewActivity_ViewBinding(final OriginImgsPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method from the
    // description string; castView also checks the view's type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    view2131230832 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast.
    target.originImgsRv = Utils.findRequiredViewAsType(source, R.id.originImgsRv, "field 'originImgsRv'", RecyclerView.class);
    target.thumbnaliRv = Utils.findRequiredViewAsType(source, R.id.thumbnaliRv, "field 'thumbnaliRv'", ThumbnailRecyclerview.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bEdit, "field 'bEdit' and method 'onClick'");
    target.bEdit = Utils.castView(view, R.id.bEdit, "field 'bEdit'", Button.class);
    view2131230817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bCancel, "field 'bCancel' and method 'onClick'");
    target.bCancel = Utils.castView(view, R.id.bCancel, "field 'bCancel'", Button.class);
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.ivSelectAll, "field 'ivSelectAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'onControlClick'");
    target.selectAll = Utils.castView(view, R.id.selectAll, "field 'selectAll'", LinearLayout.class);
    view2131231428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onControlClick'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", LinearLayout.class);
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onControlClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", LinearLayout.class);
    view2131231440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onControlClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", LinearLayout.class);
    view2131230925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlClick(p0);
      }
    });
    target.llControl = Utils.findRequiredViewAsType(source, R.id.llControl, "field 'llControl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OriginImgsPreviewActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.originImgsRv = null;
    target.thumbnaliRv = null;
    target.tvType = null;
    target.bEdit = null;
    target.bCancel = null;
    target.tvCount = null;
    target.ivSelectAll = null;
    target.selectAll = null;
    target.download = null;
    target.share = null;
    target.delete = null;
    target.llControl = null;

    // Listeners are removed from the kept views so they stop referring to the activity after
    // unbinding.
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131231428.setOnClickListener(null);
    view2131231428 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131231440.setOnClickListener(null);
    view2131231440 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
  }
}
