/*
 * Page whose createBinding checks nine required child views and stores them in a PersonalBinding,
 * throwing with the first missing view's resource name otherwise. setupListeners gives five views
 * a PersonalClickListener bound to this page, with indices 0 to 4, and gives the image a
 * NoOpClickListener. initData writes a label plus the installed version name into versionText. It
 * shows chineseOnlyLayout only when HostConfig.language equals Language.INSTANCE.getZH().
 */
package com.pelrovan.ifootagemoco.ui2.page;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.bean.type.HostType;
import com.pelrovan.ifootagemoco.bean.type.Language;

import app.hostconfig.HostConfig;

import databinding.PersonalBinding;

import app.camera2.NoOpClickListener;

import listeners.PersonalClickListener;

import app.base.BaseActivity;

import java.util.Objects;

public final class UI2PersonalPage extends BasePage {

   public static final int DEFAULT_INT = 0;
   /**
    * Keep this free of an initializer: it is assigned by createBinding while the BasePage
    * constructor runs, and an initializer would run afterwards and clear it.
    */
   public PersonalBinding mBinding;

   @Override
   public final ViewBinding createBinding() {
      View rootView = this.getLayoutInflater().inflate(2131493096, null, false);
      // viewId follows each lookup, so the exception below names the first missing child.
      int viewId = 2131296653;
      LinearLayout connectButton = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296653);
      if (connectButton != null) {
         viewId = 2131296713;
         ImageView deviceImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131296713);
         if (deviceImage != null) {
            viewId = 2131296850;
            LinearLayout button1 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296850);
            if (button1 != null) {
               viewId = 2131296851;
               LinearLayout button2 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296851);
               if (button2 != null) {
                  viewId = 2131296872;
                  LinearLayout button3 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296872);
                  if (button3 != null) {
                     viewId = 2131297460;
                     TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131297460);
                     if (title != null) {
                        viewId = 2131297488;
                        TextView serialNumber = (TextView) ViewBindings.findChildViewById(rootView, 2131297488);
                        if (serialNumber != null) {
                           viewId = 2131297523;
                           TextView deviceName = (TextView) ViewBindings.findChildViewById(rootView, 2131297523);
                           if (deviceName != null) {
                              viewId = 2131297582;
                              TextView status = (TextView) ViewBindings.findChildViewById(rootView, 2131297582);
                              if (status != null) {
                                 // The root is cast to LinearLayout, so the layout's top view must
                                 // be a LinearLayout or this cast throws.
                                 this.setMBinding(new PersonalBinding((LinearLayout)rootView, connectButton, deviceImage, button1, button2, title, serialNumber, deviceName, status));
                                 return this.getMBinding();
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final void setupListeners() {
      this.getMBinding().optionLayout.setOnClickListener(new PersonalClickListener(this, 0));
      this.getMBinding().connectButton.setOnClickListener(new PersonalClickListener(this, 1));
      this.getMBinding().deviceNameText.setOnClickListener(new PersonalClickListener(this, 2));
      this.getMBinding().titleText.setOnClickListener(new PersonalClickListener(this, 3));
      this.getMBinding().deviceImage.setOnClickListener(new NoOpClickListener(2));
      this.getMBinding().serialNumberText.setOnClickListener(new PersonalClickListener(this, 4));
   }

   @Override
   public final void initData() {
      TextView versionText = this.getMBinding().versionText;
      String versionLabel = this.getMActivity().getString(2131886868);
      Context context = this.getMActivity();
      String version;
      // Reads the versionName of this app's own installed package; flags 0 asks for no extra
      // package data.
      try {
         PackageManager packageManager = context.getPackageManager();
         PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
         String versionName = packageInfo.versionName;
         version = versionName;
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
         version = "1.0.0";
      }

      // Example: a versionName of 2.3.1 gives the label text followed by ": V2.3.1".
      versionText.setText(versionLabel + ": V" + version);
      HostType hostType = HostConfig.hostType;
      // Objects.equals accepts a null HostConfig.language; a null language then counts as a match
      // only if getZH() is also null, so otherwise the layout is hidden.
      if (Objects.equals(HostConfig.language, Language.INSTANCE.getZH())) {
         this.getMBinding().chineseOnlyLayout.setVisibility(View.VISIBLE);
      } else {
         this.getMBinding().chineseOnlyLayout.setVisibility(View.GONE);
      }
   }


   public final PersonalBinding getMBinding() {
      return this.mBinding;
   }

   public final void setMBinding(PersonalBinding binding) {
      this.mBinding = binding;
   }

   public UI2PersonalPage(BaseActivity activity) {
      super(activity);
   }
}
