/*
 * Lists finished records of two types from the local database, grouped by calendar day with the
 * newest first. loadVideo queries, filters and groups the records, then installs a new adapter. It
 * runs on view creation, on two bus message codes, and when a preview screen returns OK with an
 * id. The fragment is registered on the default EventBus from onViewCreated to onDestroyView, so
 * bus reloads happen only while the view exists. Tapping an entry opens OriginImgsPreviewActivity
 * for that record.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.adapter.PhotoAdapter;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.gen.Video;
import com.pelrovan.ifootagemoco.gen.VideoDao;
import com.pelrovan.ifootagemoco.ui.MainActivity;
import com.pelrovan.ifootagemoco.ui.OriginImgsPreviewActivity;
import com.pelrovan.ifootagemoco.ui.base.BaseFragment;
import com.pelrovan.ifootagemoco.utils.DBHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoFragment extends BaseFragment {
    Unbinder unbinder;

    /**
     * Passed to the preview screen; onActivityResult reloads without checking which request
     * returned.
     */
    int request_code = 1111;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is the default when the "videoId" extra is absent, so a reload happens only on
        // RESULT_OK with an id present.
        long photoId = -1;
        if (resultCode == Activity.RESULT_OK) {
            photoId = data.getLongExtra("videoId", -1);
            if (photoId != -1) {
                loadVideo();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_photo, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @BindView(R.id.rv)
    RecyclerView rv;
    PhotoAdapter photoAdapter;

    /**
     * MAIN delivery runs loadVideo on the UI thread, which it needs in order to replace rv's
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEInfo(BusMessage msg) {
        if (msg != null) {
            if (msg.code == 333 || msg.code == 26505) {
                loadVideo();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
        loadVideo();
    }

    private void loadVideo() {
        List<Video> videos;
        if (getActivity() instanceof MainActivity) {    //主页面
            // Only records flagged done, newest creation timestamp first; the grouping below
            // relies on this order.
            videos = DBHelper.getInstance().getSession().getVideoDao().queryBuilder()
                    .where(VideoDao.Properties.IsDone.eq(true))
                    .orderDesc(VideoDao.Properties.CreateTimesatmp)
                    .list();
        } else {
            videos = DBHelper.getInstance().getSession().getVideoDao().queryBuilder()
                    .where(VideoDao.Properties.IsDone.eq(true))
                    .orderDesc(VideoDao.Properties.CreateTimesatmp)
                    .list();
        }

        // Removal goes through the iterator to avoid ConcurrentModificationException. A record
        // stays only if its type is 5 or 3 and listFiles on its origin images path returns
        // non-null. listFiles returns null when the path is not a directory or cannot be read,
        // while an empty directory gives an empty array and is kept.
        for (Iterator<Video> it = videos.iterator(); it.hasNext(); ) {
            Video video = it.next();
            if (video.getType() != 5 && video.getType() != 3) {
                it.remove();
            } else if (new File(video.getOriginImagesPath()).listFiles() == null) {
                it.remove();
            }
        }
        // Formats in the default time zone to day precision, so two records match when they fall
        // on the same local day.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy.MM.dd");
        List<List<Video>> splitVideos = new ArrayList<>();
        List<Video> videoList = null;
        // Adjacent records with the same day share a group. For example, records on days D, D,
        // D-1: i=0 starts [a]; i=1 matches, giving [a,b]; i=2 differs, so [a,b] is pushed and [c]
        // starts; i=2 is also the last index, so [c] is pushed. The result is [[a,b],[c]]. No
        // records gives no groups.
        for (int i = 0; i < videos.size(); i++) {
            if (i == 0) {
                videoList = new ArrayList<>();
                videoList.add(videos.get(i));
                // With a single record the else branch never runs, so its group is added here.
                if (videos.size() == 1) {
                    splitVideos.add(videoList);
                }
            } else {
                Date date1 = new Date(videos.get(i - 1).getCreateTimesatmp());
                String createDate1 = sd.format(date1);

                Date date2 = new Date(videos.get(i).getCreateTimesatmp());
                String createDate2 = sd.format(date2);

                if (createDate1.equals(createDate2)) {  //同一天的放在一起
                    videoList.add(videos.get(i));
                } else {
                    splitVideos.add(videoList);
                    videoList = new ArrayList<>();
                    videoList.add(videos.get(i));
                }
                // Flushes the open group at the end, whether it was just started or extended.
                if (i == videos.size() - 1) {
                    splitVideos.add(videoList);
                }
            }
        }
        // A new adapter is built on every load, replacing the previous one.
        photoAdapter = new PhotoAdapter(getActivity(), splitVideos);
        photoAdapter.setPhotoAdapterCallback(video -> {
            OriginImgsPreviewActivity.startActivity(getActivity(), video.getId(), request_code);
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(photoAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus delivery before the bindings, and with them rv, are cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
