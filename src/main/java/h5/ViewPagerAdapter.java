/*
 * Feeds a ViewPager2 with one full-size ImageView page per HomeDeviceModel, each showing that
 * model's icon resource. The list is held as given, so the page count follows it. getItem lets the
 * page read the model under the pager's current position.
 */
package h5;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.bean.HomeDeviceModel;

import java.util.List;

/**
 * Pager adapter of the devices page: one page per device, showing the device's picture. The
 * pager's current item is the device the connect button opens.
 */
public final class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<HomeDeviceModel> models;
    /** Kind of list, as its callers pass it: 1 for device pictures. */
    public final int kind;

    public ViewPagerAdapter(Context context, List<HomeDeviceModel> models, int kind) {
        this.context = context;
        this.models = models;
        this.kind = kind;
    }

    public HomeDeviceModel getItem(int position) {
        return models.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the pager shows no pages instead of failing.
        return models == null ? 0 : models.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // ViewPager2 requires each page to fill the pager.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER scales the whole picture into the page and keeps its proportions.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the ImageView. The
        // positions later bound come from the pager and stay below getItemCount.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(models.get(position).getIconId());
    }
}
