/*
 * A two-button confirmation dialog with a title and message, built in one of two layouts. The
 * dialog cannot be cancelled. The constructor picks the layout from the listener's type: a
 * DialogResultListener selects variant 0 and a DialogCallback selects variant 1. Optional texts
 * replace the button labels. inflateBinding must run before setUp, because it fills the binding
 * field that both getters read. setUp then wires click listeners that receive this dialog and a
 * button index, and fills the views. Variant 1 also hides an empty title or message and may swap
 * the panel background based on the hosting activity's class name.
 */
package app.camera.settings;

import app.base.BaseActivity;
import app.dialog.BaseDialog;
import app.dialog.ButtonClickListener;
import app.dialog.DialogCallback;
import app.media2.PanelBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import bindings.ActivityWebViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ConfirmDialog extends BaseDialog {
  /**
   * Holds an ActivityWebViewBinding in variant 0 or a PanelBinding in variant 1, and stays null
   * until inflateBinding runs.
   */
  public ViewBinding binding;
  /**
   * Set by the constructor and never changed; it decides which layout inflateBinding builds and
   * which branch setUp takes.
   */
  public final int layoutVariant;
  public String title;
  public String message;
  /**
   * Typed as Object so it can hold either listener type; the shown code only stores it.
   */
  public final Object listener;
  public String firstButtonText;
  public String secondButtonText;

  public ConfirmDialog(BaseActivity context, String title, String message, DialogResultListener listener) {
    super(context);
    this.layoutVariant = 0;
    Intrinsics.checkNotNullParameter(context, "context");
    this.title = title;
    this.message = message;
    this.listener = listener;
    // Every constructor turns off back-key cancelling.
    setCancelable(false);
  }

  public ConfirmDialog(BaseActivity context, String title, String message, DialogCallback listener) {
    super(context);
    this.layoutVariant = 1;
    Intrinsics.checkNotNullParameter(context, "context");
    // Only the DialogCallback constructors reject a null message. The DialogResultListener ones
    // accept null, and setUp later turns it into an empty string.
    Intrinsics.checkNotNullParameter(message, "message");
    this.title = title;
    this.message = message;
    this.listener = listener;
    setCancelable(false);
  }

  public ConfirmDialog(BaseActivity context, String title, String message, String firstButtonText, String secondButtonText, DialogResultListener listener) {
    super(context);
    this.layoutVariant = 0;
    Intrinsics.checkNotNullParameter(context, "context");
    this.title = title;
    this.message = message;
    this.listener = listener;
    // Null or empty button texts are allowed; setUp then keeps the labels from the inflated
    // layout.
    this.firstButtonText = firstButtonText;
    this.secondButtonText = secondButtonText;
    setCancelable(false);
  }

  public ConfirmDialog(BaseActivity context, String title, String message, String firstButtonText, String secondButtonText, DialogCallback listener) {
    super(context);
    this.layoutVariant = 1;
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(message, "message");
    this.title = title;
    this.message = message;
    this.listener = listener;
    this.firstButtonText = firstButtonText;
    this.secondButtonText = secondButtonText;
    setCancelable(false);
  }

  @Override
  public final ViewBinding inflateBinding() {
    switch (this.layoutVariant) {
      case 0: {
        View view = this.context.getLayoutInflater().inflate(2131492982, null, false);
        int id = 2131296497;
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception names exactly that first missing child.
        TextView firstButton = (TextView) ViewBindings.findChildViewById(view, 2131296497);
        if (firstButton != null) {
          id = 2131296528;
          TextView secondButton = (TextView) ViewBindings.findChildViewById(view, 2131296528);
          if (secondButton != null) {
            id = 2131297569;
            TextView messageView = (TextView) ViewBindings.findChildViewById(view, 2131297569);
            if (messageView != null) {
              id = 2131297571;
              TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131297571);
              if (titleView != null) {
                // The root is cast to RelativeLayout, so a layout whose root is another type fails
                // here with ClassCastException.
                this.binding = new ActivityWebViewBinding((RelativeLayout) view, firstButton, secondButton, messageView, titleView, 8);
                return this.getBinding();
              }
            }
          }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      }
      default: {
        View view = this.context.getLayoutInflater().inflate(2131492956, null, false);
        int id = 2131296497;
        TextView firstButton = (TextView) ViewBindings.findChildViewById(view, 2131296497);
        if (firstButton != null) {
          id = 2131296528;
          TextView secondButton = (TextView) ViewBindings.findChildViewById(view, 2131296528);
          if (secondButton != null) {
            id = 2131297189;
            // This variant also requires a LinearLayout, which setUp may give a different
            // background.
            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297189);
            if (layout != null) {
              id = 2131297569;
              TextView messageView = (TextView) ViewBindings.findChildViewById(view, 2131297569);
              if (messageView != null) {
                id = 2131297571;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131297571);
                if (titleView != null) {
                  this.binding = new PanelBinding((RelativeLayout) view, firstButton, secondButton, layout, messageView, titleView, 6);
                  return this.getBindingWithLayout();
                }
              }
            }
          }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      }
    }
  }

  /**
   * Casts without checking the variant, so it is only valid after inflateBinding has run in
   * variant 0. In variant 1 the cast throws ClassCastException, and before inflation it throws
   * UninitializedPropertyAccessException naming mBinding.
   */
  public ActivityWebViewBinding getBinding() {
    Object current = this.binding;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
    } else {
      return (ActivityWebViewBinding) current;
    }
  }
  
  /**
   * Counterpart of getBinding for variant 1, with the same failure modes and the variants swapped.
   */
  public PanelBinding getBindingWithLayout() {
    Object current = this.binding;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
    } else {
      return (PanelBinding) current;
    }
  }

  @Override
  public final void setUp() {
    switch (this.layoutVariant) {
      case 0: {
        ActivityWebViewBinding current = this.getBinding();
        // The second argument tells the listener which button was pressed: 0 for the first, 1 for
        // the second.
        ConfirmButtonListener clickListener = new ConfirmButtonListener(this, 0);
        ((TextView) current.firstButton).setOnClickListener(clickListener);
        current = this.getBinding();
        clickListener = new ConfirmButtonListener(this, 1);
        ((TextView) current.secondButton).setOnClickListener(clickListener);
        // Variant 0 always shows both views. Null texts are written back to the fields as empty
        // strings, so later reads see no null.
        if (this.title == null) {
          this.title = "";
        }

        if (this.message == null) {
          this.message = "";
        }

        ((TextView) this.getBinding().title).setText(this.title);
        ((TextView) this.getBinding().message).setText(this.message);
        String buttonText = this.firstButtonText;
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty custom label overrides
        // the layout's own text.
        if (!TextUtils.isEmpty(buttonText)) {
          ((TextView) this.getBinding().firstButton).setText(buttonText);
        }

        buttonText = this.secondButtonText;
        if (!TextUtils.isEmpty(buttonText)) {
          ((TextView) this.getBinding().secondButton).setText(buttonText);
          // The text color changes only when the label equals that string resource exactly;
          // otherwise the layout's color stays.
          if (Intrinsics.areEqual(buttonText, getContext().getString(2131886234))) {
            current = this.getBinding();
            int color = getContext().getResources().getColor(2131100486, null);
            ((TextView) current.secondButton).setTextColor(color);
          }
        }

        return;
      }
      default: {
        PanelBinding current = this.getBindingWithLayout();
        ButtonClickListener clickListener = new ButtonClickListener(this, 0);
        ((TextView) current.firstButton).setOnClickListener(clickListener);
        current = this.getBindingWithLayout();
        clickListener = new ButtonClickListener(this, 1);
        ((TextView) current.secondButton).setOnClickListener(clickListener);
        // Unlike variant 0, a null or empty title collapses its view with GONE so it takes no
        // space. The field is still normalized to an empty string.
        if (this.title != null && this.title.length() != 0) {
          ((TextView) this.getBindingWithLayout().title).setVisibility(View.VISIBLE);
          ((TextView) this.getBindingWithLayout().title).setText(this.title);
        } else {
          this.title = "";
          ((TextView) this.getBindingWithLayout().title).setVisibility(View.GONE);
        }

        if (this.message != null && this.message.length() != 0) {
          ((TextView) this.getBindingWithLayout().message).setVisibility(View.VISIBLE);
          ((TextView) this.getBindingWithLayout().message).setText(this.message);
        } else {
          this.message = "";
          ((TextView) this.getBindingWithLayout().message).setVisibility(View.GONE);
        }

        String buttonText = this.firstButtonText;
        if (!TextUtils.isEmpty(buttonText)) {
          ((TextView) this.getBindingWithLayout().firstButton).setText(buttonText);
        }

        buttonText = this.secondButtonText;
        if (!TextUtils.isEmpty(buttonText)) {
          ((TextView) this.getBindingWithLayout().secondButton).setText(buttonText);
          // Here two string resources trigger the same recoloring, whereas variant 0 checks only
          // the first.
          if (Intrinsics.areEqual(buttonText, getContext().getString(2131886234)) || Intrinsics.areEqual(buttonText, getContext().getString(2131886685))) {
            current = this.getBindingWithLayout();
            int color = getContext().getResources().getColor(2131100486, null);
            ((TextView) current.secondButton).setTextColor(color);
          }
        }

        // Screens named after camera, track or video preview activities get a different panel background
        String className = (String) CollectionsKt.last(StringsKt.split(this.context.getClass().getName(), new String[]{"."}, false, 0));
        // The match is case-sensitive and works on substrings of the name after the last dot, so a
        // class named MyCameraActivity qualifies too. All other activities keep the layout's
        // background.
        if (StringsKt.contains(className, "CamActivity", false) || StringsKt.contains(className, "CameraActivity", false) || StringsKt.contains(className, "TrackActivity", false) || StringsKt.contains(className, "MediaVideoPreviewActivity", false)) {
          current = this.getBindingWithLayout();
          ((LinearLayout) current.layout).setBackgroundResource(2131231252);
        }

        return;
      }
    }
  }
}
