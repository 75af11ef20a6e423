package app.base;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.collections.CollectionsKt;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import commands.PendingCommand;
import app.config.AppConstants;
import app.dialog.BaseDialog;
import app.dialog.DialogCallback;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.hjq.permissions.XXPermissions;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.ProjectData;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;


import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;







/* Shared callback; what owner and data hold depends on mode. */
public final class PointDeleteListener implements DialogCallback, OnApplyWindowInsetsListener {
    public final int mode;
    public Object data;
    public Object owner;

    public PointDeleteListener(int mode, Object data) {
        this.mode = mode;
        this.data = data;
    }

    public PointDeleteListener(Object owner, int mode, Object data) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    public PointDeleteListener(Object data, Object owner, int mode, boolean flag) {
        this.mode = mode;
        this.data = data;
        this.owner = owner;
    }

    /**
     * Mode 1. data starts null, and get fills it with the backend map on first use.
     */
    public PointDeleteListener(Context context) {
        this.mode = 1;
        this.data = null;
        this.owner = context;
    }

    /**
     * Mode 6. One BoundsQuery is shared by every bounds check, and each call overwrites its
     * fields.
     */
    public PointDeleteListener(Object callback) {
        this.mode = 6;
        this.owner = callback;
        // Needs the RecyclerView bounds-check internals, which the stand-ins do not have:
        // BoundsQuery query = new BoundsQuery();
        // query.flags = 0;
        // this.data = query;
        throw new UnsupportedOperationException("RecyclerView bounds-check internals");
    }

    /**
     * When button.V is -1 it is treated like MATCH_PARENT. The height is then the parent's height
     * minus the parent's vertical padding and the button's vertical margins. For example, 400 -
     * (8+8) - (16+16) = 352. The values 0 and -2, a parent that is not a View, and a WRAP_CONTENT
     * parent all fall back to the wrapped measured height.
     */
    /**
     * Needs Material's extended FAB size internals, which the stand-ins do not have; the original body is kept below.
     */
    public int getHeight() {
        // ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.data;
        // int height = button.V;
        // View wrapped = (ExtendedFloatingActionButton) ((ContentSize) this.owner).button;
        // if (height == -1) {
        // if (!(button.getParent() instanceof View)) {
        // return wrapped.getMeasuredHeight();
        // }
        // View parent = (View) button.getParent();
        // ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        // // A WRAP_CONTENT parent takes its size from its children, so its height cannot bound
        // // the button.
        // if (layoutParams != null && layoutParams.height == -2) {
        // return wrapped.getMeasuredHeight();
        // }
        // int paddingTop = parent.getPaddingTop();
        // int verticalPadding = parent.getPaddingBottom() + paddingTop;
        // ViewGroup.MarginLayoutParams marginParams;
        // int verticalMargin;
        // if (button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
        // && (marginParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams()) != null) {
        // verticalMargin = marginParams.topMargin + marginParams.bottomMargin;
        // } else {
        // verticalMargin = 0;
        // }
        // return parent.getHeight() - verticalMargin - verticalPadding;
        // }
        // if (height != 0 && height != -2) {
        // return height;
        // }
        // return wrapped.getMeasuredHeight();

        throw new UnsupportedOperationException("Material's extended FAB size internals");
    }

    /**
     * In mode 0, data holds the permission list to open settings for. In other modes, owner is a
     * list of KeyPoint and data is the Nano2CtrlActivity.
     */
    @Override // app.dialog.DialogCallback
    public void onConfirm(BaseDialog dialog) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                XXPermissions.startPermissionActivity((BaseActivity) this.owner, (List) this.data);
                return;
            default: {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                ArrayList list = new ArrayList<>();
                Iterable points = (ArrayList) this.owner;
                Iterator iterator = points.iterator();
                int index = 0;
                Nano2CtrlActivity activity = (Nano2CtrlActivity) this.data;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    // The index only goes negative after int overflow, and that branch throws.
                    if (index >= 0) {
                        KeyPoint keyPoint = (KeyPoint) next;
                        list.add(Integer.valueOf(keyPoint.getPointIndex()));
                        ProjectData projectData = activity.projectData;
                        if (projectData == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("projectData");
                            throw null;
                        }
                        // Each point is reset locally while its index is collected for the delayed
                        // command.
                        projectData.resetData(keyPoint.getPointIndex());
                        index = nextIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                // Drops everything still queued on uiHandler before the new command is scheduled.
                activity.uiHandler.removeCallbacksAndMessages(null);
                // Waits out the rest of the command interval since the last command. With an
                // interval of 500 and 200 elapsed, the delay is 300. Once the interval has passed,
                // the delay is 0 and no loading is shown.
                long elapsed = System.currentTimeMillis() - activity.lastResponseTime;
                long interval = AppConstants.commandInterval;
                long delay = elapsed < interval ? interval - elapsed : 0L;
                if (delay > 0L) {
                    activity.showLoading(delay);
                }
                activity.mainHandler.postDelayed(new PendingCommand(activity, list, points, 5), delay);
                return;
            }
        }
    }

    /**
     * Removes this source from the pending map once the task completes, whatever its result.
     */
    /**
     * Needs Play services task internals, which the stand-ins do not have; the original body is kept below.
     */
    public void onComplete(Object task) {
        // ((Map) ((TaskRegistry) this.data).pending).remove((TaskSource) this.owner);

        throw new UnsupportedOperationException("Play services task internals");
    }

    /**
     * Scans from fromIndex toward toIndex, excluding toIndex, in either direction; equal indices
     * give null. The first child matching preferredFlags returns at once. Otherwise the last child
     * matching acceptableFlags is returned, or null. A zero flag set skips its check.
     */
    /**
     * Needs RecyclerView bounds-check internals, which the stand-ins do not have; the original body is kept below.
     */
    public View findViewWithinBounds(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        // BoundsCallback callback = (BoundsCallback) this.owner;
        // int parentStart = callback.getParentStart();
        // int parentEnd = callback.getParentEnd();
        // int step = toIndex > fromIndex ? 1 : -1;
        // View acceptable = null;
        // for (; fromIndex != toIndex; fromIndex += step) {
        // View child = callback.getChildAt(fromIndex);
        // int childStart = callback.getChildStart(child);
        // int childEnd = callback.getChildEnd(child);
        // BoundsQuery query = (BoundsQuery) this.data;
        // query.parentStart = parentStart;
        // query.parentEnd = parentEnd;
        // query.childStart = childStart;
        // query.childEnd = childEnd;
        // // The preferred check runs first, so a child matching both flag sets is returned
        // // rather than only remembered.
        // if (preferredFlags != 0) {
        // query.flags = preferredFlags;
        // if (query.boundsMatch()) {
        // return child;
        // }
        // }
        // if (acceptableFlags != 0) {
        // query.flags = acceptableFlags;
        // if (query.boundsMatch()) {
        // acceptable = child;
        // }
        // }
        // }
        // return acceptable;

        throw new UnsupportedOperationException("RecyclerView bounds-check internals");
    }

    /**
     * Builds the name-to-class map from the service meta-data on first call. The map is cached
     * even when empty, so the lookup is never retried.
     */
    public CctBackendFactory get(String name) {
        if ((Map) this.data == null) {
            Context context = (Context) this.owner;
            BaseBundle metadata;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metadata = null;
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }
            Map backends;
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.EMPTY_MAP;
            } else {
                HashMap backendMap = new HashMap<>();
                for (String key : metadata.keySet()) {
                    Object value = metadata.get(key);
                    if (value instanceof String && key.startsWith("backend:")) {
                        // With a limit of -1, split keeps trailing empty entries, and the isEmpty
                        // check then drops them. For example, "backend:x.F" = "a, ,b," maps a and
                        // b to "x.F". substring(8) strips the eight-character "backend:" prefix.
                        // If a name appears under two keys, the one read later wins.
                        String[] names = ((String) value).split(",", -1);
                        for (String entry : names) {
                            String trimmed = entry.trim();
                            if (!trimmed.isEmpty()) {
                                backendMap.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                backends = backendMap;
            }
            this.data = backends;
        }
        // An unknown name gives null.
        String className = (String) ((Map) this.data).get(name);
        if (className == null) {
            return null;
        }
        // Reflection failures are logged and give null. A class that is not a CctBackendFactory
        // makes asSubclass throw ClassCastException, which is not caught here.
        try {
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        }
        return null;
    }

    /**
     * Checks one view against the fixed flag set 24579, overwriting the shared query.
     */
    /**
     * Needs RecyclerView bounds-check internals, which the stand-ins do not have; the original body is kept below.
     */
    public boolean isViewWithinBounds(View view) {
        // BoundsCallback callback = (BoundsCallback) this.owner;
        // int parentStart = callback.getParentStart();
        // int parentEnd = callback.getParentEnd();
        // int childStart = callback.getChildStart(view);
        // int childEnd = callback.getChildEnd(view);
        // BoundsQuery query = (BoundsQuery) this.data;
        // query.parentStart = parentStart;
        // query.parentEnd = parentEnd;
        // query.childStart = childStart;
        // query.childEnd = childEnd;
        // query.flags = 24579;
        // return query.boundsMatch();

        throw new UnsupportedOperationException("RecyclerView bounds-check internals");
    }

    /**
     * Stores the padding in cardView.r and passes it to CardView.a offset by cardView.q. For
     * example, left 4 with q.left 10 gives 14.
     */
    /**
     * Needs CardView internals, which the stand-ins do not have; the original body is kept below.
     */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        // CardView cardView = (CardView) this.data;
        // cardView.r.set(left, top, right, bottom);
        // Rect rect = cardView.q;
        // CardView.a(cardView, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom);

        throw new UnsupportedOperationException("CardView internals");
    }

    public int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.data).O;
    }

    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.data).N;
    }

    /**
     * Both branches do nothing beyond the Intrinsics.f call.
     */
    @Override // app.dialog.DialogCallback
    public void onCancel(BaseDialog dialog) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                return;
        }
    }

    /**
     * The same rule as getHeight, but the width always fills the parent. For example, 1080 -
     * (16+16) - (24+24) = 1000. It falls back to the content width when the parent is not a View
     * or is WRAP_CONTENT.
     */
    /**
     * Needs Material's extended FAB size internals, which the stand-ins do not have; the original body is kept below.
     */
    public int getWidth() {
        // View button = (ExtendedFloatingActionButton) this.data;
        // boolean hasViewParent = button.getParent() instanceof View;
        // ContentSize contentSize = (ContentSize) this.owner;
        // if (!hasViewParent) {
        // return contentSize.getWidth();
        // }
        // View parent = (View) button.getParent();
        // ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        // if (layoutParams != null && layoutParams.width == -2) {
        // return contentSize.getWidth();
        // }
        // int paddingLeft = parent.getPaddingLeft();
        // int horizontalPadding = parent.getPaddingRight() + paddingLeft;
        // ViewGroup.MarginLayoutParams marginParams;
        // int horizontalMargin;
        // if (button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
        // && (marginParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams()) != null) {
        // horizontalMargin = marginParams.leftMargin + marginParams.rightMargin;
        // } else {
        // horizontalMargin = 0;
        // }
        // return parent.getWidth() - horizontalMargin - horizontalPadding;

        throw new UnsupportedOperationException("Material's extended FAB size internals");
    }

    /**
     * The stored padding is copied on every call, so each insets pass starts from the initial
     * values and the listener never changes data.
     */
    /**
     * Needs Material's relative-padding insets internals, which the stand-ins do not have; the original body is kept below.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // O1_2 padding = new O1_2();
        // O1_2 initialPadding = (O1_2) this.data;
        // padding.a = initialPadding.a;
        // padding.b = initialPadding.b;
        // padding.c = initialPadding.c;
        // padding.d = initialPadding.d;
        // return ((InsetsListener) this.owner).onApplyInsets(view, insets, padding);

        throw new UnsupportedOperationException("Material's relative-padding insets internals");
    }

    /**
     * Mode 5 prints the first nine strengths and then the variable. strengths must hold at least
     * nine entries. A null owner prints "[ ] null".
     */
    @Override
    public String toString() {
        switch (this.mode) {
            case 5: {
                // Needs the ConstraintLayout solver internals, which the stand-ins do not have:
                // Variable variable = (Variable) this.owner;
                // String s = "[ ";
                // if (variable != null) {
                //     for (int i = 0; i < 9; i++) {
                //         s = StringUtil.builder(s).append(((Variable) this.owner).strengths[i]).append(" ").toString();
                //     }
                // }
                // return s + "] " + (Variable) this.owner;
                throw new UnsupportedOperationException("ConstraintLayout solver internals");
            }
            default:
                return super.toString();
        }
    }

    /**
     * The width is always MATCH_PARENT (-1). The height is button.V, with 0 mapped to WRAP_CONTENT
     * (-2).
     */
    public ViewGroup.LayoutParams getLayoutParams() {
        int height;
        return new ViewGroup.LayoutParams(-1, (height = ((ExtendedFloatingActionButton) this.data).V) == 0 ? -2 : height);
    }
}
