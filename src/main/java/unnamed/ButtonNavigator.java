package unnamed;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles general button navigation for a 2 dimensional menu.
 */
public class ButtonNavigator {

    /**
     * Scratch points reused by distanceSquared, so every call overwrites them.
     */
    private Point fromCenter = new Point();
    private Point toCenter = new Point();
    private Point delta = new Point();
    /**
     * Each entry is a list of Widgets in child order. A new entry starts whenever a pickable
     * button fails isAligned against the previous pickable button.
     */
    private ArrayList rows = new ArrayList();
    private HashMap buttonsById = new HashMap();
    private HashMap nodesByButton = new HashMap();
    private Widget focused = null;
    /**
     * An edge difference must be strictly below this, in widget coordinate units. With 10, edges 9
     * apart align and edges 10 apart do not.
     */
    private int alignTolerance = 10;
    /**
     * When false, isAligned always returns true, so loadButtons puts every button into one row.
     */
    private boolean alignmentCheck = true;

    public ButtonNavigator() {
    }

    public void setAlignTolerance(int align) {
        alignTolerance = align;
    }

    public void setAlignmentCheck(boolean flag) {
        alignmentCheck = flag;
    }

    public boolean isAlignmentCheck() {
        return alignmentCheck;
    }

    /**
     * Sort the buttons onto their correct paths of the button navigation
     * pattern.
     * 
     * @param grayBox
     *            A Container2 containing all the buttons.
     */
    public void loadButtons(Container2 grayBox) {
        // Appends to the existing rows and IDs, so call clear() before reloading. Null and
        // non-pickable children are skipped and do not split a row. A duplicate ID keeps the later
        // button in buttonsById while both buttons stay in rows.
        Widget prev = null;
        Widget cur = null;

        for (int i = 0; i < grayBox.getChildren().size(); ++i) {
            cur = (Widget) grayBox.getChildren().get(i);
            if ((cur != null) && cur.isPickable()) {
                // Bounds are refreshed before isAligned reads this button's position.
                cur.refreshBounds();
                if (prev != null) {
                    if (!isAligned(cur, prev)) {
                        // we've moved to a new row    
                        rows.add(new ArrayList());
                    }
                } else if (prev == null) {
                    // special case for first button
                    rows.add(new ArrayList());
                }

                ((ArrayList) rows.get(rows.size() - 1)).add(cur);
                buttonsById.put(cur.getId(), cur);

                prev = cur;
            }
        }
    }

    public void clear() {
        buttonsById.clear();
        rows.clear();
        nodesByButton.clear();
        focused = null;
    }

    private boolean isAligned(Widget a, Widget b) {
        if (!alignmentCheck)
            return true;
        // Aligned when left edges or right edges nearly match. For example, x=100,w=50 and
        // x=105,w=80 align because the left edges differ by 5.
        if ((Math.abs(a.getX() - b.getX()) < alignTolerance)// left
                || (Math.abs((a.getX() + a.getWidth()) - (b.getX() + b.getWidth())) < alignTolerance)// right
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Percentage (0 to 100) of a's height covered by b, with b stretched 10 downward. Example: a
     * y=0 h=40 and b y=20 h=30 overlap by 20 of 40, giving 50. Spans that only touch give 0.
     */
    private int verticalOverlap(Widget a, Widget b) {
        int aBottom = a.getY() + a.getHeight();
        int bBottom = b.getY() + b.getHeight() + 10; // fudge factor
        int overlapTop = Math.max(a.getY(), b.getY());
        int overlapBottom = Math.min(aBottom, bBottom);

        if (overlapTop > overlapBottom) {
            return 0;
        } else {
            return (int) ((overlapBottom - overlapTop)
                    / (float) a.getHeight() * 100);
        }
    }

    /**
     * Measures from each button's left edge at half height. Example: (0,0,h=20) to (30,50,h=20)
     * gives 30*30 + 50*50 = 3400. The squared values are only compared, never rooted.
     */
    private int distanceSquared(Widget a, Widget b) {
        fromCenter.x = a.getX();
        fromCenter.y = a.getY() + a.getHeight() / 2;
        toCenter.x = b.getX();
        toCenter.y = b.getY() + b.getHeight() / 2;
        delta.x = toCenter.x - fromCenter.x;
        delta.y = toCenter.y - fromCenter.y;

        return (delta.x * delta.x) + (delta.y * delta.y);
    }

    /**
     * Prefers the greatest vertical overlap, keeping the first one on ties. It falls back to the
     * nearest distance only when nothing overlaps. buttons must be non-empty, which rows from
     * loadButtons always are.
     */
    private Widget findNearest(ArrayList buttons, Widget button) {
        int maxOverlap = 0;
        int maxOverlapIndex = -1;

        int minDistance = Integer.MAX_VALUE;
        int minDistanceIndex = 0;

        for (int i = 0; i < buttons.size(); ++i) {
            int overlap = verticalOverlap(button, (Widget) buttons.get(i));

            if (overlap > maxOverlap) {
                maxOverlap = overlap;
                maxOverlapIndex = i;
            }

            int dist = distanceSquared(button, (Widget) buttons.get(i));
            if (dist < minDistance) {
                minDistance = dist;
                minDistanceIndex = i;
            }
        }

        if (maxOverlapIndex < 0) {
            // there was no overlap, so we're going
            // by the closest 2d location instead
            maxOverlapIndex = minDistanceIndex;
        }

        return (Widget) buttons.get(maxOverlapIndex);
    }

    /**
     * Once all buttons are placed on the navigation snake, call this function
     * to create all of the "neighbours" for the buttons for moving up, down,
     * left and right.
     */
    public void buildNodes() {
        // Rows wrap, so the first row's previous row is the last: with 3 rows, row 0 takes row 2
        // as up. With a single row, up and down search that same row and can land on the button
        // itself. A row of one links left and right to itself. Because links wrap, the
        // firstRow/lastRow/firstInRow/lastInRow flags are the only way to detect an edge.
        nodesByButton.clear();
        for (int i = 0; i < rows.size(); ++i) {
            ArrayList curRow = (ArrayList) rows.get(i);
            ArrayList prevRow = (ArrayList) rows.get((rows.size() + i - 1)
                    % rows.size());
            ArrayList nextRow = (ArrayList) rows.get((i + 1) % rows.size());
            for (int j = 0; j < curRow.size(); ++j) {
                Widget cur = (Widget) curRow.get(j);
                ButtonNode node = new ButtonNode(this);
                node.firstRow = (i == 0);
                node.lastRow = (i == rows.size() - 1);
                node.firstInRow = (j == 0);
                node.lastInRow = (j == curRow.size() - 1);
                node.left = (Widget) curRow.get((curRow.size() + j - 1)
                        % curRow.size()); // get left neighbour
                node.right = (Widget) curRow.get((j + 1) % curRow.size());

                node.up = findNearest(prevRow, cur);
                node.down = findNearest(nextRow, cur);

                nodesByButton.put(cur, node);
            }
        }
    }

    /**
     * Manually link two buttons in a direction. This replaces the existing
     * link of the node that belongs to the key.
     * 
     * @param idFrom
     *            ID of button to navigate from
     * @param idTo
     *            ID of button to navigate to
     * @param linkDirection
     *            Use <code>KeyEvent.VK_RIGHT, VK_LEFT, VK_UP, VK_DOWN</code>
     */
    public void linkButtons(String idFrom, String idTo, int linkDirection) {
        // Unknown IDs are ignored. buildNodes must have run first, since the from-button's node is
        // changed in place. Key codes other than the four arrows change nothing.
        if (!(buttonsById.containsKey(idFrom) && buttonsById
                .containsKey(idTo))) {
            return;
        }

        Widget btnFrom = (Widget) buttonsById.get(idFrom);
        Widget btnTo = (Widget) buttonsById.get(idTo);
        ButtonNode nodeFrom = (ButtonNode) nodesByButton.get(btnFrom);
        // rows hold horizontally aligned buttons, so the keys map onto the
        // node's links with rows and row neighbours swapped
        switch (linkDirection) {
        case KeyEvent.VK_RIGHT:
            nodeFrom.down = (Widget) btnTo;
            break;
        case KeyEvent.VK_LEFT:
            nodeFrom.up = (Widget) btnTo;
            break;
        case KeyEvent.VK_UP:
            nodeFrom.left = (Widget) btnTo;
            break;
        case KeyEvent.VK_DOWN:
            nodeFrom.right = (Widget) btnTo;
            break;
        }
        nodesByButton.put(btnFrom, nodeFrom);
    }

    /**
     * Sets the currently focused button, if it has a navigation node.
     */
    public void setFocus(Widget focus) {
        // A button without a node, including null, leaves focus unchanged.
        if (nodesByButton.containsKey(focus)) {
            focused = focus;
        }
    }

    public Widget getFocus() {
        return focused;
    }

    /**
     * Check to see if the specified button is the first button in the row.
     * 
     * @param button
     *            The button to check
     */
    public boolean isFirstInRow(Widget button) {
        // Buttons without a node report false from all four edge checks.
        if (!nodesByButton.containsKey(button)) {
            return false;
        }

        ButtonNode buttonNode = (ButtonNode) nodesByButton.get(button);
        return buttonNode.firstInRow;
    }

    /**
     * Check to see if the specified button is the last button in the row.
     * 
     * @param button
     *            The button to check
     */
    public boolean isLastInRow(Widget button) {
        if (!nodesByButton.containsKey(button)) {
            return false;
        }

        ButtonNode buttonNode = (ButtonNode) nodesByButton.get(button);
        return buttonNode.lastInRow;
    }

    /**
     * See if the button is on the first row of the menu.
     */
    public boolean isFirstRow(Widget button) {
        if (!nodesByButton.containsKey(button)) {
            return false;
        }

        ButtonNode buttonNode = (ButtonNode) nodesByButton.get(button);
        return buttonNode.firstRow;
    }

    /**
     * See if the button is on the last row of the menu.
     */
    public boolean isLastRow(Widget button) {
        if (!nodesByButton.containsKey(button)) {
            return false;
        }

        ButtonNode buttonNode = (ButtonNode) nodesByButton.get(button);
        return buttonNode.lastRow;
    }

    /**
     * Attempt to move focus to the right neighbour of the currently focused
     * button.
     * 
     * @return The button of the new focus
     */
    public Widget moveRight() {
        // Returns null when nothing is focused or the focused button has no node after a rebuild.
        // Otherwise focus follows the link, and the same holds for the other three moves.
        if (focused != null) {
            ButtonNode nav = (ButtonNode) nodesByButton.get(focused);
            if (nav != null) {
                Widget button = nav.right;
                setFocus(button);
                return button;
            }
        }
        return null;
    }

    /**
     * Attempt to move focus to the left neighbour of the currently focused
     * button.
     * 
     * @return The button of the new focus
     */
    public Widget moveLeft() {
        if (focused != null) {
            ButtonNode nav = (ButtonNode) nodesByButton.get(focused);
            if (nav != null) {
                Widget button = nav.left;
                setFocus(button);
                return button;
            }
        }
        return null;
    }

    /**
     * Attempt to move focus to the upper neighbour of the currently focused
     * button.
     * 
     * @return The button of the new focus
     */
    public Widget moveUp() {
        if (focused != null) {
            ButtonNode nav = (ButtonNode) nodesByButton.get(focused);
            if (nav != null) {
                Widget button = nav.up;
                setFocus(button);
                return button;
            }
        }
        return null;
    }

    /**
     * Attempt to move focus to the lower neighbour of the currently focused
     * button.
     * 
     * @return The button of the new focus
     */
    public Widget moveDown() {
        if (focused != null) {
            ButtonNode nav = (ButtonNode) nodesByButton.get(focused);
            if (nav != null) {
                Widget button = nav.down;
                setFocus(button);
                return button;
            }
        }
        return null;
    }

    public boolean hasNode(Widget button) {
        return nodesByButton.containsKey(button);
    }
}
