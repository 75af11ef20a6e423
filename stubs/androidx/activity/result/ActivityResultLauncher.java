// Stand-in for androidx.activity.result.ActivityResultLauncher: starts what its contract describes.
package androidx.activity.result;

/**
 * androidx's launcher also has unregister and getContract, but only launch is here.
 */
public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
