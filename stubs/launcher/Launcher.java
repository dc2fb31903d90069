// Stand-in for the Blu-ray player (see README): the launcher does the player's part.
package launcher;

import java.awt.*;
import java.awt.event.*;
import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import javax.tv.xlet.Xlet;
import org.dvb.application.AppProxy;
import org.dvb.event.EventManager;
import org.havi.ui.HScene;
import standin.*;

/**
 * Runs the menu xlet as a Blu-ray player would: java launcher.Launcher [disc folder [xlet class]].
 * Each application start gets a fresh class loader for the app's own classes, so statics start anew.
 * Tests use start(disc), key(code), scene(), xlet() and stop() headless.
 */
public final class Launcher implements Host {
	public static final String MENU_XLET = "com.bralaren.radius.StandardMenuXlet";
	public static final int ORG_ID = 0x7fff0c8e, MENU_APP_ID = 0x4001, TITLE_APP_BASE = 0x4100;
	public static final int POPUP_MENU = 461, RED = 403, GREEN = 404, YELLOW = 405, BLUE = 406;
	private static volatile Launcher running;

	private final String menuClass;
	private final Map titles = new HashMap();   // title number -> xlet class name
	private volatile App menu, title;
	private Frame frame;
	private KeyEventDispatcher keys;

	private Launcher(String menuClass) { this.menuClass = menuClass; }

	public static void main(String[] args) throws InterruptedException {
		try {
			start(args.length > 0 ? args[0] : "disc", args.length > 1 ? args[1] : MENU_XLET);
		} catch (IllegalStateException e) {
			System.err.println(e.getMessage());
			if (e.getCause() != null) e.getCause().printStackTrace();
			System.exit(1);
		}
		if (GraphicsEnvironment.isHeadless()) {
			System.out.println("[player] headless, no window: stop with Ctrl-C");
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() { stopRunning(); }
			});
			Thread.currentThread().join();
		}
	}

	public static Launcher start(String discDir) { return start(discDir, MENU_XLET); }

	/**
	 * Puts the disc in and starts the xlet. Sets bluray.vfs.root, dvb.persistent.root
	 * (default target/persistent), bluray.bindingunit.root (default target/buda) and
	 * bdj.disc.id (from <disc>/disc_id.txt if there is one). Throws IllegalStateException
	 * when the xlet class is missing or does not start.
	 */
	public static synchronized Launcher start(String discDir, String xletClass) {
		stopRunning();
		File disc = new File(discDir).getAbsoluteFile();
		if (!disc.isDirectory()) System.err.println("[player] no disc folder " + disc);
		System.setProperty("bluray.vfs.root", disc.getPath());
		folder("dvb.persistent.root", "target/persistent");
		folder("bluray.bindingunit.root", "target/buda");
		File id = new File(disc, "disc_id.txt");
		if (id.isFile()) System.setProperty("bdj.disc.id", new String(read(id)).trim());
		Platform.reset();
		Launcher l = new Launcher(xletClass);
		String[] ts = System.getProperty("bdj.titles", "").split(",");
		for (int i = 0; i < ts.length; i++) {
			String[] t = ts[i].split("=");
			if (t.length == 2) l.title(Integer.parseInt(t[0].trim()), t[1].trim());
		}
		running = l;
		Platform.host = l;
		if (!GraphicsEnvironment.isHeadless()) l.openWindow(disc.getName());
		try {
			synchronized (l) { l.startMenu(); }
		} catch (RuntimeException e) {
			l.stop();
			throw e;
		}
		return l;
	}

	private static void stopRunning() {
		Launcher l = running;
		if (l != null) l.stop();
	}

	/** The title's xlet starts when the title is selected (the menu class restarts the menu app). */
	public synchronized void title(int number, String xletClass) { titles.put(new Integer(number), xletClass); }

	/** A remote key: the player's own operation (pause, chapter keys), then KEY_PRESSED and KEY_RELEASED to the scene and UserEvents, on the AWT thread. */
	public void key(final int keyCode) {
		Runnable r = new Runnable() {
			public void run() {
				BDPlayer.userOperation(keyCode);
				HScene s = Platform.scene;
				if (s != null) {
					send(s, new RemoteKeyEvent(s, KeyEvent.KEY_PRESSED, keyCode));
					send(s, new RemoteKeyEvent(s, KeyEvent.KEY_RELEASED, keyCode));
				}
				EventManager.getInstance().dispatchKey(keyCode);
			}
		};
		if (EventQueue.isDispatchThread()) {
			r.run();
			return;
		}
		try {
			EventQueue.invokeAndWait(r);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			e.getCause().printStackTrace();
		}
	}

	/** AWT drops key events for components not on a screen, so then the scene's listeners get them directly. */
	private static void send(HScene s, KeyEvent e) {
		if (s.isShowing()) {
			s.dispatchEvent(e);
			return;
		}
		KeyListener[] ls = s.getKeyListeners();
		for (int i = 0; i < ls.length && !e.isConsumed(); i++) {
			if (e.getID() == KeyEvent.KEY_PRESSED) ls[i].keyPressed(e);
			else ls[i].keyReleased(e);
		}
	}

	/** Destroys the applications, closes the players and the window. */
	public synchronized void stop() {
		if (title != null) destroy(title);
		title = null;
		stopMenu();
		if (frame != null) {
			KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keys);
			Platform.screen = null;
			frame.dispose();
			frame = null;
		}
		if (Platform.host == this) Platform.host = null;
		if (running == this) running = null;
	}

	/** The running menu xlet (in its own class loader), or null. */
	public Object xlet() { App a = menu; return a == null ? null : a.xlet; }

	/** The menu app's class loader, for tests that look at its classes, or null. */
	public ClassLoader appClassLoader() { App a = menu; return a == null ? null : a.ctx.loader; }

	/** The running title-bound xlet, or null. */
	public Object titleXlet() { App a = title; return a == null ? null : a.xlet; }

	public HScene scene() { return Platform.scene; }

	// ---- Host: what the platform asks of the player

	public synchronized void titleJump(int number) {
		if (Platform.host != this) return;
		if (title != null) destroy(title);
		title = null;
		String cls = (String) titles.get(new Integer(number));
		if (cls == null) return;
		try {
			if (cls.equals(menuClass)) {
				stopMenu();
				startMenu();
			} else {
				title = load(cls, TITLE_APP_BASE + number);
				run(title);
			}
		} catch (RuntimeException e) {
			title = null;
			e.printStackTrace();
		}
	}

	public int appState(int orgId, int appId) {
		if (orgId != ORG_ID) return -1;
		App m = menu, t = title;
		if (appId == MENU_APP_ID) return m == null ? AppProxy.NOT_LOADED : m.state;
		if (t != null && t.appId == appId) return t.state;
		return titles.containsKey(new Integer(appId - TITLE_APP_BASE)) ? AppProxy.NOT_LOADED : -1;
	}

	public void startApp(int orgId, int appId) {
		if (orgId != ORG_ID || appId != MENU_APP_ID || menu != null) return;
		new Thread("start-app") {
			public void run() {
				synchronized (Launcher.this) {
					if (menu == null && Platform.host == Launcher.this) startMenu();
				}
			}
		}.start();
	}

	// ---- applications

	private static final class App {
		Xlet xlet;
		Context ctx;
		int appId;
		volatile int state = AppProxy.NOT_LOADED;
	}

	private static final class Context implements AppXletContext {
		private final String appId;
		private final ClassLoader loader;

		Context(int appId, ClassLoader loader) {
			this.appId = Integer.toHexString(appId);
			this.loader = loader;
		}

		public Object getXletProperty(String key) {
			if ("dvb.org.id".equals(key)) return Integer.toHexString(ORG_ID);
			if ("dvb.app.id".equals(key)) return appId;
			if ("javax.tv.xlet.args".equals(key)) return new String[0];
			return null;
		}

		public ClassLoader getAppClassLoader() { return loader; }
	}

	/** Defines the app's own classes (com.bralaren.*, unnamed.*) anew; the rest comes from the parent. */
	private static final class AppLoader extends ClassLoader {
		AppLoader(ClassLoader parent) { super(parent); }

		protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (!name.startsWith("com.bralaren.") && !name.startsWith("unnamed.")) return super.loadClass(name, resolve);
			synchronized (getClassLoadingLock(name)) {
				Class c = findLoadedClass(name);
				if (c == null) {
					InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class");
					if (in == null) throw new ClassNotFoundException(name);
					byte[] b;
					try {
						b = readAll(in);
					} catch (IOException e) {
						throw new ClassNotFoundException(name, e);
					}
					c = defineClass(name, b, 0, b.length);
				}
				if (resolve) resolveClass(c);
				return c;
			}
		}
	}

	private void startMenu() {
		menu = load(menuClass, MENU_APP_ID);
		try {
			run(menu);
		} catch (RuntimeException e) {
			menu = null;
			throw e;
		}
	}

	private void stopMenu() {
		if (menu != null) destroy(menu);
		menu = null;
		EventManager.getInstance().reset();
		BDPlayer.closeAll();
		Platform.removeScene();
	}

	private static App load(String cls, int appId) {
		AppLoader loader = new AppLoader(Launcher.class.getClassLoader());
		Object xlet;
		try {
			xlet = Class.forName(cls, true, loader).newInstance();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("xlet class " + cls + " is not built yet");
		} catch (Exception e) {
			throw new IllegalStateException("cannot create xlet " + cls + ": " + e, e);
		}
		if (!(xlet instanceof Xlet)) throw new IllegalStateException(cls + " is not an Xlet");
		App app = new App();
		app.xlet = (Xlet) xlet;
		app.ctx = new Context(appId, loader);
		app.appId = appId;
		return app;
	}

	private static void run(App app) {
		Thread t = Thread.currentThread();
		ClassLoader old = t.getContextClassLoader();
		t.setContextClassLoader(app.ctx.loader);
		try {
			app.xlet.initXlet(app.ctx);
			app.state = AppProxy.PAUSED;
			app.xlet.startXlet();
			app.state = AppProxy.STARTED;
		} catch (Exception e) {
			app.state = AppProxy.DESTROYED;
			throw new IllegalStateException("xlet " + app.xlet.getClass().getName() + " did not start: " + e, e);
		} finally {
			t.setContextClassLoader(old);
		}
	}

	private static void destroy(App app) {
		Thread t = Thread.currentThread();
		ClassLoader old = t.getContextClassLoader();
		t.setContextClassLoader(app.ctx.loader);
		try {
			app.xlet.destroyXlet(true);
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			t.setContextClassLoader(old);
		}
		app.state = AppProxy.DESTROYED;
		Platform.ixcUnbindAll(app.ctx);
	}

	// ---- window and keyboard

	private static final class RemoteKeyEvent extends KeyEvent {
		RemoteKeyEvent(Component source, int id, int code) {
			// Only Enter and digits get a key char; a letter keeps CHAR_UNDEFINED and no KEY_TYPED
			// follows, unlike AWT typing, which gives the letter.
			super(source, id, System.currentTimeMillis(), 0, code, code == 10 || (code >= '0' && code <= '9') ? (char) code : CHAR_UNDEFINED);
		}
	}

	/**
	 * Keyboard to remote: arrows, Enter and digits as they are; F1 = popup menu (461);
	 * F5..F8 = red, green, yellow, blue (403..406); F9/F10 = previous/next chapter
	 * (424/425); Space = pause (19); Page Up/Down, other letters and comma as they are (the app's PC-simulator keys).
	 */
	static int remoteKey(int k) {
		switch (k) {
		case KeyEvent.VK_UP: case KeyEvent.VK_DOWN: case KeyEvent.VK_LEFT: case KeyEvent.VK_RIGHT: case KeyEvent.VK_ENTER:
		case KeyEvent.VK_PAGE_UP: case KeyEvent.VK_PAGE_DOWN:
			return k;
		case KeyEvent.VK_F1: return POPUP_MENU;
		case KeyEvent.VK_F5: return RED;
		case KeyEvent.VK_F6: return GREEN;
		case KeyEvent.VK_F7: return YELLOW;
		case KeyEvent.VK_F8: return BLUE;
		case KeyEvent.VK_F9: return 424;
		case KeyEvent.VK_F10: return 425;
		case KeyEvent.VK_SPACE: return 19;
		}
		if (k >= KeyEvent.VK_0 && k <= KeyEvent.VK_9) return k;
		if (k >= KeyEvent.VK_NUMPAD0 && k <= KeyEvent.VK_NUMPAD9) return k - KeyEvent.VK_NUMPAD0 + KeyEvent.VK_0;
		if ((k >= KeyEvent.VK_A && k <= KeyEvent.VK_Z) || k == KeyEvent.VK_COMMA) return k; // the PC-simulator keys (isOnPC)
		return -1;
	}

	private void openWindow(String discName) {
		frame = new Frame("Blu-ray player: " + discName);
		Panel screen = new Panel(null);
		screen.setBackground(Color.black);
		Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		screen.setPreferredSize(new Dimension(Math.min(1920, s.width - 40), Math.min(1080, s.height - 80)));
		frame.add(screen);
		frame.pack();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				new Thread("quit") {
					public void run() {
						Launcher.this.stop();
						System.exit(0);
					}
				}.start();
			}
		});
		keys = new KeyEventDispatcher() {
			public boolean dispatchKeyEvent(KeyEvent e) {
				if (e instanceof RemoteKeyEvent) return false;
				int code = e.getID() == KeyEvent.KEY_PRESSED ? remoteKey(e.getKeyCode()) : -1;
				if (code >= 0) key(code);
				return true;
			}
		};
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keys);
		frame.setVisible(true);
		Platform.screen = screen;
	}

	// ---- files

	private static void folder(String property, String def) {
		if (System.getProperty(property) == null) System.setProperty(property, new File(def).getAbsolutePath());
		new File(System.getProperty(property)).mkdirs();
	}

	private static byte[] read(File f) {
		try {
			return readAll(new FileInputStream(f));
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + f + ": " + e);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
