// Stand-in for the Blu-ray player (see README): the player's own side, not BD-J API.
package standin;

import java.awt.Component;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.*;
import javax.media.*;
import javax.tv.locator.Locator;
import javax.tv.media.*;
import javax.tv.service.selection.ServiceContentHandler;
import org.bluray.media.*;
import org.bluray.net.BDLocator;
import org.bluray.system.RegisterAccess;
import org.davic.media.*;
import org.dvb.media.*;

/**
 * A JMF player for a playlist or a sound. No picture or sound: media time runs with the wall
 * clock times the rate while started. One daemon thread delivers all events in order and
 * ticks every 20 ms (marks, play items, end of media).
 */
public class BDPlayer implements Player, ServiceContentHandler {
	private static final int UNREALIZED = 100, PREFETCHED = 500, TICK_MS = 20, ENTRY_MARK = 1;
	/** The playlist player the title context hands out: the last one created. */
	static volatile BDPlayer current;
	private static final List open = new ArrayList();
	private static final LinkedList queue = new LinkedList();
	private static Thread thread;

	private final boolean playlist;
	private final List controllerListeners = new ArrayList(), playbackListeners = new ArrayList(),
			selectListeners = new ArrayList(), subtitleListeners = new ArrayList(), angleListeners = new ArrayList();
	private final Playback playback = new Playback();
	private final Control[] controls;
	private Playlists.Entry entry;
	private int state = UNREALIZED;
	private float rate = 1;
	private long base, wall, last = -1;  // media time (ms) at wall time `wall`; marks up to `last` are reported
	private volatile boolean closed;

	/** Manager.createPlayer: bd://PLAYLIST:n[.MARK:m], bd://SOUND:x or a file: URL of a sound. */
	public static Player create(String locator) throws IOException, NoPlayerException {
		if (locator.startsWith("bd://")) {
			BDLocator bd;
			try {
				bd = new BDLocator(locator);
			} catch (org.davic.net.InvalidLocatorException e) {
				throw new NoPlayerException(e.getMessage());
			}
			if (bd.getPlayListId() >= 0) {
				Playlists.Entry e = Playlists.get(bd.getPlayListId());
				if (e == null) throw new NoPlayerException("no playlist " + bd.getPlayListId() + " in " + Playlists.file());
				if (bd.getMarkId() >= e.marks.length) throw new NoPlayerException("playlist " + e.id + " has no mark " + bd.getMarkId());
				BDPlayer p = new BDPlayer(e, true);
				p.base = markTime(e, bd.getMarkId());
				p.last = p.base - 1;
				RegisterAccess.getInstance().setPSR(6, e.id);
				current = p;
				return p;
			}
			if (bd.getSoundId() >= 0) return new BDPlayer(Playlists.sound(), false);
		} else if (locator.startsWith("file:")) {
			File f;
			try {
				f = new File(new URL(locator).toURI());
			} catch (Exception e) {
				f = new File(new URL(locator).getPath());
			}
			if (!f.isFile()) throw new IOException("no such file " + f);
			return new BDPlayer(Playlists.sound(), false);
		}
		throw new NoPlayerException("no player for " + locator);
	}

	/** Player side: close every player (the applications are gone). */
	public static void closeAll() {
		Object[] ps;
		synchronized (open) { ps = open.toArray(); }
		for (int i = 0; i < ps.length; i++) ((BDPlayer) ps[i]).close();
		current = null;
	}

	/** Player side: a remote key's own operation on the started playlist: pause (19) toggles its rate between 0 and 1, 424 / 425 go to the previous / next chapter. */
	public static void userOperation(int key) {
		BDPlayer p = current;
		if (p == null || p.getState() != Started) return;
		if (key == 19) p.setRate(p.getRate() == 0 ? 1 : 0);
		else if (key == 424) p.playback.skipToPreviousMark(ENTRY_MARK);
		else if (key == 425) p.playback.skipToNextMark(ENTRY_MARK);
	}

	private BDPlayer(Playlists.Entry entry, boolean playlist) {
		this.entry = entry;
		this.playlist = playlist;
		controls = !playlist ? new Control[0] : new Control[] {
			playback, new PlayList(), new Audio(), new Subtitles(), new Select(), new Position(), new Angle(),
			new Mask(), new PiP(), new VideoSize(), new Background(),
			new PrimaryGain(), new SecondaryGain(), new OverallGain() };
		synchronized (open) { open.add(this); }
	}

	private static long markTime(Playlists.Entry e, int mark) {
		if (mark < 0) return 0;
		if (mark >= e.marks.length) throw new IllegalArgumentException("playlist " + e.id + " has no mark " + mark);
		return e.marks[mark];
	}

	private static long now() { return System.currentTimeMillis(); }

	private static Time time(long ms) { return new Time(ms * 1000000L); }

	private synchronized Playlists.Entry entry() { return entry; }

	/** Media time in ms. */
	private synchronized long time() {
		if (state != Started) return base;
		long t = base + (long) ((now() - wall) * rate);
		return Math.max(0, Math.min(entry.duration, t));
	}

	private synchronized void seek(long ms) {
		base = Math.max(0, Math.min(entry.duration, ms));
		wall = now();
		last = base - 1;
		post(new MediaTimePositionChangedEvent(this, time(base)));
	}

	// ---- Player

	public synchronized int getState() { return state; }

	/**
	 * JMF's realize() is asynchronous and posts a RealizeCompleteEvent when it finishes; this stub
	 * only raises the state and posts no event.
	 */
	public synchronized void realize() {
		if (state < Realized) state = Realized;
	}

	public synchronized void prefetch() {
		if (closed) return;
		if (state < PREFETCHED) state = PREFETCHED;
		post(new PrefetchCompleteEvent(this));
	}

	/**
	 * A JMF player started from Unrealized posts RealizeCompleteEvent and PrefetchCompleteEvent
	 * before StartEvent; here prefetch() posts only the PrefetchCompleteEvent, with no realize
	 * event.
	 */
	public synchronized void start() {
		if (closed || state == Started) return;
		if (state < PREFETCHED) prefetch();
		if (base >= entry.duration) {
			base = 0;
			last = -1;
		}
		wall = now();
		state = Started;
		post(new StartEvent(this));
		post(new MediaPresentedEvent(this));
	}

	public synchronized void stop() {
		if (state != Started) return;
		base = time();
		state = PREFETCHED;
		post(new StopEvent(this, time(base)));
	}

	/**
	 * JMF posts a MediaTimeSetEvent when setMediaTime is called; here seek() posts only a
	 * MediaTimePositionChangedEvent.
	 */
	public void setMediaTime(Time now) { seek(now.getNanoseconds() / 1000000L); }

	public long getMediaNanoseconds() { return time() * 1000000L; }

	/**
	 * Accepts any factor, including zero and negative ones, and returns it unchanged, whereas a
	 * JMF player returns the nearest rate it actually supports.
	 */
	public synchronized float setRate(float factor) {
		base = time();
		wall = now();
		rate = factor;
		post(new RateChangeEvent(this, factor));
		return factor;
	}

	public synchronized float getRate() { return rate; }

	public Time getDuration() { return time(entry().duration); }

	/**
	 * JMF throws ClockStartedError when deallocate() is called on a started player and posts a
	 * DeallocateEvent; this stub stops the player instead and posts only the StopEvent from
	 * stop().
	 */
	public synchronized void deallocate() {
		stop();
		if (state > Realized) state = Realized;
	}

	/**
	 * JMF posts a ControllerClosedEvent on close; this stub posts none, and since deliver() drops
	 * every event once closed is set, the StopEvent that stop() queues here and any earlier
	 * undelivered events never reach the listeners either.
	 */
	public void close() {
		synchronized (this) {
			stop();
			closed = true;
			state = UNREALIZED;
		}
		synchronized (open) { open.remove(this); }
		if (current == this) current = null;
	}

	public Control[] getControls() { return (Control[]) controls.clone(); }

	public Control getControl(String forName) {
		try {
			Class c = Class.forName(forName);
			for (int i = 0; i < controls.length; i++)
				if (c.isInstance(controls[i])) return controls[i];
		} catch (ClassNotFoundException e) {
		}
		return null;
	}

	public void addControllerListener(ControllerListener l) { add(controllerListeners, l); }

	public void removeControllerListener(ControllerListener l) { remove(controllerListeners, l); }

	public String toString() { return playlist ? "PlaylistPlayer[" + entry().id + "]" : "SoundPlayer"; }

	// ---- clock and events

	private void tick() {
		synchronized (this) {
			if (state != Started) return;
			long t = time();
			if (playlist) RegisterAccess.getInstance().setPSR(8, (int) (t * 45));
			if (rate > 0) {
				for (int i = 0; i < entry.marks.length; i++) {
					if (entry.marks[i] <= last || entry.marks[i] > t) continue;
					RegisterAccess.getInstance().setPSR(5, entry.chapter(entry.marks[i]));
					post(new PlaybackMarkEvent(playback, i));
				}
				for (int i = 0; i < entry.items.length; i++) {
					if (entry.items[i] <= last || entry.items[i] > t) continue;
					RegisterAccess.getInstance().setPSR(7, i);
					post(new PlaybackPlayItemEvent(playback, i));
				}
			}
			last = t;
			if (rate > 0 && t >= entry.duration) {
				base = entry.duration;
				state = PREFETCHED;
				post(new EndOfMediaEvent(this, time(base)));
			} else if (rate < 0 && t <= 0) {
				base = 0;
				wall = now();
				rate = 1;
				last = -1;
				post(new RateChangeEvent(this, 1));
			}
		}
	}

	private void post(final EventObject e) {
		synchronized (queue) {
			queue.addLast(new Runnable() {
				public void run() { deliver(e); }
			});
			queue.notifyAll();
			if (thread == null) {
				thread = new Thread("bd-media") {
					public void run() { loop(); }
				};
				thread.setDaemon(true);
				thread.start();
			}
		}
	}

	private static void loop() {
		long next = now();
		for (;;) {
			Runnable r = null;
			synchronized (queue) {
				long wait = next - now();
				if (queue.isEmpty() && wait > 0) {
					try {
						queue.wait(wait);
					} catch (InterruptedException e) {
						return;
					}
				}
				if (!queue.isEmpty()) r = (Runnable) queue.removeFirst();
			}
			if (r != null) r.run();
			if (now() >= next) {
				Object[] ps;
				synchronized (open) { ps = open.toArray(); }
				for (int i = 0; i < ps.length; i++) ((BDPlayer) ps[i]).tick();
				next = now() + TICK_MS;
			}
		}
	}

	private void deliver(EventObject e) {
		if (closed) return;
		List list = e instanceof ControllerEvent ? controllerListeners
				: e instanceof PlaybackMarkEvent || e instanceof PlaybackPlayItemEvent ? playbackListeners
				: e instanceof MediaSelectEvent ? selectListeners
				: e instanceof AngleChangeEvent ? angleListeners : subtitleListeners;
		Object[] ls;
		synchronized (list) { ls = list.toArray(); }
		for (int i = 0; i < ls.length; i++) {
			try {
				if (e instanceof ControllerEvent) ((ControllerListener) ls[i]).controllerUpdate((ControllerEvent) e);
				else if (e instanceof PlaybackMarkEvent) ((PlaybackListener) ls[i]).markReached((PlaybackMarkEvent) e);
				else if (e instanceof PlaybackPlayItemEvent) ((PlaybackListener) ls[i]).playItemReached((PlaybackPlayItemEvent) e);
				else if (e instanceof MediaSelectEvent) ((MediaSelectListener) ls[i]).selectionComplete((MediaSelectEvent) e);
				else if (e instanceof AngleChangeEvent) ((AngleChangeListener) ls[i]).angleChange((AngleChangeEvent) e);
				else ((SubtitleListener) ls[i]).subtitleStatusChanged(e);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	private void add(List list, Object l) {
		synchronized (list) {
			if (l != null && !list.contains(l) && !closed) list.add(l);
		}
	}

	private static void remove(List list, Object l) {
		synchronized (list) { list.remove(l); }
	}

	// ---- registers

	private static int psr(int n) { return RegisterAccess.getInstance().getPSR(n); }

	private static void setBits(int n, int mask, int value) {
		RegisterAccess r = RegisterAccess.getInstance();
		synchronized (r) { r.setPSR(n, (r.getPSR(n) & ~mask) | (value & mask)); }
	}

	private static int[] numbers(int count) {
		int[] n = new int[count];
		for (int i = 0; i < count; i++) n[i] = i + 1;
		return n;
	}

	private static String playlistLocator(int id) {
		String s = Integer.toString(id);
		while (s.length() < 5) s = "0" + s;
		return "bd://PLAYLIST:" + s;
	}

	// ---- controls

	private abstract static class Ctl implements Control {
		public Component getControlComponent() { return null; }
	}

	private class Playback extends Ctl implements PlaybackControl {
		public void addPlaybackControlListener(PlaybackListener l) { add(playbackListeners, l); }

		public void removePlaybackControlListener(PlaybackListener l) { remove(playbackListeners, l); }

		public void skipToMark(int mark) { seek(markTime(entry(), mark)); }

		/** An entry mark (type 1) is a mark that the playlist does not list as a link point; other types take every mark. */
		public boolean skipToNextMark(int type) {
			long t = time();
			Playlists.Entry e = entry();
			long[] m = e.marks;
			for (int i = 0; i < m.length; i++) {
				if (m[i] > t && !(type == ENTRY_MARK && e.isLink(m[i]))) {
					seek(m[i]);
					return true;
				}
			}
			return false;
		}

		/** Within the first second after a mark, goes to the mark before it. */
		public boolean skipToPreviousMark(int type) {
			long t = time() - 1000;
			Playlists.Entry e = entry();
			long[] m = e.marks;
			for (int i = m.length - 1; i >= 0; i--) {
				if (m[i] < t && !(type == ENTRY_MARK && e.isLink(m[i]))) {
					seek(m[i]);
					return true;
				}
			}
			return false;
		}

		public void skipToPlayItem(int item) {
			long[] items = entry().items;
			if (item < 0 || item >= items.length) throw new IllegalArgumentException("no play item " + item);
			seek(items[item]);
		}
	}

	private class PlayList extends Ctl implements PlayListChangeControl {
		/** Switches playlist at its start (or mark); a started player goes on playing it. */
		public void selectPlayList(BDLocator locator) {
			Playlists.Entry e = Playlists.get(locator.getPlayListId());
			if (e == null) throw new IllegalArgumentException("no playlist " + locator.getPlayListId() + " in " + Playlists.file());
			long start = markTime(e, locator.getMarkId());
			synchronized (BDPlayer.this) {
				entry = e;
				base = start;
				wall = now();
				last = start - 1;
				RegisterAccess.getInstance().setPSR(6, e.id);
				if ((psr(1) & 0xff) > e.audio) setBits(1, 0xff, 1);
				if ((psr(2) & 0xfff) > e.pg) setBits(2, 0xfff, 1);
				if (state == Started) {
					post(new StartEvent(BDPlayer.this));
					post(new MediaPresentedEvent(BDPlayer.this));
				}
			}
		}

		public BDLocator getCurrentPlayList() {
			try {
				return new BDLocator(playlistLocator(entry().id));
			} catch (org.davic.net.InvalidLocatorException e) {
				throw new IllegalStateException(e.getMessage());
			}
		}
	}

	private class Audio extends Ctl implements PrimaryAudioControl {
		public int getCurrentStreamNumber() { return psr(1) & 0xff; }

		public int[] listAvailableStreamNumbers() { return numbers(entry().audio); }

		public void selectStreamNumber(int num) {
			Playlists.Entry e = entry();
			if (num < 1 || num > e.audio) throw new IllegalArgumentException("no audio stream " + num);
			setBits(1, 0xff, num);
			Locator selected = new org.davic.net.Locator(playlistLocator(e.id) + ".A1:" + num);
			post(new MediaSelectEvent(BDPlayer.this, new Locator[] { selected }));
		}
	}

	private class Subtitles extends Ctl implements SubtitlingControl {
		public int getCurrentStreamNumber() { return psr(2) & 0xfff; }

		public int[] listAvailableStreamNumbers() { return numbers(entry().pg); }

		public void selectStreamNumber(int num) {
			if (num < 1 || num > entry().pg) throw new IllegalArgumentException("no subtitle stream " + num);
			setBits(2, 0xfff, num);
			post(new SubtitleSelectedEvent(this));
		}

		public boolean isSubtitlingOn() { return (psr(2) & 0x80000000) != 0; }

		public boolean setSubtitling(boolean on) {
			boolean was = isSubtitlingOn();
			setBits(2, 0x80000000, on ? 0x80000000 : 0);
			post(on ? (EventObject) new SubtitleSelectedEvent(this) : new SubtitleNotSelectedEvent(this));
			return was;
		}

		public void addSubtitleListener(SubtitleListener l) { add(subtitleListeners, l); }

		public void removeSubtitleListener(SubtitleListener l) { remove(subtitleListeners, l); }
	}

	private class Select extends Ctl implements MediaSelectControl {
		public void addMediaSelectListener(MediaSelectListener l) { add(selectListeners, l); }

		public void removeMediaSelectListener(MediaSelectListener l) { remove(selectListeners, l); }
	}

	private class Position extends Ctl implements MediaTimePositionControl {
		public Time getMediaTimePosition() { return time(time()); }

		public Time setMediaTimePosition(Time t) {
			seek(t.getNanoseconds() / 1000000L);
			return getMediaTimePosition();
		}
	}

	private class Angle extends Ctl implements AngleControl {
		public int getAvailableAngles() { return entry().angles; }

		public int getCurrentAngle() { return psr(3); }

		public void selectAngle(int angle) {
			if (angle < 1 || angle > entry().angles) throw new IllegalArgumentException("no angle " + angle);
			RegisterAccess.getInstance().setPSR(3, angle);
			post(new AngleChangeEvent(this, angle));
		}

		public void addAngleChangeListener(AngleChangeListener l) { add(angleListeners, l); }

		public void removeAngleChangeListener(AngleChangeListener l) { remove(angleListeners, l); }
	}

	private static class Mask extends Ctl implements UOMaskTableControl {
		/**
		 * A player reports the current play item's user-operation mask; this stub always returns
		 * 64 entries, all false, so no user operation ever appears masked.
		 */
		public boolean[] getMaskedUOTable() { return new boolean[64]; }
	}

	private static class PiP extends Ctl implements PiPControl {
		private int stream = 1;

		public int getCurrentStreamNumber() { return stream; }
		public void selectStreamNumber(int num) { stream = num; }
		/**
		 * Ignored here, whereas a player shows or hides the picture-in-picture video.
		 */
		public void setDisplay(boolean value) {}
	}

	private static class VideoSize extends Ctl implements AWTVideoSizeControl {
		private AWTVideoSize size = new AWTVideoSize(new Rectangle(0, 0, 1920, 1080), new Rectangle(0, 0, 1920, 1080));

		public AWTVideoSize getSize() { return size; }
		/**
		 * Returns the request unchanged, whereas checkSize on a player gives the size the platform
		 * would actually apply.
		 */
		public AWTVideoSize checkSize(AWTVideoSize s) { return s; }

		/**
		 * Always accepts and reports success, whereas a player returns false for a size it cannot
		 * show.
		 */
		public boolean setSize(AWTVideoSize s) {
			size = s;
			return true;
		}
	}

	private static class Background extends Ctl implements BackgroundVideoPresentationControl {
	}

	/**
	 * The three gain controls ignore setMute, since this player has no sound; on a player the call
	 * mutes that audio.
	 */
	private static class PrimaryGain extends Ctl implements PrimaryGainControl {
		public void setMute(boolean mute) {}
	}

	private static class SecondaryGain extends Ctl implements SecondaryGainControl {
		public void setMute(boolean mute) {}
	}

	private static class OverallGain extends Ctl implements OverallGainControl {
		public void setMute(boolean mute) {}
	}
}
