/*
 * Extras menu over the "sflist" container: on init it resolves the list and passes it to
 * setVAMWithCommArray, then runs the inherited init. Other handlers forward to the inherited ones,
 * OK on the list does nothing, and unfocus events with a priority-4 Attribute are not handled.
 */
package unnamed;

public class ExtrasMenu2 extends TieredMenu2 {
    protected Container2 sfList;

    protected String sfListID = "sflist";

    public void extrasMenu_onInit(Object s, Object e) {
        sfList = (Container2) presentation.getControl(sfListID);
        setVAMWithCommArray(sfList);

        super.onInit(s, e);
    }

    protected Container2 getMainContainer() {
        return sfList;
    }

    public void sflist_onOK(Object s, Object e) {
    }

    public void extrasMenu_onLoad(Object s, Object e) {
        super.onLoad(s, e);
    }

    public void extrasMenu_onKeyPressed(Object s, Object e) {
        onKeyPressed(s, e);
    }

    public void extrasMenu_onKeyReleased(Object s, Object e) {
        onKeyReleased(s, e);
    }

    public void extrasMenu_onUnload(Object s, Object e) {
        super.onUnload(s, e);
    }

    public void extrasMenu_onFocus(Object s, Object e) {
        super.onFocus(s, e);
    }

    public void extrasMenu_onUnfocus(Object s, Object e) {
        if (e instanceof Attribute && ((Attribute) e).priority == 4) return;
        super.onUnfocus(s, e);
    }
}
