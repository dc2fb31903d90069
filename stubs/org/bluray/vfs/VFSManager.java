// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.vfs;

/** No binding unit data is ever bound, so updating (binding or unbinding) only has to succeed. */
public class VFSManager {
	private static final VFSManager INSTANCE = new VFSManager();

	public static VFSManager getInstance() { return INSTANCE; }

	public void requestUpdating(String xmlFile, String signatureFile, boolean initBackupRegs) throws PreparingFailedException {
		// Only logs and returns, unlike the real player, which rebinds the virtual file system.
		System.out.println("[player] VFS update requested: " + xmlFile);
	}
}
