/*
 * Activity that inflates a layout, checks that each required child view exists, and wraps them in
 * a PanoramicActivityBinding kept in the binding field. initData then attaches two click listeners
 * and two text-change watchers to views from that binding. getBinding is the only accessor used
 * and throws while binding is still null, so createBinding must succeed before initData touches
 * any view.
 */
package com.pelrovan.ifootagemoco.ui2.activity;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.PanoramicActivityBinding;

import app.nano2.ui.CounterTextWatcher;
import app.nano2.ui.FeedbackClickListener;

public final class FeedbackActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    /**
     * Null until createBinding finds every required view; read through getBinding rather than
     * directly.
     */
    public PanoramicActivityBinding binding;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and attachToParent false; the root is later cast to
        // LinearLayout, so the layout's root must be one.
        View viewInflate = getLayoutInflater().inflate(2131492894, (ViewGroup) null, false);
        // i always holds the ID being looked up at that moment, so if a lookup returns null the
        // exception below names exactly the first missing view.
        int i = 2131296374;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(viewInflate, 2131296374);
        if (imageButton != null) {
            i = 2131296470;
            Button button = (Button) ViewBindings.findChildViewById(viewInflate, 2131296470);
            if (button != null) {
                i = 2131296635;
                EditText editText = (EditText) ViewBindings.findChildViewById(viewInflate, 2131296635);
                if (editText != null) {
                    i = 2131296636;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(viewInflate, 2131296636);
                    if (editText2 != null) {
                        i = 2131296642;
                        EditText editText3 = (EditText) ViewBindings.findChildViewById(viewInflate, 2131296642);
                        if (editText3 != null) {
                            i = 2131297425;
                            // This view is only checked for presence; it is not passed into the
                            // binding.
                            if (((TextView) ViewBindings.findChildViewById(viewInflate, 2131297425)) != null) {
                                i = 2131297469;
                                TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, 2131297469);
                                if (textView != null) {
                                    i = 2131297551;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, 2131297551);
                                    if (textView2 != null) {
                                        this.binding = new PanoramicActivityBinding((LinearLayout) viewInflate, imageButton, button, editText, editText2, editText3, textView, textView2, 0);
                                        return getBinding();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; getResourceName turns the
        // numeric ID in i into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    /**
     * Each pair of views shares one listener class, with this activity passed in and an integer (0
     * or 1) telling the two instances apart.
     */
    @Override
    public final void initData() {
        ((ImageButton) getBinding().headerButton).setOnClickListener(new FeedbackClickListener(this, 0));
        ((Button) getBinding().actionButton).setOnClickListener(new FeedbackClickListener(this, 1));
        ((EditText) getBinding().inputField).addTextChangedListener(new CounterTextWatcher(this, 0));
        ((EditText) getBinding().secondInputField).addTextChangedListener(new CounterTextWatcher(this, 1));
    }

    /**
     * Left empty because all view setup is done in createBinding and initData.
     */
    @Override
    public final void initView() {
    }

    /**
     * Returns the binding or raises Kotlin's UninitializedPropertyAccessException naming
     * "mBinding"; the Intrinsics call always throws, so throw null only closes the method for
     * Java's return rules.
     */
    public final PanoramicActivityBinding getBinding() {
        PanoramicActivityBinding panoramicActivityBinding = this.binding;
        if (panoramicActivityBinding != null) {
            return panoramicActivityBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
