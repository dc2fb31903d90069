/*
 * Holds one episode of a disc playlist: its name, type, disc index and recap flag come from the
 * caller, while duration, entry-mark times, an id code and an ACOM audio flag are derived once
 * from the playlist during construction. Both constructors end in init, which does nothing when
 * the playlist is null, leaving duration 0, markerTimes null and idCode 0. Episode index and
 * selection are plain mutable state set by other code after construction.
 */
package unnamed;

import java.util.LinkedList;

public class EpisodeInfo {
    protected PlaylistInfo playlist;
    private long durationNanos;
    private long[] markerTimes;
    private byte typeCode;
    private byte idCode;
    private String name;
    private boolean recap = false;
    protected byte discIndex;
    private int episodeIndex;
    private boolean hasAcomAudio = false;
    private boolean selected = false;

    private int position;

	public long[] getMarkerTimes() { return markerTimes; }

	public PlaylistInfo getPlaylist() { return playlist; }

	public long getDuration() { return durationNanos; }

    public byte getTypeCode() { return typeCode; }

    public byte getIdCode() { return idCode; }

    /**
     * Defaults the recap flag to false.
     */
    public EpisodeInfo(PlaylistInfo line, String epName, byte type, byte discIndex){
        this(line, epName, type, discIndex, false);

    }
    public EpisodeInfo(PlaylistInfo line, String epName, byte type, byte discIndex, boolean recapEP) {
        this.playlist = line;
        this.typeCode = type;
        this.discIndex = discIndex;
        this.recap = recapEP;
        this.name = epName;
        init();

    }

    private void init() {
        if(playlist != null) {
			// Treats the playlist duration as seconds: 2.5 becomes 2,500,000,000 nanoseconds.
			durationNanos = (long)(playlist.getDuration() * 1000000000f);

	        //Get the markers that define episode beginning / end points
	        TimedMark[] marks = playlist.getMarkInfo();
	        LinkedList<TimedMark> eps = new LinkedList<TimedMark>();
	        // With an empty mark array this is -1 and the loop is skipped, giving an empty
	        // markerTimes array.
	        int endMark = marks.length - 1; // ignore the last mark
	        for (int ii = 0; ii < endMark; ++ii)
	        {
	            TimedMark tm = marks[ii];
	            if ("entry-mark".equals(tm.type))
	                eps.add(tm);
	        } // next ii
	        endMark = eps.size();
	        markerTimes = new long[endMark];
	        for (int ii = 0; ii < endMark; ++ii)
	        {
	            TimedMark tm = eps.get(ii);
	            // Times are made relative to the playlist in-time: a mark at 125.0 s with in-time
	            // 5.0 s gives 120,000,000,000 ns.
	            markerTimes[ii] = (long)((tm.time_seconds - playlist.getInTime()) * 1000000000f);
	        } // next ii

            // Only the first play item's first angle is checked; a NullPointerException anywhere
            // in that chain, including a null stream entry, leaves hasAcomAudio false.
            if(playlist.getPlaylist().PlayItem != null && playlist.getPlaylist().PlayItem.length > 0)  {
                try {
                    AudioStream[] audioStrems = playlist.getPlaylist().PlayItem[0].Angle[0].PrimaryAudioStream;
                    int arrLen;
                    if(audioStrems != null && (arrLen = (audioStrems.length)) > 0){
                        for(int acomIndex = 0;acomIndex < arrLen; acomIndex++){
                            if("ACOM".equals(audioStrems[acomIndex].streamType)){
                                hasAcomAudio = true;
                                break;
                            }
                        }
                    }
                } catch(NullPointerException e){
                    hasAcomAudio = false;
                }

            }

            try {
                 // If this throws, the trace is printed and idCode keeps its earlier value, 0 on a
                 // fresh object.
                 idCode = PlaylistHelper.incrementAsByte(playlist.getId());
            } catch (Exception e) {
                   e.printStackTrace();
            }
        }
    }

	public String getName()
	{
		return name;
	}
    public boolean isRecap(){        
        return recap;

    }




    public boolean isCurrentDisc() {
        // True only when this episode's disc index equals the index DiscData reports for
        // AppConfig.DISC_ID.
        if(discIndex == DiscData.objFromBin.getDiscIndex(AppConfig.DISC_ID))
            return true;
        else return false;
    }

    public byte getDiscIndex() {
        return discIndex;
    }


    public void setEpisodeIndex(int value) {
        episodeIndex = value;
    }
    public int getEpisodeIndex() {
        return episodeIndex;
    }
    public int getPosition() {
        return position;
    }

    public boolean hasAcomAudio() {
        return hasAcomAudio;
    }


    public void setSelected(boolean b) {
        this.selected = b;
    }
    public boolean isSelected() {
        return selected;
    }

    public static String EPISODE_NAME_KEY = "episodeName";
    public static String PREV_EPISODE_NAME_KEY = "prevEpName";
    public static final String RECAP_SUFFIX = "_recap";
    public static final String SM_SUFFIX = "_SM";
    public static final String RECAP_KEY_SUFFIX = "_recap";
    public static final String EPISODE_LIST_PREFIX = "EPL_";
}
