/*
 * Page with three item rows and a text view, each wired to a click handler. createBinding inflates
 * the layout and checks four required children in turn. If all four exist it wraps them in a
 * DevicesBinding; otherwise it throws, naming the first missing view. setupListeners attaches a
 * ClickListener bound to this page with a distinct index per view, and initData does nothing.
 */
package com.pelrovan.ifootagemoco.ui2.page;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.sheet.ViewTask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.DevicesBinding;

import app.base.BaseActivity;

import listeners.ClickListener;

public final class UI2DevicesPage extends BasePage {

   /**
    * Must stay without an initializer: createBinding fills it during the BasePage constructor, and
    * an initializer would run afterwards and reset it to null.
    */
   public DevicesBinding mBinding;
   public int pageIndex;

   public ViewTask viewTask;

   @Override
   public final ViewBinding createBinding() {
      View rootView = this.getLayoutInflater().inflate(2131493094, null, false);
      int viewId = 2131296766;
      LinearLayout button1 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296766);
      // viewId always holds the id being checked, so when a lookup fails the exception below names
      // exactly that view.
      if (button1 != null) {
         viewId = 2131296767;
         LinearLayout button2 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296767);
         if (button2 != null) {
            viewId = 2131296768;
            LinearLayout button3 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296768);
            if (button3 != null) {
               viewId = 2131297550;
               TextView text = (TextView) ViewBindings.findChildViewById(rootView, 2131297550);
               if (text != null) {
                  this.setMBinding(new DevicesBinding((LinearLayout)rootView, button1, button2, button3, text));
                  return this.getMBinding();
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final void initData() {}

   @Override
   public final void setupListeners() {
      // Indices run opposite to the item names: the third item gets 0 and the first item gets 2.
      this.getMBinding().thirdItemLayout.setOnClickListener(new ClickListener(this, 0));
      this.getMBinding().secondItemLayout.setOnClickListener(new ClickListener(this, 1));
      this.getMBinding().firstItemLayout.setOnClickListener(new ClickListener(this, 2));
      this.getMBinding().itemText.setOnClickListener(new ClickListener(this, 3));
   }

   public final DevicesBinding getMBinding() {
      return this.mBinding;
   }

   public final void setMBinding(DevicesBinding binding) {
      this.mBinding = binding;
   }

   public UI2DevicesPage(BaseActivity activity) {
      super(activity);
   }
}
