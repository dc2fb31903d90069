/*
 * A lazily created singleton storage whose root path is /tmp/bluraydisc or c:\bluraydisc when
 * running on a PC, chosen by OS name, and is otherwise read from the dvb.persistent.root property.
 */
package unnamed;

import org.bluray.storage.DataAreaInfo;

/**
 * BD-J Persistent Storage
 *
 */
public class PersistentStorage extends AbstractStorage {

	protected static PersistentStorage instance = null;
	
	protected PersistentStorage() {
		
		if (AppConfig.isOnPC) {
			
			String os = System.getProperty("os.name");
			
			// os.name values such as "Mac OS X" match after lowercasing, and any other or missing
			// name falls back to the Windows path.
			if (os != null && os.toLowerCase().indexOf("mac") > -1)
				rootPath = "/tmp/bluraydisc";
			else
				rootPath = "c:\\bluraydisc";
		} else {
			rootPath = System.getProperty("dvb.persistent.root");
		}
		
		Logger.log(rootPath);
	}
	
	/**
	 * Access method
	 * @return PersistentStorage instance
	 */
	public static PersistentStorage getInstance() {
		
		if (instance == null) {
			
			instance = new PersistentStorage();
			
			// Set only when the instance is first created, right after construction.
			instance.unitId = AppConfig.ORG_ID;
		}
		
		return instance;
	}

	/**
	 * Get area info from persistent data storage
	 * @return the DataAreaInfo
	 */
	public DataAreaInfo getDataAreaInfo() {
		// On a PC a fixed info object stands in for the device storage manager's answer.
		if (AppConfig.isOnPC) {
			return new FixedDataAreaInfo();
		} else {
			return storageManager.getPersistentDataAreaInfo();
		}
	}
}
