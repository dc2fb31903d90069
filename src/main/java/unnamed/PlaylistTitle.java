package unnamed;

import java.util.LinkedList;

public class PlaylistTitle {
	private PlaylistInfo playlist;
	private long[] markTimes;
	private long duration;
	private byte id;
	private String name;
	
	public PlaylistInfo getPlaylist() {
		return playlist;
	}

	public long[] getMarkTimes() {
		return markTimes;
	}
	public long getDuration() {
		return duration;
	}
	public byte getId() {
		return id;
	}

	//one second in nanoseconds
	public static final long SECOND = 1000000000;
	
	//playlist names of the main feature start with this prefix
	public static final String MAIN_FEATURE_PREFIX =  "FPL_MainFeature";
	
	public PlaylistTitle(PlaylistInfo playlist, String name) {
		this.playlist = playlist;
		this.name = name;
		init();
	}
	
	//collects entry-mark times relative to the playlist's in time, in nanoseconds
	private void init() {
		// With a null playlist, markTimes stays null and duration stays 0, but an id is still
		// taken.
		if (playlist != null) {
			TimedMark[] marks = playlist.getMarkInfo();
			LinkedList entrymarks = new LinkedList();
			//only entry marks are kept
			for (TimedMark mark : marks)
				if ("entry-mark".equals(mark.type))
					entrymarks.add(mark);
			markTimes = new long[entrymarks.size()];
			int marksitr = 0;
			//seconds to nanoseconds
			for (marksitr = 0; marksitr < markTimes.length; marksitr++) {
				TimedMark mark = (TimedMark) entrymarks.get(marksitr);
				// Offset from the in time, e.g. a mark at 65.5 s with an in time of 5.5 s gives
				// 60,000,000,000 ns.
				markTimes[marksitr] = (long) ((mark.time_seconds - playlist.getInTime()) * 1e9f);
			}
			duration = (long) (playlist.getDuration() * 1e9f);
		}
		
		try {
			// Ids follow creation order across all titles.
			id = TitleRegistry.nextId;
			TitleRegistry.nextId++;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	public String getName() {
		return name;
	}

}
