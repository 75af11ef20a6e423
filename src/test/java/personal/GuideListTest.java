/*
 * Checks that GuideListActivity fills its adapter from a loopback HTTP server that serves two
 * guides, and that the guides path is among the requests. HostConfig.serverUrl is pointed at the
 * server before the activity is built and restored in finally, along with stopping the server. The
 * handler runs on the server's thread and the test reads the same list, so every access locks that
 * list.
 */
package personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.hostconfig.HostConfig;
import com.pelrovan.ifootagemoco.ui2.activity.GuideListActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The guide list asks the server (a local one here) for the guides and lists what it returns. */
@RunWith(RobolectricTestRunner.class)
public class GuideListTest {

    @Test
    public void listsTheGuidesTheServerReturns() throws Exception {
        List<String> paths = new ArrayList<>();
        // Port 0 lets the system choose a free port, which getAddress reads back when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (paths) {
                paths.add(exchange.getRequestURI().getPath());
            }
            byte[] body = ("{\"success\":true,\"repCode\":\"0000\",\"repData\":["
                    + "{\"enTitle\":\"Getting started\",\"type\":\"app\",\"urlParam\":\"moco\"},"
                    + "{\"enTitle\":\"Timelapse\",\"type\":\"web\",\"urlParam\":\"moco_touch\"}]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String saved = HostConfig.serverUrl;
        HostConfig.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            GuideListActivity guides = Robolectric.buildActivity(GuideListActivity.class).setup().get();
            // Polls up to 50 rounds of 100 ms, about five seconds, and runs the main looper each
            // round so the parsed response can reach the adapter. The loop stops early once any
            // item appears, and the assertion below then needs exactly two.
            for (int i = 0; i < 50 && guides.mAdapter.getItemCount() == 0; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(2, guides.mAdapter.getItemCount());
            synchronized (paths) {
                assertTrue(paths.toString(), paths.contains("/html-page/get-guides-by-tag"));
            }
        } finally {
            HostConfig.serverUrl = saved;
            server.stop(0);
        }
    }
}
