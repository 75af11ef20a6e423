/*
 * Profile screen that shows the app version, a privacy document, a user guide and a technical
 * support page. The device locale's language is checked on each click to choose the Chinese or
 * non-Chinese guide and support page. mActivity is captured in onCreateView and used for the
 * version lookup and for starting the support page.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.Config;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui.PdfActivity;
import com.pelrovan.ifootagemoco.bean.WebViewData;
import com.pelrovan.ifootagemoco.ui2.activity.WebViewActivity;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.ui.base.PortraitFragment;
import com.pelrovan.ifootagemoco.utils.Utils;

import java.util.Locale;

public class ProfileFragment extends PortraitFragment {

    Unbinder unbinder;
    /**
     * Set in onCreateView and used only while the view exists.
     */
    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_profile, container, false);
        }

        unbinder = ButterKnife.bind(this, contentView);
        mActivity = getActivity();
        return contentView;
    }

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.layoutSupport)
    View layoutSupport;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // "V" plus the app version; when this != check on BUCKET_NAME holds, the bucket name is
        // added on a second line.
        if (Config.BUCKET_NAME != "ifootage-nano") {
            version.setText("V" + Utils.getAppVersion(mActivity) + "\n" + Config.BUCKET_NAME);
        } else {
            version.setText("V" + Utils.getAppVersion(mActivity));
        }
        tvPrivacy.setVisibility(View.VISIBLE);
        // Opens PdfActivity with a fixed title string passed as is.
        tvPrivacy.setOnClickListener(v -> PdfActivity.go(getContext(), "隐私政策"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.layoutGuide, R.id.layoutSupport})
    public void onClick(View view) {
        // getLanguage gives the language code alone, so every Chinese locale matches "zh"; for
        // example, zh_TW gives "zh" and takes the Chinese branch.
        Locale mLocale = Locale.getDefault();
        String mLanguage = mLocale.getLanguage();
        mLanguage = mLanguage.toLowerCase();
        boolean isChineseLanguage = mLanguage.contains("zh");
        switch (view.getId()) {
            case R.id.layoutGuide:
                // Language 1 selects the non-Chinese guide list, 0 the Chinese one.
                PdfActivity.go(getContext(), !isChineseLanguage ? 1 : 0);
                break;
            case R.id.layoutSupport:
                // The language chooses the support address, which is shown inside WebViewActivity
                // under the technical_support title.
                String url = isChineseLanguage ? "http://cn.gearmaker.example/mobile/#/product/s1" : "https://www.gearmaker.example/pages/support";
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                // ui2's WebViewActivity reads the page as a JSON WebViewData under app.base.BaseActivity's extraKey.
                intent.putExtra("extraObject", JsonUtils.toJson(new WebViewData(url, getString(R.string.technical_support))));
                mActivity.startActivity(intent);
                break;
        }
    }
}
