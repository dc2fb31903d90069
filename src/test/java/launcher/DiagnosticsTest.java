/*
 * Starts the app with server logging sent to a UDP socket on a free local port, collects datagrams
 * until the disc id line arrives or five seconds pass, and checks that each datagram starts with
 * its 1-based number. It then drives the key sequence for the log level: nineteen zeros, another
 * key and nineteen more zeros leave minLogLevel at 999, because the run restarts after the other
 * key. The next 0 is the twentieth in a row and sets 100; one more halves it to 50.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * With a server log level set, Logger sends each line as "n: message" over UDP to
 * serverLogIP:serverLogPort (127.0.0.1 here); twenty presses of 0 set the on-screen log level to 100 and
 * each further 0 halves it.
 */
public class DiagnosticsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppProbe app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void logLinesArriveOverUdpAndTwentyZerosLowerTheLogLevel() throws Exception {
        // Port 0 lets the system choose a free port, which is then passed to the app as
        // serverLogPort.
        try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            // receive throws after five seconds with no datagram, so a silent logger fails the
            // test instead of hanging it.
            peer.setSoTimeout(5000);
            app = AppProbe.start(AppProbe.copyDisc(folder.newFolder("disc"), "minServerLogLevel", "0",
                    "serverLogPort", String.valueOf(peer.getLocalPort()), "DEBUG_BUILD", "true").getPath());

            List<String> lines = new ArrayList<String>();
            byte[] buf = new byte[2048];
            long end = System.currentTimeMillis() + 5000;
            // The loop stops as soon as any line received so far contains DISC_ID.
            while (System.currentTimeMillis() < end && !joined(lines).contains("DISC_ID")) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                peer.receive(p);
                lines.add(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
            }
            assertTrue("log lines over UDP: " + lines, joined(lines).contains("initConfiguration(): DISC_ID = 00000000000000000000000000000001"));
            // The first datagram must start with "1: ", the second with "2: ", and so on, so no
            // earlier line may be missing.
            for (int i = 0; i < lines.size(); i++)
                assertTrue(lines.get(i), lines.get(i).startsWith((i + 1) + ": "));
        }

        // 999 is the level before any key is pressed.
        assertEquals(999, app.staticField("unnamed.AppConfig", "minLogLevel"));
        for (int i = 0; i < 19; i++)
            app.key('0');
        app.key('1');
        for (int i = 0; i < 19; i++)
            app.key('0');
        // Nothing changes for the app to signal, so the sleep gives it time to handle all the keys
        // before the check.
        Thread.sleep(300);
        assertEquals("19 zeros, then another key, then 19 zeros", 999, app.staticField("unnamed.AppConfig", "minLogLevel"));
        app.key('0');
        // After the '1', the nineteen zeros plus this one make twenty in a row.
        AppProbe.await("the twentieth 0 in a row", 3000, () -> Integer.valueOf(100).equals(app.staticField("unnamed.AppConfig", "minLogLevel")));
        app.key('0');
        AppProbe.await("each further 0 to halve it", 3000, () -> Integer.valueOf(50).equals(app.staticField("unnamed.AppConfig", "minLogLevel")));
    }

    private static String joined(List<String> lines) {
        return String.join("\n", lines);
    }
}
