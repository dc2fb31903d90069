package unnamed;

import java.awt.event.KeyEvent;
import java.util.HashMap;

public class DiscDefaults extends ProjectConfig {
	/**
	 * HAS_MET_PLAYLISTS, IS_VAM_NO_MENU_DISC, IS_UHD and CAN_PLAY_3D are read here, so set them
	 * before init. UHD discs skip building both maps and turn DynammicLoading off.
	 */
	public static void init() {
		subTierCloseMenuButtonKeyCode = new int[] {
				KeyEvent.VK_DOWN, KeyEvent.VK_LEFT
		};
		TEMPLATE_TYPE = 1;

		// BDLIVE & MMP support default.
		HAS_BDLIVE = false;
		HAS_MMP = false;
		HAS_PIP = true;

		// no previews button ID by default
		previewsButtonID = null;

		// Set the FEATURE_2 playlist name for MET discs.
		if (HAS_MET_PLAYLISTS) {
			FEATURE_2 = "FPL_MainFeature_2";
		}

		if (IS_VAM_NO_MENU_DISC) {
			initMenuLanguageVAMNoMenuDisc();
		} else {
			initLoadedMenuLanguage();
		}

		if (!IS_UHD) {
			buildForcedTrailers();
			buildSneakPeaks();
			DynammicLoading = true;
		} else {
			DynammicLoading = false;
		}
	}

	public static HashMap buildForcedTrailers() {
		String suffix = "";

		if (CAN_PLAY_3D)
			suffix = "_3D";

		// The existing map is cleared and refilled rather than replaced, so references returned
		// earlier see the new contents.
		if (forcedTrailersMap == null) {
			forcedTrailersMap = new HashMap();
		}
		forcedTrailersMap.clear();

		addForcedTrailers(suffix);

		return forcedTrailersMap;
	}

	public static HashMap buildSneakPeaks() {
		String suffix = "";

		if (CAN_PLAY_3D) {
			suffix = "_3D";
		}

		// if SneakPeaksMap doesnt exist make one
		if (SneakPeaksMap == null) {
			SneakPeaksMap = new HashMap();
		}

		SneakPeaksMap.clear();

		addSneakPeaks(suffix);

		return SneakPeaksMap;
	}

	/**
	 * 
	 * @param suffix
	 *            Either "" or "_3D"
	 */
	public static void addForcedTrailers (String suffix) {

	}
	public static void addSneakPeaks(final String suffix) {

	}

}
