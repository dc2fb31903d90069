/*
 * Mutable record of a chapter's index, timestamps, start and end times and properties.
 */
package unnamed;

import java.util.HashMap;

public class ChapterState
{
    public int chapterIndex;
    public long[] timestamps;
    public long startTime;
    public long endTime = 0L;
    public HashMap properties = null;
}
