package launcher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.fail;

/**
 * Shared test helper: starts the menu xlet through the launcher and reads the
 * running app's state by reflection through its class loader.
 */
final class AppProbe {
	/**
	 * AWT key codes (VK_LEFT, VK_UP, VK_RIGHT, VK_DOWN, VK_ENTER), as launcher.key takes them.
	 */
	static final int LEFT = 37, UP = 38, RIGHT = 39, DOWN = 40, OK = 10;

	final Launcher launcher;

	private AppProbe(Launcher launcher) {
		this.launcher = launcher;
	}

	/**
	 * The temporary root this class made last; a later start that finds it still set makes a fresh
	 * one.
	 */
	private static String ownRoot;

	/**
	 * Starts the menu app on a disc folder with the given PSRs ("N=value" pairs). Unless the test points
	 * dvb.persistent.root elsewhere, each start gets an empty one under target/ (a stop saves resume data
	 * that the next start would read).
	 */
	static AppProbe start(String disc, String... psrs) {
		String root = System.getProperty("dvb.persistent.root");
		// Replaced when unset, when it is one this class made earlier, or when it is the shared
		// target/persistent; a root a test set itself is kept.
		if (root == null || root.equals(ownRoot) || root.equals(new java.io.File("target/persistent").getAbsolutePath())) {
			try {
				ownRoot = java.nio.file.Files.createTempDirectory(java.nio.file.Paths.get("target"), "persistent").toAbsolutePath().toString();
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("dvb.persistent.root", ownRoot);
		}
		for (String p : psrs) {
			// Only kv[1] is used: "18=a=b" sets "a", and a pair without "=" throws
			// ArrayIndexOutOfBoundsException.
			String[] kv = p.split("=");
			System.setProperty("bdj.psr." + kv[0], kv[1]);
		}
		try {
			return new AppProbe(Launcher.start(disc));
		} finally {
			for (String p : psrs) System.clearProperty("bdj.psr." + p.split("=")[0]);
		}
	}

	/** Copies the sample disc folder into dir (for tests that change its files). */
	static java.io.File copyDisc(final java.io.File dir) throws java.io.IOException {
		final java.nio.file.Path from = new java.io.File("disc").toPath();
		java.nio.file.Files.walkFileTree(from, new java.nio.file.SimpleFileVisitor<java.nio.file.Path>() {
			public java.nio.file.FileVisitResult preVisitDirectory(java.nio.file.Path d, java.nio.file.attribute.BasicFileAttributes a) throws java.io.IOException {
				// Resolving a String rather than a Path avoids a ProviderMismatchException when
				// dir and disc are on different file systems.
				java.nio.file.Files.createDirectories(dir.toPath().resolve(from.relativize(d).toString()));
				return java.nio.file.FileVisitResult.CONTINUE;
			}

			public java.nio.file.FileVisitResult visitFile(java.nio.file.Path f, java.nio.file.attribute.BasicFileAttributes a) throws java.io.IOException {
				// Files.copy without options throws if the target exists, so dir must not hold the
				// disc files yet.
				java.nio.file.Files.copy(f, dir.toPath().resolve(from.relativize(f).toString()));
				return java.nio.file.FileVisitResult.CONTINUE;
			}
		});
		return dir;
	}

	void stop() {
		launcher.stop();
	}

	void key(int code) {
		launcher.key(code);
	}

	Class<?> cls(String name) throws Exception {
		// Loads through the app's class loader, running static initializers; same-named classes on
		// the test class path are different classes.
		return Class.forName(name, true, launcher.appClassLoader());
	}

	Object get(Object target, String name) throws Exception {
		// Given a Class, this reads a static field; otherwise it reads an instance field. It
		// searches superclasses so that private fields are found too.
		Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
		for (; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(target instanceof Class ? null : target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	static Object call(Object target, String name) throws Exception {
		// getMethod finds public, no-argument methods only, inherited ones included; setAccessible
		// lets a public method of a non-public class be invoked.
		Method m = target.getClass().getMethod(name);
		m.setAccessible(true);
		return m.invoke(target);
	}

	Object staticField(String cls, String name) throws Exception {
		return get(cls(cls), name);
	}

	Object presentationManager() throws Exception {
		return cls("unnamed.PresentationManager").getMethod("getInstance").invoke(null);
	}

	/** The presentation on top once opened (PresentationManager opens under its own lock), or null. */
	Object current() throws Exception {
		Object pm = presentationManager();
		// Holding the manager's lock waits out an open in progress, so getCurrent never sees a
		// half-opened presentation.
		synchronized (pm) {
			return call(pm, "getCurrent");
		}
	}

	/** Id of the presentation on top, or null. */
	String presentation() throws Exception {
		Object p = current();
		return p == null ? null : (String) call(p, "getId");
	}

	/** Simple class name of the state machine's current state, or null. */
	String state() throws Exception {
		Object sm = cls("unnamed.PlaybackStateMachine").getMethod("getInstance").invoke(null);
		Object s = get(sm, "currentState");
		return s == null ? null : s.getClass().getSimpleName();
	}

	/** The focused widget of the current presentation, followed into a container's selected child. */
	Object focusedWidget() throws Exception {
		Object p = current();
		Object w = p == null ? null : call(p, "getFocused");
		Class<?> container = cls("unnamed.Container2");
		while (container.isInstance(w) && call(w, "getSelectedChild") != null) w = call(w, "getSelectedChild");
		return w;
	}

	String focused() throws Exception {
		Object w = focusedWidget();
		return w == null ? null : (String) call(w, "getId");
	}

	/** A control of the current presentation by id. */
	Object control(String id) throws Exception {
		Object p = current();
		// Throws NullPointerException when no presentation is open.
		return p.getClass().getMethod("getControl", String.class).invoke(p, id);
	}

	/** The screen's pixel (ARGB) at the centre of a control's drawn bounds. */
	int pixelAt(Object widget) throws Exception {
		java.awt.Rectangle r = (java.awt.Rectangle) call(widget, "getDrawBounds");
		// Integer halving: a control 5 pixels wide at x 10 is sampled at x 12.
		return launcher.scene().getScreenImage().getRGB(r.x + r.width / 2, r.y + r.height / 2);
	}

	/** The pixel at a control's centre once it is drawn and stays the same for 150 ms (animations ended). */
	int steadyPixelAt(Object widget, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		// A 0 pixel (nothing drawn) resets the count; same reaches 3 after three reads that match
		// the one before, about 150 ms at 50 ms apart.
		int last = -1, same = 0;
		while (same < 3) {
			// The deadline is checked before each read, so a call may run about 50 ms past
			// timeoutMs.
			if (System.currentTimeMillis() > end) fail("pixel never settled");
			int p = pixelAt(widget);
			same = p != 0 && p == last ? same + 1 : 0;
			last = p;
			Thread.sleep(50);
		}
		return last;
	}

	interface Check {
		boolean ok() throws Exception;
	}

	/** Polls until the check holds; fails with the message after the timeout. */
	static void await(String what, long timeoutMs, Check check) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		// The check always runs at least once, so a condition already true returns even with a
		// timeout of 0.
		while (!check.ok()) {
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			Thread.sleep(20);
		}
	}

	void awaitPresentation(final String id, long timeoutMs) throws Exception {
		await("presentation " + id, timeoutMs, new Check() {
			public boolean ok() throws Exception { return id.equals(presentation()); }
		});
	}

	void awaitFocus(final String id, long timeoutMs) throws Exception {
		await("focus on " + id, timeoutMs, new Check() {
			public boolean ok() throws Exception { return id.equals(focused()); }
		});
	}

	/** Copies the sample disc folder into dir with settings ("NAME", "value" pairs) added to its projectsettings.xml. */
	static java.io.File copyDisc(java.io.File dir, String... settings) throws java.io.IOException {
		java.nio.file.Path xml = new java.io.File(copyDisc(dir), "BDMV/JAR/03001/projectsettings.xml").toPath();
		String s = new String(java.nio.file.Files.readAllBytes(xml), "UTF-8");
		// Each pair is inserted before the closing tag, in order; an odd final name without a
		// value is dropped, and a file without "</projectsettings>" is left unchanged.
		for (int i = 0; i + 1 < settings.length; i += 2)
			s = s.replace("</projectsettings>", "<" + settings[i] + ">" + settings[i + 1] + "</" + settings[i] + ">\n</projectsettings>");
		java.nio.file.Files.write(xml, s.getBytes("UTF-8"));
		return dir;
	}

	/** The app's instance of a singleton class (its static getInstance()). */
	Object instance(String name) throws Exception {
		return cls(name).getMethod("getInstance").invoke(null);
	}

	/** Name (getStateName) of the state machine's current state, or null. */
	String stateName() throws Exception {
		Object s = get(instance("unnamed.PlaybackStateMachine"), "currentState");
		return s == null ? null : (String) call(s, "getStateName");
	}

	/** The stand-in's playlist player (the one the title context hands out), or null. */
	javax.media.Player player() throws Exception {
		// Read through the class itself, not cls(); current is static, so the field is read with a
		// null target.
		Field f = standin.BDPlayer.class.getDeclaredField("current");
		f.setAccessible(true);
		return (javax.media.Player) f.get(null);
	}

	/** Waits until the playlist player's media time goes back: the playlist loops or starts again. */
	void awaitPlayerLoop(long timeoutMs) throws Exception {
		final long[] latest = { 0 };
		await("the playlist to loop", timeoutMs, new Check() {
			public boolean ok() throws Exception {
				long t = playerMs();
				// Keeps the highest time seen; a read below it means playback went back, which a
				// first read (starting from 0) never does.
				boolean again = t < latest[0];
				latest[0] = Math.max(t, latest[0]);
				return again;
			}
		});
	}

	/** Media time (ms) of the stand-in's playlist player. */
	long playerMs() throws Exception {
		// Nanoseconds to milliseconds, truncating: 1,999,999 ns gives 1 ms.
		return player().getMediaNanoseconds() / 1000000L;
	}
}
