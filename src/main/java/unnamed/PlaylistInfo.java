/*
 * Wraps a PlayList and records, at construction, its duration and, from the first play item's
 * first angle, the video resolution constant and the audio and subtitle stream arrays. The stream
 * arrays are never null after construction. The other getters read the playlist directly, and
 * several index PlayItem[0] without checking that it exists.
 */
package unnamed;

public class PlaylistInfo
{
    protected PlayList playlist;

    protected float duration;

    protected int videoResolution;

    protected AudioStream[] audioStreams;

    protected SubtitleStream[] subtitleStreams;

    public PlaylistInfo(PlayList pl)
    {
        playlist = pl;
        // Requires at least one play item; Angle[0] and its PrimaryVideoStream are assumed to be
        // present.
        if (pl.PlayItem != null && pl.PlayItem.length > 0 && pl.PlayItem[0] != null)
        {
            // MoviePlayer maps width, height and the 4:3 flag to its own resolution constant.
            videoResolution = MoviePlayer.getInstance().getVideoResolutionConstant(pl.PlayItem[0].Angle[0].PrimaryVideoStream.videowidth,
                    pl.PlayItem[0].Angle[0].PrimaryVideoStream.videoheight, pl.PlayItem[0].Angle[0].PrimaryVideoStream.is43);
            
            audioStreams = playlist.PlayItem[0].Angle[0].PrimaryAudioStream;
            // Subtitles come from the PG/text stream array of the first angle.
            subtitleStreams = playlist.PlayItem[0].Angle[0].PGtextSTStream;

        }
        if (pl != null)
            duration = pl.duration; 

        // Empty arrays replace null, including when there is no play item, so callers can iterate
        // without checking for null.
        if (audioStreams == null)
        	audioStreams = new AudioStream[0];
        if (subtitleStreams == null)
        	subtitleStreams = new SubtitleStream[0];
    }

    public int getId()
    {
        return playlist.id;
    }

    public String getName()
    {
        return playlist.name;
    }

    public float getFrameRate()
    {
        return playlist.framerate;
    }
    
    public int getVideoResolution()
    {
        return videoResolution;
    }

    public TimedMark[] getMarkInfo()
    {
        return playlist.Mark;
    }

    // Uses the first play item only
    public float getInTime()
    {
    	// Indexes PlayItem[0] with no guard, unlike the constructor.
    	return playlist.PlayItem[0].IN_time_seconds;
    }

    // Uses the first play item only
    public float getOutTime()
    {
        return playlist.PlayItem[0].OUT_time_seconds;
    }

    public float getDuration()
    {
        return duration;
    }

    public PlayList getPlaylist()
    {
        return playlist;
    }

	public boolean isHDR() {
		// Reads the HDR flag from the first play item's first angle, the same place the
		// constructor uses.
		return playlist.PlayItem[0].Angle[0].PrimaryVideoStream.isHDR;
	}

	public AudioStream[] getAudioStreams() {
		return audioStreams;
	}

	public SubtitleStream[] getSubtitleStreams() {
		return subtitleStreams;
	}
}
