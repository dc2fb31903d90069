/*
 * Immutable hours:minutes:seconds:frames value. It converts to milliseconds, microseconds or a
 * frame count at a given frame rate, prints as zero-padded "HH:MM:SS:FF", and orders field by
 * field.
 */
package unnamed;

public class TimeCode {
    private final int hours;
    private final int minutes;
    private final int seconds;
    private final int frames;

    public TimeCode(int i,int j,int k,int l)    {
        hours = i;
        minutes = j;
        seconds = k;
        frames = l;
    }

    /**
     * d is frames per second; frames above d count as d. At d = 30, 0:0:1:15 gives 30 + 15 = 45
     * frames, 45 / 30 = 1.5 s, 1500 ms. The cast truncates toward zero.
     */
    public long toMillis(double d)    {
        double d1 = (double)totalSeconds(d) + Math.min(frames, d);
        double d2 = d1 / d;
        return (long)(d2 * 1000D);
    }

    /**
     * No clamping here: at 30 fps 0:0:1:15 gives 45 and 0:0:1:40 gives 70.
     */
    public long toFrames(double d)    {
        return (long)((double)totalSeconds(d) + (double)frames);
    }

    private double totalSeconds(double d)    { return (d * (double)((hours * 3600) + (minutes * 60) + seconds)); }

    /**
     * Millisecond value times 1000, so precision below a millisecond is lost: 1.5 s gives 1500000.
     */
    public long toMicros(float f)    { return toMillis(f)* 1000L; }
    public String toString()    {
        StringBuffer sb = new StringBuffer(15);
        sb.append(twoDigits(hours));
        sb.append(":");
        sb.append(twoDigits(minutes));
        sb.append(":");
        sb.append(twoDigits(seconds));
        sb.append(":");
        sb.append(twoDigits(frames));
        return sb.toString();
    }

    private String twoDigits(int i)    {
        return padNumber(i, 2);
    }

    public boolean equals(Object obj)    {
        return obj instanceof TimeCode && hours == ((TimeCode)obj).hours && minutes == ((TimeCode)obj).minutes && seconds == ((TimeCode)obj).seconds && frames == ((TimeCode)obj).frames;
    }

    /**
     * Compares hours, then minutes, then seconds, then frames, returning -1, 0 or 1. A
     * non-TimeCode argument throws IllegalArgumentException.
     */
    public int compareTo(Object obj)    {
        if(!(obj instanceof TimeCode))
            throw new IllegalArgumentException((new StringBuffer()).append("Can't compare a TimeCode to an object of type ").append(obj.getClass().getName()).toString());
        TimeCode timecode = (TimeCode)obj;
        if(hours < timecode.hours)
            return -1;
        if(hours > timecode.hours)
            return 1;
        if(minutes < timecode.minutes)
            return -1;
        if(minutes > timecode.minutes)
            return 1;
        if(seconds < timecode.seconds)
            return -1;
        if(seconds > timecode.seconds)
            return 1;
        if(frames < timecode.frames)
            return -1;
        return frames <= timecode.frames ? 0 : 1;
    }

    public static String padNumber(int i, int j)    {
        return padString(String.valueOf(i), j);
    }

    /**
     * Prefixes zeros up to width i; strings already that long or longer come back unchanged, so
     * padString("7", 2) is "07" and padString("123", 2) is "123".
     */
    public static String padString(String s, int i)    {
        StringBuffer stringbuffer = new StringBuffer();
        for(int j = 0;j < (i - s.length());j++)
            stringbuffer.append("0");

        stringbuffer.append(s);
        return stringbuffer.toString();
    }
}
