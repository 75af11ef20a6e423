/*
 * Fills one list row from a ResponseCallback item. bindItem pulls an icon, a title view, a
 * subtitle view and a button out of the holder's view cache, shows the item's icon resource and
 * texts, and sends button clicks to a ClickDispatcher built from the holder and this binder.
 * getLayoutId supplies the row's layout id, and the SwitchingCallback passed at construction is
 * kept in a public field.
 */
package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.camera2.SwitchingCallback;
import app.ui.adapter.ClickDispatcher;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter.LoopingAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ItemBinder extends LoopingAdapter {

	public final SwitchingCallback listener;

	public ItemBinder(SwitchingCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void bindItem(ItemViewHolder holder, Object data, int position) {
		ResponseCallback item = (ResponseCallback)data;
		Intrinsics.checkNotNullParameter(item, "data");
		// Each cached lookup is null-checked before its cast, so a row layout that lacks one of
		// these children fails here with the findViewById message.
		View view = holder.findCachedView(2131296817);
		Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
		ImageView iconView = (ImageView)view;
		view = holder.findCachedView(2131297550);
		Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
		TextView titleView = (TextView)view;
		view = holder.findCachedView(2131297475);
		Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
		TextView subtitleView = (TextView)view;
		view = holder.findCachedView(2131296366);
		Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
		Button button = (Button)view;
		iconView.setImageResource(item.iconRes);
		titleView.setText(item.title);
		subtitleView.setText(item.subtitle);
		button.setOnClickListener(new ClickDispatcher(holder, this));
	}

	@Override
	public final int getLayoutId() {
		return 2131493017;
	}

}
