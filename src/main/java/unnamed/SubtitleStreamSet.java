/*
 * Stream set of subtitle streams. deriveSet keeps derived sets as SubtitleStreamSet with a parent
 * link, so the filters by subtitle setting and forced flag chain with the inherited ones.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public class SubtitleStreamSet extends StreamSet2 {

	public SubtitleStreamSet(MediaStream[] streams) {
		super(streams);
	}

	public SubtitleStreamSet(Set set) {
		super(set);
	}

	protected StreamSet2 deriveSet(Set set, StreamSet2 parent) {
		StreamSet2 stream = new SubtitleStreamSet(set);
		stream.parent = parent;
		return stream;
	}
	
	public SubtitleStreamSet filterBySubtitleSetting(String subtitleStreamSetting) {
		Set filteredSet = newSet();
		Iterator iterator = streams.iterator();
		while (iterator.hasNext()) {
			// All elements must be SubtitleStream; a null subtitleStreamSetting throws
			// NullPointerException.
			SubtitleStream stream = (SubtitleStream) iterator.next();
			if (stream.subtitleStreamSetting.equals(subtitleStreamSetting)) {
				filteredSet.add(stream);
			}
		}
		return (SubtitleStreamSet) deriveSet(filteredSet, this);
	}

	/**
	 * Keeps the streams whose flag equals the argument, so false selects the streams that are not
	 * forced-only.
	 */
	public SubtitleStreamSet filterByForced(boolean isForcedOnly) {
		Set filteredSet = newSet();
		Iterator iterator = streams.iterator();
		while (iterator.hasNext()) {
			SubtitleStream stream = (SubtitleStream) iterator.next();
			if (stream.isForcedOnly == isForcedOnly) {
				filteredSet.add(stream);
			}
		}
		return (SubtitleStreamSet) deriveSet(filteredSet, this);
	}
}
