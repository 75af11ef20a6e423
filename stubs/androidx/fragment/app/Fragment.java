// Stand-in for androidx.fragment.app.Fragment: a piece of a screen with its own view, moved through the lifecycle by its FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int state = INITIALIZING;
    FragmentManager manager;
    FragmentActivity host;
    FragmentManager children;
    int containerId;
    String tag;
    boolean detached;
    private Bundle arguments;
    private View view;

    public Fragment() {
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Resources getResources() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final String getTag() {
        return tag;
    }

    /**
     * Throws as soon as the fragment has a manager, even before any state is saved, unlike the
     * library, which throws only when the fragment is added and its manager's state has been
     * saved.
     */
    public void setArguments(Bundle args) {
        if (manager != null) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentManager getFragmentManager() {
        return manager;
    }

    /**
     * Makes the child manager on the first call even when the fragment has no host, unlike the
     * library, which throws IllegalStateException for a fragment that has not been attached yet.
     */
    public final FragmentManager getChildFragmentManager() {
        if (children == null) {
            children = new FragmentManager(null, this);
            children.state = state;
        }
        return children;
    }

    public View getView() {
        return view;
    }

    public void startActivity(Intent intent) {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        host.startActivity(intent);
    }

    // ---- lifecycle callbacks

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The screen's configuration changed (its activity handles the change itself). */
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // ---- driven by the FragmentManager

    /** Steps the fragment up or down to the target state, calling the lifecycle callbacks on the way. */
    void moveTo(int target) {
        if (detached || manager == null) {
            target = Math.min(target, CREATED);
        }
        if (target < state && children != null) {
            children.moveTo(target);
        }
        while (state < target) {
            switch (state) {
                case INITIALIZING:
                    host = manager.host();
                    // onCreate here, and onCreateView and onViewCreated in createView, always get
                    // a null savedInstanceState in this stub, unlike the library, which passes the
                    // saved bundle when it recreates a fragment.
                    onCreate(null);
                    break;
                case CREATED:
                    createView();
                    break;
                case VIEW_CREATED:
                    onStart();
                    started();
                    break;
                default:
                    onResume();
                    break;
            }
            state++;
        }
        while (state > target) {
            switch (state) {
                case RESUMED:
                    onPause();
                    break;
                case STARTED:
                    stopped();
                    onStop();
                    break;
                case VIEW_CREATED:
                    onDestroyView();
                    viewDestroyed();
                    if (view != null && view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    view = null;
                    break;
                default:
                    onDestroy();
                    host = null;
                    break;
            }
            state--;
        }
        if (children != null) {
            children.moveTo(state);
        }
    }

    private void createView() {
        ViewGroup container = containerId == 0 ? null : manager.container(containerId);
        if (containerId != 0 && container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId) + " for fragment " + this);
        }
        beforeCreateView();
        view = onCreateView(LayoutInflater.from(host), container, null);
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            onViewCreated(view, null);
        }
        viewCreated(view);
    }

    /** Hooks for DialogFragment. */
    void beforeCreateView() {
    }

    void viewCreated(View view) {
    }

    void started() {
    }

    void stopped() {
    }

    void viewDestroyed() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (tag != null ? " tag=" + tag : "") + "}";
    }
}
