/*
 * Plays the automation peer on localhost:4444. The test binds the server socket before the app
 * starts, and a daemon thread reads each report and replies with a key array or null, then a false
 * quit flag. It answers only the first Menu_Open of the main menu, with a right press. The test
 * then checks that the first report is numbered 0, that the main menu opened with Play selected,
 * that the peer's key moved the focus, and that the app reported the new focus as Menu_Navigation.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.MenuNames;

/**
 * With automationLoggingEnabled, AutomationLogger connects to localhost:4444, sends "n->Menu_Open: ..."
 * and the other reports with writeUTF, and after each one reads the key codes to play (an int[]) and the
 * quit flag; the keys it is sent go to the menus.
 */
public class AutomationHookTest {

    /**
     * Group 1 is the menu name and group 2 the selected button; a semicolon ends each field.
     */
    private static final Pattern MENU_OPEN = Pattern.compile("^\\d+->Menu_Open: Name=([^;]*);button Selected=([^;]*);$");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppProbe app;
    private ServerSocket server;
    private final List<String> reports = new CopyOnWriteArrayList<String>();
    /**
     * A one-element array, so the peer thread can store the selected button and the lambdas can
     * read it; it stays null until the main menu's report arrives.
     */
    private final String[] opened = new String[1];

    @After
    public void stop() throws IOException {
        if (app != null) app.stop();
        if (server != null) server.close();
    }

    @Test
    public void peerGetsMenuOpenAndItsKeyMovesTheFocus() throws Exception {
        // Bound before the app starts, so the logger finds a listener when it connects.
        server = new ServerSocket(4444, 5, InetAddress.getByName("localhost"));
        Thread peer = new Thread("automation peer") {
            public void run() {
                try (Socket s = server.accept()) {
                    // ObjectOutputStream writes its stream header on construction; flushing it at
                    // once lets the app build its object input stream, which reads that header,
                    // without waiting.
                    ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
                    out.flush();
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    boolean sent = false;
                    while (true) {
                        String report = in.readUTF();
                        reports.add(report);
                        Matcher m = MENU_OPEN.matcher(report);
                        // answer the main menu's opening with a right press
                        boolean answer = !sent && m.matches() && m.group(1).equals(MenuNames.FIRST_TIER_MENU);
                        if (answer) {
                            opened[0] = m.group(2);
                            sent = true;
                        }
                        // Every report gets a reply, null when there is no key to play, because
                        // the app reads a reply after each report.
                        out.writeObject(answer ? new int[] { KeyEvent.VK_RIGHT } : null);
                        // A false quit flag keeps the app running after each reply.
                        out.writeBoolean(false);
                        out.flush();
                    }
                } catch (IOException e) {
                    // the app or the test closed the connection
                }
            }
        };
        peer.setDaemon(true);
        peer.start();

        app = AppProbe.start(AppProbe.copyDisc(folder.newFolder("disc"), "automationLoggingEnabled", "true").getPath());

        AppProbe.await("a Menu_Open report of the main menu", 15000, () -> opened[0] != null);
        // The report counter starts at 0, so the first report begins with "0->".
        assertTrue(reports.get(0), reports.get(0).startsWith("0->"));
        assertEquals("tm_PlayButton", opened[0]);

        // Waits until the focus is no longer on the button the menu opened with, which shows the
        // peer's right press was handled.
        AppProbe.await("the key from the peer to move the focus", 5000, () -> !opened[0].equals(focusedId(app.current())));
        Object menu = app.current();
        assertEquals(MenuNames.FIRST_TIER_MENU, AppProbe.call(menu, "getId"));
        String after = focusedId(menu);
        // after is read once the focus has moved, so the newest report must be the navigation that
        // names the newly focused button.
        AppProbe.await("navigation reported", 3000, () -> reports.get(reports.size() - 1).endsWith("->Menu_Navigation: Name=" + MenuNames.FIRST_TIER_MENU + ";button Selected=" + after + ";"));
    }

    /**
     * Follows getCurrentChild down through nested containers until a non-container widget, whose
     * id is returned.
     */
    private String focusedId(Object presentation) throws Exception {
        Object w = AppProbe.call(presentation, "getFocused");
        assertNotNull(w);
        Class<?> container = app.cls("unnamed.Container2");
        while (container.isInstance(w))
            w = AppProbe.call(w, "getCurrentChild");
        return (String) AppProbe.call(w, "getId");
    }
}
