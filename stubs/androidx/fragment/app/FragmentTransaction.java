// Stand-in for androidx.fragment.app.FragmentTransaction: a batch of fragment operations, run by the FragmentManager and undone when popped.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private static final int ADD = 1, REPLACE = 2, REMOVE = 3, DETACH = 4, ATTACH = 5;

    private final FragmentManager manager;
    private final ArrayList<Object[]> ops = new ArrayList<>();
    /** Fragments this transaction took off the screen, given back when it is popped. */
    final ArrayList<Fragment> removed = new ArrayList<>();
    boolean onBackStack;
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    private FragmentTransaction op(int command, int containerViewId, Fragment fragment, String tag) {
        ops.add(new Object[] {command, containerViewId, fragment, tag});
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(ADD, 0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(ADD, containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(ADD, containerViewId, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return op(REPLACE, containerViewId, fragment, null);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(REMOVE, 0, fragment, null);
    }

    public FragmentTransaction detach(Fragment fragment) {
        return op(DETACH, 0, fragment, null);
    }

    public FragmentTransaction attach(Fragment fragment) {
        return op(ATTACH, 0, fragment, null);
    }

    /**
     * The name is not stored, so no later pop can pick this transaction by name, unlike the
     * library, which keeps it for name-based pops.
     */
    public FragmentTransaction addToBackStack(String name) {
        onBackStack = true;
        return this;
    }

    /**
     * Never checks for saved state, unlike the library, whose commit throws IllegalStateException
     * once the manager's state has been saved.
     */
    public int commit() {
        return commitAllowingStateLoss();
    }

    public int commitAllowingStateLoss() {
        markCommitted();
        return manager.enqueue(this);
    }

    /**
     * A transaction marked by addToBackStack still goes on the back stack here, unlike the
     * library, whose commitNow variants throw IllegalStateException for such a transaction.
     */
    public void commitNowAllowingStateLoss() {
        markCommitted();
        manager.execute(this);
    }

    private void markCommitted() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
    }

    void run() {
        for (Object[] op : ops) {
            int command = (Integer) op[0];
            Fragment fragment = (Fragment) op[2];
            switch (command) {
                case REPLACE:
                    for (Fragment old : new ArrayList<>(manager.added)) {
                        if (old.containerId == (Integer) op[1]) {
                            removed.add(old);
                            manager.remove(old, onBackStack);
                        }
                    }
                    // fall through: the new fragment is added in the place of the old ones
                case ADD:
                    fragment.containerId = (Integer) op[1];
                    if (op[3] != null) {
                        fragment.tag = (String) op[3];
                    }
                    manager.add(fragment);
                    break;
                case REMOVE:
                    removed.add(fragment);
                    manager.remove(fragment, onBackStack);
                    break;
                case DETACH:
                    manager.setDetached(fragment, true);
                    break;
                default:
                    manager.setDetached(fragment, false);
                    break;
            }
        }
    }

    /** Puts back what run() did, last operation first. */
    void undo() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Object[] op = ops.get(i);
            Fragment fragment = (Fragment) op[2];
            switch ((Integer) op[0]) {
                case ADD:
                case REPLACE:
                    manager.remove(fragment, false);
                    break;
                case DETACH:
                    manager.setDetached(fragment, false);
                    break;
                case ATTACH:
                    manager.setDetached(fragment, true);
                    break;
                default:
                    break;
            }
        }
        for (Fragment fragment : removed) {
            manager.add(fragment);
        }
        removed.clear();
    }
}
