/*
 * Builds the personal tab. createBinding checks that nine child views exist before building a
 * PagePersonalBinding, setupListeners attaches click handlers, and initData fills in the version
 * label and picks which row to show. The guide, support, privacy, agreement and ICP views each get
 * a PersonalClickListener built with this page and an index from 0 to 4, while the head image gets
 * a NoOpClickListener. initData compares HostConfig.language with the ZH value and shows either
 * the support row or the ICP row, never both.
 */
package com.pelrovan.ifootagemoco.ui.page.home;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.type.Language;
import com.pelrovan.ifootagemoco.ui2.page.BasePage;

import l5.PagePersonalBinding;

import app.base.BaseActivity;

import app.camera2.NoOpClickListener;

import androidx.viewbinding.ViewBinding;

import app.hostconfig.HostConfig;
import androidx.viewbinding.ViewBindings;
import java.util.Objects;
import listeners.PersonalClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalPage extends BasePage {

    public PagePersonalBinding mBinding;
    public static final int START_INDEX = 0;

    public PersonalPage(BaseActivity ctx) {
        super(ctx);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.page_personal, null, false);
        // id follows each lookup in turn. If layoutSupport were missing, id would be
        // R.id.layoutSupport and the exception message would give its resource name.
        int id = R.id.head;
        ImageView head = (ImageView) ViewBindings.findChildViewById(view, R.id.head);
        if (head != null) {
            id = R.id.layoutGuide;
            RelativeLayout guide = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layoutGuide);
            if (guide != null) {
                id = R.id.layoutICP;
                LinearLayout ICP = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutICP);
                if (ICP != null) {
                    id = R.id.layoutPrivacy;
                    LinearLayout privacy = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutPrivacy);
                    if (privacy != null) {
                        id = R.id.layoutSupport;
                        RelativeLayout support = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layoutSupport);
                        if (support != null) {
                            id = R.id.tvAgreement;
                            TextView agreement = (TextView) ViewBindings.findChildViewById(view, R.id.tvAgreement);
                            if (agreement != null) {
                                id = R.id.tvICP;
                                TextView tvICP = (TextView) ViewBindings.findChildViewById(view, R.id.tvICP);
                                if (tvICP != null) {
                                    id = R.id.tvPrivacy;
                                    TextView tvPrivacy = (TextView) ViewBindings.findChildViewById(view, R.id.tvPrivacy);
                                    if (tvPrivacy != null) {
                                        id = R.id.version;
                                        TextView version = (TextView) ViewBindings.findChildViewById(view, R.id.version);
                                        if (version != null) {
                                            setMBinding(new PagePersonalBinding((LinearLayout) view, head, guide, ICP, support, agreement, tvICP, tvPrivacy, version));
                                            return getMBinding();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; no binding is stored in that case.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupListeners() {
        // Five targets share PersonalClickListener and differ only in the index passed with this
        // page, 0 through 4, each used once.
        getMBinding().layoutGuide.setOnClickListener(new PersonalClickListener(this, 0));
        getMBinding().layoutSupport.setOnClickListener(new PersonalClickListener(this, 1));
        getMBinding().tvPrivacy.setOnClickListener(new PersonalClickListener(this, 2));
        getMBinding().tvAgreement.setOnClickListener(new PersonalClickListener(this, 3));
        // The head image gets a NoOpClickListener instead, built from the int 2 alone with no
        // reference to this page.
        getMBinding().head.setOnClickListener(new NoOpClickListener(2));
        getMBinding().tvICP.setOnClickListener(new PersonalClickListener(this, 4));
    }

    @Override
    public final void initData() {
        TextView textView = getMBinding().version;
        Context context = getMActivity();
        String version;
        try {
            // The app looks up its own package with flags 0, so versionName is the version name it
            // was built with.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Fallback when the lookup throws, which makes the label read V1.0.0.
            version = "1.0.0";
        }
        // The V prefix is added here, not taken from the package info, so a version name of 2.3.1
        // is shown as V2.3.1.
        textView.setText("V" + version);

        // Chinese locale shows the ICP filing instead of the support entry
        if (Objects.equals(HostConfig.language, Language.INSTANCE.getZH())) {
            getMBinding().layoutSupport.setVisibility(View.GONE);
            getMBinding().layoutICP.setVisibility(View.VISIBLE);
        } else {
            getMBinding().layoutSupport.setVisibility(View.VISIBLE);
            getMBinding().layoutICP.setVisibility(View.GONE);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException until createBinding has stored a binding through
     * setMBinding.
     */
    public final PagePersonalBinding getMBinding() {
        PagePersonalBinding binding = this.mBinding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setMBinding(PagePersonalBinding personalBinding) {
        // A null argument throws here, so mBinding never goes back to null through this setter.
        Intrinsics.checkNotNullParameter(personalBinding, "<set-?>");
        this.mBinding = personalBinding;
    }
}
