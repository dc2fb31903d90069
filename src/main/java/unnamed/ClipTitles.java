package unnamed;

public class ClipTitles {
	/**
	 * General notices that are not tied to any one region.
	 */
	public static final String STAY_TUNED_CLIP = "STAY_TUNED_CARD";
	public static final String LEGAL_WARNING_CLIP = "LEGAL_WARNING";
	public static final String STUDIO_3D_LOGOS_CLIP = "DISNEY 3D Logos";
	public static final String GERMAN_RATING_CLIP = "German Legal Rating";
	public static String MAIN_FEATURE_CLIP = "FPL_MainFeature";
	public static final String FBI_WARNING_CLIP = "FBI_Warning";
	public static final String INTERPOL_CLIP = "Interpol";
	public static final String DUTCH_COPYRIGHT_CLIP = "Dutch Copyright";
	public static final String UK_COPYRIGHT_CLIP = "ENG UK Copyright";
	public static final String SPAIN_LAM_COPYRIGHT_CLIP = "Spanish LAM Copyright";
	public static final String SPAIN_CAST_COPYRIGHT_CLIP = "Spanish CAST Copyright";
	/**
	 * India notices come as a warning package plus one certificate per language.
	 */
	public static final String INDIA_WARNING_CLIP = "India Warning Package";
	public static final String INDIA_HINDI_CERT_CLIP = "India Hindi Certificate";
	public static final String INDIA_ENGLISH_CERT_CLIP = "India English Certificate";
	public static final String INDIA_TAMIL_CERT_CLIP = "India Tamil Certificate";
	public static final String INDIA_TELUGU_CERT_CLIP = "India Telugu Certificate";
	public static final String HINDI_COPYRIGHT_CLIP = "Hindi Copyright";
	public static final String ENGLISH_DISCLAIMER_CLIP = "English Disclaimer";
	/**
	 * The Japanese disclaimer has a general form and four topic-specific forms.
	 */
	public static final String JPN_COPYRIGHT_CLIP = "Japanese Copyright JPN";
	public static final String JPN_DISCLAIMER_CLIP = "Japanese Disclaimer JPN";
	public static final String JPN_DISCLAIMER_UNPLEASANT_CLIP = "JPN Disclaimer Unpleasant";
	public static final String JPN_DISCLAIMER_VIOLENCE_CLIP = "JPN Disclaimer Violence";
	public static final String JPN_DISCLAIMER_SEX_CLIP = "JPN Disclaimer Sex";
	public static final String JPN_DISCLAIMER_DISCRIMINATION_CLIP = "JPN Disclaimer Discrimination";
	public static final String HINDI_DISCLAIMER_CLIP = "Hindi Disclaimer";
	/**
	 * Spanish disclaimers are split into LAM, LAM US and CAST variants.
	 */
	public static final String SPAIN_LAM_DISCLAIMER_CLIP = "Spanish LAM Disclaimer";
	public static final String SPAIN_LAM_DISCLAIMER_US_CLIP = "Spanish LAM Disclaimer US";
	public static final String SPAIN_CAST_DISCLAIMER_CLIP = "Spanish CAST Disclaimer";
	public static final String POR_BRZ_COPYRIGHT_CLIP = "POR BRZ Copyright";
	public static final String POR_CLASSIC_COPYRIGHT_CLIP = "POR Classic Copyright";
	public static final String TMPL_MAIN_MENU_CLIP = "TMPL Main Menu";
	public static final String TEST_PATTERNS_CLIP = "Test Patterns";
	/**
	 * This value starts with a space, so a match must include that leading space.
	 */
	public static final String ERROR_3D_CLIP = " Error 3D";
	public static final String URDU_HINDI_DISCLAIMER_CLIP = "Urdu Hindi Disclaimer";
	public static final String PIP_COPYRIGHT_CLIP = "PiP Copyright";
}
