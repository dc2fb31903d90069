/*
 * Base type for audio and subtitle streams. It holds the fields the binary readers fill and sorts
 * each underscore-separated token of a stream name into the matching StreamCodes category.
 */
package unnamed;

import java.util.StringTokenizer;

public class MediaStream implements Configurable{
    public String name;
    public String tag;
    public short number;
    public String language;
    public String sublanguage;
    public String streamType;
    public String streamLanguageRegion;
    public String commentaryType;

    /**
     * Each token sets at most one field, tried in order as stream type, region, then commentary
     * type. A later match overwrites an earlier one. Unknown tokens are ignored, and fields
     * without a match keep their previous values.
     */
    protected void setStreamProperties(String name) {
        final StringTokenizer st = new StringTokenizer(name, "_", false);
        while (st.hasMoreTokens()) {
            final String attribute = st.nextToken();
            if (StreamCodes.getInstance().isStreamType(attribute)) {
                this.streamType = attribute;
            } else if (StreamCodes.getInstance().isRegion(attribute)) {
                this.streamLanguageRegion = attribute;
            } else {
                if (StreamCodes.getInstance().isCommentaryType(attribute)) {
                    this.commentaryType = attribute;
                }
            }
        }
    }
}
