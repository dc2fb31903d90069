/*
 * Contract for objects whose text can be read and replaced.
 */
package unnamed;

public interface Measurable {
    void setText(String s);
    String getText();
}
