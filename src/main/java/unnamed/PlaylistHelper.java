/*
 * Static helpers for episode playlists and saved menu state. Names starting with EPL_ are episodes
 * with a two-digit number after the prefix, and per-disc episode counts give each disc a running
 * start number. Selection settings move between RegisterAccess2 and SceneMenuState, with
 * pendingSave deferring the register write. MenuUtility's navigation state is copied out by
 * backupPlaylists and put back once by restorePlaylists.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class PlaylistHelper
{
  public static boolean pendingSave = false;
  private static String savedPlaylistName = "";
  private static String savedPlaylistId = "";
  private static HashMap savedPlaylistMap = new HashMap();
  private static LinkedList savedPlaylistList = new LinkedList();
  public static boolean stateSaved = false;

  /**
   * The cast keeps only the low eight bits, so 127 becomes -128 and 255 becomes 0.
   */
  public static byte incrementAsByte(int value)
    throws Exception
  {
    return (byte)(value + 1);
  }

  public static boolean isEpisodePlaylist(String name)
  {
    return name.startsWith("EPL_");
  }

  public static boolean isSfPlaylist(String name) {
    return name.startsWith("SF_");
  }

  public static int getEpisodeNumber(String name)
  {
    String numberStr = getEpisodeNumberString(name);
    if (numberStr == null) {
      return -1;
    }

    try
    {
      // For EPL_07 the string 07 parses to 7; any name that getEpisodeNumberString rejects gives
      // -1.
      return Integer.valueOf(numberStr).intValue();
    } catch (NumberFormatException e) {
      Logger.logLevel("getEpisodeNumberFromPlaylistNameInt(): Exception: " + e.getMessage(), 100);
    }
    return -1;
  }

  // Returns the two digits that follow "EPL_", or null if they are missing or not digits.
  public static String getEpisodeNumberString(String name)
  {
    String epId = null;
    if (!name.startsWith("EPL_")) {
      Logger.logLevel("getEpisodeNumberFromPlaylistName(): Invalid episode name: " + name, 100);
      return null;
    }

    try
    {
      // A name shorter than six characters, such as EPL_5, throws here, which leaves epId null so
      // the method returns null.
      epId = name.substring(4, 6);
    }
    catch (IndexOutOfBoundsException localIndexOutOfBoundsException)
    {
    }

    if (epId != null) {
      char[] epIdChars = epId.toCharArray();
      String numStr = "";
      for (int i = 0; i < epIdChars.length; i++) {
        if (Character.isDigit(epIdChars[i])) {
          // A single non-digit among the two characters, as in EPL_1A, rejects the whole name.
          numStr = String.valueOf(numStr) + epIdChars[i];
        }
        else
        {
          return null;
        }
      }

      if (numStr.length() != 2) {
        return null;
      }
      epId = numStr;
    }

    return epId;
  }

  public static int[] countEpisodesPerDisc()
  {
    // Each disc index is also used to read DiscPls, so DiscPls needs at least as many entries as
    // Disc.
    int[] episodesPerDisc = new int[DiscData.objFromBin.Disc.length];
    for (int i = 0; i < episodesPerDisc.length; i++)
    {
      int episodeCount = 0;
      Set playlistIdSet = DiscData.objFromBin.DiscPls[i].keySet();
      for (Iterator iter = playlistIdSet.iterator(); iter.hasNext(); ) {
        String playlistId = (String)iter.next();
        if (playlistId.startsWith("EPL_")) {
          episodeCount++;
        }
      }
      episodesPerDisc[i] = episodeCount;
    }

    return episodesPerDisc;
  }

  public static int startEpisodeNumber(int disc, int[] episodesPerDisc) {
    // Episodes are numbered from 1 across discs: with counts {3, 4, 5}, disc 0 starts at 1 and
    // disc 2 at 1 + 3 + 4 = 8. A disc index beyond the array length throws.
    int startEpNum = 1;
    for (int i = 0; i < disc; i++) {
      startEpNum += episodesPerDisc[i];
    }
    return startEpNum;
  }

  public static String formatEpisodeNumber(int disc, int[] episodesPerDisc) {
    int startEpNum = startEpisodeNumber(disc, episodesPerDisc);
    String strNum = String.valueOf(startEpNum);
    // Pads to two digits only: 8 gives 08, 12 stays 12, and 105 stays 105.
    if (startEpNum < 10) {
      strNum = "0" + strNum;
    }

    return strNum;
  }

  public static void captureSettings()
  {
    SceneMenuState.selectionCode = RegisterAccess2.getReg807();
    SceneMenuState.selectionActive = RegisterAccess2.isReg806();
  }

  public static void setPendingSettings(byte selectionCode, boolean selectionActive)
  {
    SceneMenuState.selectionCode = selectionCode;
    SceneMenuState.selectionActive = selectionActive;
    pendingSave = true;
  }

  public static void applyPendingSettings()
  {
    if (pendingSave) {
      RegisterAccess2.setReg807(SceneMenuState.selectionCode);
      RegisterAccess2.setReg806(SceneMenuState.selectionActive);
      pendingSave = false;
    }
  }

  // Saves a copy of the menu navigation state so it can be put back later.
  public static void backupPlaylists()
  {
    savedPlaylistMap.clear();
    savedPlaylistList.clear();
    savedPlaylistName = "";
    savedPlaylistId = "";

    savedPlaylistName = MenuUtility.getCurrentMenuId();
    savedPlaylistId = MenuUtility.getLastButtonId();
    // The copies mean later changes to MenuUtility's map and history leave the backup untouched,
    // though the entries themselves are shared.
    savedPlaylistMap = new HashMap(MenuUtility.menuSelectionMap);
    savedPlaylistList = new LinkedList(MenuUtility.menuHistory);
    stateSaved = true;
  }

  public static void restorePlaylists() {
    // Does nothing without a backup. After installing fresh copies it empties the saved state, so
    // a second restore without a new backup has no effect.
    if (stateSaved) {
      MenuUtility.setCurrentMenuId(savedPlaylistName);
      MenuUtility.setLastButtonId(savedPlaylistId);

      MenuUtility.menuSelectionMap = new HashMap(savedPlaylistMap);
      MenuUtility.menuHistory = new LinkedList(savedPlaylistList);
      savedPlaylistMap.clear();
      savedPlaylistList.clear();
      savedPlaylistName = "";
      savedPlaylistId = "";
      stateSaved = false;
    }
  }
}
