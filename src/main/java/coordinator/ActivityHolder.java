package coordinator;




import android.app.Dialog;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.hjq.permissions.OnPermissionCallback;
import com.pelrovan.ifootagemoco.ui.activity.mini.BluetoothMiniActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.MiniSensitivityActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import app.mini.callbacks.DelayedSettingRunnable;
import app.mini.callbacks.SensitivityRunnable;

import app.nano.popup.ResultCallback;
import app.ui.task.AngleChangeListener;
import app.ui.task.CancelableListener;

import androidx.viewbinding.ViewBinding;




import controller.BaseController;







import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;



/**
 * One class serves many callbacks, and type selects the behavior. Each method casts target to what
 * it expects, so a holder must only be used through the callbacks that match the type it was built
 * with.
 */
public class ActivityHolder implements ViewBinding, OnPermissionCallback, CancelableListener, ResultCallback, AngleChangeListener {

    public final int type;
    public Object target;

    /**
     * Types 8, 9, 12, 13 and 14 create their own target. Any other type leaves target null until
     * it is assigned.
     */
    public ActivityHolder(int type) {
        this.type = type;
        switch (type) {
            case 8:
                // Four bytes hold exactly one int for update; the buffer is reused across calls.
                this.target = ByteBuffer.allocate(4);
                break;
            case 7:
                // Needs the accessibility node provider internals, which the stand-ins do not have:
                // this.target = new NodeProvider(this);
                throw new UnsupportedOperationException("accessibility node provider internals");
            case 9:
                // Needs Firebase measurement consent internals, which the stand-ins do not have:
                // EnumMap<ConsentType, ConsentSource> map = new EnumMap<>(ConsentType.class);
                // this.target = map;
                throw new UnsupportedOperationException("Firebase measurement consent internals");
            case 12:
                // Reading the field made sure a library class was initialized; that class is
                // not in the stand-ins:
                // char[] chars = BaseCameraActivity.chars;
                this.target = new ArrayDeque(0);
                break;
            case 13:
                // Needs Glide's registry internals, which the stand-ins do not have:
                // this.target = new Registry();
                throw new UnsupportedOperationException("Glide registry internals");
            case 14:
                this.target = new LongSparseArray();
                break;
        }
    }

    public ActivityHolder(int type, Object targetActivity) {
        this.type = type;
        this.target = targetActivity;
    }

    /**
     * Copies the entries into a new map, so later changes to the caller's map do not reach this
     * holder. An empty input gives an empty map.
     */
    /**
     * Needs Firebase measurement consent internals, which the stand-ins do not have; the original body is kept below.
     */
    public ActivityHolder(EnumMap initialConsentMap) {
        this.type = 9;
        // EnumMap<ConsentType, ConsentSource> map = new EnumMap<ConsentType, ConsentSource>(ConsentType.class);
        // this.target = map;
        // map.putAll(initialConsentMap);

        throw new UnsupportedOperationException("Firebase measurement consent internals");
    }

    public ActivityHolder(EditText editText) {
        this.type = 17;
        // Needs the text input helper internals, which the stand-ins do not have:
        // this.target = new TextInputHelper(editText);
        throw new UnsupportedOperationException("text input helper internals");
    }

    @Override
    public void onValueChanged(int x, int y) {
        // The centre is 300 on each axis and maps to 3000; each step off-centre is worth 10,
        // scaled by the saved speed percent. With percent 1.0, x=400 gives 3000+1000=4000, x=200
        // gives 3000-1000=2000, and x=300 gives 3000.
        int ppanVal = x > 300
                ? (int) (PreferenceWrapper.getInstance().getFloatSetting("MINI_PAN_SPEED_PERCENT", 1.0f) * ((x - 300) * 10) + 3000)
                : (int) (3000 - PreferenceWrapper.getInstance().getFloatSetting("MINI_PAN_SPEED_PERCENT", 1.0f) * ((300 - x) * 10));
        int ptillVal = y > 300
                ? (int) (PreferenceWrapper.getInstance().getFloatSetting("MINI_TILT_SPEED_PERCENT", 1.0f) * ((y - 300) * 10) + 3000)
                : (int) (3000 - PreferenceWrapper.getInstance().getFloatSetting("MINI_TILT_SPEED_PERCENT", 1.0f) * ((300 - y) * 10));
        MiniSensitivityActivity activity = (MiniSensitivityActivity) this.target;
        BaseController miniHelper = activity.miniHelper;
        miniHelper.send(1, new DelayedSettingRunnable(activity, ppanVal, ptillVal, 1));
    }

    @Override
    public void onResult(Object result) {
        // Throws if result is null or not an Integer.
        int ratio = (int) result;
        StitchingActivity activity = (StitchingActivity) this.target;
        activity.aspectRatio = ratio;
        // The field is set first, so the stored value and the refreshed labels agree.
        PreferenceWrapper.getInstance().putInt(activity.aspectRatio, "KEY_ASPECT_RATION");
        activity.refreshLabels();
    }

    public void onStateChanged(int x) {

    }

    /**
     * Needs CoordinatorLayout and AppCompat window-insets internals, which the stand-ins do not have; the original body is kept below.
     */
    public Object onApplyInsets(View v, Object originalInsets) {
        // switch (this.type) {
        // case 0: {
        // CoordinatorLayout layout = (CoordinatorLayout) this.target;
        // // Runs only when the insets differ from the last ones; repeated equal insets cause
        // // no relayout.
        // if (!Objects.equals(layout.mLastInsets, originalInsets)) {
        // layout.mLastInsets = originalInsets;
        // boolean drawStatusBarBackground = originalInsets.getTop() > 0;
        // layout.mDrawStatusBarBackground = drawStatusBarBackground;
        // // Drawing is skipped only when there is neither a status bar background nor a
        // // view background.
        // layout.setWillNotDraw(!drawStatusBarBackground && layout.getBackground() == null);
        // WindowInsetsImpl impl = originalInsets.impl;
        // if (!impl.isConsumed()) {
        // int childCount = layout.getChildCount();
        // for (int i = 0; i < childCount; i++) {
        // View child = layout.getChildAt(i);
        // WeakHashMap viewMap = ViewSupport.viewMap;
        // // Stops at a child with a behavior once the insets are consumed
        // if (child.getFitsSystemWindows() && ((BleReportCallback) child.getLayoutParams()).behavior != null && impl.isConsumed()) {
        // break;
        // }
        // }
        // }
        // layout.requestLayout();
        // }
        // return originalInsets;
        // }
        // default: {
        // // insetTop keeps the incoming value. insetTop2 may be cleared below, and a
        // // difference between them decides whether new insets are built.
        // int insetTop = originalInsets.getTop();
        // CompatDelegate y2 = (CompatDelegate) target;
        // int insetTop2 = originalInsets.getTop();
        // boolean shouldShowTopInset = false;

        // View statusBarForegroundView = y2.insetView;
        // if ((statusBarForegroundView != null) && (statusBarForegroundView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
        // ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) y2.insetView.getLayoutParams();
        // boolean lpChanged = false;
        // // A hidden insetView gets its top margin reset to 0 instead of following the
        // // insets.
        // if (y2.insetView.isShown()) {
        // // Both rects are made together on first use and then reused, so later
        // // calls allocate nothing.
        // if (y2.insetsRect == null) {
        // y2.insetsRect = new Rect();
        // y2.localRect = new Rect();
        // }
        // Rect systemInsets = y2.insetsRect;
        // Rect computedSystemInsets = y2.localRect;
        // systemInsets.set(originalInsets.getLeft(), originalInsets.getTop(), originalInsets.getRight(), originalInsets.getBottom());
        // ViewGroup contentView = y2.contentParent;
        // // From API 29 the public helper is used; older levels reach the hidden
        // // View method by reflection.
        // if (Build.VERSION.SDK_INT >= 29) {
        // boolean methodLookedUp = FitSystemWindowsUtils.methodLookedUp;
        // FitSystemWindowsApi29.compute(contentView, systemInsets, computedSystemInsets);
        // } else {
        // // Looks up the hidden View method once and caches it
        // if (!FitSystemWindowsUtils.methodLookedUp) {
        // // The flag is set before the lookup, so a failed lookup is not
        // // retried; computeMethod then stays null and the compute step is
        // // skipped.
        // FitSystemWindowsUtils.methodLookedUp = true;
        // try {
        // Class[] parameterTypes = {Rect.class, Rect.class};
        // if (!(FitSystemWindowsUtils.computeMethod = View.class.getDeclaredMethod("computeFitSystemWindows", parameterTypes))
        // .isAccessible()) {
        // FitSystemWindowsUtils.computeMethod.setAccessible(true);
        // }
        // } catch (NoSuchMethodException e) {
        // Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
        // }
        // }
        // Method computeMethod = FitSystemWindowsUtils.computeMethod;
        // if (computeMethod != null) {
        // try {
        // computeMethod.invoke(contentView, systemInsets, computedSystemInsets);
        // } catch (Exception e) {
        // Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
        // }
        // }
        // }
        // int newTopMargin = systemInsets.top;
        // int newLeftMargin = systemInsets.left;
        // int newRightMargin = systemInsets.right;
        // ViewGroup contentView2 = y2.contentParent;
        // WeakHashMap viewMap = ViewSupport.viewMap;
        // WindowInsetsWrapper rootInsets = RootWindowInsets.of(contentView2);
        // int rootInsetLeft = rootInsets == null ? 0 : rootInsets.getLeft();
        // int rootInsetRight = rootInsets == null ? 0 : rootInsets.getRight();
        // // Layout params are reapplied only if a margin actually changed, which
        // // avoids needless layout passes.
        // if (lp.topMargin != newTopMargin || lp.leftMargin != newLeftMargin || lp.rightMargin != newRightMargin) {
        // lpChanged = true;
        // lp.topMargin = newTopMargin;
        // lp.leftMargin = newLeftMargin;
        // lp.rightMargin = newRightMargin;
        // }
        // Context context = y2.context;
        // // The guard view is created lazily, and only once a positive top inset
        // // appears. It starts GONE, spans the full width, is as tall as the top
        // // margin, and is appended last in contentParent.
        // if (newTopMargin > 0 && y2.statusGuard == null) {
        // y2.statusGuard = new View(context);
        // y2.statusGuard.setVisibility(8);
        // FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(-1, lp.topMargin, 51);
        // lp2.leftMargin = rootInsetLeft;
        // lp2.rightMargin = rootInsetRight;
        // y2.contentParent.addView(y2.statusGuard, -1, lp2);
        // } else {
        // View view = y2.statusGuard;
        // if (view != null) {
        // ViewGroup.MarginLayoutParams lp3 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // // An existing guard is resized even when the top inset drops to 0,
        // // which keeps its height equal to the top margin.
        // if (lp3.height != lp.topMargin || lp3.leftMargin != rootInsetLeft || lp3.rightMargin != rootInsetRight) {
        // lp3.height = lp.topMargin;
        // lp3.leftMargin = rootInsetLeft;
        // lp3.rightMargin = rootInsetRight;
        // y2.statusGuard.setLayoutParams(lp3);
        // }
        // }
        // }
        // shouldShowTopInset = y2.statusGuard != null;
        // // The background colour is chosen only while the guard is not yet visible.
        // // Bit 8192 of the window's system UI visibility selects between the two
        // // colours.
        // if (shouldShowTopInset && y2.statusGuard.getVisibility() != 0) {
        // View view2 = y2.statusGuard;
        // view2.setBackgroundColor((view2.getWindowSystemUiVisibility() & 8192) != 0 ? context.getColor(2131099654) : context.getColor(2131099653));
        // }
        // // Outside overlay mode the guard covers the top inset, so the top inset is
        // // passed to children as 0.
        // if (!y2.overlayMode && shouldShowTopInset) {
        // insetTop2 = 0;
        // }
        // } else if (lp.topMargin != 0) {
        // lpChanged = true;
        // lp.topMargin = 0;
        // }
        // if (lpChanged) {
        // y2.insetView.setLayoutParams(lp);
        // }
        // }
        // View view3 = y2.statusGuard;
        // if (view3 != null) {
        // // Runs even when insetView is missing, so a guard from an earlier pass is
        // // hidden whenever there is nothing to show.
        // view3.setVisibility(shouldShowTopInset ? 0 : 8);
        // }
        // // New insets are built only if the top value changed; otherwise the original
        // // object is dispatched.
        // if (insetTop != insetTop2) {
        // originalInsets = originalInsets.replace(originalInsets.getLeft(), insetTop2, originalInsets.getRight(), originalInsets.getBottom());
        // }
        // return ViewSupport.dispatchApplyInsets(v, originalInsets);
        // }
        // }

        throw new UnsupportedOperationException("CoordinatorLayout and AppCompat window-insets internals");
    }

    /**
     * Needs Glide model loader internals, which the stand-ins do not have; the original body is kept below.
     */
    public Object build(Object glideUrl) {
        // // Type 4 wraps the registry's Uri-to-AssetFileDescriptor loader with Resources; type 3
        // // uses an AssetManager. Every other type builds a local Uri loader.
        // switch (type) {
        // case 4:
        // Loader loader = glideUrl.build(Uri.class, AssetFileDescriptor.class);
        // return new ResourceUriLoader((Resources) target, loader);
        // case 3:
        // return new ResourceUriLoader((AssetManager) target, 0, this);
        // default:
        // return new LocalUriLoader(this);
        // }

        throw new UnsupportedOperationException("Glide model loader internals");
    }

    public void onSelected(int index) {

    }

    public void onScrolled(int left, float right) {

    }

    @Override
    public void cancel() {
        MiniSensitivityActivity activity = (MiniSensitivityActivity) this.target;
        BaseController miniHelper = activity.miniHelper;
        miniHelper.send(5, new SensitivityRunnable(activity, 1));
    }

    public boolean handleCommand(int id, int action, Bundle arguments) {
        return false;
    }

    public Object findFragment(int id) {return null;}

    public Object findFragmentForId(int id) {return null;}

    /**
     * Needs ViewPager2 and DrawerLayout accessibility internals, which the stand-ins do not have; the original body is kept below.
     */
    public boolean perform(View v) {
        // switch (type) {
        // case 1:
        // // Type 1 moves the pager to the previous page, and only while user input is
        // // enabled. It still reports the action as handled when input is disabled.
        // int pos = ((ViewPager2)v).getCurrentItem() - 1;
        // ViewPager2 vp = (ViewPager2) ((MacroBinding) target).pager;
        // if (vp.mUserInputEnabled) {
        // vp.setCurrentItemInternal(pos, true);
        // }
        // return true;
        // }
        // DrawerLayout dl = (DrawerLayout) target;
        // // Closes only a drawer view whose lock mode is not 2; anything else is reported as not
        // // handled.
        // if (DrawerLayout.isDrawerView(v) && dl.getDrawerLockMode(v) != 2) {
        // dl.closeDrawer(v, true);
        // return true;
        // }
        // return false;

        throw new UnsupportedOperationException("ViewPager2 and DrawerLayout accessibility internals");
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        // Scanning starts only when every permission was granted, and any open dialog is dismissed
        // first.
        if (allGranted) {
            BluetoothMiniActivity activity = (BluetoothMiniActivity) this.target;
            Dialog dialog = activity.bleDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            activity.getBluetoothScanner().startMiniScan();
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);

        BluetoothMiniActivity activity = (BluetoothMiniActivity) this.target;
        activity.onPermissionsDenied(permissions, doNotAskAgain);
    }

    /**
     * Needs FragmentManager result internals, which the stand-ins do not have; the original body is kept below.
     */
    public void onActivityResult(Object result) {
        // ActivityResult activityResult = (ActivityResult) result;
        // FragmentRegistry manager = (FragmentRegistry) this.target;
        // // Results are matched to launches in first-in, first-out order. An empty queue or an
        // // unknown fragment key logs a warning and drops the result.
        // CameraCommandCallback requestInfo = (CameraCommandCallback) manager.launchedFragments.pollFirst();
        // if (requestInfo == null) {
        // Log.w("FragmentManager", "No Activities were started for result for " + this);
        // return;
        // }
        // String str = requestInfo.fragmentKey;
        // NanoCameraCallback frag = manager.store.findByKey(str);
        // if (frag == null) {
        // Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + str);
        // return;
        // }
        // int requestCode = activityResult.mResultCode;
        // frag.onActivityResult(requestInfo.requestCode, requestCode, activityResult.mData);

        throw new UnsupportedOperationException("FragmentManager result internals");
    }

    /**
     * Key and value are cleared before pooling, so a pooled entry holds no references.
     * Synchronized because the deque is shared.
     */
    /**
     * Needs Glide pool internals, which the stand-ins do not have; the original body is kept below.
     */
    public synchronized void recycle(Object lockResource) {
        // lockResource.key = null;
        // lockResource.value = null;
        // ((ArrayDeque) this.target).offer(lockResource);

        throw new UnsupportedOperationException("Glide pool internals");
    }

    public void update(byte[] messageDigest, Object value_, MessageDigest messageDigest2) {
        Integer value = (Integer)value_;
        // A null value leaves the digest untouched; the key bytes are not added either.
        if (value == null) {
            return;
        }
        messageDigest2.update(messageDigest);
        // The 4-byte buffer is shared, so writes are serialized.
        synchronized ((ByteBuffer) this.target) {
            ByteBuffer target_ = (ByteBuffer) this.target;
            ((Buffer) target_).position(0);
            // Position is reset above so putInt writes from index 0 each time; otherwise the
            // second call would overflow the 4-byte buffer. ByteBuffer's default order is
            // big-endian.
            messageDigest2.update(target_.putInt(value.intValue()).array());
        }
    }

    public void hideKeyboard() {
        // A null target makes this a no-op.
        View rootView = (View) target;
        if (rootView != null) {
            ((InputMethodManager) rootView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    /**
     * Needs Glide data fetcher internals, which the stand-ins do not have; the original body is kept below.
     */
    public Object buildUriFetcher(Uri uri) {
        // return new m_2(1, uri, (ContentResolver) target);

        throw new UnsupportedOperationException("Glide data fetcher internals");
    }

    /**
     * Needs Glide data fetcher internals, which the stand-ins do not have; the original body is kept below.
     */
    public Object buildAssetFetcher(AssetManager assets, String assetPath) {
        // return new com.bumptech.glide.load.data.j_2(assets, assetPath, 1);

        throw new UnsupportedOperationException("Glide data fetcher internals");
    }

    /**
     * Needs the core soft-keyboard controller internals, which the stand-ins do not have; the original body is kept below.
     */
    public void focusRootView() {
        // View rootView = (View) target;
        // if (rootView != null) {
        // View focusedView;
        // // Focus is found in this order: the view itself if it is in edit mode or a text
        // // editor, then the window's current focus, then the content view. The keyboard task is
        // // posted only if that view has window focus.
        // if (rootView.isInEditMode() || rootView.onCheckIsTextEditor()) {
        // rootView.requestFocus();
        // focusedView = rootView;
        // } else {
        // focusedView = rootView.getRootView().findFocus();
        // }
        // if (focusedView == null) {
        // focusedView = rootView.getRootView().findViewById(android.R.id.content);
        // }
        // if (focusedView != null && focusedView.hasWindowFocus()) {
        // focusedView.post(new KeyboardRunnable(focusedView, 0));
        // }
        // }

        throw new UnsupportedOperationException("the core soft-keyboard controller internals");
    }

    /**
     * Needs Firebase measurement logging internals, which the stand-ins do not have; the original body is kept below.
     */
    public void logEvent(int priority, String tag, List<String> messages, boolean localStack, boolean terse) {
        // LogChannel loggingType;
        // switch (LevelSwitch.map[StringUtils.ordinal(priority)]) {
        // case 1:
        // loggingType = ((MeasurementComponent) target).getLogger().levelOne;
        // break;
        // case 2:
        // if (localStack) {
        // loggingType = ((MeasurementComponent) target).getLogger().levelTwoLocal;
        // } else if (!terse) {
        // loggingType = ((MeasurementComponent) target).getLogger().levelTwo;
        // } else {
        // loggingType = ((MeasurementComponent) target).getLogger().levelTwoTerse;
        // }
        // break;
        // case 3:
        // if (localStack) {
        // loggingType = ((MeasurementComponent) target).getLogger().levelThreeLocal;
        // } else if (!terse) {
        // loggingType = ((MeasurementComponent) target).getLogger().levelThree;
        // } else {
        // loggingType = ((MeasurementComponent) target).getLogger().levelThreeTerse;
        // }
        // break;
        // case 4:
        // loggingType = ((MeasurementComponent) target).getLogger().levelFour;
        // break;
        // default:
        // loggingType = ((MeasurementComponent) target).getLogger().levelDefault;
        // break;
        // }
        // // One to three messages go to the matching overload. Zero or more than three messages log
        // // only the tag, and the messages are dropped.
        // int exceptionLen = messages.size();
        // if (exceptionLen != 1) {
        // if (exceptionLen != 2) {
        // if (exceptionLen != 3) {
        // loggingType.log(tag);
        // } else {
        // loggingType.logWithThreeArgs(tag, messages.get(0), messages.get(1), messages.get(2));
        // }
        // } else {
        // loggingType.logWithTwoArgs(tag, messages.get(0), messages.get(1));
        // }
        // } else {
        // loggingType.logWithArg(tag, messages.get(0));
        // }


        throw new UnsupportedOperationException("Firebase measurement logging internals");
    }

    /**
     * Needs Firebase measurement consent internals, which the stand-ins do not have; the original body is kept below.
     */
    public void setConsentFromCode(Object consentType, int constrainedConsentCode) {
        // ConsentSource constrainedConsentStatus = ConsentSource.UNSET;
        // // Codes map as follows: -30 to TCF, -20 and 0 to API, -10 to MANIFEST, and 30 to
        // // INITIALIZATION. Any other code, for example 5, stores UNSET.
        // if (constrainedConsentCode != -30) {
        // if (constrainedConsentCode != -20) {
        // if (constrainedConsentCode == -10) {
        // constrainedConsentStatus = ConsentSource.MANIFEST;
        // } else if (constrainedConsentCode != 0) {
        // if (constrainedConsentCode == 30) {
        // constrainedConsentStatus = ConsentSource.INITIALIZATION;
        // }
        // } else {
        // constrainedConsentStatus = ConsentSource.API;
        // }
        // } else {
        // constrainedConsentStatus = ConsentSource.API;
        // }
        // } else {
        // constrainedConsentStatus = ConsentSource.TCF;
        // }
        // ((EnumMap)target).put(consentType, constrainedConsentStatus);

        throw new UnsupportedOperationException("Firebase measurement consent internals");
    }

    /**
     * Needs Firebase measurement consent internals, which the stand-ins do not have; the original body is kept below.
     */
    public void setConsent(Object consentType, Object consentStatus) {
        // ((EnumMap)target).put(consentType, consentStatus);

        throw new UnsupportedOperationException("Firebase measurement consent internals");
    }

    @Override
    public String toString() {
        switch (type) {
            case 9:
                // Needs Firebase measurement consent internals, which the stand-ins do not have:
                // StringBuilder sb = new StringBuilder("1");
                // for (ConsentType t : ConsentType.values()) {
                //     ConsentSource s = (ConsentSource) ((EnumMap)target).get(t);
                //     if (s == null) {
                //         s = ConsentSource.UNSET;
                //     }
                //     sb.append(s.code);
                // }
                // return sb.toString();
                throw new UnsupportedOperationException("Firebase measurement consent internals");

            default:
                return super.toString();
        }
    }

    /**
     * Needs Firebase measurement service internals, which the stand-ins do not have; the original body is kept below.
     */
    public Object getServiceLogger() {
        // DiagnosticLogger logger = MeasurementHost.getInstance((Service) this.target, null, null).logger;
        // // Checks the logger before handing it out.
        // MeasurementHost.checkInitialized(logger);
        // return logger;

        throw new UnsupportedOperationException("Firebase measurement service internals");
    }

    @Override
    public View getRoot() {
        return (LinearLayout) target;
    }
}
