/*
 * Combines a default ResourceInfo with a list of further ResourceInfo objects into one,
 * concatenating their FontPack and NamedItem arrays. mergeResourceInfos keeps every element in
 * order, defaults first and then each list entry, while mergeResourceInfosUniqueOnly keeps only
 * the first element seen for each name and drops null elements. Both share the same fallbacks: a
 * null or empty list, or any exception while merging, returns defaultResources itself rather than
 * a new object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class ResourceInfo implements Configurable {
    public FontPack[] composite;
    public NamedItem[] sound;

    /**
     * Elements are appended in order, defaults first and then each entry's arrays, and null
     * elements inside arrays are kept. A result array stays null when nothing was collected for
     * it; for example, defaults with 2 sounds plus one entry with 1 sound give 3 sounds, and if no
     * composites exist anywhere, composite stays null.
     */
    public static ResourceInfo mergeResourceInfos(ResourceInfo defaultResources, ArrayList infos) {
        try {
            if (infos == null) {
                return defaultResources;
            }
            int len = infos.size();
            if (len == 0) {
                return defaultResources;
            }
            ResourceInfo combined = new ResourceInfo();
            ArrayList composites = new ArrayList();
            ArrayList sound = new ArrayList();
            if (defaultResources.composite != null) {
                composites.addAll(Arrays.asList(defaultResources.composite));
            }
            if (defaultResources.sound != null) {
                sound.addAll(Arrays.asList(defaultResources.sound));
            }
            for (int i = 0; i < len; i++) {
                // Every list element must be a ResourceInfo; any other type throws
                // ClassCastException, which the catch below turns into returning the defaults and
                // discarding the partial merge.
                ResourceInfo info = (ResourceInfo) infos.get(i);
                if (info.composite != null) {
                    composites.addAll(Arrays.asList(info.composite));
                }
                if (info.sound != null) {
                    sound.addAll(Arrays.asList(info.sound));
                }
            }
            if (composites.size() > 0) {
                combined.composite = new FontPack[composites.size()];
                // toArray with a presized array fills and returns that same array, which yields a
                // typed FontPack[] instead of Object[].
                combined.composite = (FontPack[]) composites.toArray(combined.composite);
            }
            if (sound.size() > 0) {
                combined.sound = new NamedItem[sound.size()];
                combined.sound = (NamedItem[]) sound.toArray(combined.sound);
            }
            return combined;
        } catch (Exception e) {
            return defaultResources;
        }
    }

    /**
     * Deduplicates by name with first occurrence winning, using ArrayList.contains, so names are
     * compared with equals in a linear scan. Example: defaults hold sounds a and b; an entry
     * holding b and c adds only c, giving a, b, c. Names inside the defaults are not checked
     * against each other, so duplicates there are all kept.
     */
    public static ResourceInfo mergeResourceInfosUniqueOnly(ResourceInfo defaultResources, ArrayList infos) {
        try {
            if (infos == null) {
                return defaultResources;
            }
            int len = infos.size();
            if (len == 0) {
                return defaultResources;
            }
            ResourceInfo combined = new ResourceInfo();
            ArrayList composites = new ArrayList();
            ArrayList sound = new ArrayList();
            // Names already accepted, one list per kind; composites and sounds are checked
            // separately, so a sound and a composite may share a name.
            ArrayList currentComposites = new ArrayList();
            ArrayList currentSound = new ArrayList();
            if (defaultResources.composite != null) {
                for (int i = 0; i < defaultResources.composite.length; i++) {
                    if (defaultResources.composite[i] != null) {
                        currentComposites.add(defaultResources.composite[i].name);
                        composites.add(defaultResources.composite[i]);
                    }
                }
            }
            if (defaultResources.sound != null) {
                for (int i2 = 0; i2 < defaultResources.sound.length; i2++) {
                    if (defaultResources.sound[i2] != null) {
                        currentSound.add(defaultResources.sound[i2].name);
                        sound.add(defaultResources.sound[i2]);
                    }
                }
            }
            for (int i3 = 0; i3 < len; i3++) {
                ResourceInfo info = (ResourceInfo) infos.get(i3);
                if (info.composite != null) {
                    for (int j = 0; j < info.composite.length; j++) {
                        if (info.composite[j] != null && !currentComposites.contains(info.composite[j].name)) {
                            currentComposites.add(info.composite[j].name);
                            composites.add(info.composite[j]);
                        }
                    }
                }
                if (info.sound != null) {
                    for (int j2 = 0; j2 < info.sound.length; j2++) {
                        if (info.sound[j2] != null && !currentSound.contains(info.sound[j2].name)) {
                            currentSound.add(info.sound[j2].name);
                            sound.add(info.sound[j2]);
                        }
                    }
                }
            }
            if (composites.size() > 0) {
                combined.composite = new FontPack[composites.size()];
                combined.composite = (FontPack[]) composites.toArray(combined.composite);
            }
            if (sound.size() > 0) {
                combined.sound = new NamedItem[sound.size()];
                combined.sound = (NamedItem[]) sound.toArray(combined.sound);
            }
            return combined;
        } catch (Exception e) {
            // Same fallback as mergeResourceInfos: any failure returns the defaults unchanged.
            return defaultResources;
        }
    }
}
