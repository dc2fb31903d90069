/*
 * Looks up a playlist by name in DiscData.objFromBin and wraps the match in a PlaylistInfo.
 * findPlaylist uses the single plMap when there is no disc array or only one disc; otherwise it
 * uses the per-disc map for the configured disc. Both lookups first try the name with a suffix
 * appended: either the single suffix, or each fallback suffix in order. They then try the bare
 * name, and return null when nothing matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class PlaylistFinder
{
    private static PlaylistFinder instance;

    /**
     * Empty by default, so name + suffix is just the name until setSuffix is called.
     */
    private String suffix = "";

    /**
     * When null, the single suffix is used; once set, this list replaces that suffix entirely.
     */
    private ArrayList fallbackNames = null;

    private PlaylistFinder()
    {
    }

    public static PlaylistFinder getInstance()
    {
        if (instance == null)
            instance = new PlaylistFinder();
        return instance;
    }

    public void setSuffix(String suffix)
    {
        this.suffix = suffix;
    }

    public void setFallbackNames(ArrayList names)
    {
        // Copied, so later changes to the caller's list do not change the lookup order.
        fallbackNames = new ArrayList(names);
    }

    public PlaylistInfo findPlaylist(String name)
    {
        if (DiscData.objFromBin.Disc == null || DiscData.objFromBin.Disc.length == 1)
            return findPlaylistInMap(name);
        else
        {
            // The disc index comes from AppConfig.DISC_ID and selects the entry in DiscPls.
            int discIdx = DiscData.objFromBin.getDiscIndex(AppConfig.DISC_ID);
            return findPlaylistOnDisc(name, discIdx);
        }
    }

    public PlaylistInfo findPlaylistOnDisc(String name, int discIdx)
    {
        PlayList pl = null;

        if (fallbackNames == null)
        {
            pl = (PlayList)DiscData.objFromBin.DiscPls[discIdx]
                    .get(name + suffix);
        }
        else
        {
        	/* Try each suffix in turn until one matches */
            Iterator it = fallbackNames.iterator();
            // Stops at the first hit, so list order sets priority. For name "00001" and fallbacks
            // ["_a", "_b"], it tries "00001_a" and then "00001_b".
            while (it.hasNext() && pl == null)
            {
                // This local variable hides the suffix field inside the loop.
                String suffix = (String)it.next();
                pl = (PlayList)DiscData.objFromBin.DiscPls[discIdx]
                        .get(name + suffix);
            }
        }

        // Reached both after a suffix miss and after every fallback suffix has missed.
        if (pl == null)
        	/* Fall back to the bare name */
            pl = (PlayList)DiscData.objFromBin.DiscPls[discIdx].get(name);
        
        if (pl != null)
            return new PlaylistInfo(pl);
        else
            return null;
    }

    /**
     * Same search order as findPlaylistOnDisc, but against the single plMap.
     */
    public PlaylistInfo findPlaylistInMap(String name)
    {
        PlayList pl = null;

        if (fallbackNames == null)
        {
            pl = (PlayList)DiscData.objFromBin.plMap.get(name + suffix);
        }
        else
        {
        	/* Try each suffix in turn until one matches */
            Iterator it = fallbackNames.iterator();
            while (it.hasNext() && pl == null)
            {
                String suffix = (String)it.next();
                pl = (PlayList)DiscData.objFromBin.plMap.get(name + suffix);
            }
        }

        if (pl == null)
        	/* Fall back to the bare name */
            pl = (PlayList)DiscData.objFromBin.plMap.get(name);

        if (pl != null)
            return new PlaylistInfo(pl);
        else
            return null;
    }
}
