/*
 * Copies the disc with LOAD_SOUND_BDMV set, waits for the main menu to be open and focused, and
 * reads the resource repository's map of sound players by reflection. It expects exactly two
 * players, select and activate, and attaches listeners that record a player's name on each
 * StartEvent. After both players have left the Started state, it checks that a right press starts
 * select and that OK starts activate.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

import unnamed.MenuNames;

/**
 * With LOAD_SOUND_BDMV, ResourceLoader2 makes a player per Sound entry of the disc data (its sound.bdmv
 * index, the name without "_wav"); navigating the main menu plays "select", OK plays "activate".
 */
public class MenuSoundsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppProbe app;
    /**
     * Written by the controller listeners and read by the test's polls, so it needs a list that
     * tolerates access from different threads.
     */
    private final List<String> played = new CopyOnWriteArrayList<String>();

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void navigationAndOkPlayTheClickSounds() throws Exception {
        app = AppProbe.start(AppProbe.copyDisc(folder.newFolder("disc"), "LOAD_SOUND_BDMV", "true").getPath());
        // The presentation's hasFocus field must also be true, so the keys sent later reach the
        // menu.
        AppProbe.await("the main menu to open", 15000, () -> MenuNames.FIRST_TIER_MENU.equals(app.presentation())
                && app.focusedWidget() != null && Boolean.TRUE.equals(app.get(app.current(), "hasFocus")));

        Map<?, ?> players = (Map<?, ?>) app.get(app.staticField("unnamed.AppConfig", "resourceRepo"), "players");
        // On failure, the message lists the names of the players that were loaded.
        assertEquals(players.keySet().toString(), 2, players.size());
        listen(players, "select");
        listen(players, "activate");
        // a click still sounding from the menu's opening would not start again
        AppProbe.await("the opening clicks to end", 3000, () -> ((Controller) players.get("select")).getState() != Controller.Started
                && ((Controller) players.get("activate")).getState() != Controller.Started);

        app.key(AppProbe.RIGHT);
        // played only holds starts seen after the listeners were added, so the opening clicks
        // cannot satisfy this check.
        AppProbe.await("navigation to play select", 3000, () -> played.contains("select"));
        app.key(AppProbe.OK);
        AppProbe.await("OK to play activate", 3000, () -> played.contains("activate"));
    }

    private void listen(Map<?, ?> players, final String name) {
        Controller player = (Controller) players.get(name);
        // Fails with the loaded names when the expected sound has no player.
        assertNotNull(name + " in " + players.keySet(), player);
        player.addControllerListener(new ControllerListener() {
            public void controllerUpdate(ControllerEvent e) {
                if (e instanceof StartEvent) played.add(name);
            }
        });
    }
}
