/*
 * Handles taps on a saved-timeline row of a TimelineAdapter. Action 0 opens the tapped timeline
 * through SavedPathActivity.launchTimeline, unless the adapter's swipe layout is open; in that
 * case the tap only closes it. Any other action closes the swipe, deletes the timeline through
 * VideoRepository, and removes it from the activity adapter's list before refreshing. Both paths
 * find the row through the holder's adapter position and the adapter's timelines list, which must
 * not be null.
 */
package app.adapter;


import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.pelrovan.ifootagemoco.bean.mini.TimelineData;
import com.pelrovan.ifootagemoco.database.VideoRepository;
import com.pelrovan.ifootagemoco.ui.activity.mini.SavedPathActivity;

import java.util.List;

import app.mini.callbacks.MultiPointFlingCallback;
import kotlin.jvm.internal.Intrinsics;

public final class TimelineClickListener implements View.OnClickListener {

	public final int action;

	public final TimelineAdapter holder;

	public final SimpleHolder item;

	public TimelineClickListener(TimelineAdapter adapter, SimpleHolder viewHolder, int action) {
		this.action = action;
		this.holder = adapter;
		this.item = viewHolder;
	}

	@Override
	public final void onClick(View view) {
		SimpleHolder item = this.item;
		TimelineAdapter adapter = this.holder;
		int position;
		switch (this.action) {
			case 0: {
				SwipeLayout swipeLayout = adapter.swipeLayout;
				// While the swipe layout is open, a tap closes it and launches nothing.
				if (swipeLayout != null && swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
					adapter.closeSwipe();
				} else {
					position = item.getAdapterPosition();
					// getAdapterPosition returns -1 (NO_POSITION) when the holder is not bound to
					// a current item, and the size check guards against a list that has shrunk.
					// Both cases do nothing.
					if (position >= 0) {
						List timelines = adapter.timelines;
						Intrinsics.checkNotNull(timelines);
						if (position < timelines.size()) {
							timelines = adapter.timelines;
							Intrinsics.checkNotNull(timelines);
							TimelineData data = (TimelineData)timelines.get(position);
							MultiPointFlingCallback callback = (MultiPointFlingCallback)adapter.listener;
							callback.getClass();
							Intrinsics.checkNotNullParameter(data, "item");
							int initialValue = SavedPathActivity.INITIAL_VALUE;
							((SavedPathActivity)callback.target).launchTimeline(data);
						}
					}
				}

				return;
			}
			default: {
				adapter.closeSwipe();
				position = item.getAdapterPosition();
				if (position >= 0) {
					List timelines = adapter.timelines;
					Intrinsics.checkNotNull(timelines);
					if (position < timelines.size()) {
						timelines = adapter.timelines;
						Intrinsics.checkNotNull(timelines);
						TimelineData data = (TimelineData)timelines.get(position);
						MultiPointFlingCallback callback = (MultiPointFlingCallback)adapter.listener;
						callback.getClass();
						Intrinsics.checkNotNullParameter(data, "item");
						((VideoRepository) VideoRepository.lazyInstance.getValue()).getClass();
						VideoRepository.delete(data);
						TimelineAdapter timelineAdapter = ((SavedPathActivity)callback.target).adapter;
						if (timelineAdapter != null) {
							List savedTimelines = timelineAdapter.timelines;
							if (savedTimelines != null) {
								// List.remove(Object) drops the first element equal to data, so
								// the displayed list matches the deleted record before refresh
								// redraws it.
								savedTimelines.remove(data);
								timelineAdapter.refresh();
							}
						}
					}
				}
				return;
			}
		}
	}
}
