package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Selects or finds the audio and subtitle streams that should be 
 * visible based on the current settings.
 *
 */
public class TrackSettingsHelper {
    
    public TrackSettingsHelper() {
    }
    
    /**
     * "none" turns subtitles off and sets subType to SDLG, leaving the stored languages as they
     * are. Otherwise the first "_" token is the language, lower-cased. Later tokens are sorted by
     * StreamCodes, and unknown ones are ignored. For example, "fra" alone gives subType SDLG,
     * subSetting NOR, SCOM_TYPE null, SREG from getLanguageRegion, and "fra" under both SDLG and
     * SCOM.
     */
    public void applySubtitleSelection(HashMap settings,String language) {
        // subsSet=YES marks that a subtitle selection has been made
        settings.put("subsSet","YES");
        
        // clear the subtitle backup when a new language is selected, unless it should be kept
        if (!"YES".equals(settings.get("keepPreComOnchange"))) {
            
            this.clearSubtitleBackup(settings);
        }
        // "none" turns subtitles off; otherwise parse out the language, stream type, setting, region and commentary type
        if (language.equals("none")) {
            settings.put("subFlag","false");
            settings.put("subType","SDLG");
        }
        else {
            // we are about to apply a stream like this one so we mark it
            settings.put("lastStream","subtitle");
            // Set general subtitle settings and parse stream
            StringTokenizer tokens = new StringTokenizer(language,"_",false);
            String streamType="SDLG";
            String subtitleSetting="NOR";
            String commType=null;
            
            
            //Get language
            String lang=tokens.nextToken();
            // Later tokens can override the region, never the language.
            String noReg=lang.toLowerCase(); 
            String reg = this.getLanguageRegion(noReg);
            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken();
                
                // stream type
                if (StreamCodes.getInstance().isStreamType(token)) { // this is a known stream type
                    streamType=token;
                }
                // check to see if it is a known subtitle subtitleSetting
                else if (StreamCodes.getInstance().isSubtitleType(token)) {
                    subtitleSetting=token;
                }
                else if (StreamCodes.getInstance().isRegion(token)) 
                    reg=token;
                else if (StreamCodes.getInstance().isCommentaryType(token)) {
                    commType=token;
                    
                }
            }
            // Set specific subtitle settings
            settings.put("subFlag","true");
            settings.put("subSetting",subtitleSetting);
            // Without a commentary token this stores null, clearing any earlier commentary type.
            settings.put("SCOM_TYPE",commType);
            settings.put("subType",streamType);
            settings.put("SREG",reg);
            settings.put(streamType, noReg);
            // SDLG selections are also copied into SCOM.
            if (streamType.equals("SDLG"))
                settings.put("SCOM", noReg);
            
        }
    }
    
    /**
     * "zho" maps to SM under REGION_C and to TM otherwise. Only eng, por, spa and fra get other
     * regions, and only under REGION_A or REGION_B/REGION_C. For example, "eng" gives US under
     * REGION_A and UK under B or C. Everything else is "DM", which the matching code treats as any
     * region.
     */
    public String getLanguageRegion(String lang) {
        String region = "DM";
        if ("zho".equalsIgnoreCase(lang) ) {
            if(PlayerRegisters.getInstance().getPsrTwenty() == AppConfig.REGION_C)
                return "SM";
            else
                return "TM";
        }
        else {
            if(PlayerRegisters.getInstance().getPsrTwenty() == AppConfig.REGION_A) {
                if ("eng".equalsIgnoreCase(lang)) 
                    region = "US";
                else if ("por".equalsIgnoreCase(lang)) 
                    region = "BP";
                else if ("spa".equalsIgnoreCase(lang)) 
                    region = "LS";
                else if ("fra".equalsIgnoreCase(lang)) 
                    region = "CF";
            }
            else if(PlayerRegisters.getInstance().getPsrTwenty()  == AppConfig.REGION_B || PlayerRegisters.getInstance().getPsrTwenty()  == AppConfig.REGION_C){
                if ("eng".equalsIgnoreCase(lang)) 
                    region = "UK";
                else if ("por".equalsIgnoreCase(lang)) 
                    region = "PP";
                else if ("spa".equalsIgnoreCase(lang)) 
                    region = "CS";
                else if ("fra".equalsIgnoreCase(lang)) 
                    region = "PF";
            }
        }
        return region;
    }
    
    /**
     * Removes the subtitle type, setting and flag backups from the settings.
     */
    public void clearSubtitleBackup(HashMap settings) {
        settings.remove("subType_back");
        settings.remove("subSetting_back");
        settings.remove("subFlag_back");
    }

    
    /**
     * Selects an audio stream based on the current settings, updating and backing up
     * settings as necessary.
     * 
     * @param language the stream description: language code followed by optional "_"-separated tokens
     */
    public void applyAudioSelection(HashMap settings, String language) {
        String audioType = (String)PlaybackStateMachine.getInstance().getSetting("audioSetting");
        settings.put("audioSet","YES");
        settings.put("lastStream","audio");
        
        StringTokenizer tokens = new StringTokenizer(language,"_",false);
        String streamType="ADLG";
        String commType=null;
        // AC3 is used when no codec token is given.
        String audioCodec="AC3";
        //Get language
        String noReg=tokens.nextToken();
        noReg=noReg.toLowerCase();
        String reg = this.getLanguageRegion(noReg);
        
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken();
            // stream type
            if (StreamCodes.getInstance().isStreamType(token)) // this is a known stream type
                streamType=token;
            // check to see if it is a known audio codec
            else if (StreamCodes.getInstance().isAudioCodec(token)) 
                audioCodec=token;
            else if (StreamCodes.getInstance().isRegion(token)) 
                reg=token;
            else if (StreamCodes.getInstance().isCommentaryType(token)) {
                commType=token;
                
            }
        }
        
        // Set audio information
        settings.put("audioSetting",streamType);
        settings.put("COM_TYPE",commType);
        // One commentary type is written for both audio and subtitles.
        settings.put("SCOM_TYPE",commType);
        settings.put(streamType,noReg);
        
        if (!noReg.equals("eng") && settings.get("subType").equals("SCOM") && !streamType.equals("ACOM")&& !"YES".equals(settings.get("saveComm"))) {
            
            settings.put("subFlag","false");
            settings.put("SDLG", noReg);
            settings.put("SCOM", noReg);
            settings.put("STRI", noReg);
            
        }
        // Any non-commentary choice becomes the language and region for both ACOM and ADLG.
        if(!streamType.equals("ACOM")){
            settings.put("ACOM", noReg);
            settings.put("ACOM_AREG", reg);
            
            settings.put("ADLG", noReg);
            settings.put("ADLG_AREG", reg);
        }
        // Adjust the subtitle settings, except when English dialogue audio is selected
        // while SDLG subtitles are turned on
        if (!noReg.equals("eng") || streamType.equals("ACOM") || !PlaybackStateMachine.getInstance().getSubtitleFlag() || !settings.get("subType").equals("SDLG")) {
            // The language held under SCOM is moved to SDLG, and subtitles return to dialogue
            // type.
            if (noReg.equals("eng") && !streamType.equals("ACOM") && settings.get("subType").equals("SCOM") ) {
                String oldlang =  PlaybackStateMachine.getInstance().getSubtitleLanguage();
                settings.put("subType", "SDLG");
                settings.put("SDLG", oldlang);
                 
            } else if (!"YES".equals(settings.get("resetSubsOff"))) {
                // Attempt to select an ACOM stream
                if (streamType.equals("ACOM")) {
                    // Store the subtitle settings in case we change them.
                    String oldTypeSD=(String)settings.get("subType");
                    String oldSubFlagSD=(String)settings.get("subFlag");
                    String oldlang =  PlaybackStateMachine.getInstance().getSubtitleLanguage();
                    String oldAreg=(String)settings.get("SREG");
                    String oldSetting=(String)settings.get("subSetting");
                    //only backup if the previous audio is not commentary
                    if (!"ACOM".equals(audioType) ){
                        PlaybackStateMachine.getInstance().putSetting("audioSetting_back", audioType);
                        settings.put("subType_back", oldTypeSD);
                        settings.put("subFlag_back", oldSubFlagSD);
                        settings.put("lang_back", oldlang);
                        settings.put("lang_reg_back", oldAreg);
                        settings.put("subSetting_back", oldSetting);
                    }
                    
                    // The subtitle flag is forced on only for the TXT setting. subSetting must be
                    // present before the check below, or it throws NullPointerException.
                    settings.put("subType", "SCOM");
                    if ("TXT".equals(settings.get("subSetting")))
                        settings.put("subFlag","true");
                    
                    // for commentaries the subtitleSetting is set to normal unless it is SDH
                    if (!settings.get("subSetting").equals("SDH"))
                        settings.put("subSetting", "NOR");
                    
                }
                else {
                    // Otherwise restore any subtitle backup settings
                    restoreSubtitleBackup(false,  settings); // do not set to last subtitle
                    if ("SCOM".equals((String)settings.get("subType"))) {
                        String oldlang =  PlaybackStateMachine.getInstance().getSubtitleLanguage();
                        settings.put("subType", "SDLG");
                        settings.put("SDLG", oldlang);
                    }
                }
            }
        }
        // turn off subtitles with ADES audio if requested
        if ("YES".equals(settings.get("turnOffSubsWithDESAudio")) &&  "ADES".equals(streamType)) {
            settings.put("subFlag","false");
        }
        // audioSetting now equals streamType, so these setters write keys such as "ADLG_AREG" and
        // "ADLG_audioCodec" in the machine's map.
        PlaybackStateMachine.getInstance().setAudioRegion(reg);
        PlaybackStateMachine.getInstance().setAudioCodec(audioCodec);
    }
    
    
    
    /**
     * Restores subtitle backups, if any
     * @param restoreLastStream if true marks subtitle as the last stream applied
     */
    protected void restoreSubtitleBackup(boolean restoreLastStream, HashMap settings) {
        String oldType=(String)settings.remove("subType_back");
        String oldSetting=(String)settings.remove("subSetting_back");
        String oldSubFlag=(String)settings.remove("subFlag_back");
        // remove the subtitle language backup (not necessarily present)
        String oldLang=(String)settings.remove("lang_back");
        // remove the subtitle region backup (not necessarily present)
        String oldReg=(String)settings.remove("lang_reg_back");
        // Restore the subtitle backup
        if (oldType!=null) {
            // put the substype
            settings.put("subType",oldType);
            if (restoreLastStream) {
                settings.put("lastStream","subtitle");
            }
            // if we keep the subtitle language when audio change is done and we have backup of the language
            if ("YES".equals(settings.get("keepPreComOnchange")) && oldLang!=null  && oldReg !=null) {
                // restore the old subtitle language
                settings.put(oldType, oldLang);
                // restore the old subtitle region
                settings.put("SREG", oldReg);
            }
        }
        if (oldSetting!=null) { 
            settings.put("subSetting",oldSetting);
        }
        // get the currently selected audio track to check wether we want to restore the subflag or set it to false
        String currSetting = PlaybackStateMachine.getInstance().getAudioSetting();
        String currAudioLanguage = (String) settings.get(currSetting);
        if (oldSubFlag!=null) {
            // the current audio is English ADLG, or commentary settings are saved
            if (( "ADLG".equals(currSetting) && "eng".equals(currAudioLanguage) )|| "YES".equals(settings.get("saveComm"))) {
                    // check if the current subtitle object of the main feature is a commentary subtitle
                PlaybackState2 mainFeature = PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
                if ((mainFeature != null && (mainFeature.getCurrentSubtitleObject() != null) && "SCOM".equals(mainFeature.getCurrentSubtitleObject().streamType))){
                    if ("ADLG".equals(currSetting) && "eng".equals(currAudioLanguage)) {
                        settings.put("subFlag","true");
                        settings.put("subSetting", oldSetting);
                    }
                } else {
                    // restore the backed up subtitle flag
                    settings.put("subFlag",oldSubFlag); 
                 }
               
            } else {
                // this parameter allows to keep subtitles on even if audio changed
                if ("YES".equals(settings.get("keepPreComOnchange")))
                    settings.put("subFlag",oldSubFlag);
                else // turn subtitles off
                settings.put("subFlag","false");
            }
            
        }
    }
    
    /**
     * audioSetting is restored before the subtitle backup, because restoreSubtitleBackup reads the
     * current audio type to decide the flag. Without a backup, ADLG is used. Afterwards ACOM takes
     * that type's language and region. For example, a backup of "ADLG" with ADLG "fra" sets ACOM
     * to "fra".
     */
    public void restoreAudioBackup(HashMap settings) {
        // get the old audio backup (if any)
        String oldSetting = (String) settings.remove("audioSetting_back");
        
        // if we don't have audio backup set the default ADLG setting
        if (oldSetting == null)  {
            PlaybackStateMachine.getInstance().putSetting("audioSetting","ADLG");
        }
        else  { // otherwise restore the audio back up
            PlaybackStateMachine.getInstance().putSetting("audioSetting", oldSetting);
        }
        
        // restore the subtitle backup
        restoreSubtitleBackup(true,  settings);
        settings.put("ACOM", PlaybackStateMachine.getInstance().getAudioLanguage());
        settings.put("ACOM_AREG", PlaybackStateMachine.getInstance().getAudioRegion());
    }

    /**
     * Finds the subtitle stream that best matches the current settings
     */
    public SubtitleStream findSubtitleStream(ArrayList streams, boolean forceSubsFlag, HashMap settings) {
        //get subtitle setting
        String subtitleSetting=(String)settings.get("subSetting");
        //get the subtitle type
        String subType=(String)settings.get("subType");
        //get its language
        String subLang=(String)settings.get(subType);
        //get the commentary type
        String commType = PlaybackStateMachine.getInstance().getSCommType();
        Iterator i = streams.iterator();
        
        // if subtitles flag is true
        if (PlaybackStateMachine.getInstance().getSubtitleFlag() || forceSubsFlag) {
            
            LinkedList matchingStreams = new LinkedList();
            while (i.hasNext()) {
                Object possibleStream = i.next();
                
                if (!(possibleStream instanceof SubtitleStream))
                    continue;
                
                SubtitleStream subStream = (SubtitleStream) possibleStream;
                
                if ( (subStream.language.equals(subLang))  && (subStream.streamType.equals(subType))  && (subStream.commentaryType == null || commType == null || subStream.commentaryType.equals(commType)) && (subStream.subtitleStreamSetting.equals(subtitleSetting) || "NOR".equals(subtitleSetting) && "TXT".equals(subStream.subtitleStreamSetting))) {
                    matchingStreams.add(subStream);
                }	
            }
            
            if (matchingStreams.size() > 0) {
                Iterator i2= matchingStreams.iterator();
                String audioRegion = (String)settings.get("SREG");
                
                while (i2.hasNext()) {
                    SubtitleStream subStream = (SubtitleStream) i2.next();
                    
                    if (audioRegion.equals(subStream.streamLanguageRegion) || "DM".equals(subStream.streamLanguageRegion) || "DM".equals(audioRegion))
                        return subStream;
                }
                
            }
        }
        
        // fall back to the "none" stream, searching the whole list again
        i = streams.iterator();
        while (i.hasNext()) {
            Object possibleStream = i.next();
            
            if (!(possibleStream instanceof SubtitleStream))
                continue;
            
            SubtitleStream probablyNone = (SubtitleStream) possibleStream;
        
            if (probablyNone.name.equals("none"))
            return probablyNone;
        }
        
        return null;
    }
    
    /**
     * Scores are language 6, type 4, region 3, codec 1 and commentary 1, for a maximum of 15. The
     * threshold of 13 needs language, type and region all matching (6+4+3). Without type the best
     * score is 11, and without region it is 12. The strict ">" keeps the first stream with the top
     * score, and a 15 stops the search.
     */
    public AudioStream findAudioStream(ArrayList streams, HashMap settings) {
        String audioSetting = PlaybackStateMachine.getInstance().getAudioSetting();
        String audioLanguage = (String) settings.get(audioSetting);
        String audioCodec = PlaybackStateMachine.getInstance().getAudioCodec();
        String audioRegion = PlaybackStateMachine.getInstance().getAudioRegion();
        String commType = PlaybackStateMachine.getInstance().getComType();
        
        Iterator i = streams.iterator();
        
        int indexRating = -1;   
        
        AudioStream primary = null;
        
        while (i.hasNext()) {
            Object possibleStream = i.next();
            
            if (!(possibleStream instanceof AudioStream))
                continue;
            
            AudioStream audioStream = (AudioStream) possibleStream;
            
            int rating=0;
            // found a matching language we give six points
            if (audioStream.language.equals(audioLanguage)) {
                rating +=6;
            }
            // found a matching stream type we give four points
            if (audioStream.streamType.equals(audioSetting)) {
                rating +=4;
            }
            // if we have no information for region or the region matches the one we are searching for give three points
            if ("DM".equals(audioStream.streamLanguageRegion) || audioStream.streamLanguageRegion.equals(audioRegion) || "DM".equals(audioRegion)) {
                rating +=3;
            }
            
            // found a matching audiocodec we give one point
            if (audioStream.audioCodecType.equals(audioCodec)) {
                rating +=1;
            }
            // if the type is commentary find a stream with matching commentary type
            if (audioStream.commentaryType == null || commType ==null || audioStream.commentaryType.equals(commType)) {
                rating +=1;
            }
            
            if (rating > indexRating) {
                indexRating=rating;
                primary=audioStream;
                if (indexRating==15)
                //perfect
                break;
            }
        }
        if (indexRating >=13)
            return primary;
        else
            return null;
    }
    
    /**
     * flag is a 1-based index, so flag 2 describes audioStreams[1]. A flag of 0 or out of range
     * leaves the fields empty, and a null info gives "".
     */
    public static String describeAudioStream(PlaylistInfo info, int flag) {
        if(info !=null) {
            String audioName="";
            String audioLanguage="";
            String audioRegion="";
            if (flag>0 && info.audioStreams.length >0 && flag -1 < info.audioStreams.length) {
                MediaStream audio= info.audioStreams[flag-1];
                if (audio !=null) {
                    audioName=audio.name;
                    audioLanguage=audio.language;
                    audioRegion = audio.streamLanguageRegion;
                }
            }
            return "audioName="+audioName+";audioLanguage="+audioLanguage+";audioRegion="+audioRegion+";";
        }
        return "";
    }
    
    public static String describeSubtitleStream(PlaylistInfo info, int flag) {
        if(info !=null) {
            String subtitleName="";
            String subtitleLanguage="";
            String subtitleRegion="";
            if (flag>0 && info.subtitleStreams.length >0 && flag -1 < info.subtitleStreams.length) {
                MediaStream subtitle= info.subtitleStreams[flag-1];
                if (subtitle !=null) {
                    subtitleName=subtitle.name;
                    subtitleLanguage=subtitle.language;
                    subtitleRegion = subtitle.streamLanguageRegion;
                }
            }
            return "subtitleName="+subtitleName+";subtitleLanguage="+subtitleLanguage+";subtitleRegion="+subtitleRegion+";";
        }
        return "";
    }
    
}
