package unnamed;

public class ExtrasMenu2 extends TieredMenu2 {
    protected WidgetGroup sfList;

    protected String sfListID = "sflist";

    public void extrasMenu_onInit(Object s, Object e) {
        sfList = (WidgetGroup) presentation.getControl(sfListID);
        setVAMWithCommArray(sfList);

        super.onInit(s, e);
    }

    protected WidgetGroup getMainContainer() {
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
