/*
 * Keeps a set of child widgets stacked in one panel and shows only the selected one, optionally
 * centering each child in the panel as it is added. Adding or inserting a child runs it through
 * layoutChild, and selectChild moves visibility from the previous selection to the new one.
 */
package unnamed;

public class CenteredPanel extends Container2
{
    boolean centered = true;

    public CenteredPanel(String id, int width, int height)
    {
        this(id, width, height, true);
    }


    public CenteredPanel(String id, int width, int height, boolean stretchContent)
    {
        super(id, width, height);
        // The stretchContent flag turns centering on; the three-argument constructor passes true.
        centered = stretchContent;
    }

    public void addChild(Widget c)
    {
        c.setPickable(true);
        super.addChild(c);
        layoutChild(c);
    }

    public void insertChild(int index, Widget c)
    {
        c.setPickable(true);
        super.insertChild(index, c);
        layoutChild(c);
    }


    /**
     * Shows a child only if it is the current selection. When centering, it places the child so
     * its center matches the panel's: a 40-wide child in a 100-wide panel at x 10 goes to x 10 +
     * (100 - 40) / 2 = 40.
     */
    private void layoutChild(Widget c)
    {
        c.setPickable(false);
        if (c == selectedChild)
            c.setVisible(true);
        else
            c.setVisible(false);

        if (centered)
        {
            c.setScreenLocation(getX() + (getWidth() - c.getWidth()) / 2, getY() + (getHeight() - c.getHeight()) / 2);
        }
    }

    public boolean selectChild(Widget c)
    {
        Sprite old = selectedChild;
        boolean result = super.selectChild(c);
        if (result)
        {
            // Both visibility changes are made between the renderer's suspend and resume calls, so
            // the swap is handled as one step.
            SpriteRenderer.getInstance().suspend();
            old.setVisible(false);
            selectedChild.setVisible(true);
            SpriteRenderer.getInstance().resume();
        }
        return result;
    }


    public void setVisible(boolean visible)
    {
        if (background != null)
            background.setVisible(visible);
        // Only the background and the selected child are toggled; other children keep the hidden
        // state that layoutChild gave them.
        selectedChild.setVisible(visible);
    }
}
