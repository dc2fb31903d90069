/*
 * Receives the fields of each parsed cut-file line and appends them straight into CutsConfig's
 * static lists, with the constructor flag choosing which lists.
 */
package unnamed;

public class CutsLineHandler implements LineCallback {

    boolean hasSecondField;
    
    public CutsLineHandler(boolean hasSecondField) {
        this.hasSecondField = hasSecondField;
    }

    public void accept(int lineNum, String[] parts) {
        if (parts.length < 1)
            return;
        if (hasSecondField) {
            CutsConfig.matchingCuts.add(parts[1]);
        } else {
            CutsConfig.mainFeatureCuts.add(parts[0]);
            CutsConfig.extendedFeatureCuts.add(parts[1]);
        }
    }

    /**
     * Converts a colon-separated time of four fields into seconds, then subtracts
     * CutsConfig.cutOffsetSeconds when feature1 is true. For example, "01:02:03:00" gives
     * 3600+120+3 = 3723.
     */
    private Long parseCutTime(String rawTime, boolean feature1) {
        float offset = 0;
        if (feature1) offset = CutsConfig.cutOffsetSeconds;

        String[] splitTime = Utils.tokenize(rawTime, ":");
        long time = (Long.parseLong(splitTime[0]) * 60 * 60)
                + (Long.parseLong(splitTime[1]) * 60)
                + (Long.parseLong(splitTime[2]))
                + (Long.parseLong(splitTime[3]) * 24);

        return new Long((long) (time - offset));
    }

}
