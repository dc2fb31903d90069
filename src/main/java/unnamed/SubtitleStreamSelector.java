/*
 * Turns '_'-separated selection strings (a language first, then codes that StreamCodes classifies)
 * into entries of a shared settings map, and picks the subtitle and audio streams that match those
 * entries. Selecting commentary audio (ACOM) saves the current audio in the state machine and the
 * current subtitle choice under *_back keys in the map. The restore methods remove the *_back keys
 * they read from the map, so each backup is applied at most once. findSubtitleStream and
 * findAudioStream read the same keys and state-machine values, so they see whatever the apply
 * methods stored last.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Keeps the subtitle and audio selections in the settings map in step
 * with each other, including the subtitle backup used around commentary audio.
 */
public class SubtitleStreamSelector extends TrackSettingsHelper {

    /**
     * Applies a subtitle selection string (language followed by '_' separated codes)
     * to the settings, or turns subtitles off for "none".
     */
    public void applySubtitleSelection(HashMap userInputs, String streamString) {
        userInputs.put("subsSet", "YES");
        // Unless keepPreComOnchange is "YES", an earlier subtitle backup is dropped, so a later
        // restoreSubtitleBackup cannot bring back a choice made before this one.
        if(!"YES".equals(userInputs.get("keepPreComOnchange"))) {
            clearSubtitleBackup(userInputs);
        }

        // Set before the branch; choosing "none" turns it off again below.
        MenuUtility.autoPlayOn = true;
        if(!streamString.equals("none")) {
            userInputs.put("lastStream", "subtitle");
            // An explicit subtitle choice clears the marker that restoreSubtitleBackup sets when
            // it brings back a backed-up choice.
            userInputs.remove("COMMENTARY_RESTORE");
            // The first token is always taken as the language, so an empty string makes nextToken
            // throw NoSuchElementException.
            StringTokenizer streamSelection = new StringTokenizer(streamString, "_", false);
            String streamType = "SDLG";
            String subtitleSetting = "NOR";
            String language = streamSelection.nextToken().toLowerCase();
            // The region comes from the language unless a region token follows.
            String region = getLanguageRegion(language);

            // A later token of the same kind overrides an earlier one, and unrecognised tokens are
            // ignored. Example: "ENG" alone gives language "eng", type SDLG, setting NOR and the
            // region from getLanguageRegion.
            while(streamSelection.hasMoreTokens()) {
                String token = streamSelection.nextToken();
                if(StreamCodes.getInstance().isStreamType(token)) {
                    streamType = token;
                }else if(StreamCodes.getInstance().isSubtitleType(token)) {
                    subtitleSetting = token;
                }else if(StreamCodes.getInstance().isRegion(token)) {
                    region = token;
                }
            }
            userInputs.put("subFlag", "true");
            userInputs.put("subSetting", subtitleSetting);
            userInputs.put("subType", streamType);
            userInputs.put("SREG", region);
            // The language is stored under the stream-type key (for example SDLG → "eng"), which
            // is where findSubtitleStream looks it up.
            userInputs.put(streamType, language);
            // A dialogue choice also sets the commentary subtitle language, so a later switch to
            // SCOM subtitles keeps the same language.
            if(streamType.equals("SDLG")) {
                userInputs.put("SCOM", language);
            }
        } else {
            MenuUtility.autoPlayOn = false;
            userInputs.put("subFlag", "false");
            // Even with subtitles off, the subtitle fields are pre-filled to suit the current
            // audio.
            setCommentaryDefaults(userInputs);
        }
    }

    /**
     * Resets subType to SDLG, then derives defaults from the current-language playlist of the main
     * title. With ACOM audio it copies the setting, type, region and language of the chosen
     * stream. With any other audio whose language is "eng", it only switches subSetting to SDH
     * when the first stream is English SDH.
     */
    private void setCommentaryDefaults(HashMap userInputs) {
        userInputs.put("subType", "SDLG");
        String audioSetting = (String)userInputs.get("audioSetting");
        String audioLanguage = (String)userInputs.get(audioSetting);

        // The main-feature clip is the fallback; a main title returned from the registry replaces
        // it.
        PlaylistInfo playlistInfo2 = MenuUtility.findUgForCurrentLang(ClipTitles.MAIN_FEATURE_CLIP);
        EpisodeInfo episodeInfo = PlaylistRegistry.getInstance().getMainTitle(RegisterAccess2.getReg808());
        if(episodeInfo != null) {
            playlistInfo2 = MenuUtility.findUgForCurrentLang(episodeInfo.getName());
        }

        if(playlistInfo2 != null) {
            if(audioSetting.equals("ACOM")) {
                String userCommentaryType = (String)userInputs.get("COM_TYPE");
                int commentaryStream = -1;
                int matchingCommentaryTypeStream = -1;
                int normalStream = -1;
                int finalStream;
                SubtitleStream[] subtitleStreams;

                subtitleStreams = playlistInfo2.getSubtitleStreams();
                if(subtitleStreams != null && subtitleStreams.length > 0) {
                    // One pass records the first index of each candidate kind; −1 means none was
                    // found.
                    for(int streamIndex = 0; streamIndex < subtitleStreams.length; ++streamIndex) {
                        if(subtitleStreams[streamIndex].subtitleStreamSetting.equals("NOR") && normalStream == -1) {
                            normalStream = streamIndex;
                        }

                        if(subtitleStreams[streamIndex].streamType.equals("SCOM")) {
                            if(commentaryStream == -1) {
                                commentaryStream = streamIndex;
                            }

                            if(userCommentaryType != null && subtitleStreams[streamIndex].commentaryType != null && subtitleStreams[streamIndex].commentaryType.equals(userCommentaryType) && matchingCommentaryTypeStream == -1) {
                                matchingCommentaryTypeStream = streamIndex;
                            }
                        }
                    }
                }

                // Preference is a commentary stream of the requested COM_TYPE, then any commentary
                // stream, then the first NOR stream. Example: streams [NOR, SCOM type A, SCOM type
                // B] with COM_TYPE B give 2; with COM_TYPE null they give 1; with no SCOM streams
                // they give 0.
                if(matchingCommentaryTypeStream != -1) {
                    finalStream = matchingCommentaryTypeStream;
                }else if(commentaryStream != -1) {
                    finalStream = commentaryStream;
                } else {
                    finalStream = normalStream;
                }

                // no matching stream found (or no streams at all): leave the defaults
                SubtitleStream subtitleStream = finalStream != -1 ? subtitleStreams[finalStream] : null;
                if(subtitleStream != null) {
                    userInputs.put("subSetting", subtitleStream.subtitleStreamSetting);
                    userInputs.put("subType", subtitleStream.streamType);
                    userInputs.put("SREG", subtitleStream.streamLanguageRegion);
                    userInputs.put(subtitleStream.streamType, subtitleStream.language);
                    // SCOM_TYPE is written only for typed commentary streams, so any earlier value
                    // stays otherwise.
                    if(subtitleStream.streamType.equals("SCOM") && subtitleStream.commentaryType != null) {
                        userInputs.put("SCOM_TYPE", subtitleStream.commentaryType);
                    }
                }
            } else if("eng".equals(audioLanguage)) {
                SubtitleStream[] streams = playlistInfo2.getSubtitleStreams();
                // Only the first listed stream is checked.
                if(streams != null && streams.length > 0 && "eng".equals(streams[0].language) && "SDH".equals(streams[0].subtitleStreamSetting)) {
                    userInputs.put("subSetting", "SDH");
                }
            }
        }
    }


    /**
     * Returns the region code for the given language.
     * @param language, passed language.
     * @return String
     */
    public String getLanguageRegion(String language) {
        // DM is the default for every language/register pair not listed below. Comparisons ignore
        // case, and a null language matches nothing. Examples: "zho" gives TM whatever the
        // register; "eng" gives US under REGION_A and UK under REGION_B or REGION_C; "deu" gives
        // DM.
        String val = "DM";

        if("zho".equalsIgnoreCase(language)) {
            val = "TM";
        } else if(PlayerRegisters.getInstance().getPsrTwenty() == AppConfig.REGION_A) {
            if("eng".equalsIgnoreCase(language)) {
                val = "US";
            } else if("por".equalsIgnoreCase(language)) {
                val = "BP";
            } else if("spa".equalsIgnoreCase(language)) {
                val = "LS";
            } else if("fra".equalsIgnoreCase(language)) {
                val = "CF";
            }
        } else if(PlayerRegisters.getInstance().getPsrTwenty() == AppConfig.REGION_B || PlayerRegisters.getInstance().getPsrTwenty() == AppConfig.REGION_C) {
            if("eng".equalsIgnoreCase(language)) {
                val = "UK";
            } else if("por".equalsIgnoreCase(language)) {
                val = "PP";
            } else if("spa".equalsIgnoreCase(language)) {
                val = "CS";
            } else if("fra".equalsIgnoreCase(language)) {
                val = "PF";
            }
        }

        return val;
    }

    /**
     * Clears the subtitle backup info from the hashmap.
     * @param userInputs
     */
    public void clearSubtitleBackup(HashMap userInputs) {
        // Only these three keys are removed; lang_back and lang_reg_back stay until
        // restoreSubtitleBackup takes them out.
        userInputs.remove("subType_back");
        userInputs.remove("subSetting_back");
        userInputs.remove("subFlag_back");
    }

    /**
     * Applies an audio selection string to the settings and updates
     * the subtitle settings and their backups to match.
     */
    public void applyAudioSelection(HashMap userInputs, String defaultSelection) {
        int called = 0;
        // The audio in force before this selection is read first, so the ACOM branch below can
        // save it as the backup.
        String currentAudioSetting = (String)PlaybackStateMachine.getInstance().getSetting("audioSetting");
        String currentAudioLanguage = (String)PlaybackStateMachine.getInstance().getSetting(currentAudioSetting);
        String currentAudioRegion = PlaybackStateMachine.getInstance().getAudioRegion();
        userInputs.put("audioSet", "YES");
        userInputs.put("lastStream", "audio");
        StringTokenizer streamParser = new StringTokenizer(defaultSelection, "_", false);
        String audioSetting = "ADLG";
        String audioCodec = "AC3";
        // Parsing mirrors applySubtitleSelection, with defaults ADLG and AC3 and no commentary
        // type.
        String language = streamParser.nextToken().toLowerCase();
        String region = getLanguageRegion(language);
        String commentaryType = null;

        while(streamParser.hasMoreTokens()) {
            String token = streamParser.nextToken();
            if(StreamCodes.getInstance().isStreamType(token)) {
                audioSetting = token;
            } else if(StreamCodes.getInstance().isAudioCodec(token)) {
                audioCodec = token;
            } else if(StreamCodes.getInstance().isRegion(token)) {
                region = token;
            } else if(StreamCodes.getInstance().isCommentaryType(token)) {
                commentaryType = token;
            }
        }
        // store the parsed audio selection
        userInputs.put("audioSetting", audioSetting);
        // Written even when null, which setCommentaryDefaults treats as having no preferred
        // commentary type.
        userInputs.put("COM_TYPE", commentaryType);
        userInputs.put(audioSetting, language);
        // Outside Japanese mode, switching to non-English, non-commentary audio while commentary
        // subtitles are selected turns subtitles off and moves the three subtitle languages to the
        // audio language. Example: "spa" with subType SCOM sets subFlag to "false" and SDLG to
        // "spa".
        if(!isJapaneseMode(userInputs) && !language.equals("eng") && userInputs.get("subType") != null && userInputs.get("subType").equals("SCOM") && !audioSetting.equals("ACOM") && !"YES".equals(userInputs.get("saveComm")) && called == 0) {
            userInputs.put("subFlag", "false");
            userInputs.put("SDLG", language);
            userInputs.put("SCOM", language);
            userInputs.put("STRI", language);
        }
        // Any non-commentary choice also primes the ACOM and ADLG language and region, so a later
        // commentary switch starts from this language.
        if(!audioSetting.equals("ACOM")) {
            userInputs.put("ACOM", language);
            userInputs.put("ACOM_AREG", region);
            userInputs.put("ADLG", language);
            userInputs.put("ADLG_AREG", region);
        }

        // These backup values are captured before restoreSubtitleBackup removes them from the map;
        // the non-ACOM branch below relies on the captured copies.
        String subType = (String)userInputs.get("subType");
        String subTypeBack = (String)userInputs.get("subType_back");
        String subSettingBack = (String)userInputs.get("subSetting_back");
        String subFlagBack2 = (String)userInputs.get("lang_back");
        String subFlagBack3 = (String)userInputs.get("lang_reg_back");
        boolean commentarySub = userInputs.get("subType") != null && ((String)userInputs.get("subType")).equals("SCOM") && !isJapaneseMode(userInputs);
        if(called == 0) {
            // The restore runs before the ACOM branch writes new backups, so the previous backup
            // is used up first.
            this.restoreSubtitleBackup(commentarySub, userInputs);
        }
        if(audioSetting.equals("ACOM")) {
            PlaybackState2 mainFeaturePlaybackState = PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
            String subLanguage = (String)userInputs.get("subType");
            String subSetting = (String)userInputs.get("subFlag");
            String toEnglish4 = PlaybackStateMachine.getInstance().getSubtitleLanguage();
            String region2 = (String)userInputs.get("SREG");
            // The audio is backed up only when coming from non-commentary audio, so picking
            // commentary twice keeps the original audio.
            if(!"ACOM".equals(currentAudioSetting)) {
                PlaybackStateMachine.getInstance().putSetting("audioSetting_back", currentAudioSetting);
                PlaybackStateMachine.getInstance().putSetting("lang_aud_back", currentAudioLanguage);
                PlaybackStateMachine.getInstance().putSetting("lang_aud_reg_back", currentAudioRegion);
            }

            // Tried in order: Japanese commentary subtitles; commentary subtitles in the previous
            // non-English audio language (turning subtitles on); commentary subtitles in the
            // current subtitle language, which only applies when subtitles are already on.
            if(isJapaneseMode(userInputs) && mainFeaturePlaybackState.hasSubtitleStream("SCOM", "jpn", "DM")) {
                userInputs.put("subType", "SCOM");
                userInputs.put("SCOM", "jpn");
                userInputs.put("subFlag", "true");
            } else if(!currentAudioLanguage.equals("eng") && mainFeaturePlaybackState.hasSubtitleStream("SCOM", currentAudioLanguage, region2, true)) {
                userInputs.put("subType", "SCOM");
                userInputs.put("SCOM", currentAudioLanguage);
                userInputs.put("subFlag", "true");
            } else if(PlaybackStateMachine.getInstance().getSubtitleFlag() && mainFeaturePlaybackState.hasSubtitleStream("SCOM", toEnglish4, region2)) {
                userInputs.put("subType", "SCOM");
                userInputs.put("SCOM", toEnglish4);
            }

            // subLanguage holds subType as it was before the branches above changed it. Example:
            // SDLG with subFlag "false" saves subType_back SDLG and subFlag_back "false"; an
            // earlier SCOM choice is not saved.
            if(!subLanguage.equals("SCOM")) {
                userInputs.put("subType_back", subLanguage);
                userInputs.put("subFlag_back", subSetting);
                userInputs.put("lang_back", toEnglish4);
                userInputs.put("lang_reg_back", region2);
                userInputs.put("subSetting_back", (String)userInputs.get("subSetting"));
            }
        } else if(!this.isCommentarySubtitleActive(userInputs) && called == 0) {
            // The map's backup keys are gone by now, so the copies captured above restore the
            // language and region.
            if(subType != null && subType.equals("SCOM") && "YES".equals(userInputs.get("keepPreComOnchange")) && subTypeBack != null && subFlagBack2 != null && subFlagBack3 != null && subSettingBack != null) {
                userInputs.put(subTypeBack, subFlagBack2);
                userInputs.put("SREG", subFlagBack3);
                userInputs.put("subSetting", subSettingBack);
            }

            // Leaving commentary audio turns commentary subtitles back into dialogue subtitles in
            // the current subtitle language.
            if("SCOM".equals(subType)) {
                String toEnglish5 = PlaybackStateMachine.getInstance().getSubtitleLanguage();
                userInputs.put("subType", "SDLG");
                userInputs.put("SDLG", toEnglish5);
            }
        }

        if("YES".equals(userInputs.get("turnOffSubsWithDESAudio")) && "ADES".equals(audioSetting)) {
            userInputs.put("subFlag", "false");
        }
        // Region and codec are pushed last; findAudioStream reads them from the state machine.
        PlaybackStateMachine.getInstance().setAudioRegion(region);
        PlaybackStateMachine.getInstance().setAudioCodec(audioCodec);

    }

    /**
     * This is the function that handles the backup for the subtitles
     */
    protected void restoreSubtitleBackup(boolean isCommSub, HashMap userInputs) {
        // All five backup keys are removed up front, so even an early return below discards the
        // backup.
        String backSubType = (String)userInputs.remove("subType_back");
        String backSubSetting = (String)userInputs.remove("subSetting_back");
        String backSubFlag = (String)userInputs.remove("subFlag_back");
        String idkStr = (String)userInputs.remove("lang_back");
        String idkStr2 = (String)userInputs.remove("lang_reg_back");
        boolean gate = false;

        // In Japanese mode with commentary subtitles on non-commentary audio, the subtitles are
        // kept unless dontResetSubsOnCommChange is "YES".
        if(!isCommSub && this.isCommentarySubtitleActive(userInputs) && !"YES".equals(userInputs.get("dontResetSubsOnCommChange"))) {
            return;
        }

        String oldTMM = PlaybackStateMachine.getInstance().getAudioSetting();
        String audioLanguage = (String)userInputs.get(oldTMM);
        // Commentary subtitles without a full backup, on non-commentary audio, are switched off
        // and refilled with defaults.
        if(isCommSub && !oldTMM.equals("ACOM") && (backSubType == null || backSubSetting == null || backSubFlag == null)) {
            userInputs.put("subFlag", "false");
            setCommentaryDefaults(userInputs);
            return;
        }

        // gate allows the setting, language and subFlag to be restored; without it only subType is
        // restored, plus the special English case below.
        if(isCommSub || "YES".equals(userInputs.get("dontResetSubsOnCommChange"))) {
            gate = true;
        }

        if(backSubType != null) {
            userInputs.put("subType", backSubType);
            if(gate) {
                userInputs.put("lastStream", "subtitle");
                userInputs.put("COMMENTARY_RESTORE", "YES");
                // The backed-up language and region are restored only when keepPreComOnchange is
                // "YES" and both were saved.
                if("YES".equals(userInputs.get("keepPreComOnchange")) && idkStr != null && idkStr2 != null) {
                    userInputs.put(backSubType, idkStr);
                    userInputs.put("SREG", idkStr2);
                }
            }
        }

        if(backSubSetting != null && gate) {
            userInputs.put("subSetting", backSubSetting);
        }

        if(backSubFlag != null) {
            // Grouping is (ADLG and "eng") or saveComm "YES". With English dialogue audio while
            // the main feature shows a SCOM stream, subFlag and subSetting are restored even
            // without gate; otherwise subFlag is restored only with gate.
            if("ADLG".equals(oldTMM) && "eng".equals(audioLanguage) || "YES".equals(userInputs.get("saveComm"))) {
                PlaybackState2 mainFeaturePlaybackState = PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
                if(mainFeaturePlaybackState != null && mainFeaturePlaybackState.getCurrentSubtitleObject() != null && "SCOM".equals(mainFeaturePlaybackState.getCurrentSubtitleObject().streamType)) {
                    if("ADLG".equals(oldTMM) && "eng".equals(audioLanguage)) {
                        userInputs.put("subFlag", backSubFlag);
                        userInputs.put("subSetting", backSubSetting);
                    }
                } else if(gate) {
                    userInputs.put("subFlag", backSubFlag);
                }
            } else if(gate) {
                // With gate on any other path, subFlag is restored only when keepPreComOnchange is
                // "YES" and is forced to "false" otherwise.
                if("YES".equals(userInputs.get("keepPreComOnchange"))) {
                    userInputs.put("subFlag", backSubFlag);
                } else {
                    userInputs.put("subFlag", "false");
                }
            }
        }
    }


    /**
     * This function basically restores everything backed up
     * @param userInputs
     */
    public void restoreAudioBackup(HashMap userInputs) {
        boolean gate = false;
        // The flag is removed on every call; "YES" skips restoring the audio and refreshing ACOM,
        // so only the subtitles are restored.
        String gate2 = (String)userInputs.remove("DISABLE_COM_SUB_ONLY");
        if(gate2 != null) {
            gate = gate2.equals("YES") ? true : false;
        }

        String backAudioSetting;
        String backAudioValue;
        if(!gate) {
            backAudioSetting = (String)userInputs.remove("audioSetting_back");
            if(backAudioSetting == null) {
                // With no backed-up audio setting, dialogue audio is assumed.
                backAudioSetting = "ADLG";
            }

            // Restored values go to the state machine, while the backup keys are removed from
            // userInputs.
            PlaybackStateMachine.getInstance().putSetting("audioSetting", backAudioSetting);
            backAudioValue = (String)userInputs.remove("lang_aud_back");
            if(backAudioValue != null) {
                PlaybackStateMachine.getInstance().putSetting(backAudioSetting, backAudioValue);
            }
        }

        // subType must be set before this call, because its value is dereferenced without a null
        // check.
        boolean subTypeBackIsCommentary = ((String)userInputs.get("subType")).equals("SCOM") ? true : false;
        restoreSubtitleBackup(subTypeBackIsCommentary, userInputs);
        if(!gate) {
            // ACOM is refreshed from the restored audio so the next commentary switch starts from
            // it.
            userInputs.put("ACOM", PlaybackStateMachine.getInstance().getAudioLanguage());
            userInputs.put("ACOM_AREG", PlaybackStateMachine.getInstance().getAudioRegion());
        }

        userInputs.remove("DISABLE_COM_BYPASS_JPN_LOGIC");
    }

    /**
     * Picks the subtitle stream matching the current settings, or the "none" stream.
     * @param subtitles
     * @param noCheckIfFlagIsOnOff
     * @param userInputs
     * @return MediaStream
     */
    public SubtitleStream findSubtitleStream(ArrayList subtitles, boolean noCheckIfFlagIsOnOff, HashMap userInputs) {
        // The language is looked up under the key named by subType, matching how the apply methods
        // store it.
        String subSetting = (String)userInputs.get("subSetting");
        String type = (String)userInputs.get("subType");
        String lang = (String)userInputs.get(type);
        SubtitleStream textStream = null;
        Iterator iterator = subtitles.iterator();
        // Candidates are searched only when subtitles are on or the caller bypasses that check;
        // otherwise the result is the "none" stream.
        if(PlaybackStateMachine.getInstance().getSubtitleFlag() || noCheckIfFlagIsOnOff) {
            LinkedList vec2 = new LinkedList();

            SubtitleStream candidate;
            while(iterator.hasNext()) {
                Object element = iterator.next();
                if(element instanceof SubtitleStream) {
                    candidate = (SubtitleStream)element;
                    // A candidate must match language (by field or name prefix), type and setting;
                    // a NOR request also accepts TXT streams. Example: eng/SDLG/NOR accepts an eng
                    // SDLG TXT stream.
                    if((candidate.name.startsWith(lang + "_") || candidate.language.equals(lang)) && candidate.streamType.equals(type) && (candidate.subtitleStreamSetting.equals(subSetting) || "NOR".equals(subSetting) && "TXT".equals(candidate.subtitleStreamSetting))) {
                        vec2.add(candidate);
                    }
                }
            }

            // For Japanese DUB subtitles, this prefers the candidate whose name carries the same
            // codec suffix as the subtitle stream now playing in the main feature, and falls back
            // to the first candidate.
            if(ProjectConfig.HAS_MORE_NONDIALECT_AUDIO && subSetting.equals("DUB") && lang.equals("jpn") && vec2.size() > 0) {
                SubtitleStream currentSubtitleStream = PlaybackState2.getCurrentSubtitleStream((FeaturePlaybackState)PlaybackStateMachine.getInstance().getState("MAIN_FEATURE"));
                if(currentSubtitleStream.name.indexOf("_DDL") > 0) {
                    return (SubtitleStream)vec2.get(this.findOrderOfSubtitleStreamWithCodec(vec2, "_DDL"));
                }

                if(currentSubtitleStream.name.indexOf("_WAV") > 0) {
                    return (SubtitleStream)vec2.get(this.findOrderOfSubtitleStreamWithCodec(vec2, "_WAV"));
                }

                return (SubtitleStream)vec2.get(0);
            }

            // Returns the first candidate whose region equals SREG, or where either side is DM; if
            // none qualifies, the search falls through to "none".
            if(vec2.size() > 0) {
                iterator = vec2.iterator();
                String textStream2 = (String)userInputs.get("SREG");

                while(iterator.hasNext()) {
                    candidate = (SubtitleStream)iterator.next();
                    if(textStream2.equals(candidate.streamLanguageRegion) || "DM".equals(candidate.streamLanguageRegion) || "DM".equals(textStream2)) {
                        return candidate;
                    }
                }
            }
        }


        // Returns the first stream named "none", or null if the list has none.
        iterator = subtitles.iterator();
        while (iterator.hasNext()){
            Object element = iterator.next();
            if(element instanceof SubtitleStream) {
                SubtitleStream noneStream = (SubtitleStream)element;
                if(noneStream.name.equals("none")) {
                    textStream = noneStream;
                    break;
                }
            }
        }

        return textStream;
    }

    /**
     * Returns the index of the first name containing streamName after position 0. The last element
     * is never tested, so no match yields the last index. Examples: [a, b_DDL, c] gives 1; [a, b,
     * c] gives 2; a one-element list gives 0.
     */
    private int findOrderOfSubtitleStreamWithCodec(List subtitles, String streamName) {
        int retVal = 0;

        for(int index = 0; index < subtitles.size() - 1; ++index) {
            MediaStream subtitleStream = (MediaStream)subtitles.get(index);
            if(subtitleStream.name.indexOf(streamName) > 0) {
                break;
            }

            ++retVal;
        }

        return retVal;
    }

    /**
     * Scores each stream: language 6, type 4, region 3, codec 1, commentary type 1, for a maximum
     * of 15. Only a strictly higher score replaces the best, so ties keep the earlier stream. A
     * result is returned only at 13 or more, which needs language, type and region all to match:
     * without region the maximum is 12.
     */
    public AudioStream findAudioStream(ArrayList audioStreams, HashMap userInputs) {
        String audioSetting = PlaybackStateMachine.getInstance().getAudioSetting();
        String language = (String)userInputs.get(audioSetting);
        String audioCodec = PlaybackStateMachine.getInstance().getAudioCodec();
        String region = PlaybackStateMachine.getInstance().getAudioRegion();
        String commentaryType = PlaybackStateMachine.getInstance().getComType();
        Iterator iterator = audioStreams.iterator();
        int bestScore = -1;
        AudioStream subtitleStream = null;

        while(iterator.hasNext()) {
            int matchScore = 0;
            Object s = iterator.next();
            if(!(s instanceof AudioStream)) {
                continue;
            }

            AudioStream s1 = (AudioStream) s;
            if(s1.language.equals(language)) {
                matchScore += 6;
            }

            if(s1.streamType.equals(audioSetting)) {
                matchScore += 4;
            }

            // DM on either side counts as a region match.
            if("DM".equals(s1.streamLanguageRegion) || s1.streamLanguageRegion.equals(region) || "DM".equals(region)) {
                matchScore += 3;
            }

            if(s1.audioCodecType.equals(audioCodec)) {
                ++matchScore;
            }

            // A missing commentary type on either side counts as a match.
            if(s1.commentaryType == null || commentaryType == null || s1.commentaryType.equals(commentaryType)) {
                ++matchScore;
            }

            if(matchScore <= bestScore) {
                continue;
            }
            bestScore = matchScore;
            subtitleStream = s1;
            // 15 is the highest possible score
            if(bestScore == 15) {
                break;
            }
        }

        if(bestScore >= 13) {
            return subtitleStream;
        }

        return null;
    }

    /**
     * Japanese mode means either a Japanese title flag in the map or a Japanese menu language.
     */
    private boolean isJapaneseMode(HashMap userInputs) {
        if(!"YES".equals(userInputs.get("japaneseTitle")) && ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only in Japanese mode, with commentary subtitles selected while the audio is not
     * commentary.
     */
    private boolean isCommentarySubtitleActive(HashMap userInputs) {
        String type = (String)userInputs.get("subType");
        String oldTMM = PlaybackStateMachine.getInstance().getAudioSetting();
        return this.isJapaneseMode(userInputs) && type != null && type.equals("SCOM") && !oldTMM.equals("ACOM");
    }
}
