/*
 * Shows one of two bookmark notices chosen by the Integer event data: 0 shows the bookmark-added
 * control, 2 the maximum-bookmarks control. Null or any other value changes nothing.
 */
package unnamed;

public class BookmarksMessageMenu extends BaseMenuControl {
    private ImageControl bk_added_control;
    private ImageControl max_bk_control;
    
    public void bookmarksMessagesMenu_onLoad(Object source, Object eventData) {
        bk_added_control = (ImageControl) presentation.getControl("bookmark_Added");
        max_bk_control = (ImageControl) presentation.getControl("maximum_Bookmarks");

        if(eventData != null && ((Integer)eventData).intValue() == 0) {
            fadeInControl(bk_added_control);
        }
        else if(eventData != null && ((Integer)eventData).intValue() == 2) {
            fadeInControl(max_bk_control);
        }
    }

    private void fadeInControl(ImageControl control){
        // Both controls are hidden and redrawn before the chosen one is scaled up, leaving only
        // that one shown. onLoad must have fetched both first.
        max_bk_control.setScale(0f);
        bk_added_control.setScale(0f);
        SpriteRenderer.getInstance().redraw();

        control.setScale(1f);
        SpriteRenderer.getInstance().redraw();
    }

    protected Container2 getMainContainer(){
        return null;
    }

}
