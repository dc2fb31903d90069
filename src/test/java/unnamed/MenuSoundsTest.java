package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.media.Controller;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.StartEvent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J28: with LOAD_SOUND_BDMV, ResourceLoader2 makes a player per Sound entry of the disc data (its sound.bdmv
 * index, the name without "_wav"); navigating the main menu plays "select", OK plays "activate".
 */
public class MenuSoundsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SampleDisc disc;
    private final List<String> played = new CopyOnWriteArrayList<String>();

    @After
    public void stop() {
        if (disc != null) disc.stop();
    }

    @Test
    public void navigationAndOkPlayTheClickSounds() throws Exception {
        disc = new SampleDisc(folder.getRoot(), "LOAD_SOUND_BDMV", "true").start();
        assertTrue("the main menu opens", SampleDisc.waitFor(15000,
                () -> MenuNames.FIRST_TIER_MENU.equals(disc.call(disc.currentPresentation(), "getId"))
                        && disc.call(disc.currentPresentation(), "getFocused") != null
                        && Boolean.TRUE.equals(disc.field(disc.currentPresentation(), "hasFocus"))));

        Map<?, ?> players = (Map<?, ?>) disc.field(disc.get("AppConfig", "resourceRepo"), "players");
        assertEquals(players.keySet().toString(), 2, players.size());
        listen(players, "select");
        listen(players, "activate");

        disc.launcher.key(KeyEvent.VK_RIGHT);
        assertTrue("navigation plays select: " + played, SampleDisc.waitFor(3000, () -> played.contains("select")));
        disc.launcher.key(KeyEvent.VK_ENTER);
        assertTrue("OK plays activate: " + played, SampleDisc.waitFor(3000, () -> played.contains("activate")));
    }

    private void listen(Map<?, ?> players, final String name) {
        Controller player = (Controller) players.get(name);
        assertNotNull(name + " in " + players.keySet(), player);
        player.addControllerListener(new ControllerListener() {
            public void controllerUpdate(ControllerEvent e) {
                if (e instanceof StartEvent) played.add(name);
            }
        });
    }
}
