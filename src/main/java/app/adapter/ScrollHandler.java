package app.adapter;

import app.media.internal.ConfigBuilder;
import app.media.ui.KeyPointAdapter2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.ui2.activity.MediaPicturePreviewActivity;
import com.pelrovan.ifootagemoco.widget.ThumbRecyclerview;

import java.util.ArrayList;

import app.media.ui.MediaSelectorAdapter;
import app.mini.callbacks.MultiListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Scroll listener whose behaviour is picked by kind; target must be the type that kind casts to.
 */
public final class ScrollHandler extends RecyclerView.OnScrollListener {

	public final int kind;

	public final Object target;

	public ScrollHandler(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	private final void onScrollIgnored(RecyclerView recyclerView, int dx, int dy) {
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		switch (this.kind) {
			case 0:
				((TimelineAdapter) this.target).closeSwipe();
				break;
			case 1:
				((ItemAdapter) this.target).closeSwipe();
				break;
			case 2: {
				// Only an idle state (0) refreshes the key point selection, so the selection is
				// not recalculated mid-fling.
				int scrolling = newState != 0 ? 1 : 0;
				KeyPointAdapter2 adapter = (KeyPointAdapter2) this.target;
				adapter.getClass();
				if (scrolling == 0 && adapter.selectedPoint != null) {
					adapter.updateIfIdle();
				}
				break;
			}
			case 3: {
				MediaPicturePreviewActivity activity = (MediaPicturePreviewActivity) this.target;
				ArrayList filePaths = activity.filePaths;
				if (filePaths != null && filePaths.size() != 0) {
					// During drag (1) or settle (2) the first visible position is read but unused.
					if (newState == 1 || newState == 2) {
						LinearLayoutManager manager = activity.layoutManager;
						Intrinsics.checkNotNull(manager);
						manager.findFirstVisibleItemPosition();
					}

					if (newState == 0) {
						LinearLayoutManager manager = activity.layoutManager;
						Intrinsics.checkNotNull(manager);
						activity.pendingPosition = manager.findFirstVisibleItemPosition();
						ConfigBuilder binding = activity.getBinding();
						int position = activity.pendingPosition;
						LinearLayoutManager thumbManager = ((ThumbRecyclerview) binding.minCount).layoutManager;
						// Idle syncs the thumb list to the page: pending position with offset 0.
						thumbManager.scrollToPositionWithOffset(position, 0);
					}
				}
				break;
			}
			// Mirror of kind 3: the thumb list drives the preview list, using the preview
			// adapter's selectedIndex as the offset.
			case 5: {
				ThumbRecyclerview thumbList = (ThumbRecyclerview) this.target;
				ArrayList entities = thumbList.adapter.items;
				if (entities != null && entities.size() != 0) {
					if (newState == 1 || newState == 2) {
						thumbList.layoutManager.findFirstVisibleItemPosition();
					}

					if (newState == 0 && thumbList.itemSelectListener != null) {
						int position = thumbList.layoutManager.findFirstVisibleItemPosition();
						MediaPicturePreviewActivity activity = (MediaPicturePreviewActivity) ((MultiListener) thumbList.itemSelectListener).target;
						activity.pendingPosition = position;
						LinearLayoutManager manager = activity.layoutManager;
						Intrinsics.checkNotNull(manager);
						MediaSelectorAdapter previewAdapter = activity.previewAdapter;
						Intrinsics.checkNotNull(previewAdapter);
						int offset = previewAdapter.selectedIndex;
						manager.scrollToPositionWithOffset(position, offset);
					}
				}
				break;
			}
			default:
		}

	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// Only kind 4 reacts to scroll deltas; it recomputes scrollbar visibility and thumb
		// geometry.
		// if (this.kind == 4) {
		// 	int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
		// 	int verticalOffset = recyclerView.computeVerticalScrollOffset();
		// 	t0.i_2 scroller = (t0.i_2) this.target;
		// 	int verticalRange = scroller.s.computeVerticalScrollRange();
		// 	int verticalLength = scroller.r;
		// 	int minRange = scroller.a;
		// 	// A bar is needed only when content exceeds the view and the view is at least the
		// 	// minimum length.
		// 	scroller.t = verticalRange - verticalLength > 0 && verticalLength >= minRange;
		// 	int horizontalRange = scroller.s.computeHorizontalScrollRange();
		// 	int horizontalLength = scroller.q;
		// 	boolean needHorizontal;
		// 	if (horizontalRange - horizontalLength > 0 && horizontalLength >= minRange) {
		// 		needHorizontal = true;
		// 	} else {
		// 		needHorizontal = false;
		// 	}
		// 
		// 	scroller.u = needHorizontal;
		// 	boolean needVertical = scroller.t;
		// 	if (!needVertical && !needHorizontal) {
		// 		if (scroller.v != 0) {
		// 			scroller.f(0);
		// 		}
		// 	} else {
		// 		if (needVertical) {
		// 			float length = verticalLength;
		// 			// The thumb centre is the view centre scaled to view length; e.g. length 100,
		// 			// offset 150, range 500 gives (50+150)*100/500 = 40.
		// 			scroller.l = (int) ((length / 2.0F + verticalOffset) * length / verticalRange);
		// 			// Thumb size is length squared over range, capped at length; e.g. 100*100/500
		// 			// = 20. Integer division can yield 0 for very long content.
		// 			scroller.k = Math.min(verticalLength, verticalLength * verticalLength / verticalRange);
		// 		}
		// 
		// 		if (scroller.u) {
		// 			float length = horizontalLength;
		// 			scroller.o = (int) ((length / 2.0F + horizontalOffset) * length / horizontalRange);
		// 			scroller.n = Math.min(horizontalLength, horizontalLength * horizontalLength / horizontalRange);
		// 		}
		// 
		// 		int state = scroller.v;
		// 		// Only states 0 and 1 are moved to 1, so any higher state keeps running.
		// 		if (state == 0 || state == 1) {
		// 			scroller.f(1);
		// 		}
		// 	}
		// }
		// 
		if (this.kind == 4) {
			throw new UnsupportedOperationException("RecyclerView fast scroller internals (t0.i_2)");
		}
	}

}
