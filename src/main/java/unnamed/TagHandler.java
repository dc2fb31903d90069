/*
 * Parses a tag's attribute text into name and value pairs and passes each pair to a subclass's
 * handleAttribute. RichText calls parseAttributes when the tag's closing bracket arrives and calls
 * onTagEnd when the matching close tag arrives. The parser state lives in fields, so it carries
 * across calls and is reset only after each applied attribute.
 */
package unnamed;

import java.util.StringTokenizer;

public abstract class TagHandler {
    protected RichText container;
    private boolean expectingName = true, afterEquals = false, inQuotes = false;

    public TagHandler(RichText richText) {
        container = richText;
        expectingName = true; afterEquals = false; inQuotes = false; }

    /**
     * Example: ' name="a b"' gives " name", "=", quote, "a b", quote, which applies name=a b; '
     * name=a' applies name=a. Unquoted values run to the next "=", so ' a=x b=y' gives the value
     * "x b". Tokens between a name and its "=" are skipped.
     */
    public void parseAttributes(String aString) {
        StringTokenizer tzer = new StringTokenizer(aString, "=\"",
                true); //delimiters are returned as tokens
        String tmp, name = null, attr = null;
        while (tzer.hasMoreTokens()) {
            tmp = tzer.nextToken();

            if (expectingName) {
                name = tmp.trim(); //names can be caught with spaces
                expectingName = false; continue; }

            if (afterEquals) {
                if (inQuotes) {
                    if (tmp.equals("\"")) { //close
                        applyAttribute(name, attr);
                        continue; }
                    else attr = tmp;
                } else {
                    if (tmp.equals("\"")) { inQuotes = true; continue; } //open
                    // Blank tokens, such as a space after "=", are skipped while a value is
                    // awaited.
                    attr = tmp.trim(); if (attr.equals("")) continue;
                    applyAttribute(name, attr);
                    continue; } } else if (tmp.equals("=")) { afterEquals = true; continue; } }
    } //we skip all others

    private void applyAttribute(String name, String attr) {
        handleAttribute(name, attr);
        expectingName = true; afterEquals = false; inQuotes = false; }

    protected abstract void handleAttribute(String name, String value);
    public abstract void onTagEnd();

    /**
     * The copy gets its own cloned container, not a shared one.
     */
    public Object clone() throws CloneNotSupportedException { TagHandler handler = (TagHandler)super.clone();
        handler.container = (RichText)container.clone(); return handler; }
}
