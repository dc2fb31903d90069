/*
 * Set algebra and filters over media streams. Sets built through newSet are TreeSets ordered by
 * stream number, so iteration, first() and membership go by number, and two streams with the same
 * number count as one. Each operation builds a fresh set and passes it to the subclass's
 * deriveSet, which wraps it in the subclass type and links it to the set it came from. Chained
 * filters therefore form a parent chain, and getStreamAt falls back along it when a filter leaves
 * nothing.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * A Set of list of streams.
 */
public abstract class StreamSet2 {
    
    /**
     * This is ordered by the comparator when built through newSet(); the Set constructor stores
     * whatever set it is given.
     */
    protected Set streams; /*<MediaStream>*/
    /**
     * This is the set this one was derived from; it is null for a set built directly by a
     * constructor.
     */
    protected StreamSet2 parent;
    protected StreamNumberComparator comparator = new StreamNumberComparator();
    
    /**
     * A null array yields an empty set. The comparator field is initialized before this body runs,
     * so newSet() orders by number, and a stream whose number repeats an earlier one is not added.
     */
    public StreamSet2(MediaStream[] inStreams) {
        streams = newSet();
        if (inStreams != null) {
            for (int i = 0; i < inStreams.length; i++) {
                streams.add(inStreams[i]);
            }
        }
    }
    
    protected Set newSet() {
        return new TreeSet(comparator);
    }
    
    public StreamSet2(Set streams) {
        this.streams = streams;
    }
    
    protected abstract StreamSet2 deriveSet(Set set, StreamSet2 parent);
    
    /**
     * Matching here is by stream number when both sets were built with the comparator.
     */
    public StreamSet2 intersect(StreamSet2 otherSet) {
        Set intersection = newSet();
        intersection.addAll(streams);
        intersection.retainAll(otherSet.streams);
        return deriveSet(intersection, this);
    }
    
    public StreamSet2 union(StreamSet2 otherSet) {
        Set union = newSet();
        union.addAll(streams);
        union.addAll(otherSet.streams);
        return deriveSet(union, this);
    }
    
    public StreamSet2 subtract(StreamSet2 otherSet) {
        Set difference = newSet();
        difference.addAll(streams);
        difference.removeAll(otherSet.streams);
        return deriveSet(difference, this);
    }
    
    /**
     * Finds the streams whose language field matches the specified language code.
     *
     * @param language A language code.
     * @return The matching streams.
     */
    public StreamSet2 filterByLanguage(String language) {
        Set languageSet = newSet();
        Iterator iterator = streams.iterator();
        while (iterator.hasNext()) {
            MediaStream stream = (MediaStream) iterator.next();
            if (stream.language.equals(language)) {
                languageSet.add(stream);
            }
        }
        return deriveSet(languageSet, this);
    }
    
    /**
     * For example, region "TM" keeps streams tagged TM or DM, while asking for "DM" itself returns
     * a copy of every stream whatever its region.
     */
    public StreamSet2 filterByRegion(String region) {
        // Also include the DM_REGION.
        if ("DM".equals(region)) {
            Set regionSet = newSet();
            regionSet.addAll(streams);
            return deriveSet(regionSet, this);
        } else {
            Set regionSet = newSet();
            Iterator iterator = streams.iterator();
            while (iterator.hasNext()) {
                MediaStream stream = (MediaStream) iterator.next();
                if (stream.streamLanguageRegion.equals(region) || stream.streamLanguageRegion.equals("DM")) {
                    regionSet.add(stream);
                }
            }
            return deriveSet(regionSet, this);
        }
    }
    
    public StreamSet2 filterByType(String type) {
        Set typeSet = newSet();
        Iterator iterator = streams.iterator();
        while (iterator.hasNext()) {
            MediaStream stream = (MediaStream) iterator.next();
            if (stream.streamType.equals(type)) {
                typeSet.add(stream);
            }
        }
        return deriveSet(typeSet, this);
    }
    
    public int size() {
        return streams.size();
    }
    
    /**
     * index works as a depth budget, not a position: a non-empty set answers with its first
     * stream, and an empty one defers to its parent with index minus one. For example, an empty
     * filtered set with a non-empty parent returns the parent's first stream for index 1 and null
     * for index 0.
     */
    public MediaStream getStreamAt(int index) {
        if (streams.size() > 0) {
            return first();
        } else if (index > 0 && parent != null) {
            // Work recursively back down the stream set heirarchy until we have a match. 
            return parent.getStreamAt(index - 1);
        } else {
            // No parent left or the allowed depth is used up: no match.
            return null;
        }
    }
    
    /**
     * Returns the first stream in iteration order, which is the lowest stream number for
     * comparator-ordered sets, or null when empty.
     */
    public MediaStream first() {
        Iterator it = streams.iterator();
        if (it.hasNext()) {
            return (MediaStream) it.next();
        } else {
            return null;
        }
    }
    
    public StreamSet2 getParent() {
        return parent;
    }
}
