package unnamed;

public class SpriteFinder {
	
	public static ImageSprite getSprite(String filename) {
		return AppConfig.resourceRepo.getSprite(filename);
	}
	
	public static ImageSprite findSprite(String filename) {
		return AppConfig.resourceRepo.findSprite(filename);
	}
	
	public static ImageSprite[] getSprites(String filename) {
		return AppConfig.resourceRepo.getSprites(filename);
	}
	
	public static ImageSprite[] findSprites(String filename) {
		return AppConfig.resourceRepo.findSprites(filename);
	}
}
