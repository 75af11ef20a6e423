/*
 * Shows photo or video records from the object database as a grid of media cells, grouped under
 * date header rows, with one loading row after the last item. loadMedia queries every Video
 * record, drops or deletes those whose files are missing, and rebuilds items and videos together.
 * bindViewHolder then draws each position from items, using selectionMode, selectedVideos and
 * mediaEvent to decide between a selection check and a progress label. Every method that changes
 * this state ends by calling updateIfIdle.
 */
package app.media.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ScrollSafeBinder
import app.databinding.MediaItemBinding
import app.media.internal.DecimalFormatter
import app.media.internal.TimeFormat
import app.ui.adapter.ClickDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelrovan.ifootagemoco.MyApplication
import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.bean.MediaItem
import com.pelrovan.ifootagemoco.bean.entities.Video
import com.pelrovan.ifootagemoco.bean.entities.Video_
import com.pelrovan.ifootagemoco.bean.event.MediaEvent
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionMode
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionModel
import com.pelrovan.ifootagemoco.database.VideoRepository
import com.pelrovan.ifootagemoco.utils.MediaFileUtils
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import listeners.MediaSelectListener

/**
 * Rows come from items, and the adapter adds one extra position at index items.size for the
 * loading row.
 */
class MediaAdapter(val context: Context, view: RecyclerView) : ScrollSafeBinder(view) {

    /**
     * Holds the rows in display order: DATE_TEXT headers mixed with media rows of a single type.
     */
    @JvmField
    val items = mutableListOf<MediaItem>()
    /**
     * Holds the same records as the media rows in items, in the same order but without headers.
     * selectAll draws from this list.
     */
    @JvmField
    val videos = mutableListOf<Video>()
    /**
     * Maps a video id to its record, so selecting the same video twice keeps one entry.
     */
    @JvmField
    val selectedVideos = mutableMapOf<Long, Video>()
    @JvmField
    var selectionMode = false
    @JvmField
    var listener: MediaSelectListener? = null
    /**
     * Carries the video id, the event kind and the progress that bindViewHolder reads for the
     * progress label.
     */
    @JvmField
    var mediaEvent: MediaEvent? = null

    // one extra trailing row after the media items
    override fun getItemCount() = items.size + 1

    override fun onAttachedToRecyclerView(view: RecyclerView) {
        val lm = view.layoutManager
        // The span lookup is installed only for a GridLayoutManager. Any other layout manager
        // keeps its own sizing.
        if (lm is GridLayoutManager) lm.spanSizeLookup = MediaSpanSizeLookup(this, lm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val b = MediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppMenuHolder(b)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so the cast holds. Any other holder type
        // would throw.
        holder as AppMenuHolder
        val binding = holder.binding as MediaItemBinding
        // With 5 items, position 5 is the trailing loading row, so only the loading layout is
        // shown.
        if (position == items.size) {
            binding.clickTarget.visibility = View.GONE
            binding.dateText.visibility = View.GONE
            binding.loadingLayout.visibility = View.VISIBLE
            return
        }
        binding.clickTarget.visibility = View.VISIBLE
        binding.dateText.visibility = View.VISIBLE
        binding.loadingLayout.visibility = View.GONE
        val item = items[position]
        // A header row shows only its date text and returns before any video field is read.
        if (item.type == MediaItem.Type.DATE_TEXT) {
            binding.dateText.visibility = View.VISIBLE
            binding.clickTarget.visibility = View.GONE
            binding.progressText.visibility = View.GONE
            binding.dateText.text = item.dateText
            return
        }
        binding.dateText.visibility = View.GONE
        binding.clickTarget.visibility = View.VISIBLE
        if (selectionMode) {
            binding.selectionCheck.visibility = View.VISIBLE
            // Media rows must carry a video, because the !! throws on null. A selected row shows
            // an empty progress label next to the checked box.
            if (selectedVideos[item.video!!.id] != null) {
                binding.progressText.visibility = View.VISIBLE
                binding.progressText.text = ""
                binding.selectionCheck.isSelected = true
            } else {
                binding.progressText.visibility = View.GONE
                binding.selectionCheck.isSelected = false
            }
        } else {
            binding.selectionCheck.visibility = View.GONE
            // Progress is shown only for the single video named by mediaEvent, and only while
            // its event is ON_MAKE_VIDEO_PROGRESS.
            if (mediaEvent?.event == MediaEvent.Event.ON_MAKE_VIDEO_PROGRESS
                && mediaEvent!!.video.id == item.video!!.id
            ) {
                binding.progressText.visibility = View.VISIBLE
                binding.progressText.text = "${DecimalFormatter.formatFloat(mediaEvent!!.progress, 1)}%"
            } else {
                binding.progressText.visibility = View.GONE
            }
        }
        if (item.type == MediaItem.Type.PHOTO) {
            var photosCount = ""
            try {
                val originFiles = File(item.video!!.originImagesDirPath)
                // photosCount stays empty when the folder is missing, when list returns null, or
                // when any exception is thrown.
                if (originFiles.exists()) photosCount = originFiles.list()?.size?.toString() ?: ""
            } catch (_: Exception) {
            }
            binding.typeIcon.setImageResource(R.drawable.ic_media_type_photo)
            binding.modeIcon.visibility = View.GONE
            binding.durationText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camera_gray_12, 0, 0, 0)
            binding.durationText.text = photosCount
        } else if (item.type == MediaItem.Type.VIDEO) {
            binding.typeIcon.setImageResource(R.drawable.ic_media_type_video)
            binding.modeIcon.visibility = View.VISIBLE
            binding.durationText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_media_type_video_time, 0, 0, 0)
            val seconds = item.video!!.timeLong
            // The stored time is divided by 1000. For example, 450 gives 0.45, which is below 1,
            // so it shows as 1. A value of 61500 shows as 61.
            val dur = if (seconds / 1000.0f < 1.0f) 1 else (seconds / 1000).toInt()
            binding.durationText.text = TimeFormat.formatHms(dur)
            binding.modeIcon.setImageResource(
                ResolutionModel(ResolutionMode.Companion(null).getMode(item.video!!.resolution)).iconBtnId
            )
        }
        // Only the disk cache is skipped here. Glide's memory cache keeps its default behaviour.
        Glide.with(context).load(item.coverImageUri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.coverImage)
        // Both listeners are set on every bind, so they always point at the holder's current
        // binding.
        binding.clickTarget.setOnClickListener(ClickDispatcher(holder, 11, this))
        binding.clickTarget.setOnLongClickListener(
            MediaLongClickListener(holder, this)
        )
    }

    fun getSelectedVideos(): ArrayList<Video> =
        selectedVideos.entries.mapTo(ArrayList()) { it.value }

    fun setSelectionMode(enable: Boolean) {
        selectionMode = enable
        // Turning selection off also drops every selected video. Turning it on keeps any earlier
        // picks.
        if (!enable) selectedVideos.clear()
        updateIfIdle()
    }

    fun selectAll(select: Boolean) {
        if (select) {
            selectedVideos.clear()
            // Only records added by the last loadMedia are in videos, so only those can be
            // selected.
            videos.forEach { selectedVideos.put(it.id, it) }
        } else {
            selectedVideos.clear()
        }
        updateIfIdle()
    }

    fun loadMedia(type: MediaItem.Type) {
        // Selection state is reset because the rows it referred to are about to be replaced.
        selectionMode = false
        items.clear()
        videos.clear()
        selectedVideos.clear()
        // The database query and the file checks both run on the calling thread. The !! throws if
        // boxStore was never set.
        val videoBox = MyApplication.boxStore!!.boxFor(Video::class.java)
        // Records are read in ascending id order, and header grouping depends on that order.
        videoBox.query().order(Video_.id).build().find().forEachIndexed { index, item ->
            var coverImagePath = ""
            var needAdd = false
            if (type == MediaItem.Type.PHOTO) {
                val originFiles = File(item.originImagesDirPath)
                // A missing image folder just skips the record and deletes nothing.
                if (!originFiles.exists()) return@forEachIndexed
                val parentDir = originFiles.parentFile
                val files = originFiles.listFiles()
                if (files == null || files.isEmpty()) {
                    // records whose files are gone are removed from the database
                    if (!File(item.outputVideoPath).exists()) {
                        VideoRepository.delete(item)
                        MediaFileUtils.deleteDirectory(parentDir)
                    }
                    return@forEachIndexed
                }
                // The cover is the first entry from listFiles, whose order is not guaranteed.
                coverImagePath = files[0].absolutePath
                needAdd = true
            } else if (type == MediaItem.Type.VIDEO) {
                if (item.isDone) {
                    coverImagePath = item.coverImagePath
                    // A finished video whose output file is gone is never listed. Its record is
                    // deleted only if its images are gone too.
                    if (!File(item.outputVideoPath).exists()) {
                        val originFiles = File(item.originImagesDirPath)
                        val files = originFiles.listFiles()
                        if (!originFiles.exists() || files.isNullOrEmpty()) {
                            VideoRepository.delete(item)
                        }
                        return@forEachIndexed
                    }
                    try {
                        val coverF = File(coverImagePath)
                        // A missing cover is rebuilt by copying the first source image to the
                        // cover path. Copy failures are ignored, and the row is still added.
                        if (!coverF.exists()) {
                            val originFiles = File(item.originImagesDirPath)
                            val files = originFiles.listFiles()
                            if (!files.isNullOrEmpty()) {
                                MediaFileUtils.copyFile(files[0], coverF)
                            }
                        }
                    } catch (_: Exception) {
                    }
                } else {
                    // An unfinished record needs at least one source image, or it is deleted.
                    val originFiles = File(item.originImagesDirPath)
                    val files = originFiles.listFiles()
                    if (!originFiles.exists() || files.isNullOrEmpty()) {
                        VideoRepository.delete(item)
                        return@forEachIndexed
                    }
                    coverImagePath = files[0].absolutePath
                }
                needAdd = true
            }
            if (needAdd) {
                // The creation time is formatted in the device's time zone, so the same record can
                // fall under a different header on another zone.
                val date = Instant.ofEpochMilli(item.createTimestamp)
                    .atZone(ZoneId.systemDefault())
                    .let { DateTimeFormatter.ofPattern("yyyy-MM-dd").format(it) }
                // A header is added when the list is empty, or when the last row is a media row
                // whose dateText differs from this record's date. A header is never added directly
                // after another header.
                if (items.isEmpty() ||
                    (items.last().type != MediaItem.Type.DATE_TEXT &&
                        !items.last().dateText.equals(
                            date,
                            ignoreCase = false
                        ))
                ) items.add(
                    MediaItem(
                        MediaItem.Type.DATE_TEXT,
                        date
                    )
                )
                items.add(MediaItem(type, item, coverImagePath))
                // Adding to both lists in the same step keeps videos aligned with the media rows
                // in items.
                videos.add(item)
            }
        }
        updateIfIdle()
    }
}
