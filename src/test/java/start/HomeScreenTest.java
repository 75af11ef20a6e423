/*
 * Covers the first-run path of the home screens under Robolectric. It checks the privacy dialog,
 * whose agree button stores USER_AGREE_PRIVACY_POLICY, the upload of a stored crash log once the
 * terms are agreed, and the privacy text on MainActivity. The network test runs a loopback server
 * that wraps every reply in a success envelope, and it swaps HostConfig.serverUrl only after
 * launch, restoring it in finally.
 */
package start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.database.BufferBinding;
import com.pelrovan.ifootagemoco.ui.activity.MainActivity;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import app.hostconfig.HostConfig;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.RuntimeEnvironment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @After public void appEnds() {
        BufferBinding.instance = null; // the next test starts as on a phone where the app was just installed
    }
    @Test public void firstRunAsksForPrivacyOnceOnTheDevicesTab() {
        UI2MainActivity a = Robolectric.buildActivity(UI2MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Menu tabs = ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).getMenu();
        // The expected start is three tabs with medias checked and the pager on index 1, the
        // middle page.
        assertEquals(3, tabs.size());
        assertTrue(tabs.findItem(R.id.medias).isChecked());
        assertEquals(1, ((ViewPager2) a.findViewById(R.id.view_pager)).getCurrentItem());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.privacy_first_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(privacy.isShowing());
        assertTrue(PreferenceWrapper.getInstance().getBooleanSetting("USER_AGREE_PRIVACY_POLICY", false));
        // Counts the dialogs shown so far. A second launch after agreeing must add none, so the
        // dialog appears only until the terms are agreed.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(UI2MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
    @Test public void crashLogsGoUpAtTheTimeSyncOnceThePrivacyTermsAreAgreed() throws Exception {
        File crashes = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("data"), "crash");
        crashes.mkdirs();
        // One log file in the app's external data/crash folder gives the upload something to send.
        Files.write(new File(crashes, "crash-1700000000000.log").toPath(), "boom".getBytes());
        List<String> paths = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // Only paths ending in /server-time get a serverTime taken from the current clock.
            // Every other path gets an empty array as repData.
            String data = exchange.getRequestURI().getPath().endsWith("/server-time")
                    ? "{\"serverTime\":" + System.currentTimeMillis() + ",\"host\":\"world\"}" : "[]";
            byte[] body = ("{\"success\":true,\"repCode\":\"0000\",\"repData\":" + data + "}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing the exchange ends the response, since the body stream here is not in a
            // try-with-resources block.
            exchange.close();
        });
        server.start();
        String saved = HostConfig.serverUrl;
        try {
            Robolectric.buildActivity(UI2MainActivity.class).setup();
            ShadowDialog.getLatestDialog().findViewById(R.id.privacy_first_text).performClick();
            HostConfig.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            Thread.sleep(500); // the start's time sync has failed (no server at the build's address): it tries again a minute on
            // Advances the looper clock past the one-minute retry so the delayed sync runs now
            // rather than in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            // Polls for up to about five seconds, sleeping between looper runs so the server
            // thread has time to record the upload path.
            for (int i = 0; i < 50 && !paths.contains("/exception/upload"); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The failure message lists every path that was requested.
            assertTrue(paths.toString(), paths.contains("/exception/upload"));
        } finally {
            HostConfig.serverUrl = saved;
            server.stop(0);
        }
    }
    @Test public void middleHomeShowsThePrivacyTextAndItsTwoWords() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The privacy text is only checked for the User Agreement phrase, and the two buttons for
        // their agree and disagree strings.
        assertTrue(((TextView) a.findViewById(R.id.mini_text_view3_2)).getText().toString().contains("User Agreement"));
        assertEquals(a.getString(R.string.privacy_disagree), ((TextView) a.findViewById(R.id.privacy_second_button)).getText().toString());
        TextView agree = a.findViewById(R.id.privacy_first_text);
        assertEquals(a.getString(R.string.privacy_agree), agree.getText().toString());
        // Tapping agree is expected to store the preference at once, with no looper run in
        // between.
        agree.performClick();
        assertTrue(PreferenceWrapper.getInstance().getBooleanSetting("USER_AGREE_PRIVACY_POLICY", false));
    }
}
