package com.bralaren.radius;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import launcher.Launcher;

/**
 * Reads the running app's state (it lives in its own class loader) by reflection, and makes a copy
 * of the sample disc with extra projectsettings.xml elements.
 */
final class AppProbe {
	private final Launcher launcher;

	AppProbe(Launcher launcher) {
		this.launcher = launcher;
	}

	/** A static no-argument method of an app class, e.g. ("unnamed.PlaybackStateMachine", "getInstance"). */
	Object call(String cls, String method) throws Exception {
		return invoke(null, launcher.appClassLoader().loadClass(cls), method);
	}

	static Object call(Object target, String method) throws Exception {
		return invoke(target, target.getClass(), method);
	}

	private static Object invoke(Object target, Class c, String method) throws Exception {
		Method m = c.getMethod(method);
		m.setAccessible(true);
		return m.invoke(target);
	}

	Object staticField(String cls, String name) throws Exception {
		Field f = launcher.appClassLoader().loadClass(cls).getField(name);
		return f.get(null);
	}

	static Object field(Object target, String name) throws Exception {
		for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(target);
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The state machine's current state name, or null. */
	String stateName() throws Exception {
		Object state = call(call("unnamed.PlaybackStateMachine", "getInstance"), "getCurrentState");
		return state == null ? null : (String) call(state, "getStateName");
	}

	interface Check {
		boolean holds() throws Exception;
	}

	/** Polls until the check holds or the time is up; returns whether it held. */
	static boolean await(Check check, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			if (check.holds()) return true;
			if (System.currentTimeMillis() > end) return false;
			Thread.sleep(20);
		}
	}

	/** Copies disc/ to dir and adds the given elements to its projectsettings.xml. */
	static File disc(File dir, String settings) throws IOException {
		final Path from = new File("disc").toPath(), to = dir.toPath();
		try (Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path q = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(q);
				else Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		Path xml = to.resolve("BDMV/JAR/03001/projectsettings.xml");
		String s = new String(Files.readAllBytes(xml), StandardCharsets.UTF_8);
		Files.write(xml, s.replace("</projectsettings>", settings + "\n</projectsettings>").getBytes(StandardCharsets.UTF_8));
		return dir;
	}
}
