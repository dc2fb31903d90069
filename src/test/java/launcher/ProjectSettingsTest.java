/*
 * Checks that the menu app starts from an intact copy of the sample disc, and that it fails at the
 * disc-state step when projectsettings.xml is deleted or cut short. Each test copies the disc into
 * a temporary folder, changes only the settings file, and passes the copy's path to
 * AppProbe.start.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * initXlet catches a missing or unparsable projectsettings.xml (prints it and goes on
 * with the screen), but then the organisation, application and disc ids stay unset, and
 * startXlet stops at the disc state (ResumeManager.updateDiscState pads the null DISC_ID).
 */
public class ProjectSettingsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File settings(File disc) {
		return new File(disc, "BDMV/JAR/03001/projectsettings.xml");
	}

	/**
	 * The expected failure is an IllegalStateException from AppProbe.start. It passes only when
	 * its cause is a NullPointerException whose printed stack trace runs through both
	 * ResumeManager.updateDiscState and StandardMenuXlet.startXlet, so a crash anywhere else still
	 * fails the test.
	 */
	private void assertStartStopsAtDiscState(File disc) {
		try {
			AppProbe.start(disc.getPath()).stop();
			// Reached only when start returns normally, and stop has already run so the app is not
			// left running.
			fail("the menu app started");
		} catch (IllegalStateException e) {
			Throwable cause = e.getCause();
			assertTrue(String.valueOf(cause), cause instanceof NullPointerException);
			StringWriter trace = new StringWriter();
			cause.printStackTrace(new PrintWriter(trace));
			assertTrue(trace.toString(), trace.toString().contains("ResumeManager.updateDiscState"));
			assertTrue(trace.toString(), trace.toString().contains("StandardMenuXlet.startXlet"));
		}
	}

	@Test
	public void missingSettingsFile() throws Exception {
		File disc = AppProbe.copyDisc(tmp.newFolder("disc"));
		assertTrue(settings(disc).delete());
		assertStartStopsAtDiscState(disc);
	}

	@Test
	public void brokenSettingsFile() throws Exception {
		File disc = AppProbe.copyDisc(tmp.newFolder("disc"));
		FileOutputStream out = new FileOutputStream(settings(disc));
		// The XML breaks off in the middle of a tag, so the file exists but cannot be parsed.
		out.write("<projectsettings><PROJECT_TYPE>1</PROJECT".getBytes("UTF-8"));
		out.close();
		assertStartStopsAtDiscState(disc);
	}

	@Test
	public void copiedDiscStarts() throws Exception {
		File disc = AppProbe.copyDisc(tmp.newFolder("disc"));
		AppProbe app = AppProbe.start(disc.getPath());
		try {
			assertEquals("00000000000000000000000000000001", app.staticField("unnamed.AppConfig", "DISC_ID"));
		} finally {
			app.stop();
		}
	}
}
