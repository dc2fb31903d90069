/*
 * Reads a resource description from an XML file under AppConfig.RESOURCES_PATH and gives it to the
 * shared repository in AppConfig.resourceRepo, creating that repository on first use. Later loads
 * pass the new description to unloadMissing, install it, then load it synchronously. Disc ids can
 * first be mapped to file names so loadResourcesForDisc can load by id.
 */
package unnamed;

import java.io.FileInputStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import org.xml.sax.InputSource;

public class ResourceLoader {
    private HashMap discResourceFiles;
    private static ResourceLoader instance = null;

    /**
     * Creates the instance on the first call, and later calls return the same one.
     */
    public static ResourceLoader getInstance() {
        if (instance == null) {
            instance = new ResourceLoader();
        }
        return instance;
    }

    public void loadResources(String file) {
        ResourceInfo info = readResourceInfo(file);
        // A failed read leaves the repository untouched.
        if (info == null) return;
        if (AppConfig.resourceRepo != null) {
            ResourceInfo retainedInfo = selectResourceInfo(AppConfig.resourceRepo.getResourceInfo(), info);
            AppConfig.resourceRepo.unloadMissing(retainedInfo);
            AppConfig.resourceRepo.setResourceInfo(retainedInfo);
        } else {
            AppConfig.resourceRepo = new ResourceLoader2(info);
        }
        // Runs in both branches, so a newly built repository is also loaded with the same info.
        AppConfig.resourceRepo.loadInfoSync(info);
    }

    // The newly read info always replaces the current one.
    private ResourceInfo selectResourceInfo(ResourceInfo currentInfo, ResourceInfo newInfo) {
        return newInfo;
    }

    private ResourceInfo readResourceInfo(String file) {
        ResourceInfo result = new ResourceInfo();
        try {
            // The file name is appended to RESOURCES_PATH with no separator added. Read errors are
            // printed and yield null.
            ReflectiveXmlHandler.load(new InputSource(new InputStreamReader(
                    new FileInputStream(String.valueOf(AppConfig.RESOURCES_PATH) + file), "UTF-8")), result, "");
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (XmlParseException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return null;
    }

    public void loadResourcesForDisc(String discId) {
        // A null map or an unmapped id only logs a warning at level 30.
        if (this.discResourceFiles != null && this.discResourceFiles.containsKey(discId)) {
            String file = (String) this.discResourceFiles.get(discId);
            loadResources(file);
        } else {
            Logger.logLevel("Warning, DiscID: " + discId + " has no resources file name associated with it", 30);
        }
    }

    public void mapDiscToResources(String discId, String resourceFile) {
        if (this.discResourceFiles == null) {
            this.discResourceFiles = new HashMap();
        }
        // Mapping an id again replaces its earlier file name.
        this.discResourceFiles.put(discId, resourceFile);
    }
}
