package launcher;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.MenuNames;

/**
 * With isOnPC the menu plays through PlaybackSimulator and PlaybackKeyHandler takes the PC keys:
 * C writes the screen as a 24-bit 1920x1080 BMP "<project> - NNN.bmp" (prefix "capture" when the class
 * path names no K:\ project) in screenCapturePath; P pauses and resumes the simulator.
 */
public class PcSimulatorTest {

    /**
     * Each test gets a fresh temporary folder, so capture numbering always starts at 001.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppProbe app;

    @After
    public void stop() {
        // Null when the start threw before assigning app.
        if (app != null) app.stop();
    }

    @Test
    public void captureKeyWritesA1920x1080Bmp() throws Exception {
        final File shots = new File(folder.getRoot(), "shots");
        // The copied disc turns on isOnPC and sends captures to a folder that does not exist yet.
        app = AppProbe.start(AppProbe.copyDisc(folder.newFolder("disc"), "isOnPC", "true", "screenCapturePath", shots.getPath()).getPath());
        // on the PC the keys come from the keyboard to the scene, which hands them to PresentationManager in the menu states
        AppProbe.await("the main menu to open and take the keyboard", 15000, () -> MenuNames.FIRST_TIER_MENU.equals(app.presentation())
                && app.launcher.scene().getKeyListeners().length > 0);
        Object player = app.instance("unnamed.MoviePlayer");
        assertEquals("PlaybackSimulator", player.getClass().getSimpleName());

        pcKey('C');
        final File first = new File(shots, "capture - 001.bmp");
        // 54 header bytes (14 file header + 40 info header) plus 1920 * 1080 * 3 = 6,220,800 pixel
        // bytes, 6,220,854 in all. Each 5760-byte row is already a multiple of 4, so there is no
        // padding. Waiting for the exact length means the file is complete, not just created.
        AppProbe.await("the capture to be written", 5000, () -> first.length() == 54 + 1920 * 1080 * 3);
        ByteBuffer h = ByteBuffer.allocate(54).order(ByteOrder.LITTLE_ENDIAN);
        try (RandomAccessFile f = new RandomAccessFile(first, "r")) {
            f.readFully(h.array());
        }
        assertEquals('B', h.get(0));
        assertEquals('M', h.get(1));
        // The size field at offset 2 must equal the whole file length.
        assertEquals(first.length(), h.getInt(2));
        assertEquals(54, h.getInt(10));
        assertEquals(40, h.getInt(14));
        assertEquals(1920, h.getInt(18));
        // A positive height means the rows are stored bottom-up.
        assertEquals(1080, h.getInt(22));
        assertEquals(24, h.getShort(28));

        // the next capture takes the next number
        pcKey('C');
        AppProbe.await("the second capture", 5000, () -> new File(shots, "capture - 002.bmp").length() == first.length());

        // P pauses the simulator and resumes it
        pcKey('P');
        AppProbe.await("P to pause", 3000, () -> Boolean.TRUE.equals(AppProbe.call(player, "isPaused")));
        pcKey('P');
        AppProbe.await("P to resume", 3000, () -> Boolean.FALSE.equals(AppProbe.call(player, "isPaused")));
    }

    /** A key on the PC keyboard: the scene hands it on while a menu state has PresentationManager listen to it. */
    private void pcKey(int code) throws Exception {
        // Keys reach PresentationManager only while a menu state listens, so each press waits for
        // a listener rather than being dropped.
        AppProbe.await("a key listener on the scene", 5000, () -> app.launcher.scene().getKeyListeners().length > 0);
        app.key(code);
    }
}
