/*
 * Singleton holding bookmark times as a map from Byte title id to an ascending ArrayList of Long
 * nanosecond times, each truncated to whole seconds. load() and save() move the whole map through
 * BookmarkStore. Removing a title's last mark drops its key, so the title count that addMark
 * checks counts only titles with marks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class MarkStore
{
    private HashMap marks = new HashMap();
    
    private static MarkStore instance = null;
    
    private MarkStore() {}
    
    public static MarkStore getInstance()
    {
        if(instance == null)
            instance = new MarkStore();
        return instance;
    }
    
    /**
     * Any exception while loading replaces the marks with an empty map rather than keeping the
     * previous ones.
     */
    public void load()
    {
        try {
            marks = BookmarkStore.getInstance().loadBookmarks();
        } catch (InvalidFileNameException invalidFileEx) {
            marks = new HashMap();
            invalidFileEx.printStackTrace();
        } catch (DeviceNotReadyException deviceEx) {
            marks = new HashMap();
            deviceEx.printStackTrace();
        } catch(Exception e) {
        	marks = new HashMap();
        	e.printStackTrace();
        }
    }
    
    /**
     * Only these two exception types are caught; the in-memory marks stay unchanged.
     */
    public void save()
    {
        try {
            BookmarkStore.getInstance().saveBookmarks(this.marks);
        } catch (InvalidFileNameException invalidFileEx) {
            invalidFileEx.printStackTrace();
        } catch (DeviceNotReadyException deviceEx) {
            deviceEx.printStackTrace();
        }       
    }
    
    /**
     * Returns the stored list itself, so a caller's changes to it alter the marks held here.
     */
    public ArrayList getMarkList(Byte titleId)
    {
        if(marks.containsKey(titleId))
            return (ArrayList) marks.get(titleId);
        else
            return null;
    }
    
    /** Add a mark to the specified title.  Returns 0 on success, 1 if the mark already exists,
     * 2 if the title would hold too many marks, 3 if there would be too many titles,
     * 4 if the time is invalid and 5 if the title id is invalid.
     */
    public int addMark(Long time, Byte titleId)
    {
    	// truncate the time to whole seconds
        Long normalizedTime = new Long(time.longValue() / PlaylistTitle.SECOND * PlaylistTitle.SECOND);
        
        // Example: 2,700,000,000 ns becomes 2,000,000,000. For a known title the checks run
        // duplicate, capacity, then time, so a title already holding 25 marks fails
        // isValidSlot(26) and gets 2. A time of -1,500,000,000 truncates toward zero to
        // -1,000,000,000 and yields 4.
        if(this.marks.containsKey(titleId)) {
            ArrayList times = (ArrayList) marks.get(titleId);
            if(times.contains(normalizedTime))
                return 1;
            else if(!RangeChecks.isValidSlot(times.size() + 1))
                return 2;
            else if(!RangeChecks.isValidTime(normalizedTime.longValue())) {
                return 4;
            } else {
                times.add(normalizedTime);
                Collections.sort(times);
                return 0;
            }
        } else {
            // A new title is checked for id first, then title count, then time, so a bad id
            // returns 5 even if the time is also bad.
            if(!RangeChecks.isValidId(titleId.byteValue())) {
                return 5;
            }
            
            // With 64 titles already holding marks, isValidCount(65) fails and 3 is returned.
            if(!RangeChecks.isValidCount(this.marks.size() + 1))
                return 3;
            if(!RangeChecks.isValidTime(normalizedTime))
                return 4; 
            else {
                ArrayList timesToAdd = new ArrayList();
                timesToAdd.add(normalizedTime);
                Collections.sort(timesToAdd);
                this.marks.put(titleId, timesToAdd);
            }       
            return 0;
        }
    }
    
    
    /**
     *  This will return the index of the specified mark based on the specified titleId, or negative
     *  1 if it does not exist.
     */
    public int indexOfMark(Long time, Byte titleId)
    {
    	Long normalizedTime = new Long(time.longValue() / PlaylistTitle.SECOND * PlaylistTitle.SECOND);
        if(marks.containsKey(titleId)) {
            // indexOf compares by Long equality, so any time within the same whole second finds
            // the mark.
            return ((ArrayList) marks.get(titleId)).indexOf(normalizedTime);
        }
        else {
            return -1;
        }
    }
    
    public boolean removeMark(Long time, Byte titleId)
    {
    	Long normalizedTime = new Long(time.longValue() / PlaylistTitle.SECOND * PlaylistTitle.SECOND);
        ArrayList titleMarks = (ArrayList) marks.get(titleId);
        if(titleMarks != null) {
            // Passing a Long selects ArrayList.remove(Object), which removes by value, not by
            // position.
            if(titleMarks.remove(normalizedTime)) {
                if(titleMarks.size() == 0)
                    marks.remove(titleId);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
    
    public boolean removeMarkAt(int index, Byte titleId)
    {
        ArrayList titleMarks = (ArrayList) marks.get(titleId);
        if(titleMarks != null) {
            // An int selects remove(int), which removes by position; an index outside the list
            // throws IndexOutOfBoundsException.
            if(titleMarks.remove(index) != null) {
                if(titleMarks.size() == 0)
                    marks.remove(titleId);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
