/*
 * Fills the radio before launching, so the devices are already advertising when the launched app
 * scans. launch finds the app's own MAIN/LAUNCHER activity through the package manager, runs
 * Robolectric's setup on it and drains the main looper. show prints the decor view's tree and, if
 * a dialog is showing, the dialog's tree too. It then paints both into one bitmap, with the dialog
 * centred over a darkened screen. Nothing is asserted.
 */
package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import devices.MiniStandIn;
import devices.Nano2StandIn;
import devices.NanoStandIn;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, as a phone does it: the application (named by the manifest) is created, then the
 * activity that the manifest names as MAIN/LAUNCHER, with the main looper run. Prints each visible view (class,
 * id name, text) and draws the screen to target/screen.png. A Mini slider, a Mini X2, a Nano and a Nano II stand-in
 * are in range (ble.Radio) before the launch, so the app's scans find them and its connects reach them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // the radio around the phone: one device of each kind in range, advertising before the app scans
        ble.Radio.inRange(new MiniStandIn(false, "C0:00:00:00:00:01", new byte[]{1, 2, 3, 4, 5, 6}),
                new MiniStandIn(true, "C0:00:00:00:00:02", new byte[]{1, 2, 3, 4, 5, 7}),
                new NanoStandIn("C0:00:00:00:00:03"), new Nano2StandIn("C0:00:00:00:00:04"));
        show(launch());
    }

    private static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only activities of the app's own package match. With no match, get(0) throws
        // IndexOutOfBoundsException. With several, the package manager's first result wins.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        try {
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            // The explicit class is set on the same MAIN/LAUNCHER intent, so getIntent() in the
            // activity sees what a launcher would send.
            Activity activity = Robolectric.buildActivity(cls, main.setClassName(RuntimeEnvironment.getApplication(), name))
                    .setup().get();
            // Work the activity posted to the main looper during setup runs here, before the
            // screen is read.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen: " + activity.getClass().getName());
        dump(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed reports isShowing false and is left out.
        View dialogRoot = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogRoot != null) {
            System.out.println("== dialog: " + dialog.getClass().getName());
            dump(dialogRoot, "");
        }
        // The qualifiers give 411 by 891 dp at xhdpi, density 2, so an 822 by 1782 pixel screen. A
        // decor of zero size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogRoot != null) {
            // Alpha 120 of 255 lays a roughly 47% black scrim over the screen before the dialog is
            // painted on top.
            canvas.drawARGB(120, 0, 0, 0);
            // Centres the dialog whatever its window gravity. For example, a 700-pixel-wide dialog
            // on the 822-pixel screen moves (822 - 700) / 2 = 61 pixels right.
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if target is missing there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void dump(View view, String indent) {
        // Returning before the recursion drops the whole subtree of an invisible or gone view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
