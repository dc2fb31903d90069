package unnamed;

import java.util.StringTokenizer;

/**
 * TimeUtils
 *
 * Time code helpers for RangeWindow.
 */
public class TimeUtils {

  /**
   * Parse a time code HH:MM:SS:FF, or return null if it isn't one.
   */
  public static TimeCode parseTimeCode(String s) {
    if(s == null) return null;
    StringTokenizer st = new StringTokenizer(s.trim(), ":");
    // Exactly four fields are needed. Values are not range checked, so minutes 75 is accepted.
    if(st.countTokens() != 4) return null;
    try {
      int hours = Integer.parseInt(st.nextToken().trim());
      int minutes = Integer.parseInt(st.nextToken().trim());
      int seconds = Integer.parseInt(st.nextToken().trim());
      int frames = Integer.parseInt(st.nextToken().trim());
      return new TimeCode(hours, minutes, seconds, frames);
    } catch(NumberFormatException e) {
      return null;
    }
  }

  /**
   * Time codes count whole frames per second; at a non-integer frame rate
   * (23.976, 29.97, 59.94) a time code second lasts 1001/1000 seconds.
   */
  public static long scaleTime(long millis, double frameRate) {
    // Whole rates such as 24 or 25 are left as they are.
    if(frameRate != Math.floor(frameRate)) {
      // For example, 60000 ms becomes 60060 ms.
      return millis * 1001 / 1000;
    }
    return millis;
  }
}
