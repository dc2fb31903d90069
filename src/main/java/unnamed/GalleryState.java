/*
 * Plays gallery pieces: either the single piece named in the shared "vamPieceName" setting or,
 * when that name contains "PlayAll", the names parsed into pcNames, stepped through by
 * currentGalleryIdx. onEntry takes the start mark from the VAM jump stack, and onExit advances or
 * abandons the index. getPreferredNextState chooses GALLERY again, VAM_DISCLAIMER or the previous
 * state. The static GalleryInjectCardAtPlayItem names the piece at which the disclaimer is
 * injected.
 */
package unnamed;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class GalleryState extends AbstractPlaybackState
{
    /**
     * Index into pcNames; -1 marks an interrupted play-all, so getPreferredNextState falls back to
     * vamPieceName.
     */
    protected int currentGalleryIdx = 0;
    public static String GalleryInjectCardAtPlayItem = "";
    protected ArrayList pcNames;

    public GalleryState(String name)
    {
        super(name);
        pcNames = new ArrayList();
        requiredTitle = 8 + ProjectConfig.TITLES_OFFSET;
    }

    /**
     * Example: "A, B,,C" gives [A, B, C], with tokens trimmed; an empty input leaves pcNames
     * unchanged.
     */
    public void generateCustomPlaylists(String playlistAppCondition)
    {
        if (playlistAppCondition.length() > 0)
        {
            ArrayList playlistStrList = new ArrayList();
            StringTokenizer st = new StringTokenizer(playlistAppCondition, ",");
            while (st.hasMoreTokens())
            {
                String playlistStr = st.nextToken();
                if (playlistStr.length() > 0)
                {
                    playlistStrList.add(playlistStr.trim());
                }
            }
            SetPCNames(playlistStrList);
        }
    }

    public ArrayList getGalleryPCNames()
    {
        return pcNames;
    }

    public void SetPCNames(ArrayList pc_names)
    {
        pcNames.clear();
        pcNames.addAll(pc_names);
    }

    public void resetState()
    {
        currentGalleryIdx = 0;
        super.resetState();
    }

    public PlaylistInfo getPlaylist()
    {
        if (pcNames.size() > 0)
        {
            String playlistStr = (String) (PlaybackStateMachine.getInstance().getSetting("vamPieceName"));
            if (playlistStr.indexOf("PlayAll") > -1)
            {
                if (pcNames.size() > currentGalleryIdx)
                    return MenuUtility.findUgForCurrentLang((String) pcNames.get(currentGalleryIdx));
            }
        }
        // Falls back to the single named piece when play-all isn't requested or the index has run
        // past the list.
        return MenuUtility.findUgForCurrentLang((String) PlaybackStateMachine.getInstance().getSetting("vamPieceName"));
    }

    public boolean isValid()
    {
        if (getPlaylist() == null)
        {
            return false;
        }
        return true;
    }

    public PlaylistInfo getCurrentPlaylist()
    {
        return getPlaylist();
    }

    protected boolean onEntry()
    {
        // The start mark comes from the jump item, so it is read before PopVAMStack runs.
        setChapterPoint();
        PlaybackMenuController.PopVAMStack();

        VamDisclaimerState2.ReturnToGallery = false;
        PlaybackStateMachine.getInstance().putSetting("vamGalleryInfoPieceName", null);

        if (ProjectConfig.CAN_PLAY_3D)
        {
            try
            {
                DefaultPlatform.getInstance().reset();
            }
            catch (Throwable e)
            {
            }//catch
        }//endif
        return true;
    }

    protected void onExit()
    {
        // While a VAM jump item is still pending, exit leaves the index and the base exit handling
        // untouched. A completed piece moves on to the next index; an interrupted one sets -1,
        // ending the play-all run.
        if (PlaybackMenuController.getJumpItemFromVAMStack() == null)
        {
            if (isCompleted == true)
                currentGalleryIdx++;
            else
                currentGalleryIdx = -1;
            super.onExit();
        }
    }

    private void setChapterPoint()
    {
        // Example with a jump item of count 4: the left-arrow rule gives mark 4, skip-extra-mark
        // gives 6, GALLERY_NOT_ADVANCE_AFTER_JUMPOUT gives 4, and otherwise it is 5. Each one-shot
        // flag is cleared once used; no item, or a count of 0 or less, gives 0.
        LabeledCount lbC = PlaybackMenuController.getJumpItemFromVAMStack();
        if (lbC != null)
        {
            if (lbC.count > 0)
            {
                if (PlaybackMenuController.LeftArrowVAMSpecialRuleEnabled == true)
                {
                    startMark = lbC.count;
                    PlaybackMenuController.LeftArrowVAMSpecialRuleEnabled = false;
                }
                else if (PlaybackMenuController.skipExtraMarkEnabled == true)
                {
                    startMark = lbC.count + 2;
                    PlaybackMenuController.skipExtraMarkEnabled = false;
                }
                else
                {
                    //advance to next
                    if (ProjectConfig.GALLERY_NOT_ADVANCE_AFTER_JUMPOUT)
                    {
                        startMark = lbC.count;
                    }
                    else
                    {
                        startMark = lbC.count + 1;
                    }
                }
            }
            else
                startMark = 0;
        }
        else
            startMark = 0;
    }

    public void playlist_onMediaEnd(Object source, Object event)
    {
        if (PlaybackMenuController.VAMSpecialRuleEnabled == true)
        {
            //remove VAM entry from VAM Stack
            PlaybackMenuController.PopVAMStack();
        }

        super.playlist_onMediaEnd(source, event);
    }

    public String getPreferredNextState()
    {
        // A pending VAM jump target takes priority over gallery sequencing.
        String nextStrState = PlaybackMenuController.JumpToVAMType();
        if (nextStrState != null)
            return nextStrState;
        PlaybackState2 disclaimer = PlaybackStateMachine.getInstance().getState("VAM_DISCLAIMER");
        if (pcNames.size() > 0)
        {
            String pcName = (String) PlaybackStateMachine.getInstance().getSetting("vamPieceName");
            // With a non-negative index, the name compared with GalleryInjectCardAtPlayItem is the
            // pcNames entry at that index instead of vamPieceName.
            if (pcNames.size() > 0 && currentGalleryIdx >= 0)
                pcName = (String) pcNames.get(currentGalleryIdx);

            if (GalleryInjectCardAtPlayItem != null && GalleryInjectCardAtPlayItem.length() > 0 && GalleryInjectCardAtPlayItem.equals(pcName) && disclaimer != null && disclaimer.isValid())
            {
                VamDisclaimerState2.ReturnToGallery = true;
                return "VAM_DISCLAIMER";
            }
            else if (pcNames.size() > currentGalleryIdx + 1 && currentGalleryIdx >= 0)
                return "GALLERY";
        }
        // With no inject card configured, the disclaimer plays whenever it is valid; with one
        // configured, it plays only at the matching piece above.
        if ((GalleryInjectCardAtPlayItem == null || GalleryInjectCardAtPlayItem.length() == 0) && disclaimer != null && disclaimer.isValid())
            return "VAM_DISCLAIMER";
        else
            return (String) PlaybackStateMachine.getInstance().getSetting("previousState");
    }
}
