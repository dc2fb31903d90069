package unnamed;

import java.io.File;

import org.bluray.storage.DataAreaInfo;

/**
 * BD-J Binding Unit Data Area (BUDA)
 *
 */
public class BindingUnitStorage extends AbstractStorage {

	protected static BindingUnitStorage instance = null;
	
	protected BindingUnitStorage() {
		
		// Null when the property is unset, which leaves the storage not ready.
		rootPath = System.getProperty("bluray.bindingunit.root");
		
		Logger.log(rootPath);
	}
	
	/**
	 * Access method
	 * @return BindingUnitStorage instance
	 */
	public static BindingUnitStorage getInstance() {
		
		if (instance == null) {
			
			instance = new BindingUnitStorage();
			
			// Files go under rootPath/ORG_ID/DISC_ID[/APP_ID].
			instance.unitId = AppConfig.ORG_ID + File.separator + AppConfig.DISC_ID;
		}
		
		return instance;
	}

	/**
	 * Get area info from binding unit data storage
	 * @return the DataAreaInfo
	 */
	public DataAreaInfo getDataAreaInfo() {
		// storageManager is null on the PC, so fixed sizes are reported there.
		if (AppConfig.isOnPC) {
			return new FixedDataAreaInfo();
		} else {
			return storageManager.getBindingunitDataAreaInfo();
		}
	}
}
