/*
 * Connects a GridFragment to the views inside source. The constructor looks up each view by id,
 * casts it to the field's type and assigns it, and hooks the play button and the start and end
 * check boxes to the fragment's methods. unbind reverses this by nulling every field and detaching
 * the three listeners, and it may run only once. The views with listeners are kept in fields of
 * their own because unbind still needs them after the fragment's fields are cleared.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.pelrovan.ifootagemoco.widget.GridView;
import com.pelrovan.ifootagemoco.widget.HandleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

/**
 * Binds GridFragment's fields and its click/check handlers to the views of its layout (ButterKnife's
 * generated form; GridFragment has @BindView fields but the tree had no binding for it), and clears
 * them again in unbind.
 */
public class GridFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the binding as already
   * cleared.
   */
  private GridFragment target;

  /**
   * Held here so unbind can remove the listener after target.play is nulled.
   */
  private View playListenedView;

  private View setStartListenedView;

  private View setEndListenedView;

  public GridFragment_ViewBinding(final GridFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from source or the view has another type. A layout change therefore fails at bind time
    // rather than as a later NullPointerException.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.picNumber = Utils.findRequiredViewAsType(source, R.id.picNumber, "field 'picNumber'", GridView.class);
    target.pictures = Utils.findRequiredViewAsType(source, R.id.pictures, "field 'pictures'", TextView.class);
    target.runtime = Utils.findRequiredViewAsType(source, R.id.runtime, "field 'runtime'", TextView.class);
    target.interval = Utils.findRequiredViewAsType(source, R.id.interval, "field 'interval'", TextView.class);
    // The view is looked up once and used for both the field and the listener. The description
    // names both, so a missing id reports which field and method needed it.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'play'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", TextView.class);
    playListenedView = view;
    // DebouncingOnClickListener ignores clicks until its next main-thread message runs, so a
    // double tap calls play once. The flag is shared by all such listeners, so a tap on another
    // debounced view in the same frame is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play(p0);
      }
    });
    // The check boxes get change listeners without any debounce.
    view = Utils.findRequiredView(source, R.id.setStart, "field 'setStart' and method 'setStart'");
    target.setStart = Utils.castView(view, R.id.setStart, "field 'setStart'", CheckBox.class);
    setStartListenedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam casts the button to CheckBox and throws IllegalStateException naming setStart
        // if it isn't one. p1 is the new checked state, and a change made in code calls setStart
        // too.
        target.setStart(Utils.castParam(p0, "onCheckedChanged", 0, "setStart", 0, CheckBox.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.setEnd, "field 'setEnd' and method 'setEnd'");
    target.setEnd = Utils.castView(view, R.id.setEnd, "field 'setEnd'", CheckBox.class);
    setEndListenedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setEnd(Utils.castParam(p0, "onCheckedChanged", 0, "setEnd", 0, CheckBox.class), p1);
      }
    });
    // These fields have no listeners, so unbind only nulls them.
    target.panValue = Utils.findRequiredViewAsType(source, R.id.panValue, "field 'panValue'", TextView.class);
    target.tiltValue = Utils.findRequiredViewAsType(source, R.id.tiltValue, "field 'tiltValue'", TextView.class);
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", HandleView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
  }

  @Override
  public void unbind() {
    GridFragment target = this.target;
    // A second unbind throws instead of acting on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops holding the fragment before the fields are emptied.
    this.target = null;

    target.back = null;
    target.title = null;
    target.picNumber = null;
    target.pictures = null;
    target.runtime = null;
    target.interval = null;
    target.play = null;
    target.setStart = null;
    target.setEnd = null;
    target.panValue = null;
    target.tiltValue = null;
    target.handle = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;

    // The listeners are removed so that the views, which may outlive this binding, no longer call
    // into the fragment.
    playListenedView.setOnClickListener(null);
    playListenedView = null;

    ((CompoundButton) setStartListenedView).setOnCheckedChangeListener(null);
    setStartListenedView = null;

    ((CompoundButton) setEndListenedView).setOnCheckedChangeListener(null);
    setEndListenedView = null;
  }
}
