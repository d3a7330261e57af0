/*
 * Checks, under Robolectric, that a session built by VigoBootstrapBuilder sends its report to a
 * local HTTP server once it is stopped. The test starts a JDK HttpServer on a free loopback port
 * and passes its address to the builder as the exit node. It then starts a session without a
 * player, fed by fixed heartbeat values, resumes and stops it, and waits for the first request
 * that arrives. It checks the request's path, its ids and wid, and the Base64 data block: its
 * leading type, its text and its tail bytes. The SleepingClock shadow makes the SDK's sleeps take
 * real time.
 */
package vigo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

import vigo.sdk.listeners.VigoHeartbeatDataProvider;

/** A session set up by the bootstrap reports its playback to the exit node when it stops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = VigoSessionReportTest.SleepingClock.class)
public class VigoSessionReportTest {

    /**
     * The SDK's sender thread loops forever with SystemClock.sleep; Robolectric's clock would only advance
     * instead of sleeping, so the thread would spin (and move the fake clock) for the rest of the run.
     */
    @Implements(SystemClock.class)
    public static class SleepingClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                // The catch clears the interrupt flag, so setting it again keeps the interruption
                // visible to the sleeping thread's caller; the sleep simply ends early.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void stoppedSessionSendsItsReportToTheExitNode() throws Exception {
        BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default, so
        // parallel runs do not clash.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The request URI holds the path and the query, so the test can parse the report's
            // parameters from this one string.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // A 204 status with length -1 sends no body, and close ends the exchange so the SDK's
            // request completes.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            InetSocketAddress address = server.getAddress();
            // Built from the address the server actually bound, since the port is known only after
            // start.
            String exitNode = "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
            VigoSession session = new VigoBootstrapBuilder(RuntimeEnvironment.getApplication(), "cid-1")
                    .withDebug(exitNode)
                    .build("svc-1");
            session.startWithoutPlayer("https://cdn.example/movie.m3u8", "asset-7", (byte) 0, false,
                    new VigoHeartbeatDataProvider() {
                        public int getBufferedPercentage() { return 40; }
                        public long getDuration() { return 60000; }
                        public long getCurrentPosition() { return 1000; }
                    }, new Handler(Looper.getMainLooper()));
            // These duration and position values match the heartbeat provider's, 60000 and 1000.
            session.delegate.onResumePlayback(60000, 1000, false);
            session.stop();

            // Waits up to ten seconds for the sender thread, because the report goes out
            // asynchronously; poll gives null on timeout, which the next assert reports.
            String request = requests.poll(10, TimeUnit.SECONDS);
            assertNotNull("no report reached the exit node", request);
            assertTrue(request, request.startsWith("GET /uxzoom/3/notify?"));
            // Cuts the leading "GET " so that Uri parses the path and query, for example
            // "/uxzoom/3/notify?cid=cid-1&...".
            Uri report = Uri.parse(request.substring(4));
            assertEquals("cid-1", report.getQueryParameter("cid"));
            assertEquals("svc-1", report.getQueryParameter("svcid"));
            assertEquals(session.wid, report.getQueryParameter("wid"));
            // URL_SAFE decodes the '-' and '_' alphabet, which a query value needs in place of '+'
            // and '/'.
            byte[] data = Base64.decode(report.getQueryParameter("data"), Base64.URL_SAFE);
            // Reads the first two bytes as a little-endian 16-bit value: bytes 2 and 0 give 2 | 0
            // << 8 = 2.
            assertEquals(2, data[0] | data[1] << 8); // the content block comes first
            // ISO-8859-1 maps each byte to exactly one char, so binary bytes cannot fail decoding,
            // and ASCII strings such as the host and the asset id stay searchable.
            String text = new String(data, StandardCharsets.ISO_8859_1);
            assertTrue(text.contains("cdn.example"));
            assertTrue(text.contains("asset-7"));
            assertEquals(9, data[data.length - 43]); // the stop event closes the event block
            assertEquals(0, data[data.length - 2]); // playback ran, so no start or buffering period is open
        } finally {
            // Stopped in finally with no delay, so a failed assert still releases the port and the
            // server's thread.
            server.stop(0);
        }
    }
}
