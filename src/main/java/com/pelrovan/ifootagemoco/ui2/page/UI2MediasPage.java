/*
 * Media page showing a grid of videos or photos, with a selection mode and a header bar that
 * follows that mode. initData registers the page with the default EventBus, sizes the grid by
 * orientation, creates the MediaAdapter, loads videos and draws the header. setupListeners then
 * wires the header controls, radio buttons, pull-to-refresh and the adapter's selection callback,
 * and it needs the adapter that initData creates. updateActionBar matches header visibility and
 * button state to the adapter's selection state. Page switches and back presses leave selection
 * mode through it, and a refresh MediaEvent reloads the currently chosen media type.
 */
package com.pelrovan.ifootagemoco.ui2.page;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.media.ui.MediaAdapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrovan.ifootagemoco.bean.MediaItem;
import com.pelrovan.ifootagemoco.bean.event.MediaEvent;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MediaLibActivity;

import databinding.MediasBinding;

import app.camera.settings.MultiTypeDialog;

import app.nano2.ui.SettingsHolder;

import listeners.MediaClickListener;
import listeners.MediaCheckListener;
import listeners.MediaSelectListener;

import app.base.BaseActivity;

import java.util.ArrayList;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;

public class UI2MediasPage extends BasePage {

   public static final int INITIAL_VALUE = 0;

   public final void setMBinding(MediasBinding binding) {
      this.mBinding = binding;
   }

   public UI2MediasPage(BaseActivity activity) {
      super(activity);
   }

   public Timer scanTimer;
   public Timer hideTimer;

   /**
    * Created in initData; setupListeners, updateActionBar, handleBack, onPageSelected and
    * onMediaEventResult all dereference it, so none of them may run before initData.
    */
   public MediaAdapter adapter;
   public MultiTypeDialog checkTask;
   public MultiTypeDialog refreshTask;

   /**
    * Needs to remain uninitialized at declaration: the BasePage constructor fills it through
    * createBinding, and a field initializer would run later and wipe it.
    */
   public MediasBinding mBinding;
   public int lastPosition;
   public ArrayList selectedItems;

   @Override
   public final ViewBinding createBinding() {
      View rootView = this.getLayoutInflater().inflate(2131493095, null, false);
      // viewId tracks the id under test at each step, so a failed lookup in this chain reports the
      // first of the eleven required children that is missing.
      int viewId = 2131296374;
      ImageButton button1 = (ImageButton) ViewBindings.findChildViewById(rootView, 2131296374);
      if (button1 != null) {
         viewId = 2131296412;
         TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, 2131296412);
         if (text1 != null) {
            viewId = 2131296413;
            TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, 2131296413);
            if (text2 != null) {
               viewId = 2131296418;
               ImageButton button2 = (ImageButton) ViewBindings.findChildViewById(rootView, 2131296418);
               if (button2 != null) {
                  viewId = 2131296421;
                  ImageButton button3 = (ImageButton) ViewBindings.findChildViewById(rootView, 2131296421);
                  if (button3 != null) {
                     viewId = 2131296790;
                     ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131296790);
                     if (imageView != null) {
                        viewId = 2131296861;
                        RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131296861);
                        if (layout != null) {
                           viewId = 2131296929;
                           SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, 2131296929);
                           if (swipeRefreshLayout != null) {
                              viewId = 2131297151;
                              RadioButton radioButton1 = (RadioButton) ViewBindings.findChildViewById(rootView, 2131297151);
                              if (radioButton1 != null) {
                                 viewId = 2131297158;
                                 RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView, 2131297158);
                                 if (radioButton2 != null) {
                                    viewId = 2131297160;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131297160);
                                    if (recyclerView != null) {
                                       // The root is cast to LinearLayout, so the layout's top
                                       // view has to be a LinearLayout or this cast throws.
                                       this.setMBinding(new MediasBinding((LinearLayout)rootView, button1, text1, text2, button2, button3, imageView, layout, swipeRefreshLayout, radioButton1, radioButton2, recyclerView));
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
         }
      }

      String missingId = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final void setupListeners() {
      this.getMBinding().mediaLibButton.setOnClickListener(new MediaClickListener(this, 0));
      this.getMBinding().swipeRefreshLayout.setOnRefreshListener(new SettingsHolder(11, this));
      this.getMBinding().videoRadio.setOnCheckedChangeListener(new MediaCheckListener(this, 0));
      this.getMBinding().photoRadio.setOnCheckedChangeListener(new MediaCheckListener(this, 1));
      this.getMBinding().cancelText.setOnClickListener(new MediaClickListener(this, 1));
      this.getMBinding().selectAllText.setOnClickListener(new MediaClickListener(this, 2));
      this.getMBinding().selectModeImage.setOnClickListener(new MediaClickListener(this, 3));
      this.getMBinding().secondaryActionButton.setOnClickListener(new MediaClickListener(this, 4));
      this.getMBinding().primaryActionButton.setOnClickListener(new MediaClickListener(this, 5));
      // Requires initData to have run first: the adapter only exists after it, and without it this
      // line throws NullPointerException.
      MediaAdapter mediaAdapter = this.adapter;
      mediaAdapter.listener = new MediaSelectListener(this);
   }

   @Override
   public final void initData() {
      // Registration lets onMediaEventResult receive MediaEvent posts from the default bus.
      EventBus.getDefault().register(this);
      // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE and gives five columns; portrait or
      // undefined orientation gives three.
      if (this.getContext().getResources().getConfiguration().orientation == 2) {
         RecyclerView recyclerView = this.getMBinding().recyclerView;
         Context context = this.getContext();
         recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
      } else {
         RecyclerView recyclerView = this.getMBinding().recyclerView;
         Context context = this.getContext();
         recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
      }

      Context context = this.getContext();
      RecyclerView recyclerView = this.getMBinding().recyclerView;
      this.adapter = new MediaAdapter(context, recyclerView);
      recyclerView = this.getMBinding().recyclerView;
      MediaAdapter mediaAdapter = this.adapter;
      recyclerView.setAdapter(mediaAdapter);
      mediaAdapter = this.adapter;
      // The first load is of videos, matching the video radio checked next. Because initData runs
      // before setupListeners, no change listener is attached yet, so checking that radio triggers
      // nothing extra.
      mediaAdapter.loadMedia(MediaItem.Type.VIDEO);
      this.getMBinding().videoRadio.setChecked(true);
      this.updateActionBar();
   }

   @Override
   public final void onPageSelected(BasePage selectedPage) {
      if (!(selectedPage instanceof UI2MediasPage)) {
         MediaAdapter mediaAdapter = this.adapter;
         mediaAdapter.setSelectionMode(false);
         this.updateActionBar();
         return;
      }
   }

   /**
    * A back press first leaves selection mode if it is on; only a press outside selection mode
    * finishes the hosting activity.
    */
   public final void handleBack() {
      MediaAdapter mediaAdapter = this.adapter;
      if (mediaAdapter.selectionMode) {
         mediaAdapter.setSelectionMode(false);
         this.updateActionBar();
         return;
      }

      this.getMActivity().finish();
   }

   /**
    * The selection bar is shown only in selection mode with a non-empty list. In every other case
    * the header shows the select-mode image instead.
    */
   public final void updateActionBar() {
      MediaAdapter mediaAdapter = this.adapter;
      if (mediaAdapter.selectionMode) {
         // mediaCount is the size of the adapter's videos list; a count of zero turns selection
         // mode off and falls through to the hidden-bar branch.
         int mediaCount = mediaAdapter.videos.size();
         if (mediaCount != 0) {
            this.getMBinding().selectionBar.setVisibility(View.VISIBLE);
            this.getMBinding().selectAllText.setVisibility(View.VISIBLE);
            this.getMBinding().cancelText.setVisibility(View.VISIBLE);
            this.getMBinding().selectModeImage.setVisibility(View.GONE);
            this.getMBinding().mediaLibButton.setVisibility(View.GONE);
            mediaAdapter = this.adapter;
            ArrayList selections = mediaAdapter.getSelectedVideos();
            // Both action buttons are enabled only when at least one item is selected.
            if (selections.size() == 0) {
               this.getMBinding().primaryActionButton.setEnabled(false);
               this.getMBinding().secondaryActionButton.setEnabled(false);
            } else {
               this.getMBinding().primaryActionButton.setEnabled(true);
               this.getMBinding().secondaryActionButton.setEnabled(true);
            }

            // Example: with 4 items and 4 selected, the label becomes string 2131886246; with 3
            // selected, it becomes string 2131886719.
            if (mediaCount == selections.size()) {
               this.getMBinding().selectAllText.setText(this.getContext().getString(2131886246));
               return;
            }

            this.getMBinding().selectAllText.setText(this.getContext().getString(2131886719));
            return;
         }

         // Selection mode with an empty list is switched off here, and the code below then hides
         // the bar as in the normal case.
         mediaAdapter = this.adapter;
         mediaAdapter.setSelectionMode(false);
      }

      this.getMBinding().selectionBar.setVisibility(View.GONE);
      this.getMBinding().selectAllText.setVisibility(View.GONE);
      this.getMBinding().cancelText.setVisibility(View.GONE);
      this.getMBinding().selectModeImage.setVisibility(View.VISIBLE);
      // The media library button is shown again only inside UI2MediaLibActivity; in other hosts
      // its visibility is left as it was.
      if (this.getMActivity() instanceof UI2MediaLibActivity) {
         this.getMBinding().mediaLibButton.setVisibility(View.VISIBLE);
      }
   }

   public final MediasBinding getMBinding() {
      return this.mBinding;
   }

   /**
    * Delivered on the main thread, so the view and adapter calls below run on the UI thread that
    * Android requires for view work.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onMediaEventResult(MediaEvent event) {
      MediaAdapter mediaAdapter = this.adapter;
      MediaEvent.Event currentEvent = event.getEvent();
      MediaEvent.Event refreshEvent = MediaEvent.Event.NOTIFY_REFRESH_MEDIA;
      // A refresh event clears any stored event; every other event is stored on the adapter before
      // updateIfIdle runs.
      if (currentEvent == refreshEvent) {
         mediaAdapter.mediaEvent = null;
      } else {
         mediaAdapter.mediaEvent = event;
      }
      mediaAdapter.updateIfIdle();
      if (event.getEvent() == refreshEvent) {
         mediaAdapter = this.adapter;
         // The reload follows the radio buttons: photos when the photo radio is checked, videos
         // otherwise.
         mediaAdapter.loadMedia(this.getMBinding().photoRadio.isChecked() ? MediaItem.Type.PHOTO : MediaItem.Type.VIDEO);
         return;
      }
   }
}
