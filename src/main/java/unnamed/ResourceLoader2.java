package unnamed;

import java.io.File;

import java.awt.Image;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.media.Clock;
import javax.media.Controller;
import javax.media.Manager;
import javax.media.NoPlayerException;
import javax.media.Player;

import org.bluray.net.BDLocator;
import org.davic.media.MediaLocator;
import org.davic.net.InvalidLocatorException;

/**
 * Loads and holds the images, fonts and sounds described by a ResourceInfo.
 *
 */
public class ResourceLoader2 implements Runnable {
	
	/*
	 * Sprite arrays by group name.
	 */
	private HashMap groupImages;
	
	/*
	 * Fonts by name.
	 */
	private HashMap fonts;
	
	/*
	 * loadedImages holds the parent image of each loaded composite by name,
	 * kept so the images can be released later.
	 */
	private HashMap loadedImages;
	
	/*
	 * players maps sound names to BDJ media players.
	 */
	private HashMap players;
	
	/*
	 * Sprites by image name.
	 */
	private HashMap images;
	
	/*
	 * currentPlayer is a reference to the player playing a looping sound.
	 */
	private Player currentPlayer;
	
	/*
	 * listeners to listen for audio stopping, and act accordingly
	 */
	private EndOfMediaListener loopListener, endListener;

	/*
	 * resource info object
	 */
	private ResourceInfo resourceInfo;
	
	/*
	 * index in composite list of startup resource
	 */
	private int startupIndex = -1;
	
	/**
	 * This is compared against lower-cased composite names, so a startup name with upper-case
	 * letters never matches and nothing is preloaded.
	 */
	private String startupName = "loader";
	
	/*
	 * Number of composites used to compute the load progress.
	 */
	private int lastIndex = 0;
	
	/*
	 * fraction complete (0 to 1).
	 */
	private float progress;

	/*
	 * The thread we will load resources from.
	 */
	private Thread loaderThread;

	/*
	 * A callback function to call before onResourceLoadingComplete is sent.
	 */
	private Loadable loadCallback;

	/*
	 * Whether this is a pending threaded asynchronous load, via loadInfo(ResourceInfo, boolean, Loadable).
	 */
	boolean pendingThreaded = false;
	
	/*
	 * A pending threaded load we will process asynchronously. Only set if pendingThreaded.
	 */
	ResourceInfo pendingInfo = null;

	/*
	 * A flag that is set to indicate that the ResourceLoader has been disposed.
	 */
	boolean disposed = false;

	/**
	 * Constructor.
	 * 
	 * @param res the ResourceInfo to use
	 */
	public ResourceLoader2(ResourceInfo res) {
		
		// Composite info is required because initComposite reads it during construction and may
		// load the startup composite there.
		if (res == null || res.composite == null) {				
			throw new NullPointerException("Composite information is null!");
		}			
		
		this.groupImages = new HashMap();
		this.fonts = new HashMap();
		this.loadedImages = new HashMap();
		this.players = new HashMap();
		this.images = new HashMap();		
		
		this.resourceInfo = res;
		
		this.createListeners();
		
		initComposite();
	}
	
	/**
	 * Alternate constructor, allows specification
	 * of startup resource to load immediately.
	 * 
	 * @param res
	 * @param startup
	 */
	public ResourceLoader2(ResourceInfo res, String startup) {
		
		if (res == null || res.composite == null) {
			throw new NullPointerException("Composite information is null!");
		}	
		
		this.groupImages = new HashMap();
		this.fonts = new HashMap();
		this.loadedImages = new HashMap();
		this.players = new HashMap();
		this.images = new HashMap();		
		
		this.resourceInfo = res;
		
		this.createListeners();
		
		startupName = startup;
		
		initComposite();
	}
	
	/**
	 * Initialize sounds to begin loading.
	 *
	 */
	public void initSounds() {
		if (AppConfig.LOAD_SOUND_BDMV)
			loadBdmvSounds();
	}
	
	/**
	 * Creates the listeners.
	 *
	 */
	private void createListeners() {
		
		try {
			
			loopListener = new EndOfMediaListener(this, true);
			
			endListener = new EndOfMediaListener(this, false);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Load configured composite file.
	 *
	 */
	private void initComposite() {
		
		// Picks the first non-null composite whose lower-cased name equals startupName.
		// startupIndex keeps its previous value when none matches.
		for (int i = 0; i < resourceInfo.composite.length; i++) {
			
			if (resourceInfo.composite[i] != null && startupName.equals(resourceInfo.composite[i].name
					.toLowerCase())) {
				
				startupIndex = i;
				
				break;
			}
		}
		
		// lastIndex + 1 is the progress divisor. With 5 composites and a startup match, lastIndex
		// is 4 and progress runs 0.2 to 0.8 before the final 1.0. Without a match it is 5 and
		// progress runs 1/6 to 5/6.
		if (startupIndex != -1) {
			loadComposite(startupIndex);
			
			lastIndex = resourceInfo.composite.length - 1;
		} else {
			lastIndex = resourceInfo.composite.length;
		}		
	}
	
	/**
	 * Releases the startup image and every composite whose image is no longer loaded.
	 *
	 */
	public void releaseUnused() {
		
		// The startup key is dropped first, so the loop below also releases the startup
		// composite's sprites and fonts. Composites never loaded have no key either and are
		// released as well.
		ImageManager.releaseImage((Image) loadedImages.get(startupName));
		
		loadedImages.remove(startupName);
		
		for (int i = 0; i < resourceInfo.composite.length; i++) {
			
			FontPack pack = resourceInfo.composite[i];
			
			if (pack != null && !loadedImages.containsKey(pack.name.toLowerCase())) {				
				
				releaseComposite(pack);
				
				// A null slot is skipped by later loads, because loadComposite returns on null.
				resourceInfo.composite[i] = null;
				
				pack = null;				
			}			
		}
		
		startupIndex = -1;		
	}
	
	/**
	 * Load all resources on the calling thread.
	 *
	 */
	public void loadResources() {
		
		this.startLoading(false);
	}
	
	/**
	 * Begin loading resources using config
	 * 
	 * @param async True to load asynchronously
	 */
	public synchronized void startLoading(boolean async) {
		load(async, null);
	}
	
	/**
	 * Begin loading resources using config, with specified custom load logic
	 * 
	 * @param async 
	 * @param onLoad The callback function
	 */
	public synchronized void load(boolean async, Loadable onLoad) {
		// The callback is stored before the thread starts, so the loader thread sees it. With
		// async the call returns at once and progress events come from the new thread.
		loadCallback = onLoad;
		if (async) {
			loaderThread = new Thread(this);
			loaderThread.start();
		} else
			loadAllWithProgress();
	}
	
	/**
	 * Load a single sound file
	 * 
	 * @param name
	 */
	public void loadSound(String name) {
		
		loadSoundFile(name, name);
	}
	
	/*
	 * Sound loading methods
	 * 
	 */
		
	/**
	 * Load sound assets (older method; one .bdmv file per sound)
	 *
	 */
	private void loadLegacySounds() {
		
		if(resourceInfo.sound != null) {
			Logger.logLevel("ResourceRepository.loadsounds() is deprecated. Use loadSoundBDMV() instead", 100);

			for (int i = 0; i < resourceInfo.sound.length; i++) {
				
				String name = resourceInfo.sound[i].name;
				
				// The map key is lower-cased but the file name keeps its case, e.g. "Click" is
				// stored as "click" and read from "Click.bdmv".
				loadSoundFile(name.toLowerCase(), name + ".bdmv");
			}
		}
	}
	
	/**
	 * Load sound assets (using BDMV index) 
	 *
	 */
	private void loadBdmvSounds() {
		
		NamedEntry[] clipInfo = getSoundInfo();
		
		if (clipInfo != null) {
			
			for (int i = 0; i < clipInfo.length; i++) {
				
				NamedEntry sound = clipInfo[i];
				
				String clipName = sound.name.toLowerCase();
				
				// A trailing _wav is dropped from the key, e.g. "Beep_WAV" becomes "beep".
				if (clipName.endsWith("_wav"))
					clipName = clipName.substring(0, clipName.length() - 4);
				
				short id = sound.number;
				
				loadSoundIndex(clipName.toLowerCase(), id);
			}
		}
	}
	
	/**
	 * Returns the sound entries of the current disc, or null if unavailable.
	 */
	private NamedEntry[] getSoundInfo() {
		
		Title2[] discInfo = DiscData.objFromBin.Disc;
		
		
		if (discInfo == null) {
			Logger.logLevel("ERROR: ResourceRepository.getSoundInfo() - discInfo = null",
					100);

			return null;
		}
		
		// With a single disc entry, that entry is used without checking DISC_ID.
		if (discInfo.length == 1) {
			
			return discInfo[0].Sound;
		}
		
		int discIndex = DiscData.objFromBin.getDiscIndex(AppConfig.DISC_ID);
		
		// With several entries, the one matching DISC_ID is used; -1 yields no sounds.
		if (discIndex == -1) {
			
			Logger.logLevel("ERROR: ResourceRepository.getSoundInfo() - discIndex = -1", 100);

			return null;
		}
		
		return discInfo[discIndex].Sound;
	}
	
	/**
	 * Load sound from an external file
	 * 
	 * @param key The key under which to store the sound
	 * @param filepath The path to the file
	 */
	private void loadSoundFile(String key, String filepath) {
			
			// An existing player is kept. A failed creation stores null, so a later call with the
			// same key tries again.
			if (players.get(key) != null)
				return;
			
			Player player = createFilePlayer(filepath);
			
			players.put(key, player);
	}
	
	/**
	 * Load sound from bdmv by index
	 * 
	 * @param key The key under which to store the sound
	 * @param index The index in sound.bdmv
	 */
	private void loadSoundIndex(String key, int index) {
		
		Logger.log("Loading sound.bdmv index " + index + " - " + key);
		
		// Same rule as loadSoundFile: existing players are kept, and null entries are retried.
		if (players.get(key) != null)
			return;
		
		Player player = createBdPlayer(index);
		
		players.put(key, player);
		
	}
		
	/**
	 * Create a BD JMF Player to handle a file
	 * @param filepath the filepath to the sound file
	 * @return the created media player
	 */
	private Player createFilePlayer(String filepath) {
		
		Player player = null;
		
		try {
			
			// No separator is inserted, so RESOURCES_PATH must end with one.
			File file = new File(AppConfig.RESOURCES_PATH + filepath);
			
			try {
				
				// Prefetching here reduces the delay before a later start. Any failure leaves
				// null, which startSound ignores.
				player = Manager.createPlayer(file.toURL()); 
				
				if (player != null) {
					
					((Controller) player).prefetch();
				}
				
			} catch (NoPlayerException e2) {
				e2.printStackTrace();
			}
			
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return player;
	}
	
	/**
	 * Create a media player for a BD index
	 * @param bdIndex
	 * @return the created media player
	 */
	private Player createBdPlayer(int bdIndex) {
		
		Player player = null;
		
		try {
			
			try {
				
				MediaLocator locator = new MediaLocator(new BDLocator(null, -1, -1, bdIndex));
				
				player = Manager.createPlayer(locator);
				
				if (player != null) {
					
					((Controller) player).prefetch();
				}
				
			} catch (NoPlayerException e2) {
				e2.printStackTrace();
			} catch (InvalidLocatorException e) {
				e.printStackTrace();
			}
			
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return player;
	}
		
	/**
	 * Load a composite font pack
	 * 
	 * @param index The index to load
	 */
	private void loadComposite(int index) {
		loadComposite(resourceInfo.composite[index]);
	}

	/**
	 * Load a composite font pack
	 * 
	 * @param pack The pack to load
	 */
	private void loadComposite(FontPack pack) {
		
		Image parent = null;;
		
		if (pack == null)
			return;
		
		// Packs are keyed by lower-cased name, so loading the same pack again does nothing.
		if ((loadedImages != null) && loadedImages.containsKey(pack.name.toLowerCase())){
			return;
		}	
		
		parent = ImageManager.getImage(AppConfig.RESOURCES_PATH + pack.name + ".png");
			
		// The key is recorded even if the image is null. releaseUnused and the unload methods
		// treat a missing key as not loaded.
		loadedImages.put(pack.name.toLowerCase(), parent);
		
		if (pack.font != null) {
			
			try {
				System.gc();
			} catch (Exception e1) {
			
			}
			
			for (int x = 0; x < pack.font.length; x++) {
				
				ImageSprite[] letters = null;
				
				FontDescriptor font = pack.font[x];
				
				// Sized by letterlist length, so font.image must hold at least that many regions.
				letters = new ImageSprite[font.letterlist.length()];
				
				for (int i = 0; i < letters.length; i++) {
					
					letters[i] = new ImageSprite(font.image[i].name, parent,
							font.image[i].x, font.image[i].y, 
							font.image[i].width, font.image[i].height,
							font.image[i].hasTransparency);
				}
				
				fonts.put(font.name.toLowerCase(), new Font2(letters, 
						font.spacewidth, font.linespacing, font.name.toLowerCase(),
						font.letterlist, font.kerningfile,
						font.shiftfile, font.globalshift));
			}
		}
		
		if (pack.group != null) {
			
			for (int i = 0; i < pack.group.length; i++) {
				
				ImageGroup group = pack.group[i];
				
				ImageSprite[] sprites = new ImageSprite[group.image.length];
				
				for (int y = 0; y < sprites.length; y++) {
					
					sprites[y] = new ImageSprite(group.image[y].name, parent,
							group.image[y].x, group.image[y].y, 
							group.image[y].width, group.image[y].height,
							group.image[y].hasTransparency);
					
					// This is a second, separate sprite for the single-image map, so the group
					// array and getImage never share an object.
					ImageSprite sprite = new ImageSprite(group.image[y].name, parent,
							group.image[y].x, group.image[y].y, 
							group.image[y].width, group.image[y].height,
							group.image[y].hasTransparency);
					
					images.put(group.image[y].name.toLowerCase(), sprite);
					
				}
												
				String name = group.name.toLowerCase();
				
				// Groups with the same name in several packs are concatenated in load order, e.g.
				// 3 existing plus 2 new give 5 sprites.
				if (!groupImages.containsKey(name))					
					groupImages.put(name, sprites);
				else {
					
					ImageSprite[] oldGroup = (ImageSprite[]) groupImages.get(name);
					
					ImageSprite[] newGroup = new ImageSprite[oldGroup.length + sprites.length];
					
					System.arraycopy(oldGroup, 0, newGroup, 0, oldGroup.length);
					
					System.arraycopy(sprites, 0, newGroup, oldGroup.length, sprites.length);
					
					groupImages.put(name, newGroup);
				}
			}
			
		}
		
		if (pack.image != null) {
			
			for (int i = 0; i < pack.image.length; i++) {
				
				ImageRegion img = pack.image[i];
				
				// A later pack overwrites any image with the same lower-cased name.
				images.put(img.name.toLowerCase(), new ImageSprite(img.name,
						parent, img.x, img.y, img.width, img.height, img.hasTransparency));				
			}
			
		}
	}
	
	/*
	 * Sound playback methods
	 */
	
	/**
	 * Plays a sound once.
	 * 
	 * @param clipName The name of the sound to play
	 * 
	 * @see stopSound
	 * @see stopAllSounds
	 */
	public void playSound(String clipName) {
		
		startSound(clipName, false, false);
	}
	
	/**
	 * Plays a sound once, returning the event with notification name onAudioFinished
	 * 
	 * @param clipName The name of the sound to play
	 * 
	 * @see stopSound
	 * @see stopAllSounds
	 */
	public void playSoundNotifying(String clipName) {
		
		startSound(clipName, false, true);
	}
	
	/**
	 * Plays a sound. If stopAllOtherSounds is true, the sound loops and replaces the currently looping sound.
	 * 
	 * @param clipName The name of the sound to play.
	 * @param stopAllOtherSounds True to stop the currently looping sound and loop this one
	 * 
	 * @see stopSound
	 * @see stopAllSounds
	 */
	public void playSoundLooping(String clipName, boolean stopAllOtherSounds) {
		
		startSound(clipName, stopAllOtherSounds, false);
	}
	
	/**
	 * Play a sound file from either external file or bluray index
	 *
	 * @param clipName The name of the clip to play
	 * @param loop True to loop this sound
	 * @param notifying True to send onAudioFinished when a non-looping sound ends
	 */
	private void startSound(String clipName, boolean loop, boolean notifying) {
		
		if (clipName != null && players.containsKey(clipName.toLowerCase())) {
						
			if (AppConfig.isOnPC) {
				Logger.log("Playing sound " + clipName);
			}
		}
		
		// clipName must not be null. An unknown name or a failed player plays nothing.
		Player player = (Player) players.get(clipName.toLowerCase());
		
		if (player != null) {
			
			if (loop) {
				
				// Only one player loops at a time. The old one loses its loop listener and stops
				// before the new one takes over.
				if (currentPlayer != null) {					
					((Controller) currentPlayer).removeControllerListener(this.loopListener);					
					((Clock) currentPlayer).stop();					
				}
				
				currentPlayer = player;
				
				((Controller) currentPlayer).addControllerListener(this.loopListener);
				
				currentPlayer.start();
				
			} else {
				
				// The end listener is added only when notifying, so plain playSound never sends
				// onAudioFinished.
				if (notifying)
					((Controller) player).addControllerListener(this.endListener);
				player.start();
			}
		}
	}
	
	/**
	 * Stops all media players that are in the Started state.
	 */
	private void stopIdlePlayers() {
		Player player;
		for (Iterator it = players.values().iterator(); it.hasNext();) {
			player = (Player) it.next();
			
			if (player != null) {
				try {
					// Only players in the Started state are stopped. A failure on one is logged
					// and the rest are still stopped.
					if (((Controller) player).getState() == Controller.Started) {
						((Clock) player).stop();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Stops a single sound
	 * 
	 * @param clipName
	 */
	public void stopSound(String clipName) {
		
		Player player = (Player) players.get(clipName.toLowerCase());
		
		if (player != null) {
			
			// Removing the matching listener keeps a later play of this clip from looping or
			// notifying unless asked again.
			if (player == currentPlayer) {
				((Controller) currentPlayer).removeControllerListener(this.loopListener);
				currentPlayer = null;
			} else {
				((Controller) player).removeControllerListener(this.endListener);
			}
			
			((Clock) player).stop();
		}
	}
	
	/**
	 * Stops all players and removes their end listeners.
	 * @see stopSound
	 */
	public void stopAllSounds() {
	
		Player player;
		
		for ( Iterator it = players.values().iterator(); it.hasNext() ;) {
			
			player = (Player) it.next();
			
			if (player != null) {
				
				if (player == currentPlayer) {
					
					((Controller) currentPlayer).removeControllerListener(this.loopListener);
					
					currentPlayer = null;
					
				} else {
					((Controller) player).removeControllerListener(this.endListener);
				}
				
				((Clock) player).stop();				
			}
		}
	}
	
	/**
	 * Stops whatever clip is currently looping
	 *
	 */
	public void stopCurrentSound() {
		
		if (currentPlayer != null) {
			
			((Controller) currentPlayer).removeControllerListener(this.loopListener);
			
			((Clock) currentPlayer).stop();
			
			currentPlayer = null;
		}
	}
	
	/*
	 * Image retrieval methods
	 */
	
	/**
	 * Returns a reference to the image.
	 * 
	 * @param name The name identifier of the image in the bin file set in flash.
	 */
	public ImageSprite getImage(String name) {	
		
		// Returns the shared sprite, or null if unknown. Use cloneImage for a private copy.
		return (ImageSprite) this.images.get(name.toLowerCase());
	}	
	
	/**
	 * Returns a clone of the image.
	 * 
	 * @param name The name identifier of the image in the bin file set in flash.
	 */
	public ImageSprite cloneImage(String name) {		
		
		try {
			
			ImageSprite sprite = (ImageSprite) this.images.get(name.toLowerCase());
			
			if (sprite == null)
				return null;
			
			return (ImageSprite) sprite.clone();
			
		} catch (CloneNotSupportedException e) {			
			System.out.println("Image name> " + name + " not found");
			
			e.printStackTrace();
			
			return null;
		}		
	}	
	
	/**
	 * Returns a clone of the group
	 * 
	 * @param name The name of the group in flash.
	 */
	public ImageSprite[] getGroup(String name) {
		
		try {
			
			ImageSprite[] sprites = (ImageSprite[]) this.groupImages.get(name
					.toLowerCase());
			
			if (sprites != null) {
			
				ImageSprite[] copied = new ImageSprite[sprites.length];
				
				for (int i = 0; i < sprites.length; i++) {
					// Each sprite is cloned so callers can change the copies. Any failure, such as
					// a null entry, returns null.
					copied[i] = (ImageSprite) sprites[i].clone();
				}
				
				return copied;
				
			} else {
				return null;
			}
		} catch(Exception e) {
			System.out.println("Group name> " + name + " not found");
			
			return null;
		}
	}
	
	/**
	 * Returns a reference to the group itself, not a copy.
	 * 
	 * @param name
	 * @return
	 */
	public ImageSprite[] getGroupRef(String name) {	
		
		// Changes made through this array affect every later getGroup call.
		return (ImageSprite[]) groupImages.get(name.toLowerCase());
	}
	
	/**
	 * Gets a reference to a font
	 * 
	 * @param name
	 * @return
	 */
	public Font2 getFont(String name) {
		
		Font2 font = null;
		font = (Font2) this.fonts.get(name.toLowerCase());
		
		//If the font is not found, try without the trailing "Font"
		if (font == null && name.endsWith("Font")) {
			// E.g. "TitleFont" falls back to "title".
			font = (Font2) this.fonts.get(name.substring(0, name.length() - 4).toLowerCase());
		}
		
		return font;
	}
	
	/**
	 * Returns the map of loaded fonts.
	 */
	public HashMap getFonts() {
		// The live map, not a copy.
		return fonts;
	}
	
	/*
	 * Thread methods
	 */
	
	/**
	 * Resource loading
	 */
	public void run() {
		// Only loadInfo sets pendingThreaded, so a thread started by load runs the full load
		// instead.
		if (pendingThreaded) {
			loadInfoSync(pendingInfo);
			pendingThreaded = false;
		}
			
		else
			loadAllWithProgress();
	}

	/** Re-initialize the collections with new objects and re-index the startup composite. */
	public void reset() {
		// Players in the old map are dropped without being closed.
		groupImages = new HashMap();
		fonts = new HashMap();
		loadedImages = new HashMap();
		players = new HashMap();
		images = new HashMap();
		initComposite();
	}

	/** Re-index assets. */
	public void refreshIndex() {
		initComposite();
	}

	/*
	 * Helper methods.
	 */
	
	/**
	 * Tells the loader to load all the data.
	 *
	 */
	public void loadAllResources() {
		
		// flush leaves these maps null. Recreating them lets a load run after a flush.
		if (groupImages == null)
			groupImages = new HashMap();
		
		if (fonts == null)
			fonts = new HashMap();
		
		if (loadedImages == null)
			loadedImages = new HashMap();
		
		if (players == null)
			players = new HashMap();
		
		if (images == null)
			images = new HashMap();
		
		int elementCount = 0;
		
		if (resourceInfo.composite != null) {
			
			for (int i = 0; i < resourceInfo.composite.length; i++) {
				
				// The startup composite was already loaded by initComposite.
				if (i != startupIndex) {
					loadComposite(i);
					elementCount++;
				}
			}
		}
		
		if (AppConfig.LOAD_SOUND_BDMV)
			loadBdmvSounds();
		else
			loadLegacySounds();
		
		// call registered loadable
		if (loadCallback != null) {
			// A failing callback is only logged, and loading still finishes.
			try {
				loadCallback.load();
			} catch (Exception e) {
				Logger.log("Custom loader failed to load");
			}
		}
		
		Logger.log(">>>>>> Loading resources complete");
	}

	/**
	 * Tells the loader to load all the data AND dispatch progress events.
	 *
	 */
	private void loadAllWithProgress() {
		
		int elementCount = 0;
		
		progress = 0;
		
		if (resourceInfo.composite != null) {
			
			for (int i = 0; i < resourceInfo.composite.length; i++) {
				
				if (i != startupIndex) {
					loadComposite(i);
					elementCount++;
					
					progress = ((float) elementCount / (float) (lastIndex + 1));
					
					PresentationManager.getInstance().dispatchEvent(new Float(progress),
							"onResourceProgressUpdated");
				}
			}
			
		}
		
		if (AppConfig.LOAD_SOUND_BDMV)
			loadBdmvSounds();
		else
			loadLegacySounds();
		
		// call registered loadable
		if (loadCallback != null) {
			// A failing callback is only logged; the final progress and completion events are
			// still sent.
			try {
				loadCallback.load();
			} catch (Exception e) {
				Logger.log("Custom loader failed to load");
			}
		}
		
		// Progress is forced to exactly 1 before onResourceLoadingComplete.
		progress = 1f;
		
		PresentationManager.getInstance().dispatchEvent(new Float(progress),
				"onResourceProgressUpdated");
		
		Logger.log("Loading resources complete");
		
		PresentationManager.getInstance().dispatchEvent(null, "onResourceLoadingComplete");
	}
	
	/**
	 * Returns fraction complete (0 to 1).
	 */
	public float getProgress() {
		
		return this.progress;
	}

	/**
	 * Set the ResourceInfo bound to this object.
	 * Note: use with caution, nothing is reloaded.
	 */
	public void setResourceInfo(ResourceInfo res) {
		resourceInfo = res;
	}

	public ResourceInfo getResourceInfo () {
		return resourceInfo;
	}
	
	/**
	 * Frees any previously loaded images that are not found in passed info.
	 * @param info
	 */
	public void unloadMissing(ResourceInfo info) {
		
		// Keys are collected first and removed afterwards, since removing from loadedImages while
		// its key set is iterated would throw ConcurrentModificationException.
		ArrayList missingKeys = this.findMissingKeys(info);
		
		for(int i = 0; i < missingKeys.size(); i++)
			loadedImages.remove((String)missingKeys.get(i));
		
		for (int i = 0; i < resourceInfo.composite.length; i++) {
			
			FontPack pack = resourceInfo.composite[i];
			
			// Composites whose image is no longer loaded are released and their slots nulled.
			// Composites never loaded match this too.
			if (pack != null && !loadedImages.containsKey(pack.name.toLowerCase())) {				
				
				this.releaseComposite(pack);
				
				resourceInfo.composite[i] = null;
				
				pack = null;				
			}			
		}
		
		System.gc();
	}
	
	/**
	 * Removes any previously loaded images that are found in passed ResourceInfo.
	 * @param info
	 */
	public void unloadMatching(ResourceInfo info) {
		
		// Same two-step removal as unloadMissing.
		ArrayList matchingKeys = this.findMatchingKeys(info);
		
		for(int i = 0; i < matchingKeys.size(); i++)
			loadedImages.remove((String)matchingKeys.get(i));
		
		for (int i = 0; i < resourceInfo.composite.length; i++) {
			
			FontPack pack = resourceInfo.composite[i];
			
			if (pack != null && !loadedImages.containsKey(pack.name.toLowerCase())) {				
				
				this.releaseComposite(pack);
				
				resourceInfo.composite[i] = null;
				
				pack = null;				
			}			
		}
		
		System.gc();
	}
	
	/**
	 * Releases loaded images whose composite is not in the given info.
	 * @param info
	 * @return the keys of the released images
	 */
	private ArrayList findMissingKeys(ResourceInfo info) {
		
		ArrayList missingKeys = new ArrayList();
		Iterator oldIter = loadedImages.keySet().iterator();
		HashMap newInfoMap = new HashMap();
		
		// Every composite in info must be non-null, or this throws NullPointerException.
		for (int i = 0; i < info.composite.length; i++)
			newInfoMap.put(info.composite[i].name.toLowerCase(), info.composite[i]);
		
		while(oldIter.hasNext()) {
			String oldKey = (String)oldIter.next();
			if (!newInfoMap.containsKey(oldKey)) {
				// Only the image is released here; the caller removes the key.
				ImageManager.releaseImage((Image) loadedImages.get(oldKey));
				missingKeys.add(oldKey);
			}
		}
		
		return missingKeys;
	}
	
	/**
	 * Releases loaded images whose composite is in the given info.
	 * @param info
	 * @return the keys of the released images
	 */
	private ArrayList findMatchingKeys(ResourceInfo info) {
		
		ArrayList matchingKeys = new ArrayList();
		HashMap newInfoMap = new HashMap();
		
		for (int i = 0; i < info.composite.length; i++)
			newInfoMap.put(info.composite[i].name.toLowerCase(), info.composite[i]);
		
		Set thisSet = newInfoMap.keySet();
		for(Iterator iter = thisSet.iterator(); iter.hasNext();) {
			String key = (String)iter.next();
			if(loadedImages.containsKey(key)) {
				ImageManager.releaseImage((Image) loadedImages.get(key));
				matchingKeys.add(key);
			}
		}
		
		return matchingKeys;
	}
	
	/*
	 * Removes a composite's images, fonts and groups from the lookup maps
	 * and clears its entries.
	 * 
	 * @param pack
	 */
	private void releaseComposite(FontPack pack) {
		
		// Only map entries are removed and the pack's arrays nulled. The parent image is released
		// separately by the caller.
		if (pack.image != null) {
			
			for (int i = 0; i < pack.image.length; i++) {
				
				images.remove(pack.image[i].name.toLowerCase());
				
				pack.image[i] = null;
			}			
		}
		
		if (pack.font != null) {
			
			for (int i = 0; i < pack.font.length; i++) {
				
				fonts.remove(pack.font[i].name.toLowerCase());
				
				pack.font[i] = null;
			}			
		}
		
		if (pack.group != null) {
			
			for (int i = 0; i < pack.group.length; i++) {
				
				groupImages.remove(pack.group[i].name.toLowerCase());
				
				pack.group[i] = null;
			}			
		}
	}
	
	/**
	 * Loads the composites for the given info and dispatches progress events.
	 *
	 */
	public void loadInfoSync(ResourceInfo res) {
		
		int elementCount = 0;
		
		progress = 0;
		
		if (res.composite != null) {
			
			for (int i = 0; i < res.composite.length; i++) {
				
				// Already-loaded composites are skipped inside loadComposite but still count
				// toward progress.
				loadComposite(res.composite[i]);
				
				elementCount++;
				
				// E.g. 4 composites give 0.25, 0.5, 0.75 and 1.0, then 1.0 again below.
				progress = ((float) elementCount / (float) res.composite.length);
				
				PresentationManager.getInstance().dispatchEvent(new Float(progress),
						"onResourceProgressUpdated");
			}
			
		}
		
		progress = 1f;
		
		PresentationManager.getInstance().dispatchEvent(new Float(progress),
				"onResourceProgressUpdated");
		
		Logger.log("Loading resources complete");
		
		PresentationManager.getInstance().dispatchEvent(null,
				"onResourceLoadingComplete");
	}
	
	/**
	 * Loads a ResourceInfo, optionally on a separate thread
	 * 
	 * @param res
	 * @param async
	 */
	public synchronized void loadInfo(ResourceInfo res, boolean async, Loadable callback) {
		loadCallback = callback;
		if (async) {
			loaderThread = new Thread(this);
			// Both fields are set before start, so run sees them on the new thread.
			pendingThreaded = true;
			pendingInfo = res;
			loaderThread.start();
		} else
			loadInfoSync(res);
	}

	/**
	 * Merge additional info to loaded ResourceInfo and load it synchronously.
	 */
	public void mergeInfo(ResourceInfo info) {
		ArrayList<ResourceInfo> infos = new ArrayList<ResourceInfo>();
		infos.add(info);
		// refreshIndex re-finds the startup composite, then loadResources loads synchronously.
		// Packs already in loadedImages are skipped.
		resourceInfo = ResourceInfo.mergeResourceInfosUniqueOnly(resourceInfo, infos);
		refreshIndex();
		loadResources();
	}

	private void stopLoaderThread() {
		if (loaderThread != null) {
			// Interrupts the loader thread, then waits for it to end before flush tears down the
			// maps.
			loaderThread.interrupt();
			try {
				loaderThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Frees allocated resources, images, etc
	 */
	public void flush() {
		// A second flush after a successful one does nothing. disposed is set only after every
		// step succeeds, so a flush that threw can run again.
		if (disposed)
			return;

		try {
			stopLoaderThread();
		} catch (Exception e1) {}

		try {
			Iterator it = fonts.values().iterator();
			while (it.hasNext()) {
				Font2 font = (Font2) it.next();
				if (font != null) {
					font.dispose();
					font = null;
				}
			}
			fonts.clear();
			fonts = null;
			it = loadedImages.values().iterator();
			while (it.hasNext()) {
				try {
					ImageManager.releaseImage((Image) it.next());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			loadedImages.clear();
			loadedImages = null;
			// closePlayers clears the map before it is set to null.
			closePlayers();
			players = null;
			images.clear();
			images = null;
			groupImages.clear();
			groupImages = null;
			disposed = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes and deallocates every player, then clears the player map.
	 */
	public void closePlayers() {
		Player player;
		Iterator pit = players.values().iterator();
		while (pit.hasNext()) {
			player = (Player) pit.next();
			if (player != null) {
				try {
					// Each player is closed, then deallocated. A failure is logged and the
					// remaining players are still closed.
					player.close();
					player.deallocate();
					player = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		players.clear();
	}

	/**
	 * Package access for EndOfMediaListener, which restarts this player at end of media.
	 */
	static Player getCurrentPlayer(ResourceLoader2 rl) {
		return rl.currentPlayer;
	}
}
