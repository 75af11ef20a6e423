/*
 * RecyclerView adapter with two modes fixed by its constructor. Mode 0 shows settings rows, each
 * with an icon, a label and a divider; mode 1 shows images loaded from URL strings, with a mark on
 * the selected one. The untyped fields change meaning by mode: settings is the settings list in
 * mode 0 but the activity in mode 1, and type2 is a CameraSetting set through setData in mode 0
 * but the listener in mode 1. selectedIndex highlights one position in both modes. Row clicks go
 * to ClickDispatcher with kind 3 for settings and kind 7 for images.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.nano.settings.SettingsModel;

import app.base.BaseActivity;
import app.camera.settings.MultiCallbackListener;
import app.camera.settings.CameraSetting;
import app.databinding.AlbumItemBinding;
import com.bumptech.glide.Glide;
import app.databinding.SettingItemBinding;
import app.media.ui.AlbumHolder;
import app.ui.adapter.ClickDispatcher;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MixedListAdapter extends ScrollSafeBinder
{
    /**
     * 0 for settings and 1 for images; set once by the constructor and used by every switch below
     * to choose the layout, count and binding.
     */
    public final int type;
    /**
     * Mode 1 starts it as an empty list; mode 0 leaves it null and never reads it.
     */
    public Object imageUrls;
    /**
     * Mode 1 starts at -1, which matches no position, so no image shows its mark until the value
     * is changed.
     */
    public int selectedIndex;
    /**
     * Holds the settings list in mode 0, where null means no rows, and the activity used for image
     * loading in mode 1.
     */
    public Object settings;
    /**
     * setData and clear treat this as a CameraSetting, so those two methods belong to mode 0.
     */
    public Object type2;

    public MixedListAdapter(final RecyclerView recyclerView)
    {
        super(recyclerView);
        this.type = 0;
    }

    public MixedListAdapter(final BaseActivity baseActivity, final RecyclerView recyclerView, final MultiCallbackListener type2)
    {
        super(recyclerView);
        this.type = 1;
        Intrinsics.checkNotNullParameter((Object)baseActivity, "context");
        this.imageUrls = new ArrayList<>();
        this.selectedIndex = -1;
        this.settings = baseActivity;
        this.type2 = type2;
    }

    @Override
    public int getItemCount()
    {
        switch (this.type)
        {
            default:
                // Mode 1 counts the URL list, which the constructor always creates.
                return ((ArrayList)this.imageUrls).size();
            case 0:
                final List settings = (List)this.settings;
                // A null list, for example after clear(), yields zero rows instead of throwing.
                if (settings != null) {
                    Intrinsics.checkNotNull((Object)settings);
                    return settings.size();
                }
                return 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n)
    {
        switch (this.type)
        {
            default:
            {
                final View inflate = F0_2.inflate(viewGroup, 2131493027, viewGroup, false);
                int missingId = 2131296396;
                // Same missing-view check as the settings layout: missingId names the first
                // required child that is absent.
                final View a = ViewBindings.findChildViewById(inflate, 2131296396);
                if (a != null) {
                    missingId = 2131296734;
                    final ImageView imageView = (ImageView)ViewBindings.findChildViewById(inflate, 2131296734);
                    if (imageView != null) {
                        return new AlbumHolder(new AlbumItemBinding((RelativeLayout)inflate, a, imageView));
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
            case 0:
            {
                final View o = F0_2.inflate(viewGroup, 2131493007, viewGroup, false);
                int missingId = 2131296592;
                final View a2 = ViewBindings.findChildViewById(o, 2131296592);
                if (a2 != null) {
                    missingId = 2131296758;
                    final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(o, 2131296758);
                    if (linearLayout != null) {
                        missingId = 2131296763;
                        final ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(o, 2131296763);
                        if (imageView2 != null) {
                            missingId = 2131296773;
                            final TextView textView = (TextView)ViewBindings.findChildViewById(o, 2131296773);
                            if (textView != null) {
                                return new SettingViewHolder(new SettingItemBinding((RelativeLayout)o, a2, linearLayout, imageView2, textView));
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(o.getResources().getResourceName(missingId)));
            }
        }
    }

    @Override
    public void bindViewHolder(final ViewHolder recyclerHolder, final int n)
    {
        switch (this.type)
        {
            default:
            {
                final BindingViewHolder albumHolder = (AlbumHolder)recyclerHolder;
                final String s = (String)((ArrayList)this.imageUrls).get(n);
                final BaseActivity baseActivity = (BaseActivity)this.settings;
                // Image loading needs an activity.
                final AlbumItemBinding albumItemBinding = (AlbumItemBinding)albumHolder.binding;
                Glide.with(baseActivity).load(s).into(albumItemBinding.image);
                // The mark is set visible or gone on every bind, because a recycled holder would
                // otherwise keep the previous row's state.
                if (n == this.selectedIndex) {
                    albumItemBinding.selectedMark.setVisibility(View.VISIBLE);
                }
                else {
                    albumItemBinding.selectedMark.setVisibility(View.GONE);
                }
                // The click target receives both the holder and this adapter, so it can read the
                // clicked position and update the selection.
                albumItemBinding.image.setOnClickListener((View.OnClickListener)new ClickDispatcher(albumHolder, 7, this));
                return;
            }
            case 0:
            {
                final BindingViewHolder settingViewHolder = (SettingViewHolder)recyclerHolder;
                final List list = (List)this.settings;
                Intrinsics.checkNotNull((Object)list);
                final SettingsModel settingsModel = (SettingsModel)list.get(n);
                final List list2 = (List)this.settings;
                Intrinsics.checkNotNull((Object)list2);
                final ViewBinding binding = settingViewHolder.binding;
                // Only the last row hides its divider; with 4 settings, position 3 hides it and
                // positions 0 to 2 show it. The visible case is set explicitly because holders are
                // recycled.
                if (n == list2.size() - 1) {
                    ((SettingItemBinding)binding).divider.setVisibility(View.GONE);
                }
                else {
                    ((SettingItemBinding)binding).divider.setVisibility(View.VISIBLE);
                }
                final SettingItemBinding binding2 = (SettingItemBinding)binding;
                (binding2.icon).setImageResource(settingsModel.getIconId());
                (binding2.label).setText(settingsModel.getStringId());
                (binding2.icon).setSelected(this.selectedIndex == n);
                binding2.container.setOnClickListener((View.OnClickListener)new ClickDispatcher(settingViewHolder, 3, this));
                return;
            }
        }
    }

    /**
     * Returns early when both fields are already null, so repeated calls do not trigger needless
     * refreshes; selectedIndex is kept.
     */
    public void clear() {
        if ((CameraSetting)this.type2 == null && (List)this.settings == null) {
            return;
        }
        this.type2 = null;
        // With settings null, getItemCount reports zero, so the refresh empties the list.
        this.settings = null;
        this.updateIfIdle();
    }

    /**
     * Both type and list must be non-null or Intrinsics throws NullPointerException before any
     * field changes.
     */
    public void setData(final CameraSetting type2, final List settings, final int selectedIndex) {
        Intrinsics.checkNotNullParameter((Object)type2, "type");
        Intrinsics.checkNotNullParameter((Object)settings, "list");
        this.type2 = type2;
        this.settings = settings;
        this.selectedIndex = selectedIndex;
        // The refresh is skipped while the list scrolls or lays out, in which case the new rows
        // appear only on a later notify; the scroll to the selection below is requested either
        // way.
        this.updateIfIdle();
        final RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(selectedIndex);
        }
    }
}
