package unnamed;

/**
 * Language codes as the player registers hold them: the letters of an
 * ISO 639-2 code (or of a region such as "DM") packed into an int,
 * one byte each, e.g. "eng" = 0x656E67.
 */
public class LanguageCodes {
	public static final int ENGLISH = nameToCode("eng");
	public static final int JAPANESE = nameToCode("jpn");
	public static final int JPN = JAPANESE;

	public static final int DEFAULT_LANGUAGE = ENGLISH;

	// menu language that skips the warnings
	public static final int NO_WARNINGS_LANGUAGE = JAPANESE;
	// menu language with its own subtitle rules
	public static final int MENU_LANGUAGE_ID = JAPANESE;
	public static final int VAM_SUBS_LANGUAGE = JAPANESE;
	// menu language for which no commentary subtitle button is matched
	public static final int UNDEFINED_LANGUAGE = JAPANESE;
	public static final int UNMATCHED_MENU_LANGUAGE = JAPANESE;
	public static final int COMMENTARY_OFF_LANGUAGE = JAPANESE;

	/**
	 * Packs a code such as "eng" (or "eng_DM", up to the '_') into an int.
	 */
	public static int nameToCode(String name) {
		int code = 0;
		// Null packs to 0.
		if (name == null) return code;
		// At most 4 characters fit, and a fifth is ignored. "eng_DM" stops at the '_' and packs
		// like "eng".
		for (int i = 0; i < name.length() && i < 4; i++) {
			char c = name.charAt(i);
			if (c == '_') break;
			// Only the low byte of each character is kept.
			code = (code << 8) | (c & 0xFF);
		}
		return code;
	}

	/**
	 * Unpacks a code into its letters, e.g. 0x656E67 = "eng".
	 */
	public static String codeToName(int code) {
		StringBuffer name = new StringBuffer();
		// Reads the four bytes from high to low and skips zero bytes, so a packed code of 1 to 4
		// non-zero bytes comes back unchanged.
		for (int shift = 24; shift >= 0; shift -= 8) {
			int c = (code >> shift) & 0xFF;
			if (c != 0) name.append((char) c);
		}
		return name.toString();
	}

	/**
	 * The methods below are other names for nameToCode and codeToName.
	 */
	public static int fromCode(String name) {
		return nameToCode(name);
	}

	public static int getLanguageCode(String name) {
		return nameToCode(name);
	}

	public static int codeForRegion(String region) {
		return nameToCode(region);
	}

	public static String getCode(int code) {
		return codeToName(code);
	}

	public static String getLanguageCode(int code) {
		return codeToName(code);
	}

	/**
	 * Catalan is shown as Spanish when the disc has no Catalan menus.
	 */
	public static boolean isCatalanReplacedBySpanish() {
		// True when no project language has the "_cat" name.
		return MenuUtility.countProjectLanguages("_cat") == 0;
	}

	/**
	 * Basque is shown as Spanish when the disc has no Basque menus.
	 */
	public static boolean isBasqueReplacedBySpanish() {
		// True when no project language has the "_eus" name.
		return MenuUtility.countProjectLanguages("_eus") == 0;
	}
}
