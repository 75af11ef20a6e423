/*
 * Shows the original frames of one saved recording, found by a Video id in the database, as a
 * full-screen horizontal pager paired with a thumbnail strip, and lets the user select, export,
 * save, share or delete them. init loads the frame folder's file paths and sorts them. It then
 * hands the same paths list and the shared selectList of indices to both OriginImgsPreviewAdapter
 * and ThumbnailRecyclerview, so any selection change must be followed by refreshing both views.
 * Scrolling the pager and tapping a thumbnail keep curPosition in sync between the two lists.
 * setEditMode switches the header and the control bar, and onControlClick acts on the indices held
 * in selectList.
 */
package com.pelrovan.ifootagemoco.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.adapter.OriginImgsPreviewAdapter;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.gen.Video;
import com.pelrovan.ifootagemoco.ui.base.BaseActivity;
import com.pelrovan.ifootagemoco.ui.dialogSliderNano.ExportImgsDialog;
import com.pelrovan.ifootagemoco.ui.dialogSliderNano.PhotoOrMediaWindow;
import com.pelrovan.ifootagemoco.utils.DBHelper;
import com.pelrovan.ifootagemoco.widget.ThumbnailRecyclerview;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class OriginImgsPreviewActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.originImgsRv)
    RecyclerView originImgsRv;

    @BindView(R.id.thumbnaliRv)
    ThumbnailRecyclerview thumbnaliRv;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.bEdit)
    Button bEdit;
    @BindView(R.id.bCancel)
    Button bCancel;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.ivSelectAll)
    ImageView ivSelectAll;
    /**
     * Selected frames as positions into paths, with no duplicates. The same list object is handed
     * to both adapters, so it must be changed in place and never replaced.
     */
    ArrayList<Integer> selectList = new ArrayList<>();
    @BindView(R.id.selectAll)
    LinearLayout selectAll;
    @BindView(R.id.download)
    LinearLayout download;
    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.delete)
    LinearLayout delete;
    @BindView(R.id.llControl)
    LinearLayout llControl;

    @Override
    public boolean isFullScreen() {
        return true;
    }


    Video video;
    /**
     * Absolute file paths sorted by their six-digit prefix; stays null when init returns early.
     */
    ArrayList<String> paths;
    OriginImgsPreviewAdapter originImgsPreviewAdapter;
    LinearLayoutManager originImgsRvManager;
    boolean editMode = false;
    boolean isDelete = false;
    /**
     * Index of the frame currently shown in the pager, shared with the thumbnail strip through
     * seek.
     */
    int curPosition = 0;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Null when init returned early because the video or its frames were missing, in which
        // case there is nothing to lay out again.
        if (originImgsPreviewAdapter == null) return;
        originImgsPreviewAdapter.notifyDataSetChanged();
        thumbnaliRv.mAdapter.notifyDataSetChanged();
        // The pager scroll and thumbnail seek run 200 ms later, so they apply after the notified
        // adapters have laid out for the new configuration. The getMargin offset puts the frame
        // back at the same place in the pager.
        new Handler().postDelayed(() -> {
            originImgsRvManager.scrollToPositionWithOffset(curPosition, originImgsPreviewAdapter.getMargin());
            thumbnaliRv.seek(curPosition);

        }, 200);

    }

    /**
     * Opens the preview expecting a result. The context must be a BaseActivity because of the
     * cast, and the id travels under the extra key VideoId that init reads back.
     */
    public static void startActivity(Context context, long videoId, final int requestCode) {
        ((BaseActivity)context).startActivityForResult(new Intent(context, OriginImgsPreviewActivity.class)
                .putExtra("VideoId",videoId), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // -1 marks a missing extra. Any early return below leaves both lists without data and
        // never calls setEditMode.
        long id = getIntent().getLongExtra("VideoId", -1);
        if (id==-1){
            return;
        }
        video = DBHelper.getInstance().getSession().getVideoDao().load(id);
        if (video == null)return;
        // Types outside 1 to 5 leave tvType with whatever text the layout gives it.
        switch (video.getType()){
            case 1:tvType.setText(getString(R.string.video));
            break;
            case 2:tvType.setText(getString(R.string.slow_motion));
            break;
            case 3:tvType.setText(getString(R.string.timelapse));
            break;
            case 4:tvType.setText(getString(R.string.panorama));
            break;
            case 5:tvType.setText(getString(R.string.stop_motion));
            break;
        }
        File dir = new File(video.getOriginImagesPath());
        // listFiles() returns null when the path cannot be listed, so that case is checked before
        // the length.
        if (!dir.isDirectory()||dir.listFiles()==null||dir.listFiles().length<1){
            return;
        }
        File[] files = new File(video.getOriginImagesPath()).listFiles();
        paths=new ArrayList<>();
        for (File f : files) {
            String path = f.getAbsolutePath();
            paths.add(path);
        }
        // 按文件名前6位数字升序排列
        Collections.sort(paths, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Only the last path segment is compared, so every file in the folder must have a
                // name starting with six decimal digits: a shorter name makes substring throw, and
                // a non-digit prefix makes Integer.valueOf throw. For example 000012_a.jpg sorts
                // before 000105_b.jpg because 12 < 105. The subtraction cannot overflow since both
                // values are below one million.
                String[] str1 = o1.split("/");
                String[] str2 = o2.split("/");
                int i1 = Integer.valueOf(str1[str1.length - 1].substring(0, 6));
                int i2 = Integer.valueOf(str2[str2.length - 1].substring(0, 6));
                return i1 - i2;
            }
        });


        // The strip and the pager share paths and selectList, so they show the same order and
        // selection.
        thumbnaliRv.setup(paths,selectList);
        thumbnaliRv.setOnItemSelectListener(new ThumbnailRecyclerview.OnItemSelectListener() {
            @Override
            public void onSelect(int pos) {
                // Tapping a thumbnail moves the pager to that frame; the pager's scroll listener
                // sets curPosition again when it becomes idle.
                curPosition = pos;
                originImgsRvManager.scrollToPositionWithOffset(curPosition, originImgsPreviewAdapter.getMargin());

            }

            @Override
            public void onDoubleClick(int pos) {
            }
        });

        originImgsRvManager = new LinearLayoutManager(getContext());
        originImgsRvManager.setOrientation(RecyclerView.HORIZONTAL);
        originImgsRv.setLayoutManager(originImgsRvManager);
        originImgsPreviewAdapter = new OriginImgsPreviewAdapter(getContext(),paths);
        originImgsPreviewAdapter.setSelectList(selectList);
        // Toggles the tapped index. remove is given an Integer object, so it removes that value
        // rather than the element at that position: with selectList [4, 0], tapping 0 leaves [4].
        // The counter is refreshed only in edit mode since it is hidden otherwise, and both views
        // redraw just that item.
        originImgsPreviewAdapter.setOriginImgsPreviewAdapterCallback(index -> {
            if (!selectList.contains(index)) {
                selectList.add(index);
            } else {
                selectList.remove(Integer.valueOf(index));
            }
            if (editMode) {
                tvCount.setText(String.format("%02d", selectList.size()) + "/" + String.format("%02d", paths.size()));
            }
            originImgsPreviewAdapter.notifyItemChanged(index);
            thumbnaliRv.update(index);
        });
        originImgsRv.setAdapter(originImgsPreviewAdapter);

        // Snaps the pager so one frame settles in place after a fling, which lets the idle handler
        // below read the shown frame as the first completely visible item.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(originImgsRv);

        originImgsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.d("newState", newState + "");
                if(paths==null||paths.size()==0){
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING||newState==RecyclerView.SCROLL_STATE_SETTLING) {
                    int firstItemPosition = originImgsRvManager.findFirstCompletelyVisibleItemPosition();
                }

              if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                  //获取第一个完全显示的ItemPosition
                  int lastVisibleItem = originImgsRvManager.findFirstCompletelyVisibleItemPosition();
                  // findFirstCompletelyVisibleItemPosition gives RecyclerView.NO_POSITION (-1)
                  // when no item is fully visible, and that value is stored and passed to seek as
                  // is.
                  curPosition=lastVisibleItem;
                  thumbnaliRv.seek(curPosition);
              }
           }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // Must run after the adapter exists because setEditMode calls into it; the screen starts
        // in view mode since editMode is false.
        setEditMode(editMode);
    }

    /**
     * Swaps the header between view mode (back, type, Edit) and edit mode (Cancel, counter,
     * control bar), then passes the flag to both lists. The counter reads selected over total,
     * each zero-padded to two digits, so 3 of 12 gives 03/12. Leaving edit mode keeps the current
     * selection.
     */
    private void setEditMode(boolean editable) {
        editMode=editable;
        if (editMode){
            bCancel.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.format("%02d", selectList.size()) + "/" + String.format("%02d", paths.size()));
            llControl.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
            bEdit.setVisibility(View.GONE);
        }else{
            bCancel.setVisibility(View.GONE);
            tvCount.setVisibility(View.GONE);
            llControl.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.VISIBLE);
            bEdit.setVisibility(View.VISIBLE);
        }
        thumbnaliRv.setEditMode(editMode);
        originImgsPreviewAdapter.setEditMode(editable);
    }

    @OnClick({R.id.back, R.id.bEdit, R.id.bCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // -1 is the value of Activity.RESULT_OK. The caller gets the id back under
                // videoId, with a lowercase v unlike the VideoId extra read in init.
                setResult(-1, new Intent().putExtra("videoId",video.getId()));
                finish();

                break;
            case R.id.bEdit:
                setEditMode(true);
                break;
            case R.id.bCancel:
                setEditMode(false);
                break;
        }
    }

    PhotoOrMediaWindow photoOrMediaWindow;

    @OnClick({R.id.selectAll, R.id.download, R.id.share, R.id.delete})
    public void onControlClick(View view) {
        switch (view.getId()){
            case R.id.selectAll:
                // The toggle follows the icon's selected state, not whether every frame is already
                // selected. Selecting adds only the missing indices, so the list keeps no
                // duplicates.
                boolean select = !ivSelectAll.isSelected();
                if (select) {
                    for (int i=0;i<paths.size();i++){
                        if (!selectList.contains(i)){
                            selectList.add(Integer.valueOf(i));
                        }
                    }
                } else {
                    selectList.clear();
                }
                // Refreshes the whole strip and pager since any number of items changed.
                thumbnaliRv.update();
                originImgsPreviewAdapter.notifyDataSetChanged();
                ivSelectAll.setSelected(select);
                tvCount.setText(String.format("%02d", selectList.size()) + "/" + String.format("%02d", paths.size()));

                break;
            case R.id.download:
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // A dialog already shown under the same tag is removed in this transaction and
                // then shown again. A new one, with its dismiss handling, is made only when none
                // is found.
                photoOrMediaWindow = (PhotoOrMediaWindow) getSupportFragmentManager().findFragmentByTag("PhotoOrMediaWindow");
                if (photoOrMediaWindow!=null){
                    fragmentTransaction.remove(photoOrMediaWindow);
                }
                fragmentTransaction.addToBackStack(null);
                // DialogFragment.show() will take care of adding the fragment
                // in a transaction.  We also want to remove any currently showing
                // dialog, so make our own transaction and take care of that here.
                if (photoOrMediaWindow == null) {
                    photoOrMediaWindow = PhotoOrMediaWindow.newInstance(0, download);
                    // On dismiss, a type of -1 does nothing, and type 1 with at least one selected
                    // frame opens ExportImgsDialog for the selection and stops there. Any other
                    // type, or type 1 with an empty selection, flags the whole video as saved to
                    // media in the database, shows a toast and posts BusMessage(26505), the same
                    // message the delete path posts.
                    photoOrMediaWindow.setOnDismissListener(() -> {
                        if (photoOrMediaWindow.getType() == -1) {
                            return;
                        } else if (photoOrMediaWindow.getType() == 1){
                            if (selectList!=null&&selectList.size()!=0){
                                // export
                                ExportImgsDialog exportImgsDialog = new ExportImgsDialog(this,video,paths,selectList);
                                exportImgsDialog.show();
                                return;
                            }
                        }
                        video.setSaveToMedia(true);
                        DBHelper.getInstance().getSession().getVideoDao().update(video);
                        Toast.makeText(this, R.string.save_to_media,Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new BusMessage(26505));
                    });
                }
                photoOrMediaWindow.show(fragmentTransaction, "PhotoOrMediaWindow");

                break;
            case R.id.share:
               // Nothing is shared when the selection is empty.
               if (selectList==null||selectList.size()<=0)break;
               // One frame goes through Share2 with a URI from FileUtil; more than one builds an
               // ACTION_SEND_MULTIPLE chooser.
               if (selectList.size()==1){
                   new Share2.Builder(this)
                           .setContentType("image/*")
                           .setShareFileUri(FileUtil.getFileUri(OriginImgsPreviewActivity.this, "image/*",new File(paths.get(selectList.get(0)))))
                           .setTitle("iFootageMoco")
                           .build()
                           .shareBySystem();
               }else {
                   Intent shareIntent = new Intent();
                   ArrayList<Uri> imageUris = new ArrayList<Uri>();
                   ArrayList<File> files = new ArrayList<>();
                   for (int index:selectList) {
                       files.add(new File(paths.get(index)));
                   }

                   // From Android N on, file URIs handed to other apps are rejected for apps
                   // targeting it, so each file is mapped to a MediaStore content URI instead.
                   // getImageContentUri returns null for a file that is not indexed and no longer
                   // exists.
                   if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                       for (File file : files) {
                           imageUris.add(getImageContentUri(this,file));
                       }
                   } else {

                       for (File file : files) {
                           imageUris.add(Uri.fromFile(file));
                       }
                   }
                   shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                   shareIntent.setType("image/png");
                   // The grant flags let the receiving app open the content URIs.
                   shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                   shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                           imageUris);
                   startActivity(Intent.createChooser(shareIntent, "Share"));
               }

                break;
            case R.id.delete:
                // Files are deleted from disk first, while the indices in selectList still match
                // the old order of paths. Entries are taken out of paths only afterwards, by
                // checking which files no longer exist.
                if (selectList==null||selectList.size()==0)break;
                isDelete = true;
                for (int i=0;i<selectList.size();i++){
                    new File(paths.get(selectList.get(i))).delete();
                }
                // Removing through the iterator avoids a ConcurrentModificationException. A file
                // whose delete failed stays in the list.
                Iterator<String> it = paths.iterator();
                while (it.hasNext()) {
                    String path = it.next();
                    File file = new File(path);
                    if (!file.exists()) {
                        it.remove();
                    }
                }
                // When every frame is gone, the Video row itself is removed from the database.
                if (paths.size()==0){
                    DBHelper.getInstance().getSession().getVideoDao().delete(video);
                }

                // The old indices no longer match paths once it shrinks, so the selection is
                // cleared before both lists redraw.
                selectList.clear();
                thumbnaliRv.update();
                originImgsPreviewAdapter.notifyDataSetChanged();
                tvCount.setText(String.format("%02d", selectList.size()) + "/" + String.format("%02d", paths.size()));
                EventBus.getDefault().post(new BusMessage(26505));
                break;
        }
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                Uri uri = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                return uri;
            } else {
                return null;
            }
        }
    }
}
