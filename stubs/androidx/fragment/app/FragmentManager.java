// Stand-in for androidx.fragment.app.FragmentManager: runs fragment transactions, keeps the added fragments and the back stack.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {
    final FragmentActivity activity;
    final Fragment parent;
    final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable executor = this::executePendingTransactions;
    int state;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(added));
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(added.get(i).tag)) {
                return added.get(i);
            }
        }
        for (int i = backStack.size() - 1; i >= 0; i--) {
            for (Fragment fragment : backStack.get(i).removed) {
                if (tag != null && tag.equals(fragment.tag)) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Unlike AndroidX, which throws when this is called while transactions are already executing
     * or off the host's main thread, this stub makes no such checks and simply drains the queue.
     */
    public boolean executePendingTransactions() {
        handler.removeCallbacks(executor);
        boolean ran = !pending.isEmpty();
        while (!pending.isEmpty()) {
            execute(pending.remove(0));
        }
        return ran;
    }

    /** Undoes the last back stack transaction at once; name and flags are not used to pick another one. */
    public boolean popBackStackImmediate(String name, int flags) {
        executePendingTransactions();
        if (backStack.isEmpty()) {
            return false;
        }
        backStack.remove(backStack.size() - 1).undo();
        return true;
    }

    int enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        handler.removeCallbacks(executor);
        handler.post(executor);
        return transaction.onBackStack ? backStack.size() + pending.size() - 1 : -1;
    }

    void execute(FragmentTransaction transaction) {
        transaction.run();
        if (transaction.onBackStack) {
            backStack.add(transaction);
        }
    }

    void add(Fragment fragment) {
        if (added.contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        fragment.manager = this;
        added.add(fragment);
        fragment.moveTo(state);
    }

    /** Removes a fragment; one kept for the back stack only loses its view. */
    void remove(Fragment fragment, boolean keep) {
        added.remove(fragment);
        fragment.moveTo(keep ? Fragment.CREATED : Fragment.INITIALIZING);
        if (!keep) {
            fragment.manager = null;
        }
    }

    void setDetached(Fragment fragment, boolean detached) {
        fragment.detached = detached;
        fragment.moveTo(state);
    }

    FragmentActivity host() {
        return parent != null ? parent.host : activity;
    }

    ViewGroup container(int id) {
        View container;
        if (parent != null) {
            container = parent.getView() == null ? null : parent.getView().findViewById(id);
        } else {
            container = activity.findViewById(id);
        }
        return container instanceof ViewGroup ? (ViewGroup) container : null;
    }

    void moveTo(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.moveTo(newState);
        }
    }
}
