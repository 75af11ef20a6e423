/*
 * Shows a fixed-size progress dialog that outside touches cannot close, while the chosen image
 * files of a Video are exported. The caller passes the list of all file paths and a list of
 * indexes into it. onCreate lays out the dialog and schedules a worker thread that exports each
 * selected path. When the loop ends, the worker switches to the UI thread and calls
 * setProgress(100), which dismisses the dialog. The export runs only when the video's
 * original-images path is a directory holding at least one file.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.gen.Video;
import com.pelrovan.ifootagemoco.ui.base.BaseActivity;
import com.pelrovan.ifootagemoco.ui.base.BasePopupDialog;
import com.pelrovan.ifootagemoco.utils.FileManager;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class ExportImgsDialog extends BasePopupDialog {
    CircleProgressBar progressBar;
    TextView tvProgress;
    Context mContext;
    Video mVideo;
    ArrayList<Integer> selectList;
    ArrayList<String> filePaths;

    /**
     * Only this constructor sets the video and the two lists that onCreate reads. A dialog built
     * with the theme constructor leaves them null.
     */
    public ExportImgsDialog(Context context, Video video, ArrayList<String> filePaths, ArrayList<Integer> selectList) {
        super(context);
        mContext = context;
        mVideo = video;
        this.filePaths = filePaths;
        this.selectList = selectList;
    }

    public ExportImgsDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Must be called on the UI thread after onCreate has bound the views. Any value of 100 or more
     * also dismisses the dialog.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
        if (progress >= 100) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(mContext);

        // The bar shows 100% from the start, and the copy loop never reports intermediate values.
        progressBar.setProgress(100);
        tvProgress.setText("100%");
        // The export starts one second later from the handler of the thread that created the dialog,
        // and the copying runs on a background thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(() -> {
                File sd = new File(mVideo.getOriginImagesPath());
                if (sd.isDirectory()) {
                    if (sd.listFiles().length >= 1) {
                        // Each entry of selectList is an index into filePaths. For example,
                        // selectList [0, 2] with three paths exports the first and third files.
                        for (int i = 0; i < selectList.size(); i++) {
                            // Below Android 9 the file is copied into the directory FileManager
                            // returns for getCreateTimesatmp(). On Android 9 and later,
                            // FileManager.exportImages does the export with the dialog's context.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                File dest = FileManager.getExportImagesDir(String.valueOf(mVideo.getCreateTimesatmp()));
                                try {
                                    FileUtils.copyFileToDirectory(new File(filePaths.get(selectList.get(i))), dest);
                                } catch (Exception e) {

                                    // A failed copy is only logged, so the loop moves on to the
                                    // next selected file and the dialog still reaches 100%.
                                    e.printStackTrace();
                                }
                            } else
                                FileManager.exportImages(getContext(), new File(filePaths.get(selectList.get(i))));


                        }

                        ((BaseActivity) mContext).runOnUiThread(() -> setProgress(100));

                    }

                }
                }).start();
            }
        }, 1 * 1000);
    }

    /**
     * Sets the dialog's content, binds the two views and sizes the window. It must run before
     * those views are used, which is why onCreate calls it first. Width and height are dimension
     * resources converted to whole pixels.
     */
    private void init(Context context) {
        mContext = context;
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.window_export_process, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        progressBar = contentView.findViewById(R.id.progressBar);
        tvProgress = contentView.findViewById(R.id.tvProgress);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) mContext.getResources().getDimension(R.dimen.dp_294);
        lp.height = (int) mContext.getResources().getDimension(R.dimen.dp_220);
        dialogWindow.setAttributes(lp);
    }

}
