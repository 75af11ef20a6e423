/*
 * Robolectric tests drive the personal tab of the main screen against a local HTTP server that
 * starts fresh for each test. Setup starts the server on a free port and points
 * HostConfig.serverUrl at it. It stores privacy consent as accepted, builds the main activity and
 * switches to the settings tab; teardown undoes these. Each test taps an entry, takes the intent
 * it started and builds that screen from it, then checks the URL it loaded or the requests it
 * sent. Network replies arrive on other threads, so tests poll while idling the main looper.
 */
package personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.webkit.WebView;
import android.widget.TextView;
import app.dialog.PolicyLinkSpan;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui.LoginActivity;
import com.pelrovan.ifootagemoco.ui2.activity.FeedbackActivity;
import com.pelrovan.ifootagemoco.ui2.activity.GuideListActivity;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity;
import com.pelrovan.ifootagemoco.ui2.activity.WebViewActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import app.hostconfig.HostConfig;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.time.Duration;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal tab's entries against a local server: guides, feedback, privacy and agreement. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {
    /**
     * Written on the server's handler thread and read on the test thread, so every access
     * synchronizes on the list itself.
     */
    private final List<String> paths = new ArrayList<>();
    private HttpServer server;
    private String saved;
    private UI2MainActivity home;
    /**
     * Volatile because the test thread sets it and the server's handler thread reads it.
     */
    private volatile boolean rejects;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (paths) {
                paths.add(exchange.getRequestURI().getPath());
            }
            // Every path gets this same body, and success is the negation of rejects, so by
            // default the server reports success with one guide entry.
            byte[] body = ("{\"success\":" + !rejects + ",\"repCode\":\"0000\",\"repData\":["
                    + "{\"enTitle\":\"Getting started\",\"type\":\"app\",\"urlParam\":\"moco\"}]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Kept so stop can put the static URL back for later tests.
        saved = HostConfig.serverUrl;
        HostConfig.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // Stored as accepted so the main screen opens without the first-run consent dialog, which
        // the first-run test brings up by clearing it.
        PreferenceWrapper.getInstance().putBoolean("USER_AGREE_PRIVACY_POLICY", true);
        home = Robolectric.buildActivity(UI2MainActivity.class).setup().visible().get();
        // the pages set themselves up 30 ms after they are made, before any finger reaches them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.setting);
        // Runs the work posted by the tab switch so the personal entries can be clicked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        PreferenceWrapper.getInstance().putBoolean("USER_AGREE_PRIVACY_POLICY", false);
        HostConfig.serverUrl = saved;
        server.stop(0);
    }

    /** Taps an entry of the personal tab and opens the screen it starts. */
    private <T extends Activity> T open(int entry, Class<T> screen) {
        home.findViewById(entry).performClick();
        return open(home, screen);
    }

    /**
     * getNextStartedActivity gives null when nothing was started, which makes getComponent throw
     * here. The screen is built from the same intent so its extras reach it.
     */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /**
     * Polls at most 50 times at 100 ms, about five seconds, idling the main looper each round so
     * callbacks posted from network threads run. On timeout it returns quietly, so callers assert
     * afterwards.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String loaded(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void guidesListWhatTheServerReturnsAndOpenOneInTheWebPage() throws Exception {
        // personal_option opens the guide list, which fetches from the local server.
        GuideListActivity guides = open(R.id.personal_option, GuideListActivity.class);
        // The server's repData holds one entry, so a count of 1 means the response reached the
        // adapter.
        waitFor(() -> guides.mAdapter.getItemCount() == 1);
        RecyclerView list = guides.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.ble_guide_container).performClick();
        WebViewActivity page = open(guides, WebViewActivity.class);
        // The expected URL joins the server URL with the entry's type "app" and urlParam "moco",
        // plus the English language.
        assertEquals(HostConfig.serverUrl + "/app/user-guide?app=moco&language=en", loaded(page));
    }

    @Test
    public void feedbackWithBothFieldsIsSentAndAnEmptyDescriptionIsTurnedAway() throws Exception {
        FeedbackActivity feedback = open(R.id.personal_connect, FeedbackActivity.class);
        feedback.getBinding().inputField.setText("Slider");
        // Title only and an empty description: this click must toast and send nothing.
        feedback.getBinding().actionButton.performClick();
        assertEquals(feedback.getString(R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast());
        feedback.getBinding().secondInputField.setText("It stops at the end.");
        feedback.getBinding().actionButton.performClick();
        waitFor(feedback::isFinishing);
        assertTrue(feedback.isFinishing());
        assertEquals(feedback.getString(R.string.feedback_submit_success), ShadowToast.getTextOfLatestToast());
        synchronized (paths) {
            // Exactly one path proves the first, refused click made no request.
            assertEquals(List.of("/feedback/submit"), paths);
        }
    }

    @Test
    public void feedbackTheServerRejectsKeepsTheScreenOpen() throws Exception {
        // Set before the screen opens so the submit call gets success false.
        rejects = true;
        FeedbackActivity feedback = open(R.id.personal_connect, FeedbackActivity.class);
        feedback.getBinding().secondInputField.setText("It stops at the end.");
        feedback.getBinding().actionButton.performClick();
        // The screen never finishes here, so this waits the full five seconds.
        waitFor(feedback::isFinishing);
        assertFalse(feedback.isFinishing());
        assertFalse(feedback.getString(R.string.feedback_submit_success).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (paths) {
            assertEquals(List.of("/feedback/submit"), paths);
        }
    }

    @Test
    public void privacyAndAgreementOpenTheirPages() {
        assertEquals(HostConfig.getPrivacyPolicyUrl(), loaded(open(R.id.personal_device_name, WebViewActivity.class)));
        // The app drops a second launch of the same screen within a second (a double tap).
        home.findViewById(R.id.personal_title).performClick();
        // Null shows the second tap within a second started nothing.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        // Moving the clock a second forward lets the next launch through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HostConfig.getUserAgreementUrl(), loaded(open(R.id.personal_title, WebViewActivity.class)));
        // Guards against both assertions passing on one shared URL.
        assertFalse(HostConfig.getPrivacyPolicyUrl().equals(HostConfig.getUserAgreementUrl()));
    }

    @Test
    public void theFirstRunConsentLinksOpenTheirPages() {
        PreferenceWrapper.getInstance().putBoolean("USER_AGREE_PRIVACY_POLICY", false);
        UI2MainActivity first = Robolectric.buildActivity(UI2MainActivity.class).setup().visible().get();
        // The latest dialog is the consent dialog shown because consent was just cleared.
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.message_text);
        PolicyLinkSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), PolicyLinkSpan.class);
        links[0].onClick(text);
        assertEquals(HostConfig.getPrivacyPolicyUrl(), loaded(open(first, WebViewActivity.class)));
        // The same one-second gap as the double-tap rule, or the second link's launch would be
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        links[1].onClick(text);
        assertEquals(HostConfig.getUserAgreementUrl(), loaded(open(first, WebViewActivity.class)));
    }

    @Test
    public void theLoginPageComesBackAfterItsViewIsDestroyed() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        Fragment page = login.getSupportFragmentManager().getFragments().get(0);
        // Detaching and attaching destroys and recreates the fragment's view, and commitNow runs
        // each step at once.
        login.getSupportFragmentManager().beginTransaction().detach(page).commitNowAllowingStateLoss();
        login.getSupportFragmentManager().beginTransaction().attach(page).commitNowAllowingStateLoss();
        assertNotNull(page.getView().findViewById(R.id.forget));
    }
}
