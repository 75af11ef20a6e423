/*
 * Displays a PDF bundled in the app's assets through a viewer.html page loaded in a WebView. go
 * either names one PDF or picks the Chinese or English list from Config by language. Tapping the
 * title bar's center opens PdfListWindow over the current list, and on dismiss the index left in
 * its static cur_index chooses the next PDF.
 */
package com.pelrovan.ifootagemoco.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrovan.ifootagemoco.Config;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui.base.BaseActivity;
import com.pelrovan.ifootagemoco.ui.dialog.PdfListWindow;

import java.util.ArrayList;

public class PdfActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.center)
    LinearLayout center;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    public static void go(Context context,int language) {
        context.startActivity(new Intent(context, PdfActivity.class).putExtra("language",language));
    }

    public static void go(Context context,String pdfName) {
        context.startActivity(new Intent(context, PdfActivity.class).putExtra("pdf",pdfName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);
        WebSettings setting = webView.getSettings();
        setting.setSupportZoom(true);                   //支持缩放
        // 设置出现缩放工具
        setting.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        setting.setDisplayZoomControls(false);
        //自适应屏幕
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);            //开启JS
        // File access, including access from file URLs to other file URLs, lets viewer.html under
        // android_asset load the PDF named in its file parameter.
        setting.setAllowFileAccess(true);
        setting.setAllowFileAccessFromFileURLs(true);
        setting.setAllowUniversalAccessFromFileURLs(true);

        if (!TextUtils.isEmpty(getIntent().getStringExtra("pdf"))){
            display(getIntent().getStringExtra("pdf"));
        }else {
            int language = getIntent().getIntExtra("language",0);
            // language 0 selects pdf_arr_cn and any other value selects pdf_arr_en; the first
            // entry is shown at start.
            if (language==0){
                curPdfNameList =Config.pdf_arr_cn;
            }else{
                curPdfNameList =Config.pdf_arr_en;
            }
            display(curPdfNameList.get(0));
        }
    }
    ArrayList<String> curPdfNameList;
    int cur_index=0;

    void display(String name){
        title.setText(name);
        webView.loadUrl("file:///android_asset/pdf/viewer.html?file=" +
                "file:///android_asset/pdf/"+name+".pdf");

    }

    @OnClick(R.id.center)
    public void onClick() {
        PdfListWindow listWindow = new PdfListWindow(this, curPdfNameList);
        listWindow.show(center,cur_index);
        listWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the activity was opened with a single name, curPdfNameList stays null, so
                // this check keeps the dismiss from displaying anything. An index past the end of
                // the list is ignored as well.
                cur_index = PdfListWindow.cur_index;
                if (curPdfNameList!=null&&cur_index <curPdfNameList.size()) {
                    display(curPdfNameList.get(cur_index));
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void onClick1() {
        finish();
    }
}
