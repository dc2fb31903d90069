package unnamed;

import java.io.File;
import java.io.IOException;

import org.bluray.storage.DataAreaInfo;
import org.bluray.storage.StorageManager;

/**
 * A storage area of the player: files live under <code>rootPath/unitId[/appId]</code>.
 *
 */
public abstract class AbstractStorage {

	protected String rootPath;
	
	protected String unitId;
	
	protected StorageManager storageManager;
	
	/**
	 * On the PC storageManager stays null, so subclasses must check AppConfig.isOnPC before using
	 * it.
	 */
	protected AbstractStorage() {
		
		if (!AppConfig.isOnPC) {
			storageManager = StorageManager.getInstance();
		}
	}
	
	/**
	 * @param useAppId include the application id level
	 * @return the folder of this storage area, or null when the area is not available
	 */
	public String getBasePath(boolean useAppId) {
		
		// Null when either part of the path is missing, which is the same test isReady makes.
		if (rootPath == null || unitId == null)
			return null;
		
		StringBuffer sb = new StringBuffer();
		sb.append(rootPath).append(File.separator).append(unitId);
		// When APP_ID is null the application level is left out, even if useAppId is true.
		if (useAppId && AppConfig.APP_ID != null) {
			sb.append(File.separator).append(AppConfig.APP_ID);
		}
		return sb.toString();
	}
	
	/**
	 * @return true when the player provides this storage area
	 */
	public boolean isReady() {
		
		return rootPath != null && unitId != null;
	}
	
	/**
	 * Full path of a file in this storage area; the folder is created when missing.
	 * @param name file name relative to the area
	 * @param useAppId include the application id level
	 * @return the path
	 * @throws InvalidFileNameException the name is missing or leaves the area
	 * @throws DeviceNotReadyException the storage is not available
	 */
	public String getFilePath(String name, boolean useAppId) throws InvalidFileNameException, DeviceNotReadyException {
		
		if (!isReady())
			throw new DeviceNotReadyException("Storage not ready: " + rootPath);
		
		// Any name containing "..", such as "a..b", is rejected, not only names that step up a
		// folder.
		if (name == null || name.indexOf("..") > -1)
			throw new InvalidFileNameException("Invalid file name: " + name);
		
		File dir = new File(getBasePath(useAppId));
		// Even resolving a name creates the area folder.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, name).getPath();
	}
	
	/**
	 * @param name file name relative to the area ("" for the area itself)
	 * @param useAppId include the application id level
	 * @return the file, or null when the storage is not available or the name is invalid
	 */
	public File resolveFile(String name, boolean useAppId) {
		
		try {
			// Failures are logged and turned into null instead of thrown.
			return new File(getFilePath(name, useAppId));
		} catch (InvalidFileNameException e) {
			Logger.log(e.toString());
		} catch (DeviceNotReadyException e) {
			Logger.log(e.toString());
		}
		return null;
	}
	
	/**
	 * Creates a file (and its folders) in this storage area.
	 * @param name file name relative to the area
	 * @param useAppId include the application id level
	 * @return the file
	 * @throws IOException the file can not be created
	 */
	public File createFile(String name, boolean useAppId) throws IOException {
		
		File file = resolveFile(name, useAppId);
		if (file == null)
			throw new IOException("Can not create " + name);
		
		// The name may hold subfolders, so the parent can lie below the area folder that
		// getFilePath created.
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		// An existing file is returned as it is, without truncating it.
		if (!file.exists()) {
			file.createNewFile();
		}
		return file;
	}
	
	/**
	 * @return free and total space of this storage area
	 */
	public abstract DataAreaInfo getDataAreaInfo();
}
