/*
 * Holds a time window built from parsed TimeCode markers, plus a separate key-value map. One of
 * the configure methods sets the start marker and either an end marker or a duration, and
 * optionally an exclude marker or a fixed offset. isInRange then tests an int time against the
 * inclusive window. That window is shifted earlier by the exclude marker or the fixed offset when
 * one is set. The map plays no part in the range test.
 */
package unnamed;

import java.util.HashMap;

/**
 * RangeWindow
 *
 * RangeWindow stores starting and ending time codes and is used to determine whether a
 * given time value falls between these boundaries
 */
public class RangeWindow {
  int level;
  TimeCode startMarker = null;
  TimeCode endMarker = null;
  TimeCode excludeMarker = null;
  /**
   * The value -1 means no fixed offset. isInRange consults this field only when excludeMarker is
   * null.
   */
  long fixedOffset = -1;
  /**
   * Added to the start's millisecond value when endMarker is null. A configure call changes it
   * only when given a null or empty end.
   */
  long duration = 1000;
  HashMap values = new HashMap();


  public String getStartText() {
    if(startMarker == null) return "";
    return startMarker.toString();
  }
  public String getEndText() {
    if(endMarker == null) return "";
    return endMarker.toString();
  }

  public void put(Object key, Object value) {
    values.put(key, value);
  }

  public Object get(Object key) {
    return values.get(key);
  }

  public int size() {
    return values.size();
  }
  
  public HashMap getValues() {
	  return values;
  }
  
  public int getLevel() {
	  return level;
  }

  private void reportMissing(String timeCode, int level) {
  }

  /**
   * Needs startMarker to be set. Each bound goes through toMillis(scale) and then
   * TimeUtils.scaleTime. With no end marker, the duration is added before scaling. Both bounds are
   * inclusive.
   */
  public boolean isInRange(int timeCode, double scale) {
    long start = TimeUtils.scaleTime(startMarker.toMillis(scale), scale);
    long end = 0;
    if(endMarker == null) {
      end = TimeUtils.scaleTime(startMarker.toMillis(scale) + duration, scale);
    } else {
      end = TimeUtils.scaleTime(endMarker.toMillis(scale), scale);
    }
    // The exclude marker takes precedence over fixedOffset and moves the whole window earlier by
    // the scaled exclude time.
    if(excludeMarker != null) {
      long exclude = TimeUtils.scaleTime(excludeMarker.toMillis(scale), scale);
      if(timeCode >= (start - exclude) && timeCode <= (end - exclude)) {
        return true;
      } else {
        return false;
      }
    } else if(fixedOffset != -1) {
      // fixedOffset is used unscaled: with scaled bounds 5000 and 8000 and an offset of 1000,
      // times 4000 through 7000 pass.
      long offset = fixedOffset;
      if(timeCode >= (start - offset) && timeCode <= (end - offset)) {
        return true;
      } else {
        return false;
      }
    } else {
      if(timeCode >= start && timeCode <= end) {
        return true;
      } else {
        return false;
      }
    }
  }

  /**
   * Leaves excludeMarker and fixedOffset from any earlier configure call in place. A null or empty
   * end selects duration mode; otherwise duration keeps its previous value.
   */
  public void configure(String startText, String endText, int duration, int level) {
    
    this.level = level;
    startMarker = TimeUtils.parseTimeCode(startText);
    if(startMarker == null) {
      reportMissing(startText, level);
    }
    if(endText == null || endText.equals("")) {
      this.duration = duration;
	  endMarker = null;
    } else {
      endMarker = TimeUtils.parseTimeCode(endText);
      if(endMarker == null) {
        reportMissing(endText, level);
      }
    }
  }

  public void configureWithExclude(String start, String end, String exclude, int duration, int level) {
    this.level = level;
    startMarker = TimeUtils.parseTimeCode(start);
    if(startMarker == null) {
      reportMissing(start, level);
    }
    if(end == null || end.equals("")) {
      this.duration = duration;
      endMarker = null;
    } else {
      endMarker = TimeUtils.parseTimeCode(end);
      if(endMarker == null) {
        reportMissing(end, level);
      }
    }
    excludeMarker = TimeUtils.parseTimeCode(exclude);
  }

  public void configureWithFixed(String start, String end, int fixedOffset, int duration, int level) {
    this.level = level;
    startMarker = TimeUtils.parseTimeCode(start);
    if(startMarker == null) {
      reportMissing(start, level);
    }
    if(end == null || end.equals("")) {
      this.duration = duration;
      endMarker = null;
    } else {
      endMarker = TimeUtils.parseTimeCode(end);
      if(endMarker == null) {
        reportMissing(end, level);
      }
    }
    // Passing -1 keeps the offset disabled, because isInRange treats -1 as unset.
    this.fixedOffset = fixedOffset;
  }

  /**
   * Only checks that s parses; nothing is stored.
   */
  public boolean checkResolved(String s, int level) {
    if(TimeUtils.parseTimeCode(s) == null) {
      reportMissing(s, level);
      return false;
    }
    return true;
  }
}
