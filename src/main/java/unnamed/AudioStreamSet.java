/*
 * Stream set of audio streams. deriveSet keeps every derived set an AudioStreamSet with its parent
 * link, so filterByAudioCodec chains with the inherited filters.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public class AudioStreamSet extends StreamSet2 {

	public AudioStreamSet(MediaStream[] streams) {
		super(streams);
	}
	
	public AudioStreamSet(Set set) {
		super(set);
	}
	
	protected StreamSet2 deriveSet(Set set, StreamSet2 parent) {
		StreamSet2 stream = new AudioStreamSet(set);
		stream.parent = parent;
		return stream;
	}
	
	public AudioStreamSet filterByAudioCodec(String codecType) {
		Set filteredSet = newSet();
		Iterator iterator = streams.iterator();
		while (iterator.hasNext()) {
			// Every element must be an AudioStream or the cast throws ClassCastException; a null
			// audioCodecType throws NullPointerException.
			AudioStream stream = (AudioStream) iterator.next();
			if (stream.audioCodecType.equals(codecType)) {
				filteredSet.add(stream);
			}
		}
		return (AudioStreamSet) deriveSet(filteredSet, this);
	}
}
