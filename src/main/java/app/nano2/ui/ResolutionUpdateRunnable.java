/*
 * Applies newly read camera capabilities to the camera activity. It stores the zoom range and the
 * second range (as focusRange), resets the zoom and focus values, and sets up the zoom slider. It
 * then rebuilds the list of offered resolution modes from the given sizes and frame rates,
 * filtered by screen size and API level. The saved mode is kept if it is still offered; otherwise
 * a fallback is chosen and saved. The method ends by updating the resolution button icon and
 * notifying the activity.
 */
package app.nano2.ui;

import app.databinding.Nano2CameraBinding;
import app.media.internal.DeviceUtils;

import android.os.Build;
import android.util.Range;
import android.util.Size;
import android.widget.ImageView;

import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionModel;
import com.pelrovan.ifootagemoco.widget.ZoomView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ResolutionUpdateRunnable implements Runnable {
    /**
     * Despite its name, this range is stored into the activity's focusRange.
     */
    public final Range exposureRange;
    public final int[] frameRates;
    public final AbstractCameraActivity fragment;
    public final Size[] sizes;
    public final Range zoomRange;

    @Override
    public final void run() {
        AbstractCameraActivity fragment = this.fragment;
        Range zoomRange = this.zoomRange;
        fragment.zoomRange = zoomRange;
        fragment.focusRange = this.exposureRange;
        // Zoom starts at the lowest value the range allows, and focusValue is reset to -1.
        fragment.zoomValue = ((Number) zoomRange.getLower()).floatValue();
        fragment.focusValue = -1.0F;
        Nano2CameraBinding binding = fragment.getBinding();
        Comparable lower = zoomRange.getLower();
        Intrinsics.checkNotNullExpressionValue(lower, "getLower(...)");
        float minZoom = ((Number) lower).floatValue();
        Comparable upper = zoomRange.getUpper();
        Intrinsics.checkNotNullExpressionValue(upper, "getUpper(...)");
        float maxZoom = ((Number) upper).floatValue();
        ZoomView zoomView = (ZoomView) binding.zoomView;
        zoomView.minValue = minZoom;
        zoomView.maxValue = maxZoom;
        // The high preset is 2.0 unless the maximum zoom is lower. For example, a range of 1.0 to
        // 1.5 gives a preset of 1.5, so the preset never exceeds the slider's maximum.
        zoomView.highPreset = 2.0F;
        zoomView.currentValue = minZoom;
        if (maxZoom < 2.0F) {
            zoomView.highPreset = maxZoom;
        }
        zoomView.invalidate();
        ArrayList resolutionModels = fragment.resolutionModels;
        resolutionModels.clear();
        ArrayList types = new ArrayList<>();
        // 4K and 60 fps modes are only offered on large screens running API 31 or newer
        int allow4K;
        int allow60Fps;
        // Both screen dimensions must be at least 1080 pixels, whichever way the device is held.
        if (DeviceUtils.getScreenWidth() >= 1080 && DeviceUtils.getScreenHeight() >= 1080) {
            allow4K = 1;
            allow60Fps = 1;
        } else {
            allow4K = 0;
            allow60Fps = 0;
        }
        if (Build.VERSION.SDK_INT <= 30) {
            allow4K = 0;
            allow60Fps = 0;
        }
        Size[] sizes = this.sizes;
        int length = sizes.length;
        for (int i = 0; i < length; i++) {
            // Sizes are walked from the last to the first. Since types keeps only the first mode
            // found for each type, sizes near the end of the array take precedence when two sizes
            // map to the same type.
            Size size = sizes[sizes.length - 1 - i];
            for (int fps : frameRates) {
                ResolutionMode mode = ResolutionMode.Companion.getByResolutionFPS(size.getWidth(),
                        size.getHeight(), fps);
                // A mode is added only if it is known for this width, height and fps, and passes
                // the 4K and 60 fps gates. R4K_60 additionally needs API 33, and the mode's type
                // must not have been added already.
                if (mode != null && (!StringsKt.contains(mode.name(), "4K", false) || allow4K != 0)
                        && (!StringsKt.contains(mode.name(), "_60", false) || allow60Fps != 0)
                        && (mode != ResolutionMode.R4K_60 || Build.VERSION.SDK_INT >= 33)
                        && !types.contains(mode.getType())) {
                    resolutionModels.add(new ResolutionModel(mode));
                    types.add(Integer.valueOf(mode.getType()));
                }
            }
        }
        ResolutionMode resolutionMode = fragment.getControlSaveParams().getResolutionMode();
        ResolutionModel model;
        // The saved mode is kept if its type was offered. Otherwise R1080_30 is used if offered,
        // and if not, the first model in the list. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        if (types.contains(resolutionMode.getType())) {
            model = new ResolutionModel(resolutionMode);
        } else {
            ResolutionMode fallback = ResolutionMode.R1080_30;
            model = types.contains(Integer.valueOf(fallback.getType())) ? new ResolutionModel(fallback)
                    : (ResolutionModel) resolutionModels.get(0);
        }
        fragment.resolutionModel = model;
        // The choice is saved only when its type differs from the stored one, so an unchanged
        // setting is not written again.
        if (resolutionMode.getType() != fragment.resolutionModel.getMode().getType()) {
            fragment.getControlSaveParams().setResolutionModel(fragment.resolutionModel);
        }
        ResolutionModel current = fragment.resolutionModel;
        ((ImageView) fragment.getBinding().resolutionButton).setImageResource(current.getIconBtnId());
        // Called after the field and the icon are set, so the activity sees the final model.
        fragment.onResolutionChanged(fragment.resolutionModel);
    }

    public ResolutionUpdateRunnable(AbstractCameraActivity abstractCameraActivity, int i, String s, Range<Float> range, Range<Float> range2, Size[] sizeArr, int[] iArr) {
        this.fragment = abstractCameraActivity;
        this.zoomRange = range;
        this.exposureRange = range2;
        this.sizes = sizeArr;
        this.frameRates = iArr;
    }
}
