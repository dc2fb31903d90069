/*
 * Holds one button's four navigation neighbours, its row-edge flags and its owning navigator.
 */
package unnamed;

public class ButtonNode {
    public Widget left, right, down, up;
    public boolean firstRow, lastRow, firstInRow, lastInRow;
    
    final ButtonNavigator owner;
    
    public ButtonNode(ButtonNavigator owner) {
        this.owner = owner;
    }
}
