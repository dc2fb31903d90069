// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.storage;

import java.io.File;

/** Sizes (bytes, capped at Integer.MAX_VALUE) of the folders in dvb.persistent.root and bluray.bindingunit.root. */
public class StorageManager {
	private static final StorageManager INSTANCE = new StorageManager();

	public static StorageManager getInstance() { return INSTANCE; }

	public DataAreaInfo getPersistentDataAreaInfo() { return area("dvb.persistent.root"); }

	public DataAreaInfo getBindingunitDataAreaInfo() { return area("bluray.bindingunit.root"); }

	private static DataAreaInfo area(String property) {
		final File dir = new File(System.getProperty(property, "."));
		return new DataAreaInfo() {
			public int getFreeSpace() { return (int) Math.min(Integer.MAX_VALUE, dir.getUsableSpace()); }
			public int getTotalSpace() { return (int) Math.min(Integer.MAX_VALUE, dir.getTotalSpace()); }
		};
	}
}
