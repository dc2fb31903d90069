/*
 * Looks up a Font2 by filename in the shared resource repository.
 */
package unnamed;

public class ResourceLoader3 {
	
	public static Font2 getResource(String filename) {
		return AppConfig.resourceRepo.getFont(filename);
	}
	
}
