/*
 * Static shortcuts into the shared resource repository for one image or a group by filename. The
 * get methods call cloneImage and getGroup; the find methods call getImage and getGroupRef.
 */
package unnamed;

public class SpriteFinder {
	
	public static ImageSprite getSprite(String filename) {
		return AppConfig.resourceRepo.cloneImage(filename);
	}
	
	public static ImageSprite findSprite(String filename) {
		return AppConfig.resourceRepo.getImage(filename);
	}
	
	public static ImageSprite[] getSprites(String filename) {
		return AppConfig.resourceRepo.getGroup(filename);
	}
	
	public static ImageSprite[] findSprites(String filename) {
		return AppConfig.resourceRepo.getGroupRef(filename);
	}
}
