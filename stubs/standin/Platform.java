// Stand-in for the Blu-ray player (see README): the player's own side, not BD-J API.
package standin;

import java.awt.Container;
import java.lang.reflect.*;
import java.rmi.*;
import java.util.*;
import javax.tv.locator.InvalidLocatorException;
import javax.tv.locator.Locator;
import javax.tv.service.Service;
import javax.tv.service.selection.ServiceContentHandler;
import javax.tv.xlet.XletContext;
import org.bluray.net.BDLocator;
import org.bluray.system.RegisterAccess;
import org.bluray.ti.DiscManager;
import org.bluray.ti.Title;
import org.bluray.ti.selection.TitleContext;
import org.dvb.event.EventManager;
import org.havi.ui.HScene;

/** Player state shared by the platform classes and the launcher. */
public final class Platform {
	/** The application manager (the launcher), or null. */
	public static volatile Host host;
	/** Where new scenes are shown (the launcher's window), or null without a screen. */
	public static volatile Container screen;
	/** The last scene an application got. */
	public static volatile HScene scene;

	private static final Map ixc = new HashMap();  // path -> {Remote, XletContext}

	/** Power-on: registers, key listeners, IXC names, players and scene all cleared. */
	public static void reset() {
		RegisterAccess.getInstance().reset();
		EventManager.getInstance().reset();
		synchronized (ixc) { ixc.clear(); }
		BDPlayer.closeAll();
		removeScene();
	}

	public static void sceneCreated(HScene s) {
		removeScene();
		scene = s;
		Container c = screen;
		if (c != null) {
			c.add(s, 0);
			c.validate();
		}
	}

	public static void removeScene() {
		HScene s = scene;
		scene = null;
		if (s != null && s.getParent() != null) s.getParent().remove(s);
	}

	// ---- titles

	static final class TitleImpl implements Title {
		final int number;

		TitleImpl(int number) { this.number = number; }

		public String toString() { return "Title " + number; }
	}

	public static final TitleContext TITLE_CONTEXT = new TitleContext() {
		public ServiceContentHandler[] getServiceContentHandlers() {
			BDPlayer p = BDPlayer.current;
			return p == null ? new ServiceContentHandler[0] : new ServiceContentHandler[] { p };
		}

		public void start(Title title, boolean restart) {
			final int n = ((TitleImpl) title).number;
			RegisterAccess.getInstance().setPSR(4, n);
			final Host h = host;
			// Without a host this only sets PSR 4 and no title starts, unlike a player, which goes
			// on to start the selected title.
			if (h == null) return;
			Thread t = new Thread("title-selection") {
				public void run() { h.titleJump(n); }
			};
			t.start();
		}
	};

	/** SIManager.getService: "bd://<disc id>.<hex title>" on the current disc. */
	public static Service service(Locator locator) throws InvalidLocatorException {
		BDLocator bd;
		try {
			bd = locator instanceof BDLocator ? (BDLocator) locator : new BDLocator(locator.toExternalForm());
		} catch (org.davic.net.InvalidLocatorException e) {
			throw new InvalidLocatorException(locator, e.getMessage());
		}
		String disc = DiscManager.getDiscManager().getCurrentDisc().getId();
		if (bd.getTitleNumber() < 0) throw new InvalidLocatorException(locator, "no title in " + bd);
		if (bd.getDiscId() != null && !trim(bd.getDiscId()).equalsIgnoreCase(trim(disc))) throw new InvalidLocatorException(locator, "not the current disc " + disc);
		return new TitleImpl(bd.getTitleNumber());
	}

	private static String trim(String id) {
		return id.replaceFirst("^0+", "");
	}

	// ---- IXC

	private static String prefix(XletContext ctx) {
		return "/" + hex(ctx.getXletProperty("dvb.org.id")) + "/" + hex(ctx.getXletProperty("dvb.app.id")) + "/";
	}

	private static String hex(Object id) {
		try {
			return Long.toHexString(Long.parseLong(String.valueOf(id), 16));
		} catch (NumberFormatException e) {
			return String.valueOf(id);
		}
	}

	private static String normalize(String path) {
		String[] p = path.split("/", 4);
		return p.length == 4 && p[0].length() == 0 ? "/" + hex(p[1]) + "/" + hex(p[2]) + "/" + p[3] : path;
	}

	public static void ixcBind(XletContext ctx, String name, Remote obj) throws AlreadyBoundException {
		if (obj == null) throw new NullPointerException("nothing to bind");
		String path = prefix(ctx) + name;
		synchronized (ixc) {
			if (ixc.containsKey(path)) throw new AlreadyBoundException(path);
			ixc.put(path, new Object[] { obj, ctx });
		}
	}

	public static void ixcUnbind(XletContext ctx, String name) throws NotBoundException {
		String path = prefix(ctx) + name;
		synchronized (ixc) {
			if (ixc.remove(path) == null) throw new NotBoundException(path);
		}
	}

	/** The player unbinds what a destroyed application left bound. */
	public static void ixcUnbindAll(XletContext ctx) {
		synchronized (ixc) {
			for (Iterator i = ixc.values().iterator(); i.hasNext();)
				if (((Object[]) i.next())[1] == ctx) i.remove();
		}
	}

	public static Remote ixcLookup(XletContext ctx, String path) throws NotBoundException {
		Object[] entry;
		synchronized (ixc) { entry = (Object[]) ixc.get(normalize(path)); }
		if (entry == null) throw new NotBoundException(path);
		ClassLoader loader = ctx instanceof AppXletContext ? ((AppXletContext) ctx).getAppClassLoader() : null;
		return adapt((Remote) entry[0], loader);
	}

	/** Another application sees the object through its own copies of the Remote interfaces. */
	private static Remote adapt(final Remote obj, ClassLoader loader) {
		if (loader == null || obj.getClass().getClassLoader() == loader) return obj;
		List types = new ArrayList();
		for (Class c = obj.getClass(); c != null; c = c.getSuperclass()) {
			Class[] is = c.getInterfaces();
			for (int i = 0; i < is.length; i++) {
				if (is[i] == Remote.class || !Remote.class.isAssignableFrom(is[i])) continue;
				try {
					types.add(Class.forName(is[i].getName(), false, loader));
				} catch (ClassNotFoundException e) {
				}
			}
		}
		if (types.isEmpty()) return obj;
		// Calls through the proxy pass arguments and results by reference, whereas IXC copies
		// serializable non-remote arguments and return values.
		return (Remote) Proxy.newProxyInstance(loader, (Class[]) types.toArray(new Class[types.size()]), new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
				Method target = find(obj.getClass(), m);
				target.setAccessible(true);
				try {
					return target.invoke(obj, args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		});
	}

	private static Method find(Class c, Method m) throws NoSuchMethodException {
		Method[] ms = c.getMethods();
		Class[] want = m.getParameterTypes();
		outer:
		for (int i = 0; i < ms.length; i++) {
			Class[] have = ms[i].getParameterTypes();
			if (!ms[i].getName().equals(m.getName()) || have.length != want.length) continue;
			for (int j = 0; j < have.length; j++)
				if (!have[j].getName().equals(want[j].getName())) continue outer;
			return ms[i];
		}
		throw new NoSuchMethodException(m.toString());
	}
}
