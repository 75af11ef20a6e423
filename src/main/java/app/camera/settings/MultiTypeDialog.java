/*
 * Implements five dialog variants in one class, chosen by type: 0 is an edit field with two
 * clickable text views, 1 a list of stored TargetMode records, 2 a two-line message, 3 a progress
 * message, and any other value a three-line message. Each constructor fixes type and fills content
 * and callback, which mean different things in each variant. inflateBinding builds that variant's
 * view binding into binding3. setUp, dismiss, show and the get...Binding accessors cast binding3
 * to the class that variant created, so each accessor works only for its own variants.
 */
package app.camera.settings;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;
import app.adapter.ScrollHandler;
import app.adapter.SwipeHelper;
import app.base.BaseActivity;
import app.databinding.TimePopupBinding;
import app.dialog.BaseDialog;
import coordinator.ActivityHolder;
import app.macro.MacroBinding;
import app.media.internal.DeviceUtils;
import app.mini.callbacks.MultiListener;
import app.view.ViewClickListener;
import bindings.ActivityWebViewBinding;

import com.pelrovan.ifootagemoco.bean.mini.TargetMode;
import com.pelrovan.ifootagemoco.database.VideoRepository;
import com.pelrovan.ifootagemoco.widget.ProgressBarHasValue;

import java.util.ArrayList;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MultiTypeDialog extends BaseDialog {
    /**
     * Selects the variant in every switch below; 1, 2 and 3 come from the matching constructors,
     * and any other value comes only from the int constructor.
     */
    public final int type;
    /**
     * Text for types 0, 2, 3 and the default variant; for type 1, setUp replaces it with the list
     * adapter.
     */
    public Object content;
    /**
     * For type 0 an InputCallback, for type 2 and the default variant a String shown as text, for
     * type 1 the ActivityHolder, and for type 3 any object, which dismiss requires to be non-null.
     */
    public Object callback;
    /**
     * inflateBinding sets this to a TimePopupBinding for type 1 and the default variant, a
     * MacroBinding for types 0 and 2, or an ActivityWebViewBinding for type 3.
     */
    public ViewBinding binding3;

    /**
     * List variant; the dialog can be cancelled.
     */
    public MultiTypeDialog(BaseActivity context, ActivityHolder longClickListener) {
        super(context);
        type = 1;
        Intrinsics.checkNotNullParameter(context, "context");
        this.callback = longClickListener;
        setCancelable(true);
    }

    /**
     * Two-line variant: title is kept in content, the callback string becomes the second line, and
     * hint decides whether the dialog can be cancelled.
     */
    public MultiTypeDialog(BaseActivity context, String title, String callback, boolean hint) {
        super(context);
        type = 2;
        Intrinsics.checkNotNullParameter(context, "context");
        this.content = title;
        this.callback = callback;
        setCancelable(hint);
    }

    /**
     * Progress variant, never cancelable; callback must be non-null by the time dismiss runs.
     */
    public MultiTypeDialog(BaseActivity context, String message, Object callback) {
        super(context);
        type = 3;
        Intrinsics.checkNotNullParameter(context, "context");
        this.content = message;
        this.callback = callback;
        setCancelable(false);
    }

    /**
     * Used for type 0 and any type outside 1 to 3; content and callback stay null until assigned,
     * and setUp treats null as empty.
     */
    public MultiTypeDialog(BaseActivity context, int hint) {
        super(context);
        type = hint;
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Each branch inflates its own layout and checks each required child in turn, with id
        // tracking the current one. It then stores the binding in binding3 and returns it through
        // the matching accessor; a missing child throws with the name of that id's resource.
        switch (type) {
            case 1: {
                View view = context.getLayoutInflater().inflate(2131492991, null, false);
                int id = 2131296523;
                ImageView view1 = (ImageView) ViewBindings.findChildViewById(view, 2131296523);
                if (view1 != null) {
                    id = 2131296907;
                    RecyclerView view2 = (RecyclerView) ViewBindings.findChildViewById(view, 2131296907);
                    if (view2 != null) {
                        id = 2131297425;
                        TextView view3 = (TextView) ViewBindings.findChildViewById(view, 2131297425);
                        if (view3 != null) {
                            binding3 = new TimePopupBinding((RelativeLayout) view, view1, view2, 4);
                            return getListBinding();
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 2: {
                View view = context.getLayoutInflater().inflate(2131492992, null, false);
                int id = 2131297189;
                LinearLayout view1 = (LinearLayout) ViewBindings.findChildViewById(view, 2131297189);
                if (view1 != null) {
                    id = 2131297569;
                    TextView view2 = (TextView) ViewBindings.findChildViewById(view, 2131297569);
                    if (view2 != null) {
                        id = 2131297571;
                        TextView view3 = (TextView) ViewBindings.findChildViewById(view, 2131297571);
                        if (view3 != null) {
                            binding3 = new MacroBinding((RelativeLayout) view, view1, view2, view3, 20);
                            return getTwoLineBinding();
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 3: {
                View view = context.getLayoutInflater().inflate(2131492983, null, false);
                int id = 2131297137;
                ProgressBarHasValue view1 = (ProgressBarHasValue) ViewBindings.findChildViewById(view, 2131297137);
                if (view1 != null) {
                    id = 2131297189;
                    LinearLayout view2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131297189);
                    if (view2 != null) {
                        id = 2131297569;
                        TextView view3 = (TextView) ViewBindings.findChildViewById(view, 2131297569);
                        if (view3 != null) {
                            id = 2131297571;
                            TextView view4 = (TextView) ViewBindings.findChildViewById(view, 2131297571);
                            if (view4 != null) {
                                // setProgress2 and show use first as the progress bar, setMessage
                                // uses third, and setUp uses second for the background and fourth
                                // for content.
                                binding3 = new ActivityWebViewBinding((RelativeLayout) view, view1, view2, view3, view4, 9);
                                return getProgressBinding();
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 0: {
                View view = context.getLayoutInflater().inflate(2131492974, null, false);
                int id = 2131296523;
                TextView view1 = (TextView) ViewBindings.findChildViewById(view, 2131296523);
                if (view1 != null) {
                    id = 2131296910;
                    LinearLayout view2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131296910);
                    if (view2 != null) {
                        id = 2131297004;
                        EditText view3 = (EditText) ViewBindings.findChildViewById(view, 2131297004);
                        if (view3 != null) {
                            id = 2131297206;
                            TextView view4 = (TextView) ViewBindings.findChildViewById(view, 2131297206);
                            if (view4 != null) {
                                id = 2131297424;
                                TextView view5 = (TextView) ViewBindings.findChildViewById(view, 2131297424);
                                if (view5 != null) {
                                    // In the binding, first is the TextView and second the
                                    // EditText, while third and fourth are the later two
                                    // TextViews; setUp attaches listeners to first and third.
                                    binding3 = new MacroBinding((RelativeLayout) view, view1, view3, view4, view5);
                                    return getEditBinding();
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                View view = context.getLayoutInflater().inflate(2131492993, null, false);
                int id = 2131297189;
                LinearLayout view1 = (LinearLayout) ViewBindings.findChildViewById(view, 2131297189);
                if (view1 != null) {
                    id = 2131297569;
                    TextView view2 = (TextView) ViewBindings.findChildViewById(view, 2131297569);
                    if (view2 != null) {
                        id = 2131297571;
                        TextView view3 = (TextView) ViewBindings.findChildViewById(view, 2131297571);
                        if (view3 != null) {
                            // setUp uses first for the callback text and second for the content
                            // text.
                            binding3 = new TimePopupBinding((RelativeLayout) view, view2, view3);
                            return getThreeLineBinding();
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    @Override
    public int getGravity() {
        // Only type 4 replaces the base gravity with a fixed value; every other type defers to
        // BaseDialog.
        switch (type) {
            case 4: {
                return 48;
            }
            default: {
                return super.getGravity();
            }
        }
    }

    @Override
    public final void setUp() {
        // Must run after inflateBinding, because each branch reads binding3 through the accessor
        // for its type.
        switch (type) {
            case 1: {
                TimePopupBinding binding = getListBinding();
                // Clicks on the image go to a ViewClickListener and row events go to a
                // MultiListener, both holding this dialog.
                ViewClickListener listener = new ViewClickListener(9, this);
                ((ImageView) binding.second).setOnClickListener(listener);

                RecyclerView view = (RecyclerView) getListBinding().first;
                MultiListener hint = new MultiListener(3, this);
                ItemAdapter adapter = new ItemAdapter(view);
                adapter.listener = hint;

                // The scroll handler and the swipe helper are tied to the same adapter before that
                // adapter is stored in content.
                view.addOnScrollListener(new ScrollHandler(1, adapter));

                adapter.swipeHelper = new SwipeHelper(adapter, 1);
                // From here on content holds the adapter, replacing anything passed in; the null
                // checks below read it back from there.
                this.content = adapter;

                TimePopupBinding binding1 = getListBinding();
                LinearLayoutManager manager = new LinearLayoutManager(context, 1, false);
                ((RecyclerView) binding1.first).setLayoutManager(manager);

                TimePopupBinding binding3 = getListBinding();
                ItemAdapter adapter1 = (ItemAdapter) this.content;
                if (adapter1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                ((RecyclerView) binding3.first).setAdapter(adapter1);
                ((VideoRepository) VideoRepository.lazyInstance.getValue()).getClass();

                // Loads the TargetMode records from the repository, sets the resulting list as the
                // adapter's items, then calls refresh.
                ArrayList list = VideoRepository.findAll(TargetMode.class);

                ItemAdapter adapter2 = (ItemAdapter) this.content;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }

                adapter2.items = list;
                adapter2.refresh();
                return;
            }
            case 2: {
                String content = (String) this.content;
                // content fills the third view and callback the second. A null or empty string
                // gives that view the other visibility and leaves its text unchanged.
                if (TextUtils.isEmpty((CharSequence) content)) {
                    ((TextView) this.getTwoLineBinding().third).setVisibility(8);
                } else {
                    ((TextView) this.getTwoLineBinding().third).setVisibility(0);
                    ((TextView) this.getTwoLineBinding().third).setText((CharSequence) content);
                }
                String callback = (String) this.callback;
                if (TextUtils.isEmpty((CharSequence) callback)) {
                    ((TextView) this.getTwoLineBinding().second).setVisibility(8);
                } else {
                    ((TextView) this.getTwoLineBinding().second).setVisibility(0);
                    ((TextView) this.getTwoLineBinding().second).setText((CharSequence) callback);
                }
                // Takes the simple class name of the hosting activity by splitting the full name
                // on dots and keeping the last piece; for example a.b.CameraActivity gives
                // CameraActivity. A name containing CamActivity, CameraActivity or TrackActivity
                // gets the other container background, and any other name keeps the layout's own.
                String className = (String) CollectionsKt.last(StringsKt.split(this.context.getClass().getName(), new String[]{"."}, false, 0));
                if (!(StringsKt.contains(className, "CamActivity", false)
                        || StringsKt.contains(className, "CameraActivity", false)
                        || StringsKt.contains(className, "TrackActivity", false))) {
                    return;
                }
                ((LinearLayout) this.getTwoLineBinding().first).setBackgroundResource(2131231252);
                return;
            }
            case 3: {
                // A null or empty message is stored as an empty string, so the setText call after
                // the if/else writes "" rather than null.
                boolean empty = content == null || ((String) content).length() == 0;

                if (empty) {
                    this.content = "";
                    ((TextView) getProgressBinding().fourth).setVisibility(8);
                } else {
                    ((TextView) this.getProgressBinding().fourth).setVisibility(0);
                    ((TextView) this.getProgressBinding().fourth).setText((CharSequence) this.content);
                }

                ((TextView) this.getProgressBinding().fourth).setText((CharSequence) this.content);

                String className = (String) CollectionsKt.last(StringsKt.split(this.context.getClass().getName(), new String[]{"."}, false, 0));
                if (!(StringsKt.contains(className, "CamActivity", false)
                        || StringsKt.contains(className, "CameraActivity", false)
                        || StringsKt.contains(className, "TrackActivity", false))) {
                    return;
                }
                ((LinearLayout) this.getProgressBinding().second).setBackgroundResource(2131231252);
                return;
            }
            case 0: {
                String content = (String) this.content;
                // Prefills only text that is non-blank after trimming and puts the cursor at its
                // end. For example, "ab" gives selection 2, while "  " leaves the field as
                // inflated.
                if (content != null && StringsKt.trim((CharSequence) content).toString().length() > 0) {
                    ((EditText) this.getEditBinding().second).setText((CharSequence) content);

                    EditText editText = (EditText) this.getEditBinding().second;
                    int length = content.length();

                    editText.setSelection(length);
                }

                MacroBinding binding5 = getEditBinding();
                // Both listeners hold this dialog and differ only by their int: 0 goes on the
                // first TextView and 1 on the third.
                InputClickListener listener2 = new InputClickListener(this, 0);
                ((TextView) binding5.first).setOnClickListener(listener2);

                MacroBinding binding2 = getEditBinding();
                InputClickListener listener3 = new InputClickListener(this, 1);
                ((TextView) binding2.third).setOnClickListener(listener3);
                return;
            }
            default: {
                String content = (String) this.content;
                if (content == null || ((String) content).length() == 0) {
                    this.content = "";
                    ((TextView) getThreeLineBinding().second).setVisibility(8);
                } else {
                    ((TextView) this.getThreeLineBinding().second).setVisibility(0);
                    ((TextView) this.getThreeLineBinding().second).setText((CharSequence) content);
                }

                // Null or empty content and callback are replaced by empty strings, so the last
                // two setText calls write "" instead of null.
                boolean callbackEmpty = this.callback == null || ((String) this.callback).length() == 0;

                if (callbackEmpty) {
                    this.callback = "";
                    ((TextView) getThreeLineBinding().first).setVisibility(8);
                } else {
                    ((TextView) this.getThreeLineBinding().first).setVisibility(0);
                    ((TextView) this.getThreeLineBinding().first).setText((CharSequence) this.callback);
                }
                ((TextView) this.getThreeLineBinding().second).setText((CharSequence) this.content);
                ((TextView) this.getThreeLineBinding().first).setText((CharSequence) this.callback);
                return;
            }
        }
    }

    @Override
    public void dismiss() {
        // Type 3 dereferences callback first, so a null callback throws before the dialog closes.
        switch (type) {
            case 3: {
                Object data = callback;
                data.getClass();
                super.dismiss();
                return;
            }
            case 0: {
                boolean type = ((EditText) this.getEditBinding().second).hasFocus();
                // If the edit field has focus, this call only clears the focus and hides the
                // keyboard, keeping the dialog open; a later call with no focus closes it.
                if (type) {
                    ((EditText) this.getEditBinding().second).clearFocus();

                    EditText view = (EditText) this.getEditBinding().second;
                    DeviceUtils.hideKeyboard(context, view);

                    return;
                }
                // For type 0, callback is cast to InputCallback; it may be null, in which case no notice
                // is sent.
                Object data2 = callback;
                InputCallback updater = (InputCallback) data2;
                if (updater != null) {
                    updater.onDismiss();
                }
                super.dismiss();
                return;
            }
        }
        // Types 1, 2 and the default variant close with no extra work.
        super.dismiss();
    }

    /**
     * Each accessor casts binding3 without checking type, so calling one for another variant
     * throws ClassCastException, while a null binding3 throws the uninitialized-property error
     * instead.
     */
    public MacroBinding getEditBinding() {
        MacroBinding binding3 = (MacroBinding) this.binding3;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return binding3;
    }

    public ActivityWebViewBinding getProgressBinding() {
        ActivityWebViewBinding binding3 = (ActivityWebViewBinding) this.binding3;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return binding3;
    }

    public TimePopupBinding getListBinding() {
        TimePopupBinding binding3 = (TimePopupBinding) this.binding3;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return binding3;
    }

    public MacroBinding getTwoLineBinding() {
        MacroBinding binding3 = (MacroBinding) this.binding3;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return binding3;
    }

    public TimePopupBinding getThreeLineBinding() {
        TimePopupBinding binding3 = (TimePopupBinding) this.binding3;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return binding3;
    }

    /**
     * Valid only for type 3 after inflateBinding; passes the value unchanged to the progress bar.
     */
    public void setProgress2(float type) {
        ((ProgressBarHasValue) this.getProgressBinding().first).setProgress(type);
    }

    /**
     * Type 3 only; the text must be non-null and replaces the message in the third view.
     */
    public void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "text");
        ((TextView) this.getProgressBinding().third).setText((CharSequence) message);
    }

    @Override
    public void show() {
        // For type 3 the dialog is shown first, then the message is reset to empty and the
        // progress bar to 0, clearing values left from an earlier showing.
        switch (type) {
            case 3: {
                super.show();
                ((TextView) this.getProgressBinding().third).setText((CharSequence) "");
                ((ProgressBarHasValue) this.getProgressBinding().first).setProgress(0.0f);
                return;
            }
        }
        super.show();
    }
}
