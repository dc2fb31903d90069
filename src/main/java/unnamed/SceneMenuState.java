/*
 * Keeps global, mutable menu and selection state in static fields that any code can read or write.
 */
package unnamed;

public class SceneMenuState {
	public static String lastMenuName = null;
	public static String currentMenuName = null;
	public static String deletedScenesMenuPrefix = "deletedScenesMenu_";
	public static String extendedAlternateScenesPrefix = "extendedAlternateScenes_";
	public static String selectedName = "";
	public static int selectedIndex = -1;
	public static boolean selectionPending = false;
	public static byte selectionCode;
	public static boolean selectionActive;
	public static String selectionSource;
	
	public static void setSelection(String name, int index) {
		selectedName = name;
		selectedIndex = index;
	}
	
	/**
	 * Restores only the name and index to their starting values ("" and -1); the pending, code,
	 * active and source fields are left as they are.
	 */
	public static void clearSelection() {
		selectedName = "";
		selectedIndex = -1;
	}
}
