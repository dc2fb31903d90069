/*
 * Chooses the subtitle stream and the subtitle on/off flag for the current playlist from the
 * stored playback settings (subType, subSetting, subFlag, the language stored under each type key,
 * SREG) and the current audio stream. setSubtitle is the entry point: holding PlaybackState2.lock,
 * it may first turn on subtitles that match the audio, then calls updateSubtitlesSelection. That
 * method asks getSubtitleStreamObject to narrow the playlist's subtitle streams by type, language,
 * forced status, region and setting, adjusts subtitleFlagSet, and setSubtitle then pushes
 * subtitleSet and the flag to MoviePlayer. Static fields hold the subtitle settings captured by
 * captureOldSubs before a VAM visit, and vamExitPatching or resetVamOldSubs write them back
 * afterwards.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Playback state whose subtitle logic works on getPlaylist(); at this level getPlaylist returns
 * null, so the methods that null-check the playlist return their empty or default answer.
 */
public class SubtitleSelectionState extends PlaybackState2 {

	/**
	 * stateMap key; getSubtitleStreamObject removes it when it is "YES", and setSubtitle removes
	 * it when it forces subtitles on for the menu language.
	 */
	public static final String SP_COM_RESTORE = "COMMENTARY_RESTORE";

	public static final String DISABLE_COM_SUB_ONLY = "DISABLE_COM_SUB_ONLY";

	public static final String DISABLE_COM_BYPASS_JPN_LOGIC = "DISABLE_COM_BYPASS_JPN_LOGIC";

	/**
	 * Static, so one snapshot is shared by every instance; null means nothing was captured and the
	 * restore methods skip this key.
	 */
	protected static String oldSubs = null;

	/**
	 * Value of the SCOM setting captured by captureOldSubs; only restoreAndResetVamOldSubs writes
	 * it back.
	 */
	protected static String oldSCOM = null;

	/**
	 * Captured subtitle flag; resetVamOldSubs clears it, but restoreAndResetVamOldSubs leaves it
	 * as it is.
	 */
	protected static boolean oldFlag = false;

	/**
	 * Captured subSetting value; restored by both restore methods.
	 */
	protected static String oldSubsSettings = null;

	/**
	 * Captured subType value; only restoreAndResetVamOldSubs restores and clears it.
	 */
	protected static String oldSubsType = null;

	/**
	 * True when the global audio setting was "ACOM" at the last setVAMSubtitles call;
	 * vamExitPatching reads it to switch the main feature back to audio-only and then resets it.
	 */
	protected boolean featureCommentaryEnabled = false;

	/**
	 * True when subType was "SCOM" at the last setVAMSubtitles call.
	 */
	protected boolean featureCommentarySubtitleEnabled = false;

	public static int forcedSubIndexBaseOnOrder = 0;

	public SubtitleSelectionState(String name) {
		super(name);
	}

	public boolean isValid() {
		return true;
	}

	protected boolean onEntry() {
		// Every entry into this state resets the menu timestamp to 0 and always reports success.
		MenuUtility.setLastTimestamp(0);
		return true;
	}

	protected PlaylistInfo getPlaylist() {
		// Callers that dereference the result directly (the stream-count helpers,
		// checkIfCatalanSubsExist, getAudLang(int), getSubsLang(int)) need a non-null playlist.
		return null;
	}

	/**
	 * True only when the first argument is non-null and equals language, and either subStream is
	 * null or it has the given type, the first argument as its language, and a region of "DM" or
	 * streamLanguageRegion. getSubtitleStreamObject passes the subtitle language first and the
	 * audio language third, so the test asks whether the current subtitle stream is in the audio
	 * language. Example: ("fra", "SDLG", "fra", "CS", stream{SDLG, fra, DM}) gives true, and
	 * ("fra", ..., "deu", ...) gives false.
	 */
	public boolean IsSubMatchihngAudio(String currentGLoblaAudioLanguage, String streamType, String language, String streamLanguageRegion, SubtitleStream subStream) {

		// "DM" on the stream side accepts any requested region.
		if ((currentGLoblaAudioLanguage != null)
				&& (currentGLoblaAudioLanguage.equals(language))
				&& ((subStream == null) || ((subStream.streamType.equals(streamType)) && subStream.language.equals(currentGLoblaAudioLanguage) && (subStream.streamLanguageRegion.equals("DM") || subStream.streamLanguageRegion.equals(streamLanguageRegion))))) {

			return true;
		}

		return false;
	}

	/**
	 * Prepares VAM subtitles. With the menu language id and not in alternate mode, it looks for
	 * Japanese NOR and DUB tracks. If a Japanese NOR track exists it selects Japanese SDLG
	 * subtitles, turned on, with the chosen setting. Otherwise it turns the flag off and selects
	 * the first subtitle track. In alternate mode with commentary subtitles on but commentary
	 * audio off, it calls disableCommentarySubtitles instead.
	 */
	protected void setVAMSubtitles(int gotoState) {
		featureCommentaryEnabled = PlaybackStateMachine.getInstance().getAudioSetting().equals("ACOM");
		featureCommentarySubtitleEnabled = ((String) PlaybackStateMachine.getInstance().getSetting("subType")).equals("SCOM");
		// A gotoState of 0 snapshots the settings before the putSetting calls below overwrite
		// them, so vamExitPatching can restore them later.
		if (gotoState == 0) {
			captureOldSubs();
		}
		if ((ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.MENU_LANGUAGE_ID) && !MenuUtility.isAlternateMode()) {
			boolean isNorFound = false;
			boolean isDubFound = false;
			// Stays "NOR" when there is no playlist, because the preference logic below only runs
			// with a playlist.
			String prefSetting = "NOR";

			PlaylistInfo playlist = getPlaylist();

			if (playlist != null) {
				SubtitleStream[] tracks = playlist.getSubtitleStreams();
				if (tracks != null) {
					// Only "jpn" tracks set the two flags; tracks in other languages do not affect
					// the preferred setting.
					for (int i = 0; i < tracks.length; i++) {
						if ("jpn".equals(tracks[i].language)) {
							if ("NOR".equals(tracks[i].subtitleStreamSetting)) {
								isNorFound = true;
							} else if ("DUB".equals(tracks[i].subtitleStreamSetting)) {
								isDubFound = true;
							}
						}
					}
				}
				// prefer the only available Japanese setting; with both, English subtitles on DUB fall back to Normal
				if (isNorFound && !isDubFound) {
					prefSetting = "NOR";
				} else if (!isNorFound && isDubFound) {
					prefSetting = "DUB";
				} else if (isNorFound && isDubFound && PlaybackStateMachine.getInstance().getSubtitleLanguage().equals("eng") && PlaybackStateMachine.getInstance().getSetting("subSetting").equals("DUB")) {
					prefSetting = "NOR";
				} else {
					// keep the current setting
					prefSetting = (String) PlaybackStateMachine.getInstance().getSetting("subSetting");
				}
			}

			// Only a Japanese NOR track leads here, so with a DUB-only set of Japanese tracks the
			// "DUB" preference computed above is not written and the first-track fallback runs
			// instead.
			if (isNorFound) {
				PlaybackStateMachine.getInstance().putSetting("SDLG", "jpn");
				PlaybackStateMachine.getInstance().putSetting("subType", "SDLG");
				PlaybackStateMachine.getInstance().putSetting("subSetting", prefSetting);
				PlaybackStateMachine.getInstance().putSetting("subFlag", "true");
				// Writing "NO" keeps setSubtitle's vamSubsMatchAudio test, which looks for "YES",
				// from forcing audio-matching subtitles on.
				PlaybackStateMachine.getInstance().putSetting("vamSubsMatchAudio", "NO");
			} else {
				PlaybackStateMachine.getInstance().putSetting("subFlag", "false");
				// Read again because playlist may be null on this path.
				SubtitleStream[] tracks = playlist != null ? playlist.getSubtitleStreams() : null;
				if (tracks != null && tracks.length > 0) {
					// fall back to the first subtitle track
					String prefSubSet = tracks[0].subtitleStreamSetting;
					PlaybackStateMachine.getInstance().putSetting("subType", "SDLG");
					PlaybackStateMachine.getInstance().putSetting("SDLG", tracks[0].language);
					PlaybackStateMachine.getInstance().putSetting("subSetting", prefSubSet);
					// The player is given the first track's number but with the display flag off,
					// so the selection is ready but nothing shows.
					subtitleSet = tracks[0].number;
					subtitleFlagSet = false;
					Logger.logLevel("Set subtitle to: " + subtitleSet, 50);
					MoviePlayer.getInstance().setSubtitle(subtitleSet);
					MoviePlayer.getInstance().setSubtitleFlag(subtitleFlagSet);
				}
			}

		} else {
			// feature disabled, commentary audio off, commentary subtitles on
			if (MenuUtility.isAlternateMode() && !featureCommentaryEnabled && featureCommentarySubtitleEnabled) {
				disableCommentarySubtitles();
			}
		}
	}

	/**
	 * Snapshot of the current subtitle settings into the static fields; a missing subFlag is read
	 * as false.
	 */
	public void captureOldSubs() {
		oldFlag = "true".equals(PlaybackStateMachine.getInstance().getSetting("subFlag"));
		oldSubs = (String) PlaybackStateMachine.getInstance().getSetting("SDLG");
		oldSubsSettings = (String) PlaybackStateMachine.getInstance().getSetting("subSetting");
		oldSubsType = (String) PlaybackStateMachine.getInstance().getSetting("subType");
		oldSCOM = (String) PlaybackStateMachine.getInstance().getSetting("SCOM");
	}

	/**
	 * Does nothing at this level, so the call from setVAMSubtitles has no effect here.
	 */
	protected void disableCommentarySubtitles() {
	}

	/**
	 * Returns a 1-based audio stream number for the stored audio settings, or 1 when nothing
	 * narrows the choice. The audio streams are filtered by stream type and then by language; a
	 * filter that finds nothing may trigger a fallback (ADES to ADLG, or the subtitle language).
	 * The result is then resolved by single match, region, commentary type and codec in that
	 * order. The narrowing only runs when the playlist has more than one audio stream.
	 */
	protected int getAudioStreamIndex(HashMap stateMap) {
		String streamLanguageRegion = PlaybackStateMachine.getInstance().getAudioRegion();
		String currAudioStreamType = (String) stateMap.get("audioSetting");
		// The language is stored under the key named by audioSetting, e.g. audioSetting "ADLG" and
		// stateMap "ADLG" = "fra" give "fra".
		String currAudioStreamLanguage = (String) stateMap.get(currAudioStreamType);
		String currAudioCodecType = PlaybackStateMachine.getInstance().getAudioCodec();
		String currAudioComType = PlaybackStateMachine.getInstance().getComType();

		Logger.logLevel("currAudioStreamType: " + currAudioStreamType + " currAudioStreamLanguage: " + currAudioStreamLanguage + " currAudioCodecType: " + currAudioCodecType + " currStreamLanguageRegion: " + streamLanguageRegion, 50);

		int number = 1;
		PlaylistInfo playlist = getPlaylist();
		if ((playlist != null) && (playlist.getAudioStreams().length > 1)) {
			List typeList = checkStreamType(currAudioStreamType);
			List list = checkLanguage(currAudioStreamLanguage, typeList);
			// No audio-description stream in the language and player changes are not being
			// persisted: retry the same language among ADLG streams and use ADLG as the type list.
			if (list.size() == 0 && !persistPlayerChanges && currAudioStreamType.equals("ADES")) {
				List ades = checkStreamType("ADLG");
				if (ades.size() > 0) {
					list = checkLanguage(currAudioStreamLanguage, ades);
					typeList = checkStreamType("ADLG");
					Logger.logConsole("getAudioStreamIndex(): Substituting SP_ADLG for SP_ADES");
				}
			}
			// Not UHD and still no language match: if subtitles are on and every subtitle in the
			// subtitle language is TXT, try audio of the same type in the subtitle language.
			if (!ProjectConfig.IS_UHD && !persistPlayerChanges && list.size() == 0) {
				List subsStream = checkSubsType("SDLG");
				String subSetting = PlaybackStateMachine.getInstance().getSubtitleLanguage();
				List custList = checkSubsLanguage(subSetting, subsStream);
				if (custList.size() > 0) {
					if ("true".equals(PlaybackStateMachine.getInstance().getSetting("subFlag"))) {
						boolean hasNonCom = false;
						for (int i = 0; i < custList.size(); i++) {
							if (((SubtitleStream) custList.get(i)).language.equals(subSetting) && !((SubtitleStream) custList.get(i)).subtitleStreamSetting.equals("TXT")) {
								hasNonCom = true;
							}
						}
						// Audio is switched to the subtitle language only when that language has
						// no non-TXT subtitles; if it does, the subtitles already cover it.
						if (hasNonCom == false) {
							List sameTypeList = checkStreamType(currAudioStreamType);
							List subLangList = checkLanguage(subSetting, typeList);
							if (subLangList.size() > 0) {
								typeList = sameTypeList;
								list = subLangList;
							}
						}
					}
				}
			}
			// A type with a single stream is returned as soon as any language match exists.
			if ((typeList.size() == 1) && (list.size() > 0)) {
				return ((AudioStream) typeList.get(0)).number;
			} else if (typeList.size() == 0) {
				number = 1;
			} else if (list.size() == 0) {
				if (!persistPlayerChanges) {
					// In the VAM state a lone stream whose name contains "ACOM" is used even
					// though its language did not match.
					if (typeList.size() == 1 && PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("VAM") && ((AudioStream) typeList.get(0)).name.indexOf("ACOM") > -1) {
						return ((AudioStream) typeList.get(0)).number;
					}
					String subSetting = (String) stateMap.get("subSetting");
					// With subtitles on (not TXT) in a language that also has ADLG audio at SREG,
					// the audio follows the subtitle language.
					if (hasAudioStream("ADLG", PlaybackStateMachine.getInstance().getSubtitleLanguage(), (String) PlaybackStateMachine.getInstance().getSetting("SREG"), false, null) && subtitleFlagSet && !"TXT".equals(subSetting)) {
						List subLangList = checkLanguage(PlaybackStateMachine.getInstance().getSubtitleLanguage(), typeList);
						if (subLangList.size() > 0) {
							return ((AudioStream) subLangList.get(0)).number;
						}
					}
				}
			} else {
				// Example: two "fra" streams with regions CS and LS and an audio region of "LS"
				// leave one stream, whose number is returned; no region match falls back to 1.
				List regionList = checkRegionLanguage(streamLanguageRegion, list);
				if (regionList.size() == 1) {
					number = ((AudioStream) regionList.get(0)).number;
				} else if (regionList.size() == 0) {
					number = 1;
				} else if ("ACOM".equals(currAudioStreamType)) {
					// Several region matches for commentary are narrowed by commentary type and
					// then by codec; the other types go straight to the codec check.
					List list2 = checkAudioCommentaryType(currAudioComType, regionList);
					if (list2.size() == 1) {
						number = ((AudioStream) list2.get(0)).number;
					} else if (list2.size() == 0) {
						number = 1;
					} else {
						number = checkCodec(currAudioCodecType, list2);
					}
				} else {
					number = checkCodec(currAudioCodecType, regionList);
				}
			}
		}

		return number;

	}

	/**
	 * Applies the subtitle choice to MoviePlayer. It may return early for kept subtitles, or after
	 * forcing audio-matching subtitles on. Otherwise it may set the flag for the menu language,
	 * applies template-3 rules, and then uses updateSubtitlesSelection to pick the stream and
	 * flag.
	 */
	public void setSubtitle(HashMap stateMap) {
		// Every read and write of subtitleSet, subtitleFlagSet and the player below happens under
		// the shared lock, so concurrent callers apply their changes one at a time.
		synchronized (PlaybackState2.lock) {
			// Subtitles that are on and kept across an audio change stay as they are unless the
			// last user change was to the subtitles; updateSubtitlesSelection repeats this check.
			if ("YES".equals(stateMap.get("keepSubsWithAudioChange")) && !"subtitle".equals(stateMap.get("lastStream")) && "true".equals(stateMap.get("subFlag"))) {
				return;
			}

			// Remembered so onSubtitleChanged can be told the previous stream.
			int currentSubtitle = MoviePlayer.getInstance().getSubtitle();
			PlaylistInfo playlist = getPlaylist();
			// audioSet is 1-based and is assumed to be at least 1; the length check keeps audioSet
			// - 1 inside the array.
			if (((playlist != null)) && (playlist.getAudioStreams() != null) && (playlist.getAudioStreams().length > audioSet - 1)) {
				// Language of the stream the player is set to, compared below with the language in
				// the audio setting.
				String targetSubLang = playlist.getAudioStreams()[audioSet - 1].language;
				String audioLang = "eng";

				if (PlaybackStateMachine.getInstance().getAudioLanguage() != null) {
					audioLang = PlaybackStateMachine.getInstance().getAudioLanguage();
				}

				if (!persistPlayerChanges) {
					// By operator precedence the third alternative is the whole "non-Japanese menu
					// and subtitles on and DUB" conjunction; any alternative combined with a
					// language mismatch between the setting and audio stream audioSet takes this
					// path.
					if ((!getSubtitleFlag(stateMap) || "YES".equals(PlaybackStateMachine.getInstance().getSetting("vamSubsMatchAudio")) || !ProjectConfig.currentMenuLanguage.equals("_jpn") && getSubtitleFlag(stateMap) && stateMap.get("subSetting").equals("DUB")) && !audioLang.equals(targetSubLang)) {
						// turn on subtitles that match the audio language
						SubtitleStream subStream = getSubtitleStreamObject(stateMap, audioLang);
						// The matching stream must have the current subType and be in the audio
						// language, or named with its "<lang>_" prefix.
						if ((subStream != null) && subStream.streamType.equals(stateMap.get("subType")) && checkIfSubsMatchesAudio(subStream)) {
							// Outside the menu language id subtitles are always turned on; with
							// it, only playlists whose name contains "Intro" after the first
							// character do so.
							if (ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.MENU_LANGUAGE_ID) {
								updateSubtitleFlag(true);
								subtitleSet = subStream.number;
								Logger.logLevel("Set subtitle to: " + subtitleSet, 50);
								MoviePlayer.getInstance().setSubtitle(subtitleSet);
								MoviePlayer.getInstance().setSubtitleFlag(subtitleFlagSet);
							} else if (ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.MENU_LANGUAGE_ID && playlist.getName().indexOf("Intro") > 0) {
								// Japanese menus only turn subtitles on for the intro clip
								updateSubtitleFlag(true);
								subtitleSet = subStream.number;
								Logger.logLevel("Set subtitle to: " + subtitleSet, 50);
								MoviePlayer.getInstance().setSubtitle(subtitleSet);
								MoviePlayer.getInstance().setSubtitleFlag(subtitleFlagSet);
							}
							// Returns even when neither branch applied the stream, so the general
							// selection below is skipped.
							return;
						}
					}
				}

			}
			// Only when the user set neither subtitles nor audio.
			if (!"YES".equals(stateMap.get("subsSet")) && !"YES".equals(stateMap.get("audioSet"))) {
				String langEnd = ProjectConfig.currentMenuLanguage;
				String langStart = ProjectConfig.currentMenuLanguage;
				String regEnd = ProjectConfig.currentMenuRegion;
				String regStart = ProjectConfig.currentMenuRegion;
				boolean forceMatchPlayerSubs = "YES".equals(PlaybackStateMachine.getInstance().getSetting("forceMatchPlayerSubs"));

				// Both languages and both regions come from the menu, so the two nested tests
				// together mean: forceMatchPlayerSubs, or no audio track in the menu language and
				// region while keepSubtitlesSettings is false for that language.
				if (keepSubtitlesSettings(langStart) || !PlaybackStateMachine.getInstance().hasAudioTrack(langStart, regEnd) || forceMatchPlayerSubs) {
					if ((!keepSubtitlesSettings(langEnd)) || forceMatchPlayerSubs) {
						if (PlaybackStateMachine.getInstance().hasSubtitleTrack(langEnd, regStart)) {
							if (!"YES".equals(PlaybackStateMachine.getInstance().getSetting("defaultingSubsOff"))) {
								// defaultingSubsOff "YES" still records the subtitle change but
								// leaves the flag as it was.
								stateMap.put("subFlag", "true");
							}
							stateMap.put("lastStream", "subtitle");
							stateMap.remove(SubtitleSelectionState.SP_COM_RESTORE);
						}
					}
				}
			}
			// Extra rules for template type 3 that only apply in MAIN_FEATURE.
			if (ProjectConfig.TEMPLATE_TYPE == 3) {

				if (PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE")) {
					String currLang = PlaybackStateMachine.getInstance().getSubtitleLanguage();
					// Non-English TXT subtitles with no TXT stream in that language are switched
					// off; the stored "FALSE" is not "true", so later "true" checks read it as
					// off.
					if (!currLang.equals("eng") && stateMap.get("subSetting").equals("TXT")) {
						if (!hasCorrespondingTextSubtitles("TXT", currLang)) {
							// no text subtitles for this language
							updateSubtitleFlag(false);
							stateMap.put("subFlag", "FALSE");
						}
					}
				}

				// Coming from an episode whose name contains "_narr" with English TXT subtitles
				// marks audio as set, which the "audioSet" checks in getSubtitleStreamObject read.
				if (PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE") && stateMap.get("prevEpName") != null && ((String) stateMap.get("prevEpName")).toLowerCase().indexOf("_narr") != -1 && stateMap.get("STRI").equals("eng") && stateMap.get("subSetting").equals("TXT")) {
					stateMap.put("audioSet", "YES");
				}
			}
			// Sets subtitleSet and subtitleFlagSet; the result is the audioMatch value, not
			// whether a stream was found.
			boolean changeSubtitle = updateSubtitlesSelection(stateMap);
			if (changeSubtitle && getNumberOfSubtitles() > 0) {

				Logger.logLevel("Set subtitle to: " + subtitleSet, 50);

				// During the setSubtitle call subtitleFlagSet holds the player's current flag, so
				// anything reading the field meanwhile sees the old state; the computed flag is
				// put back before being applied at the end.
				boolean savedFlag = subtitleFlagSet;
				subtitleFlagSet = MoviePlayer.getInstance().getSubtitleFlag();
				MoviePlayer.getInstance().setSubtitle(subtitleSet);
				subtitleFlagSet = savedFlag;
				onSubtitleChanged(currentSubtitle);
			} else if (!"YES".equals(stateMap.get("subsSet"))) {
				subtitleFlagSet = false;
			}
			// Every path that reaches the end of the lock applies the flag last, after the stream
			// number.
			MoviePlayer.getInstance().setSubtitleFlag(subtitleFlagSet);
		}
	}

	/**
	 * Copies a chosen stream into stateMap: the same language goes into SDLG, SCOM and STRI, and
	 * the stream's type, setting and commentary type are stored too.
	 */
	protected void persistSubtitleSettingsToStatemap(HashMap stateMap, SubtitleStream subStream) {
		String subStreamLanguage = subStream.language;
		// On a Japanese-only disc a Japanese stream named with "nai_" is stored as "nai".
		if (ProjectConfig.JPN_DISC_ONLY && subStream.name.startsWith("nai_") && subStream.language.equals("jpn")) {
			subStreamLanguage = "nai";
		}
		stateMap.put("SDLG", subStreamLanguage);
		stateMap.put("SCOM", subStreamLanguage);
		stateMap.put("STRI", subStreamLanguage);
		String subStremlangReg = subStream.streamLanguageRegion;
		// A "DM" stream region is replaced with the region the state machine holds for that
		// language, so SREG keeps a concrete region.
		if (subStream.streamLanguageRegion.equals("DM")) {
			subStremlangReg = PlaybackStateMachine.getInstance().getLanguageRegion(subStreamLanguage);
		}
		stateMap.put("SREG", subStremlangReg);
		stateMap.put("subType", subStream.streamType);
		stateMap.put("subSetting", subStream.subtitleStreamSetting);
		stateMap.put("SCOM_TYPE", subStream.commentaryType);
	}

	/**
	 * Does the playlist contain the requested subtitle stream
	 *
	 * @param streamType - A stream type = SDLG, SCOM, etc
	 * @param settings   a subtitle setting - NOR, DUB, etc
	 * @param language   Language specific, aka - eng, por, etc.
	 * @param iso        the region for the specified language; "DM" matches any region.
	 * @param comType    the commentary type, or null to skip that check
	 * @return True if a stream exists with the specified attributes.
	 */
	public boolean hasSubtitleStream(String streamType, String settings, String language, String iso, boolean isLooseRegion, String comType) {
		// Scans the streams from last to first and returns on the first one with the given
		// language, type, region and setting. isLooseRegion has no effect in this overload.
		PlaylistInfo info = getPlaylist();
		if (info != null) {
			for (int i = info.getSubtitleStreams().length - 1; i >= 0; --i) {
				SubtitleStream stream = info.getSubtitleStreams()[i];
				if (stream.language.equals(language) && stream.streamType.equals(streamType)) {
					// "DM" on either side accepts any region, e.g. stream region "DM" matches iso
					// "CS", and iso "DM" matches stream region "LS".
					boolean validRegion = stream.streamLanguageRegion.equals("DM") || "DM".equals(iso) || stream.streamLanguageRegion.equals(iso);
					if (validRegion && stream.subtitleStreamSetting.equals(settings)) {

						// A commentary type rejects a stream only when both the request and the
						// stream have one and they differ; a null on either side accepts it.
						if (comType != null && stream.commentaryType != null && !comType.equals(stream.commentaryType)) {

							// commentary type does not match
							continue;
						} else {

							return true;
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Decides the subtitle stream (subtitleSet) and flag (subtitleFlagSet) from stateMap, writing
	 * some results back to stateMap and the global settings. It returns false on the early exit
	 * below or when English menus turn off English subtitles in the listed VAM and trailer states;
	 * otherwise it returns true. setSubtitle applies the stream only when this returns true.
	 */
	public boolean updateSubtitlesSelection(HashMap stateMap) {

		// Same early exit as setSubtitle.
		if ("YES".equals(stateMap.get("keepSubsWithAudioChange")) && !"subtitle".equals(stateMap.get("lastStream")) && "true".equals(stateMap.get("subFlag"))) {
			return false;
		}

		PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();

		// subtitleFlagSet starts from the flag in stateMap; every later step adjusts this value.
		updateSubtitleFlag((getSubtitleFlag(stateMap)));
		// Outside initialization, TXT subtitles that are on stay on only in INTRO_MAIN_FEATURE.
		if (!isInitialize()) {

			String subtitleSetting = (String) stateMap.get("subSetting");
			// Current subtitle of the MAIN_FEATURE state, used in the VAM check below.
			MediaStream subObj = PlaybackStateMachine.getInstance().getState("MAIN_FEATURE").getCurrentSubtitleObject();

			if (subtitleFlagSet && "TXT".equals(subtitleSetting)) {
				if (currentState.getStateName().equals("INTRO_MAIN_FEATURE")) {
					subtitleFlagSet = true;
				} else {
					subtitleFlagSet = false;
				}
			} else if (subtitleFlagSet && ("TXT".equals(subtitleSetting) || "DUB".equals(subtitleSetting)) && currentState.getStateName().equals("INTRO_MAIN_FEATURE")) {
				subtitleFlagSet = true;
			}

			// no English forced subtitles in VAM outside Japanese menus
			if (subtitleFlagSet && currentState.getStateName().equals("VAM") && ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.MENU_LANGUAGE_ID && subObj.language.equals("eng") && subObj.name.indexOf("_FOR") > 0) {
				subtitleFlagSet = false;
			}

		}
		// The current flag is passed as setIndex, which steers which branch of
		// getSubtitleStreamObject runs.
		SubtitleStream sub = getSubtitleStreamObject(stateMap, subtitleFlagSet);

		if (!persistPlayerChanges) {

			// "SDLG" is used as the type when no stream was found.
			String streamType = "SDLG";

			if (sub != null) {
				streamType = sub.streamType;
			}

			String audioStream = (String) stateMap.get("audioSetting");
			String subtitleType = (String) stateMap.get("subType");
			String audioLang = (String) stateMap.get(audioStream);
			// The audio region key is the audio setting plus "_AREG", e.g. "ADLG_AREG".
			String audioReg = (String) stateMap.get(audioStream + "_" + "AREG");
			String subsLang = (String) stateMap.get(subtitleType);
			String subsReg = (String) stateMap.get("SREG");

			boolean acomEnabled = false;
			// A missing audio setting counts as commentary off.
			if (PlaybackStateMachine.getInstance().getAudioSetting() == null) {
				acomEnabled = false;
			} else {
				acomEnabled = PlaybackStateMachine.getInstance().getAudioSetting().equals("ACOM");
			}

			// INTRO_MAIN_FEATURE is treated like VAM for the backup rule below.
			boolean nowInVamState = false;
			nowInVamState = PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("VAM");
			if (!nowInVamState) {
				nowInVamState = PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("INTRO_MAIN_FEATURE");
			}

			// Commentary audio outside VAM and intro uses the "_back" settings instead of the
			// current ones, unless a VAM disc keeps its settings; a backed-up TXT setting leaves
			// the flag off.
			if (acomEnabled && (!ProjectConfig.IS_VAM_DISC || !ProjectConfig.VAM_DONT_RESET_SETTINGS) && !nowInVamState) {
				// use the backed up settings
				audioLang = (String) stateMap.get("lang_aud_back");
				audioReg = (String) stateMap.get("lang_aud_reg_back");
				streamType = (String) stateMap.get("subType_back");
				String type = (String) stateMap.get("subSetting_back");
				subsLang = (String) stateMap.get("lang_back");
				subsReg = (String) stateMap.get("lang_reg_back");
				subtitleFlagSet = "true".equals(stateMap.get("subFlag_back"));
				if (subtitleFlagSet && "TXT".equals(type)) {
					subtitleFlagSet = false;
				}
			}

			// Kazakh audio whose subtitle is Russian or missing is handled as Russian, and Catalan
			// audio as Spanish, for the checks below.
			if ((audioLang != null && audioLang.equals("kaz")) && ((sub != null && sub.language.equals("rus")) || sub == null)) {
				audioLang = "rus";
				subsLang = "rus";
			} else if ((audioLang != null && audioLang.equals("cat")) && ((sub != null && sub.language.equals("spa")) || sub == null)) {
				audioLang = "spa";
				subsLang = "spa";
			}

			// A NOR stream in the subtitle language and region keeps subtitles that are already
			// on; the rest of the else-if chain is then skipped.
			if (hasSubtitleStream(streamType, "NOR", subsLang, subsReg, false, null) && subtitleFlagSet) {
				subtitleFlagSet = true;
			}
			// subtitles exist for an audio language different from the current audio stream
			else if (hasSubtitleStream(streamType, audioLang, audioReg) && !currentState.getCurrentAudioStreamObject().language.equals(audioLang) && !audioLang.equals("eng")) {
				// Subtitles exist for a non-English audio language that differs from the current
				// audio stream: that language is stored as the subtitle language, the stream is
				// chosen again, and the flag stays on only if the new stream really is in that
				// language.
				PlaybackStateMachine.getInstance().putSetting("subType", streamType);
				PlaybackStateMachine.getInstance().putSetting(streamType, audioLang);
				subtitleFlagSet = true;
				sub = getSubtitleStreamObject(stateMap, subtitleFlagSet);
				subtitleFlagSet = (sub != null) && sub.language.equals(audioLang);

			} else if (currentState.getCurrentAudioStreamObject() != null && hasSubtitleStream(streamType, "TXT", currentState.getCurrentAudioStreamObject().language, currentState.getCurrentAudioStreamObject().streamLanguageRegion, false, null)) {
				// text subtitles in the audio language
				PlaybackStateMachine.getInstance().putSetting("subSetting", "TXT");
				// TXT subtitles exist in the current audio stream's language and region: TXT in
				// that language is stored, the flag goes on, and the stream is chosen again.
				PlaybackStateMachine.getInstance().putSetting(streamType, currentState.getCurrentAudioStreamObject().language);
				subtitleFlagSet = true;
				sub = getSubtitleStreamObject(stateMap, subtitleFlagSet);
			}

			else if (acomEnabled && ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.MENU_LANGUAGE_ID && (sub != null && sub.language.equals("jpn"))

					&& (currentState.getNumberOfSubtitles() == 1)

					&& (getCurrentAudioLangauge().equals("eng"))) {

				// Commentary with the menu language id, one subtitle stream in Japanese and
				// English audio: subtitles on.
				subtitleFlagSet = true;
			} else if (acomEnabled && ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.MENU_LANGUAGE_ID && sub != null && sub.language.equals("jpn")

					&& (!checkIfSubsMatchesAudio(sub))) {

				// Japanese subtitles that don't match the audio stay on
				subtitleFlagSet = true;
			} else if (acomEnabled && subtitleFlagSet && (sub == null || !hasSubtitleStream(streamType, subsLang, subsReg))) {
				// Commentary audio with subtitles on but no stream, or no stream in the subtitle
				// language and region: off.
				subtitleFlagSet = false;
			}

		}

		// Never set to true in this method, so only IS_UHD turns autoplay on below.
		boolean forceAutoPlay = false;
		boolean audioMatch = true;
		if (sub != null) {

			// Forced-only subtitles that don't match the audio are turned off and the default
			// stream selected, unless the user set subtitles; the true result makes setSubtitle
			// apply the default.
			if (!"YES".equals(stateMap.get("subsSet")) && sub.isForcedOnly && !checkIfSubsMatchesAudio(sub)) {
				// forced subtitles not matching the audio - clear the flag
				stateMap.put("subFlag", "false");
				updateSubtitleFlag(getSubtitleFlag(stateMap));
				subtitleSet = defaultSubtitles;
				return true;
			}

			// While persisting player changes, a TXT stream without commentary, or an
			// audio-matching stream that is off, is written back to stateMap if its type and
			// setting are compatible with the stored ones.
			if (persistPlayerChanges && (("TXT".equals(sub.subtitleStreamSetting) && !stateMap.get("audioSetting").equals("ACOM")) || (checkIfSubsMatchesAudio(sub) && !subtitleFlagSet))) {
				if (sub.streamType.equals(stateMap.get("subType")) && (areStreamsCompatible(sub.subtitleStreamSetting, ((String) stateMap.get("subSetting"))))) {
					persistSubtitleSettingsToStatemap(stateMap, sub);
				}

				if (!subtitleFlagSet) {
					stateMap.put("subFlag", "false");
				}

			}
			// The stream's language is also stored under its type key, so the next lookup of that
			// key finds it.
			subtitleSet = sub.number;

			stateMap.put(sub.streamType, sub.language);

			// A stream number of -1 skips all the adjustments below.
			if (subtitleSet != -1) {
				audioMatch = true;
				String currentAudioLang = (String) stateMap.get((String) stateMap.get("audioSetting"));
				// TXT subtitles in the audio language go off after an audio or other non-subtitle
				// change, unless resetSubsOff is "YES".
				if (subtitleFlagSet && "TXT".equals(sub.subtitleStreamSetting) && !"subtitle".equals(stateMap.get("lastStream")) && sub.language.equals(currentAudioLang) && !"YES".equals(PlaybackStateMachine.getInstance().getSetting("resetSubsOff"))) {
					stateMap.put("subFlag", "false");
					updateSubtitleFlag(false);
				}
				// Japanese subtitles stay on when forced-only, or when the setting is DUB and the
				// menu is not Japanese; by precedence the second case is one conjunction.
				if ("jpn".equals(sub.language) && (sub.isForcedOnly || !ProjectConfig.currentMenuLanguage.equals("_jpn") && stateMap.get("subSetting").equals("DUB"))) {
					subtitleFlagSet = true;
					stateMap.put("subFlag", "true");
				}
				// A Japanese title that ends on the default stream with subtitles off stores the
				// flag as off.
				if ("YES".equals(stateMap.get("japaneseTitle")) && !subtitleFlagSet && subtitleSet == defaultSubtitles) {
					stateMap.put("subFlag", "false");
				}
				if (ProjectConfig.JPN_DISC_ONLY && sub.name.startsWith("nai_") && sub.language.equals("jpn")) {
					stateMap.put(sub.streamType, "nai");
				}
				// English non-forced subtitles in an English menu are turned off in VAM, intro and
				// trailer states when the user has not set subtitles, or on UHD without autoplay;
				// this is the only place audioMatch becomes false.
				if ((!"YES".equals(stateMap.get("subsSet")) || !MenuUtility.autoPlayOn && ProjectConfig.IS_UHD) && ProjectConfig.currentMenuLanguage.equals("_eng") && sub.language.equals("eng") && !sub.isForcedOnly && ("VAM".equals(getStateName()) || "INTRO_MAIN_FEATURE".equals(getStateName()) || "FORCED_TRAILER".equals(getStateName()) || "MENU_TRAILER".equals(getStateName()) || "VAM_PLAY_ALL".equals(getStateName()))) {
					subtitleFlagSet = false;
					audioMatch = false;
				}
			}

		} else {
			subtitleSet = defaultSubtitles;
		}

		// Audio language used for the commentary checks: the live one when a VAM disc keeps
		// settings, otherwise the backed-up one.
		String audio = ProjectConfig.IS_VAM_DISC && ProjectConfig.VAM_DONT_RESET_SETTINGS ? PlaybackStateMachine.getInstance().getAudioLanguage() : (String) stateMap.get("lang_aud_back");

		// For TXT streams the flag follows the language alone: on when the current audio stream
		// has the same language, off otherwise.
		if (sub != null && "TXT".equals(sub.subtitleStreamSetting)) {
			if (currentState != null) {
				if (currentState.getCurrentAudioStreamObject() != null && currentState.getCurrentAudioStreamObject().language.equals(sub.language)) {
					String subFlagVal = "true";
					stateMap.put("subFlag", subFlagVal);
					subtitleFlagSet = true;

					// In VAM states a matching TXT stream resets audioMatch to true.
					if ("VAM".equals(getStateName()) || "VAM_PLAY_ALL".equals(getStateName())) {
						audioMatch = true;
					}
				} else {
					stateMap.put("subFlag", "false");
					subtitleFlagSet = false;
				}
			}
		} else
			// commentary subtitles in a language other than the backed up audio language stay off
			if (sub != null && ("audio".equals(stateMap.get("lastStream"))) && "ACOM".equals(stateMap.get("audioSetting")) && "SCOM".equals(sub.streamType) && ((audio != null) && !"eng".equals(audio)) && !sub.language.equals(audio) && !(sub.language.equals("spa") && "cat".equals(audio)) && ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.MENU_LANGUAGE_ID) {
				// Spanish subtitles with Catalan audio, and the menu language id, are exempt from
				// this rule.
				stateMap.put("subFlag", "false");
				subtitleFlagSet = false;

			}

			// non-English commentary subtitles after an audio change are turned on
			else if (sub != null && ("audio".equals(stateMap.get("lastStream"))) && !(sub.language.equals("eng")) && !subtitleFlagSet && "ACOM".equals(stateMap.get("audioSetting")) && "SCOM".equals(sub.streamType)) {
				// This only runs when the previous branch did not match, so it only turns
				// subtitles on.
				stateMap.put("subFlag", "true");
				subtitleFlagSet = true;
			}

		// Visible non-TXT subtitles mark subtitles as set, which later calls read through the
		// "subsSet" checks.
		if (sub != null && !"TXT".equals(sub.subtitleStreamSetting) && subtitleFlagSet) {
			if (forceAutoPlay || ProjectConfig.IS_UHD) {
				MenuUtility.autoPlayOn = true;
			}

			PlaybackStateMachine.getInstance().putSetting("subsSet", "YES");
		}

		return audioMatch;
	}

	/**
	 * True when the stream's language equals the audio language or its name begins with
	 * "<audioLang>_", e.g. audio "eng" and name "eng_FOR".
	 */
	protected boolean checkIfSubsMatchesAudio(SubtitleStream sub) {
		if (sub.language.equals(PlaybackStateMachine.getInstance().getAudioLanguage()) || (sub.name.startsWith(PlaybackStateMachine.getInstance().getAudioLanguage() + "_"))) {
			return true;
		}
		return false;
	}

	/**
	 * True if any audio stream has a commentary type or the ACOM stream type.
	 */
	public boolean hasAudioCommentary() {
		PlaylistInfo info = getPlaylist();
		if (info != null) {
			for (int i = info.getAudioStreams().length - 1; i >= 0; --i) {
				MediaStream stream = info.getAudioStreams()[i];
				if ((stream.commentaryType != null || "ACOM".equals(stream.streamType))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Check for subtitles list by streamLanguageRegion and language, with special handling for Chinese regions
	 */
	protected List checkSubsRegionLanguage(String streamLanguageRegion, List regList) {
		// Region filter for subtitle lists with Chinese handling. With autoplay, or outside the
		// Chinese cases, it turns subtitles off for CAN trailers and delegates to the inherited
		// filter. Otherwise it picks the region itself and keeps streams in that region or "DM".
		if (MenuUtility.autoPlayOn) {
			PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();
			if (streamLanguageRegion.equals("CAN") && (currentState.getStateName().equals("FORCED_TRAILER") || currentState.getStateName().equals("MENU_TRAILER"))) {
				subtitleFlagSet = false;
				PlaybackStateMachine.getInstance().putSetting("subFlag", "false");

			}
			return super.checkSubsRegionLanguage(streamLanguageRegion, regList);
		}

		// Chinese audio regions are looked up in the MAIN_FEATURE state, not in this state's
		// playlist.
		PlaybackState2 feature = (FeaturePlaybackState) PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
		String audioLang = PlaybackStateMachine.getInstance().getAudioLanguage();
		String audioReg = PlaybackStateMachine.getInstance().getAudioRegion();
		String subsReg = (String) PlaybackStateMachine.getInstance().getSetting("SREG");
		String menuLang = ProjectConfig.currentMenuLanguage;
		String menuReg = ProjectConfig.currentMenuRegion;

		// Counts how many of the TM and SM Chinese audio regions exist; e.g. both give 2, which
		// sends the call to the inherited filter unless the commentary case below applies.
		int zhoRegionCount = (feature.hasAudioStreamWithRegion("zho", "TM") ? 1 : 0) + (feature.hasAudioStreamWithRegion("zho", "SM") ? 1 : 0);

		// Commentary audio is read as a sign that the subtitles are being updated because of an
		// audio change.
		boolean updatingSubsFromAudioChange = PlaybackStateMachine.getInstance().getAudioSetting().equals("ACOM");
		// A Chinese menu with the CAN region is treated as out of region.
		boolean isMenuZhoOutOfRegion = menuLang.equals("_zho") && menuReg.equals("CAN");
		boolean isAcomAndOutOfRegionZho = updatingSubsFromAudioChange && isMenuZhoOutOfRegion;
		// True only when subtitles are on with a non-TXT setting; then the stored subtitle region
		// is preferred over the audio region.
		boolean subIsNotTxt = subtitleFlagSet && !"TXT".equals(PlaybackStateMachine.getInstance().getSetting("subSetting"));
		// The custom path needs Chinese audio in SM or TM with exactly one of those two regions,
		// or commentary with a CAN Chinese menu.
		if ((!audioLang.equals("zho") || !(audioReg.equals("SM") || audioReg.equals("TM")) || zhoRegionCount != 1) && !isAcomAndOutOfRegionZho) {
			PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();
			if (streamLanguageRegion.equals("CAN") && (currentState.getStateName().equals("FORCED_TRAILER") || currentState.getStateName().equals("MENU_TRAILER"))) {
				subtitleFlagSet = false;
				PlaybackStateMachine.getInstance().putSetting("subFlag", "false");
			}

			return super.checkSubsRegionLanguage(streamLanguageRegion, regList);
		}

		// A Chinese menu whose region differs from the audio region uses the menu region. A CAN
		// menu uses it only for non-TXT subtitles that are on, otherwise TM, and is excluded here
		// while persisting.
		if (!menuReg.equals(audioReg) && menuLang.equals("_zho") && !(menuReg.equals("CAN") && persistPlayerChanges)) {
			String subReg = menuReg;
			if (menuReg.equals("CAN") && !persistPlayerChanges) {
				if (subIsNotTxt) {
					subReg = menuReg;
				} else {
					subReg = "TM";
				}
			}
			streamLanguageRegion = subReg;
		} else {
			if (isAcomAndOutOfRegionZho) {
				// Out-of-region commentary uses CAN when a CAN Chinese SCOM stream with the
				// current commentary type exists, otherwise TM.
				if (feature.hasSubtitleStream("SCOM", "zho", "CAN", false, PlaybackStateMachine.getInstance().getComType())) {
					streamLanguageRegion = "CAN";
				} else {
					streamLanguageRegion = "TM";
				}
			} else {
				if (subIsNotTxt) {
					streamLanguageRegion = subsReg;
				} else {
					streamLanguageRegion = audioReg;
				}
			}
		}

		// "DM" on either side matches, so region-neutral streams always pass the filter.
		List list = new ArrayList();
		for (int i = 0; i < regList.size(); i++) {
			SubtitleStream sub = (SubtitleStream) regList.get(i);
			if (sub.streamLanguageRegion.equals(streamLanguageRegion) || "DM".equals(sub.streamLanguageRegion) || "DM".equals(streamLanguageRegion)) {
				list.add((SubtitleStream) regList.get(i));
			}
		}

		return list;
	}

	/**
	 * Core selection: returns the stream to use, the default stream (defaultSubtitles - 1), or
	 * null, and updates subtitleFlagSet, subtitleSet, stateMap and global settings along the way.
	 * It narrows the playlist's streams of the stored subType in stages. First comes language: by
	 * the stored language, by forced streams in the audio language, or by the audio language after
	 * a reset. Then region and the preferred subSetting, and finally the commentary type or codec
	 * variant. setIndex is true when subtitles are meant to be visible.
	 */
	public SubtitleStream getSubtitleStreamObject(HashMap stateMap, boolean setIndex) {

		// During initialization subtitleSet is reset to the default when the playlist has
		// subtitles, unless isReg511 is true.
		if (isInitialize()) {

			if (!RegisterAccess2.isReg511()) {
				PlaylistInfo info = this.getPlaylist();
				if (info != null && info.getSubtitleStreams().length > 0) {
					subtitleSet = defaultSubtitles;

				}

			}
		}

		String subtitleStream = (String) stateMap.get("subType");
		// The subtitle language is stored under the key named by subType, e.g. subType "SCOM"
		// reads the SCOM key.
		String subsLang = (String) stateMap.get(subtitleStream);

		if (isAllowingStateOverride) {
			// A state-specific override of subType redirects which key supplies the language.
			String streamTypeFromProperty = (String) stateSpecificOverridesOriginalValues.get("subType");
			if (streamTypeFromProperty != null) {
				subsLang = (String) stateMap.get(streamTypeFromProperty);
			}
		}

		String audioStream = (String) stateMap.get("audioSetting");
		String audioLang = (String) stateMap.get(audioStream);
		String audioReg = (String) stateMap.get(audioStream + "_" + "AREG");

		PlaylistInfo info = this.getPlaylist();

		// No playlist or no subtitle streams falls straight through to return null.
		if (info != null && info.getSubtitleStreams().length > 0) {
			boolean foundForcedSubs = false;
			List checkType = checkSubsType(subtitleStream);
			// DUB subtitles in a language other than the audio are treated as off; the
			// menu-language Japanese DUB case is excluded inside disableDubSubs.
			if (disableDubSubs(stateMap, audioLang, subsLang)) {
				setIndex = false;
				updateSubtitleFlag(setIndex);
			}

			// Cleared when Japanese audio with subsDefault can use a DUB Japanese track in the
			// main feature, or for English audio with unusedFlag; it only feeds the long condition
			// below.
			boolean allowSubChange = true;
			String currentAudioLang = PlaybackStateMachine.getInstance().getAudioLanguage();
			PlaybackState2 mainFeaturePlayback = PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
			if (!isInitialize() && currentAudioLang.equals("jpn") && MenuUtility.subsDefault) {
				if ((ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.MENU_LANGUAGE_ID || !PlaybackStateMachine.getInstance().getSubtitleFlag() || (PlaybackStateMachine.getInstance().getSubtitleFlag() && "TXT".equals(PlaybackStateMachine.getInstance().getSetting("subSetting")))) && mainFeaturePlayback != null && mainFeaturePlayback.hasSubtitleStreamWithSetting("DUB", "jpn", "DM")) {
					allowSubChange = false;
				}
			} else if (!isInitialize() && currentAudioLang.equals("eng") && MenuUtility.unusedFlag) {
				allowSubChange = false;
			}
			// Commentary-off case (subtitles off after switching audio to ACOM): only the stored
			// language filter is applied.
			if (isCommSubsOffCase(stateMap, setIndex)) {
				checkType = checkSubsLanguage(subsLang, checkType);
			} else if (setIndex && (!"audio".equals(stateMap.get("lastStream")) || keepSubtitlesSettings(audioLang) && !"ACOM".equals(stateMap.get("audioSetting")) && (!keepSubtitlesSettings(audioLang) || "ACOM".equals(stateMap.get("audioSetting")) || !info.getSubtitleStreams()[subtitleSet - 1].isForcedOnly || !allowSubChange))) {
				checkType = checkSubsLanguage(subsLang, checkType);
				// No stream of the stored type in the stored language: unless persisting with a
				// false flag backup and matching audio and subtitle languages, retry among SDLG
				// streams. The state-override commentary case turns subtitles off instead.
				if (checkType.size() == 0) {
					if (!persistPlayerChanges && (!"false".equals(stateMap.get("subFlag_back")) || !PlaybackStateMachine.getInstance().getAudioLanguage().equals(PlaybackStateMachine.getInstance().getSubtitleLanguage()))) {
						if (isAllowingStateOverride && "SCOM".equals(subtitleStream) && "ACOM".equals(audioStream)) {
							subtitleFlagSet = false;
						} else {
							checkType = checkSubsLanguage(subsLang, checkSubsType("SDLG"));
						}
					} else {
						subtitleFlagSet = false;
					}
				}
			} else {
				// The remaining path covers subtitles off or an audio change;
				// isUserChangedSubSelection decides whether the forced-subtitle search below runs.
				boolean isUserChangedSubSelection = false;
				if ("YES".equals(stateMap.get(SP_COM_RESTORE))) {
					stateMap.remove(SP_COM_RESTORE);
					if ("subtitle".equals(stateMap.get("lastStream")) && hasSubtitleStream(subtitleStream, subsLang, (String) PlaybackStateMachine.getInstance().getSetting("SREG"), true)) {
						boolean restoredUserSubs = true;
					}
				}
				// After a reset that turned subtitles off, with subtitles or audio set by the
				// user, the current stream is checked against the audio.
				if ("YES".equals(PlaybackStateMachine.getInstance().getSetting("resetSubsOff")) && !setIndex && ("YES".equals(stateMap.get("subsSet")) || "YES".equals(stateMap.get("audioSet")))) {
					// Indexes subtitleSet - 1, so subtitleSet must be at least 1 here.
					SubtitleStream currentStream = info.getSubtitleStreams()[subtitleSet - 1];
					if (IsSubMatchihngAudio(subsLang, subtitleStream, audioLang, audioReg, currentStream)) {
						// Dual Spanish and Chinese skip this shortcut. Otherwise the current
						// stream is kept when the audio language has no TXT or DUB stream in
						// region SREG, or when it is TXT itself.
						if (!isDualSpaAudAndSub(audioLang) && !audioLang.equals("zho")) {
							boolean audioTrk = hasSubtitleStreamWithSetting("TXT", audioLang, (String) PlaybackStateMachine.getInstance().getSetting("SREG"));
							if (!audioTrk) {
								audioTrk = hasSubtitleStreamWithSetting("DUB", audioLang, (String) PlaybackStateMachine.getInstance().getSetting("SREG"));
							}
							if (!audioTrk) {
								return info.getSubtitleStreams()[subtitleSet - 1];
							}
							// True when the stream is null or TXT.
							boolean currentSubIsTxt = (currentStream != null && !currentStream.subtitleStreamSetting.equals("TXT")) ? false : true;
							if (currentSubIsTxt) {
								return info.getSubtitleStreams()[subtitleSet - 1];
							}
						}
					} else {
						// look for subtitles in the audio language
						checkType = checkSubsLanguage(audioLang, checkSubsType("SDLG"));
						// Kazakh and Catalan audio fall back to Russian and Spanish subtitles. A
						// language with more than one audio stream is narrowed by the audio
						// region, which is also stored as SREG, except for Japanese audio in a
						// Japanese menu.
						if (checkType.size() == 0 && audioLang.equals("kaz")) {
							checkType = checkSubsLanguage("rus", checkSubsType("SDLG"));
						} else if (checkType.size() == 0 && audioLang.equals("cat")) {
							checkType = checkSubsLanguage("spa", checkSubsType("SDLG"));
						} else if ((hasSharedRegionAudio(audioLang, info.getAudioStreams())) && (!ProjectConfig.currentMenuLanguage.equals("_jpn") || !audioLang.equals("jpn"))) {
							PlaybackStateMachine.getInstance().putSetting("SREG", audioReg);
							checkType = checkSubsRegionLanguage(audioReg, checkType);
						}
						// Nothing in the audio language: the default stream is returned and its
						// language stored under SDLG, SCOM and STRI with the NOR setting.
						if (checkType.size() == 0) {
							SubtitleStream newObject = info.getSubtitleStreams()[defaultSubtitles - 1];
							stateMap.put("SDLG", newObject.language);
							stateMap.put("SCOM", newObject.language);
							stateMap.put("STRI", newObject.language);
							stateMap.put("subSetting", "NOR");
							return newObject;
						}
						// Dutch audio still goes through the forced-subtitle search below; other
						// languages skip it.
						if (audioLang.equals("nld")) {
							isUserChangedSubSelection = false;
						} else {
							isUserChangedSubSelection = true;
						}

					}

				}
				if (isUserChangedSubSelection == false) {
					List forcedType = null;

					// An empty list searches forced SDLG streams in the audio language. Otherwise,
					// without commentary, it uses DUB Japanese streams on DVM_JPN_SHARED discs, or
					// forced streams in the audio language filtered by the audio region.
					// Commentary with a non-empty list leaves forcedType null.
					if (checkType.size() == 0) {
						forcedType = checkForcedSubsLanguage(audioLang, checkSubsType("SDLG"));
					} else if (!"ACOM".equals(stateMap.get("audioSetting"))) {
						if (audioLang.equals("jpn") && ProjectConfig.DVM_JPN_SHARED) {
							forcedType = checkDubSubsLanguage(audioLang, checkType);
						} else {
							List forcedLangType = checkForcedSubsLanguage(audioLang, checkType);
							forcedType = checkSubsRegionLanguage(PlaybackStateMachine.getInstance().getAudioRegion(), forcedLangType);
						}
					}

					// Forced subtitles replace the candidate list and later steer the region
					// choice to the audio region.
					if (forcedType != null && forcedType.size() != 0) {
						foundForcedSubs = true;
						checkType = forcedType;

					} else {

						// Subtitles off, or a forced-only current stream without commentary: flag
						// off. Unless resetSubsOff is "YES", the default stream is returned,
						// except when not persisting, the setting is TXT, and a stream exists in
						// the stored language and SREG; then the flag is turned back on.
						if (!setIndex || (info.getSubtitleStreams()[subtitleSet - 1].isForcedOnly && !"ACOM".equals(stateMap.get("audioSetting")))) {
							subtitleFlagSet = false;
							if (!"YES".equals(PlaybackStateMachine.getInstance().getSetting("resetSubsOff"))) {
								if (persistPlayerChanges || !"TXT".equals(stateMap.get("subSetting")) || !hasSubtitleStream(subtitleStream, subsLang, (String) stateMap.get("SREG"))) {
									SubtitleStream newSub = info.getSubtitleStreams()[defaultSubtitles - 1];
									stateMap.put("SDLG", newSub.language);
									stateMap.put("SCOM", newSub.language);
									stateMap.put("STRI", newSub.language);
									stateMap.put("subSetting", "NOR");
									return newSub;
								}
								subtitleFlagSet = true;
							}
						}
						// Then the list is filtered by the stored language with the same SDLG
						// fallback as the earlier branch.
						checkType = checkSubsLanguage(subsLang, checkType);

						if (checkType.size() == 0) {
							if (!persistPlayerChanges && (!"false".equals(stateMap.get("subFlag_back")) || !PlaybackStateMachine.getInstance().getAudioLanguage().equals(PlaybackStateMachine.getInstance().getSubtitleLanguage()))) {
								boolean COMONLY = isAllowingStateOverride && "SCOM".equals(subtitleStream) && "ACOM".equals(audioStream);
								if (COMONLY) {
									subtitleFlagSet = false;
								} else {
									checkType = checkSubsLanguage(subsLang, checkSubsType("SDLG"));
								}
							} else {
								subtitleFlagSet = false;
							}
						}
					}
				}
			}

			// Region stage: runs only when some candidate stream is left.
			if (checkType.size() > 0) {
				// Spanish audio and subtitles without a subtitle region: pick it from the player region
				if (audioLang != null && subsLang != null && audioLang.equals("spa") && subsLang.equals("spa") && (PlaybackStateMachine.getInstance().getSetting("SREG") == null || "DM".equals(PlaybackStateMachine.getInstance().getSetting("SREG"))) && checkType.size() > 1) {
					// A PSR twenty value of 1 selects region "LS"; any other value selects "CS".
					switch (PlayerRegisters.getInstance().getPsrTwenty()) {
						case 1:
							PlaybackStateMachine.getInstance().putSetting("SREG", "LS");
							break;
						default:
							PlaybackStateMachine.getInstance().putSetting("SREG", "CS");
							break;
					}
				}
				// By precedence: an audio change without commentary and without kept settings, or
				// subtitles off outside the commentary-off case, selects by region; otherwise the
				// stored SREG and dialect rules apply.
				if ("audio".equals(stateMap.get("lastStream")) && !"ACOM".equals(stateMap.get("audioSetting")) && (!keepSubtitlesSettings(audioLang) || "ACOM".equals(stateMap.get("audioSetting"))) || !setIndex && !isCommSubsOffCase(stateMap, setIndex)) {
					String reg;
					// Forced subtitles, dual Spanish, Chinese and
					// one-Spanish-audio-with-several-Spanish-subtitles use the audio region;
					// everything else uses the stored SREG.
					if (!foundForcedSubs && !isDualSpaAudAndSub(audioLang) && !audioLang.equals("zho")) {
						if (!foundForcedSubs && !isOneSpaAudAndDualSpaSub(audioLang)) {
							reg = (String) PlaybackStateMachine.getInstance().getSetting("SREG");
						} else {
							reg = PlaybackStateMachine.getInstance().getAudioRegion();
						}
					} else {
						reg = PlaybackStateMachine.getInstance().getAudioRegion();
					}
					List regList = checkSubsRegionLanguage(reg, checkType);
					// No region match falls back to the unfiltered list with Spanish region
					// handling; one match is returned directly.
					if (regList.size() == 0) {
						return adjustmentsBeforeRetuningSubs(checkType, audioLang);
					}
					if (regList.size() == 1) {
						return (SubtitleStream) regList.get(0);
					}
					checkType = regList;
				} else {
					String reg = (String) stateMap.get("SREG");
					// A language with several dialects must match SREG; no match turns subtitles
					// off, resets to the default, and returns null.
					if (hasMultipleDialects(subsLang)) {
						List regList = checkSubsRegionLanguage(reg, checkType);
						if (regList.size() == 0) {
							updateSubtitleFlag(false);
							subtitleSet = defaultSubtitles;
							return null;
						}
						if (regList.size() == 1) {
							return (SubtitleStream) regList.get(0);
						}
						checkType = regList;
					} else if (!persistPlayerChanges && subsLang.equals("por")) {
						PlaybackState2 feature = (FeaturePlaybackState) PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");

						if (feature.hasSubtitleStreamWithRegion("por", "PP") && feature.hasSubtitleStreamWithRegion("por", "BP")) {
							// both Portuguese variants exist: drop the one not matching the player region
							String checkpoint = ((SubtitleStream) checkType.get(0)).streamLanguageRegion;
							// Only the first candidate's region is checked: PP under REGION_A, or
							// BP otherwise, gives the default stream with subtitles off; otherwise
							// the list stays unchanged.
							if (PlayerRegisters.getInstance().getPsrTwenty() == AppConfig.REGION_A) {
								if (checkpoint.equals("PP")) {
									subtitleFlagSet = false;
									return (info.getSubtitleStreams()[defaultSubtitles - 1]);
								}
							} else {
								if (checkpoint.equals("BP")) {
									subtitleFlagSet = false;
									return (info.getSubtitleStreams()[defaultSubtitles - 1]);
								}
							}
						}

					} else {
						// Other languages are filtered by SREG, and no match gives the default
						// stream with subtitles off.
						checkType = checkSubsRegionLanguage(reg, checkType);
					}

					if (checkType.size() == 0) {
						subtitleFlagSet = false;
						return info.getSubtitleStreams()[defaultSubtitles - 1];
					}
				}

				// now get subtitle for preferences
				List prefType;
				// Preference stage: picks streams with the stored subSetting, falling back to
				// related settings when none match.
				if (setIndex) {
					// When persisting, NOR falls back to TXT, DUB falls back to NOR only for
					// commentary, and TXT or SDH fall back to NOR.
					if (persistPlayerChanges) {
						String subType = (String) stateMap.get("subSetting");
						prefType = checkSubsStreamSetting(subType, checkType);
						if (prefType.size() == 0) {
							if (!"TXT".equals(subType) && !"SDH".equals(subType)) {
								if ("NOR".equals(subType)) {
									prefType = checkSubsStreamSetting("TXT", checkType);
								} else if ("DUB".equals(subType) && "ACOM".equals(stateMap.get("audioSetting"))) {
									prefType = checkSubsStreamSetting("NOR", checkType);
								}
							} else {
								prefType = checkSubsStreamSetting("NOR", checkType);
							}
						}

					} else {
						String subType = (String) stateMap.get("subSetting");
						prefType = checkSubsStreamSetting(subType, checkType);
						boolean isIntroState = false;
						// Marks a Japanese-menu intro playlist, where a missing DUB stream falls
						// back to NOR.
						if (info.getName().indexOf("Intro") > 0 && ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.MENU_LANGUAGE_ID)
							isIntroState = true;
						if (prefType.size() == 0) {
							if (!"TXT".equals(subType) && !"SDH".equals(subType)) {
								if ("NOR".equals(subType)) {
									prefType = checkSubsStreamSetting("TXT", checkType);
								} else if ((isIntroState && "DUB".equals(subType)) || "TXT".equals(subType)) {
									prefType = checkSubsStreamSetting("NOR", checkType);
								}
							} else {
								prefType = checkSubsStreamSetting("NOR", checkType);
							}
						}

					}
				} else if (isInitialize()) {
					// During initialization English takes the first candidate whatever its
					// setting; other languages prefer NOR, then SDH.
					if ("eng".equals(subsLang)) {
						prefType = new ArrayList();
						prefType.add(checkType.get(0));
					} else {
						prefType = checkSubsStreamSetting("NOR", checkType);
						if (prefType.size() == 0) {
							prefType = checkSubsStreamSetting("SDH", checkType);
						}
					}

					if (prefType.size() != 0) {
						Logger.logLevel("Updating initialization from SPEStreamSetterState and setting subtitles to " + subsLang + "_" + ((SubtitleStream) prefType.get(0)).subtitleStreamSetting, 30);
					}
				} else if (isCommSubsOffCase(stateMap, setIndex)) {
					// Commentary-off case keeps every candidate.
					prefType = checkType;
				} else if ("jpn".equals(audioLang)) {

					// Japanese audio prefers DUB, then TXT when the setting is TXT; other audio
					// prefers TXT, then DUB when the setting is DUB. Example: French audio with
					// candidates [NOR, TXT] picks TXT.
					prefType = checkSubsStreamSetting("DUB", checkType);

					if (prefType.size() == 0 && stateMap.get("subSetting").equals("TXT")) {
						prefType = checkSubsStreamSetting("TXT", checkType);
					}

				} else {

					prefType = checkSubsStreamSetting("TXT", checkType);

					if (prefType.size() == 0 && stateMap.get("subSetting").equals("DUB")) {
						prefType = checkSubsStreamSetting("DUB", checkType);
					}
				}

				if (prefType.size() > 0) {
					// Commentary type of the current audio, used to match SCOM subtitles.
					String commentaryType = (String) stateMap.get("COM_TYPE");
					// After an audio change to commentary with SCOM subtitles, the order is:
					// forced commentary subtitles in the audio language (commentary-off case
					// only), then the first stream with the same commentary type, then the first
					// preferred stream. A null COM_TYPE skips this and continues below.
					if ("audio".equals(stateMap.get("lastStream")) && "ACOM".equals(stateMap.get("audioSetting")) && "SCOM".equals(subtitleStream)) {
						if (commentaryType != null) {
							List comType = checkSubsCommentaryType(commentaryType, prefType);
							if (isCommSubsOffCase(stateMap, setIndex)) {
								List forcedComType = checkForcedSubsLanguage(audioLang, comType);
								if (forcedComType.size() > 0) {
									return (SubtitleStream) forcedComType.get(0);
								}
							}
							if (comType.size() > 0) {
								return (SubtitleStream) comType.get(0);
							}
							// In a Japanese menu, a commentary type that isScomStreamLang accepts
							// turns the subtitles on.
							if (musicScoreCheckForJPN(commentaryType)) {
								subtitleFlagSet = true;
							}
							return (SubtitleStream) prefType.get(0);
						}
					} else if ("subtitle".equals(stateMap.get("lastStream")) && "ACOM".equals(stateMap.get("audioSetting")) && "SCOM".equals(subtitleStream)) {
						// Same choice when the user last changed the subtitles.
						if (commentaryType != null) {
							List comType = checkSubsCommentaryType(commentaryType, prefType);
							if (isCommSubsOffCase(stateMap, setIndex)) {
								List forcedComType = checkForcedSubsLanguage(audioLang, comType);
								if (forcedComType.size() > 0) {
									System.out.println();
									return (SubtitleStream) forcedComType.get(0);
								}
							}
							if (comType.size() > 0) {
								return (SubtitleStream) comType.get(0);
							}
							if (musicScoreCheckForJPN(commentaryType)) {
								subtitleFlagSet = true;
							}
							return (SubtitleStream) prefType.get(0);
						}
					} else if ("audio".equals(stateMap.get("lastStream")) && "ACOM".equals(stateMap.get("audioSetting")) && !"YES".equals(stateMap.get("dontResetSubsOnCommChange"))) {
						// Other streams after switching audio to commentary: the flag follows the
						// Japanese-menu check unless dontResetSubsOnCommChange is "YES".
						if (musicScoreCheckForJPN(commentaryType)) {
							subtitleFlagSet = true;
						} else {
							subtitleFlagSet = false;
						}

						return (SubtitleStream) prefType.get(0);
					}

					// Discs with several non-dialect audio variants choose among the preferred
					// streams by the codec tag in the stream name.
					if (ProjectConfig.HAS_MORE_NONDIALECT_AUDIO) {
						String currAudLangCodec = PlaybackStateMachine.getInstance().getAudioCodec();
						SubtitleStream subSteam = (SubtitleStream) prefType.get(0);

						// A pending subtitle-menu button in a Japanese menu with Japanese
						// subtitles picks the DUB variant tagged "_DDL" or "_WAV". The "none"
						// button with Japanese audio picks the current audio codec's variant. The
						// button name is cleared once used.
						if (!SubtitleMenuScreen.activatedButtonIDName.equals("") && ProjectConfig.currentMenuLanguage.equals("_jpn") && subsLang.equals("jpn")) {
							if (subSteam.subtitleStreamSetting.equals("DUB")) {
								if (SubtitleMenuScreen.activatedButtonIDName.indexOf("_DDL") > 0) {
									SubtitleMenuScreen.activatedButtonIDName = "";
									return (SubtitleStream) prefType.get(findOrderOfSubtitleStreamWithCodec(prefType, "_DDL"));
								}
								if (SubtitleMenuScreen.activatedButtonIDName.indexOf("_WAV") > 0) {
									SubtitleMenuScreen.activatedButtonIDName = "";
									return (SubtitleStream) prefType.get(findOrderOfSubtitleStreamWithCodec(prefType, "_WAV"));
								}

								if (SubtitleMenuScreen.activatedButtonIDName.equals("none") && audioLang.equals("jpn")) {
									SubtitleMenuScreen.activatedButtonIDName = "";
									return (SubtitleStream) prefType.get(findOrderOfSubtitleStreamWithCodec(prefType, currAudLangCodec));
								}
								return (SubtitleStream) prefType.get(0);
							}
							SubtitleMenuScreen.activatedButtonIDName = "";
							return (SubtitleStream) prefType.get(0);
						}

						// Languages in the configured list pick the DUB variant for the current
						// codec unless it is AC3.
						if (LangHasMoreNonDialectAudio(audioLang)) {
							if (subSteam.subtitleStreamSetting.equals("DUB") && !currAudLangCodec.equals("AC3")) {
								return (SubtitleStream) prefType.get(findOrderOfSubtitleStreamWithCodec(prefType, currAudLangCodec));
							}
							return (SubtitleStream) prefType.get(0);
						}

						FeaturePlaybackState featureState = (FeaturePlaybackState) PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");

						// Falls back to index 0 when no name contains the tag.
						int currDDLOrder = findOrderOfSubtitleStreamWithCodec(prefType, "DDL");

						// English audio in a Japanese menu keeps the codec variant that matches
						// the main feature's current subtitle name.
						if (ProjectConfig.currentMenuLanguage.equals("_jpn") && audioLang.equals("eng") && PlaybackState2.getCurrentSubtitleStream(featureState).name.indexOf("_DDL") > 0) {
							return (SubtitleStream) prefType.get(currDDLOrder);
						}
						int currWAVOrder = findOrderOfSubtitleStreamWithCodec(prefType, "_WAV");

						if (ProjectConfig.currentMenuLanguage.equals("_jpn") && audioLang.equals("eng") && PlaybackState2.getCurrentSubtitleStream(featureState).name.indexOf("_WAV") > 0) {
							return (SubtitleStream) prefType.get(currWAVOrder);
						}
						// Otherwise the "_WAV" variant, or the first stream when there is none.
						return (SubtitleStream) prefType.get(currWAVOrder);
					}
					return (SubtitleStream) prefType.get(0);
				}
				// No stream with an acceptable setting: default stream, subtitles off.
				subtitleFlagSet = false;
				return info.getSubtitleStreams()[defaultSubtitles - 1];
			}
			// Every candidate was filtered out: subtitles off, default index, and null is
			// returned.
			updateSubtitleFlag(false);
			subtitleSet = defaultSubtitles;
		}

		return null;
	}

	/**
	 * True only with the menu language id when MenuUtility.isScomStreamLang accepts the commentary
	 * type.
	 */
	private boolean musicScoreCheckForJPN(String comType) {

		if (ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.MENU_LANGUAGE_ID && MenuUtility.isScomStreamLang(comType)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Index of the first stream whose name contains the tag after its first character, or 0 when
	 * none does. Example: names ["jpn_DUB_WAV", "jpn_DUB_DDL"] and "_DDL" give 1.
	 */
	private int findOrderOfSubtitleStreamWithCodec(List checkType, String comType) {
		int tempOrder = 0;

		for (int i = 0; i < checkType.size(); i++) {
			String currDDLname = ((SubtitleStream) checkType.get(i)).name;

			if (currDDLname.indexOf(comType) > 0) {
				tempOrder = i;
				break;
			}
		}
		return tempOrder;
	}

	/**
	 * Exact match against the comma-separated language list in HAS_MORE_NONDIALECT_AUDIO_LANG.
	 */
	private static boolean LangHasMoreNonDialectAudio(String audioLang) {
		String[] tokens = Utils.tokenize(ProjectConfig.HAS_MORE_NONDIALECT_AUDIO_LANG, ",");
		for (int i = 0; i < tokens.length; i++) {

			if (audioLang.equals(tokens[i])) {
				return true;
			}
		}

		return false;
	}

	/**
	 * True when subtitles are off, the last change was to audio, and the audio setting is "ACOM".
	 */
	private boolean isCommSubsOffCase(HashMap stateMap, boolean setIndex) {

		if (!setIndex && "audio".equals(stateMap.get("lastStream")) && "ACOM".equals(stateMap.get("audioSetting"))) {
			return true;

		} else {
			return false;
		}

	}

	/**
	 * True for Spanish with more than one SDLG subtitle and more than one ADLG audio stream in the
	 * first play item's first angle.
	 */
	private boolean isDualSpaAudAndSub(String audioLang) {

		if (!audioLang.equals("spa")) {
			return false;
		}

		int countSubtype = getSubCountForSettingAndLang(audioLang, "SDLG");
		int countSubtAudobj = getAudCountForSettingAndLang(audioLang, "ADLG");
		if (countSubtype > 1 && countSubtAudobj > 1) {
			return true;
		}

		return false;

	}

	/**
	 * True for Spanish with more than one SDLG subtitle but exactly one ADLG audio stream.
	 */
	private boolean isOneSpaAudAndDualSpaSub(String audioLang) {

		if (!audioLang.equals("spa")) {
			return false;
		}

		int countSubtype = getSubCountForSettingAndLang(audioLang, "SDLG");
		int countSubtAudobj = getAudCountForSettingAndLang(audioLang, "ADLG");
		if (countSubtype > 1 && countSubtAudobj == 1) {
			return true;
		}
		return false;

	}

	/**
	 * Counts only the first play item's first angle; a null playlist is not handled here.
	 */
	protected int getSubCountForSettingAndLang(String audioLanguage, String streamType) {
		SubtitleStream[] stream = getPlaylist().getPlaylist().PlayItem[0].Angle[0].PGtextSTStream;

		int count = 0;
		for (int i = 0; i < stream.length; i++) {
			MediaStream current = stream[i];
			if (current.language.equals(audioLanguage) && current.streamType.equals(streamType))
				count++;
		}
		return count;
	}

	/**
	 * Same count over primary audio streams.
	 */
	protected int getAudCountForSettingAndLang(String audioLanguage, String streamType) {
		AudioStream[] audioStream = getPlaylist().getPlaylist().PlayItem[0].Angle[0].PrimaryAudioStream;

		int count = 0;
		for (int i = 0; i < audioStream.length; i++) {
			MediaStream current = audioStream[i];
			if (current.language.equals(audioLanguage) && current.streamType.equals(streamType))
				count++;
		}
		return count;
	}

	/**
	 * True only for a DUB setting whose subtitle language differs from the audio language.
	 * Japanese DUB subtitles in the menu language id return false first. Example: audio "eng",
	 * subtitles "fra", DUB gives true.
	 */
	private boolean disableDubSubs(HashMap stateMap, String audioLang, String subsLang) {
		String subSetting;
		subSetting = (String) stateMap.get("subSetting");
		if (ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.MENU_LANGUAGE_ID && "jpn".equals(subsLang) && "DUB".equals(subSetting)) {
			return false;
		} else if (subSetting != null && subSetting.equals("DUB")) {
			if (!audioLang.equals(subsLang)) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Language stored under the key named by subType, or "eng" when missing.
	 */
	protected String getCurrentSubtitleLangauge() {
		String streamType = (String) PlaybackStateMachine.getInstance().getSetting("subType");
		String subsLang = (String) PlaybackStateMachine.getInstance().getSetting(streamType);
		return subsLang != null ? subsLang : "eng";
	}

	/**
	 * Language stored under the key named by audioSetting, or "eng" when missing.
	 */
	protected String getCurrentAudioLangauge() {
		String audioStream = (String) PlaybackStateMachine.getInstance().getSetting("audioSetting");
		String audioLang = (String) PlaybackStateMachine.getInstance().getSetting(audioStream);
		return audioLang != null ? audioLang : "eng";
	}

	public String getSubtitleLangFromStreamNum(int streamNum) {
		return getSubtitleLangFromStreamNum(this.getPlaylist(), streamNum);
	}

	public String getSubtitleLangFromStreamNum(PlaylistInfo info, int streamNum) {

		// stream numbers are 1-based
		if (streamNum > 0) {
			// Zero is not decremented, so it also reads the first stream; negative values stay as
			// they are.
			streamNum--;
		}

		SubtitleStream[] subtitleStreams = info.getSubtitleStreams();

		// Out of range or no streams gives null.
		if (subtitleStreams != null && subtitleStreams.length > 0) {
			if (streamNum < subtitleStreams.length) {
				return subtitleStreams[streamNum].language;
			}

		}

		return null;
	}

	public String getSubtitleTypeFromStreamNum(int streamNum) {
		return getSubtitleTypeFromStreamNum(this.getPlaylist(), streamNum);
	}

	public String getSubtitleTypeFromStreamNum(PlaylistInfo info, int streamNum) {

		// stream numbers are 1-based
		if (streamNum > 0) {
			// Same index handling as the language lookup, but returns the stream type.
			streamNum--;
		}

		SubtitleStream[] subtitleStreams = info.getSubtitleStreams();

		if (subtitleStreams != null && subtitleStreams.length > 0) {
			if (streamNum < subtitleStreams.length) {
				return subtitleStreams[streamNum].streamType;
			}

		}

		return null;
	}

	/**
	 * Returns the first candidate, or for Spanish audio with several Spanish candidates, the one
	 * in the region chosen by PSR twenty (LS for 1, CS otherwise), storing that region as SREG.
	 * The first candidate's language is also stored under the current subType key.
	 */
	private SubtitleStream adjustmentsBeforeRetuningSubs(List checkType, String audioLang) {
		SubtitleStream firstCheck = (SubtitleStream) checkType.get(0);
		SubtitleStream newObject = firstCheck;

		// update the preference for subtitle type
		Object prefObj = PlaybackStateMachine.getInstance().getSetting("subType");
		if (prefObj != null) {
			PlaybackStateMachine.getInstance().putSetting((String) prefObj, firstCheck.language);
		}
		if (audioLang.equals("spa") && firstCheck.language.equals("spa") && checkType.size() > 1) {
			String mLSetting;
			switch (PlayerRegisters.getInstance().getPsrTwenty()) {
				case 1:
					// The loop does not stop, so the last matching stream in list order wins; with
					// no match the first candidate stays.
					for (int i = 0; i < checkType.size(); i++) {
						if ("LS".equals(((SubtitleStream) checkType.get(i)).streamLanguageRegion)) {
							newObject = (SubtitleStream) checkType.get(i);
						}
					}
					mLSetting = "LS";
					break;
				default:
					for (int i = 0; i < checkType.size(); i++) {
						if ("CS".equals(((SubtitleStream) checkType.get(i)).streamLanguageRegion)) {
							newObject = (SubtitleStream) checkType.get(i);
						}
					}
					mLSetting = "CS";
					break;
			}
			PlaybackStateMachine.getInstance().putSetting("SREG", mLSetting);
		}

		return newObject;
	}

	/**
	 * Language-driven lookup used by setSubtitle: the stored type in the given language,
	 * region-filtered by the audio region, then by the stored subSetting. No language or region
	 * match gives the default stream; no playlist or no streams gives null.
	 */
	public SubtitleStream getSubtitleStreamObject(HashMap stateMap, String currSubtitleLang) {
		String streamType = (String) stateMap.get("subType");
		PlaylistInfo info = getPlaylist();
		if ((info != null) && (info.getSubtitleStreams().length > 0)) {
			List checkType = checkSubsType(streamType);
			// SCOM with no commentary streams falls back to SDLG streams.
			if (checkType.size() == 0 && "SCOM".equals(streamType))
				checkType = checkSubsType("SDLG");
			List subLang = checkSubsLanguage(currSubtitleLang, checkType);

			if (subLang.size() > 0) {

				String reg = PlaybackStateMachine.getInstance().getAudioRegion();

				List subLangReg = checkSubsRegionLanguage(reg, subLang);
				if (subLangReg.size() == 0) {
					return info.getSubtitleStreams()[defaultSubtitles - 1];
				}

				else if (subLangReg.size() == 1) {
					return (SubtitleStream) subLangReg.get(0);
				} else {

					// Several region matches prefer the stored setting, else the first.
					String type = (String) stateMap.get("subSetting");
					List prefType = checkSubsStreamSetting(type, subLangReg);
					SubtitleStream newObject;
					if (prefType.size() > 0) {
						newObject = (SubtitleStream) prefType.get(0);
					} else {
						newObject = (SubtitleStream) subLangReg.get(0);
					}
					return newObject;
				}
			} else {
				return info.getSubtitleStreams()[defaultSubtitles - 1];
			}
		}
		return null;

	}

	/*
	 * checks if subtitles with the given setting exist for the language
	 */
	public boolean hasCorrespondingTextSubtitles(String streamType2, String l) {
		// Matches the first parameter against the subtitle setting and the second against the
		// language, ignoring type and region.
		PlaylistInfo info = getPlaylist();
		if (info != null) {
			for (int i = info.getSubtitleStreams().length - 1; i >= 0; --i) {
				SubtitleStream stream = info.getSubtitleStreams()[i];
				if (stream.language.equals(l) && stream.subtitleStreamSetting.equals(streamType2))
					return true;
			}
		}

		return false;
	}

	/**
	 * Does the playlist contain the requested subtitle stream
	 *
	 * @param streamType - A stream type = SDLG, SCOM, etc
	 * @param language   Language specific, aka - eng, por, etc.
	 * @param iso        the region for the specified language; "DM" matches any region.
	 * @param isLooseRegion also accept Spanish subtitles when Catalan is requested
	 * @return True if a stream exists with the specified attributes.
	 */
	public boolean hasSubtitleStream(String streamType, String language, String iso, boolean isLooseRegion) {

		// Same region rule as the six-argument overload but ignores the setting; when
		// isLooseRegion is set, a failed Catalan lookup is retried as Spanish.
		PlaylistInfo info = getPlaylist();

		if (info != null) {
			for (int i = info.getSubtitleStreams().length - 1; i >= 0; --i) {
				MediaStream stream = info.getSubtitleStreams()[i];
				if (stream.language.equals(language) && stream.streamType.equals(streamType)) {
					if (stream.streamLanguageRegion.equals("DM") || "DM".equals(iso) || stream.streamLanguageRegion.equals(iso)) {
						return true;
					}
				}
			}
		}
		if (isLooseRegion) {

			// try a fallback language if the primary failed

			boolean hasfallback = false;
			// Only Catalan has a fallback language; any other language returns false.
			if (language.equals("cat")) {
				language = "spa";
				hasfallback = true;
			}

			if (hasfallback) {

				if (info == null) {
					return false;
				} else {

					for (int i = info.getSubtitleStreams().length - 1; i >= 0; --i) {

						MediaStream stream = info.getSubtitleStreams()[i];
						if (stream.language.equals(language) && stream.streamType.equals(streamType)) {

							if (stream.streamLanguageRegion.equals("DM") || "DM".equals(iso) || stream.streamLanguageRegion.equals(iso)) {
								return true;
							}
						}
					}
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * Leaving VAM without VAM_DONT_RESET_SETTINGS: captured subtitle settings are restored,
	 * feature audio is reselected in alternate mode if commentary was on, and the captured flag is
	 * written back.
	 */
	public void vamExitPatching() {
		if (!ProjectConfig.VAM_DONT_RESET_SETTINGS) {
			restoreAndResetVamOldSubs();

			if (MenuUtility.isAlternateMode() && featureCommentaryEnabled) {
				MenuUtility.selectAudioOnly(ClipTitles.MAIN_FEATURE_CLIP, false);
			}

			featureCommentaryEnabled = false;

			// Written after the restore, and oldFlag itself is not cleared here.
			PlaybackStateMachine.getInstance().putSetting("subFlag", oldFlag ? "true" : "false");

		}
	}

	/**
	 * Writes back each captured value that is non-null, then clears all four, so a second call
	 * writes nothing.
	 */
	protected void restoreAndResetVamOldSubs() {

		if (oldSubs != null) {
			PlaybackStateMachine.getInstance().putSetting("SDLG", oldSubs);
		}
		if (oldSubsSettings != null) {
			PlaybackStateMachine.getInstance().putSetting("subSetting", oldSubsSettings);
		}
		if (oldSubsType != null) {
			PlaybackStateMachine.getInstance().putSetting("subType", oldSubsType);
		}
		if (oldSCOM != null) {
			PlaybackStateMachine.getInstance().putSetting("SCOM", oldSCOM);
		}

		oldSubs = null;
		oldSubsSettings = null;
		oldSubsType = null;
		oldSCOM = null;
	}

	/**
	 * Restores the flag, SDLG and subSetting and clears those; subType and SCOM stay captured.
	 */
	public void resetVamOldSubs() {
		PlaybackStateMachine.getInstance().putSetting("subFlag", oldFlag ? "true" : "false");
		oldFlag = false;

		if (oldSubs != null) {
			PlaybackStateMachine.getInstance().putSetting("SDLG", oldSubs);
		}
		if (oldSubsSettings != null) {
			PlaybackStateMachine.getInstance().putSetting("subSetting", oldSubsSettings);
		}

		oldSubs = null;
		oldSubsSettings = null;
	}

	protected boolean checkIfCatalanSubsExist() {

		PlaylistInfo p = getPlaylist();
		boolean isExsit = false;
		// Looks only at the first play item's first angle.
		SubtitleStream[] pts = p.getPlaylist().PlayItem[0].Angle[0].PGtextSTStream;
		for (int i = 0; i < pts.length; i++) {
			if ("cat".equals(pts[i].language)) {
				isExsit = true;
				break;
			}
		}
		return isExsit;
	}

	/**
	 * The main feature playlist comes from the current title on template type 3, otherwise from
	 * the menu utility for the current language.
	 */
	protected String getAudLangFromFeature(int streamNum) {
		PlaylistInfo mainFeature = null;
		if (ProjectConfig.TEMPLATE_TYPE == 3) {
			mainFeature = PlaylistRegistry.getInstance().getCurrentTitle().getPlaylist();
		} else {
			mainFeature = MenuUtility.findUgForCurrentLang(ClipTitles.MAIN_FEATURE_CLIP);
		}

		AudioStream[] psk = mainFeature.getPlaylist().PlayItem[0].Angle[0].PrimaryAudioStream;
		// Values of 0 or below read the first stream; there is no upper bound check.
		if (streamNum <= 0)
			streamNum = 1;
		return psk[streamNum - 1].language;
	}

	protected String getAudLang(PlaylistInfo playlistInfo, int streamNum) {
		AudioStream[] ps = playlistInfo.getPlaylist().PlayItem[0].Angle[0].PrimaryAudioStream;
		// No audio streams gives null; streamNum must not exceed the count.
		if (ps != null && ps.length > 0) {
			if (streamNum <= 0)
				streamNum = 1;
			return ps[streamNum - 1].language;
		}
		return null;
	}

	/**
	 * Same indexing as getAudLang, returning the region.
	 */
	protected String getAudRegion(PlaylistInfo playlistInfo, int streamNum) {
		AudioStream[] ps = playlistInfo.getPlaylist().PlayItem[0].Angle[0].PrimaryAudioStream;
		if (ps != null && ps.length > 0) {
			if (streamNum <= 0)
				streamNum = 1;
			return ps[streamNum - 1].streamLanguageRegion;
		}
		return null;
	}

	protected String getAudLang(int streamNum) {
		return getAudLang(getPlaylist(), streamNum);
	}

	/**
	 * Same indexing over subtitle streams.
	 */
	protected String getSubsLang(PlaylistInfo playlistInfo, int streamNum) {
		SubtitleStream[] ps = playlistInfo.getPlaylist().PlayItem[0].Angle[0].PGtextSTStream;
		if (ps != null && ps.length > 0) {
			if (streamNum <= 0)
				streamNum = 1;
			return ps[streamNum - 1].language;
		}
		return null;
	}

	protected String getSubsLang(int streamNum) {
		return getSubsLang(getPlaylist(), streamNum);
	}

	/**
	 * False when the state machine has no VAM_DUB_CARD state, otherwise that state's isValid.
	 */
	protected boolean hasValidVAMDubCard() {
		PlaybackState2 vamDubCard = PlaybackStateMachine.getInstance().getState("VAM_DUB_CARD");

		if (vamDubCard == null) {
			return false;
		}

		return vamDubCard.isValid();
	}

	/*
	 * true if the language has audio or subtitle streams in more than one region
	 */
	public boolean hasMultipleDialects(String checkLang) {

		// Returns true as soon as two ADLG audio streams, or two SDLG subtitle streams, in the
		// language (compared ignoring case) have different regions. Example: "spa" subtitles in CS
		// and LS give true.
		PlaylistInfo info = getPlaylist();

		if (info != null) {
			AudioStream[] audioStreams = info.getAudioStreams();
			String tempRegCode = null;

			// checking for audio dialects
			for (int i = audioStreams.length - 1; i >= 0; --i) {
				if (audioStreams[i].language.equalsIgnoreCase(checkLang) && audioStreams[i].streamType.equals("ADLG")) {
					String tempReg = audioStreams[i].streamLanguageRegion;
					if (tempRegCode == null) {
						tempRegCode = tempReg;
					} else {
						if (!tempRegCode.equals(tempReg)) {
							return true;
						}
					}

				}
			}

			// checking for subtitle dialects
			tempRegCode = null;
			// Subtitle regions are compared separately from the audio regions.
			SubtitleStream[] subtitleStreams = info.getSubtitleStreams();
			for (int i = subtitleStreams.length - 1; i >= 0; --i) {
				if (subtitleStreams[i].language.equalsIgnoreCase(checkLang) && subtitleStreams[i].streamType.equals("SDLG")) {
					String tempReg = subtitleStreams[i].streamLanguageRegion;
					if (tempRegCode == null) {
						tempRegCode = tempReg;
					} else {
						if (!tempRegCode.equals(tempReg)) {
							return true;
						}
					}

				}
			}
			return false;
		}

		return false;
	}

	/**
	 * Filters the list down to DUB subtitles in the given language
	 */
	protected List checkDubSubsLanguage(String lang, List streamList) {

		List list = new ArrayList();
		SubtitleStream sub;
		for (int i = 0; i < streamList.size(); i++) {
			sub = (SubtitleStream) streamList.get(i);

			if ("DUB".equals(sub.subtitleStreamSetting) && sub.language.equals(lang)) {
				list.add((SubtitleStream) streamList.get(i));
			}
		}
		return list;

	}

	/**
	 * True when more than one audio stream has the language, whatever its type or region.
	 */
	protected boolean hasSharedRegionAudio(String lang, AudioStream[] audioStreams) {
		int count = 0;
		for (int i = 0; i < audioStreams.length; i++) {
			if (audioStreams[i].language.equals(lang)) {
				count++;
			}
		}

		if (count > 1) {
			return true;
		} else {
			return false;
		}
	}

}
