package unnamed;

public class ButtonsMenu extends SelectorMenu
    {
        public void updateProjectLoadedMenus() {
            MenuBuilder.buildMenusForLanguage(PresentationManager.getInstance());
            if (!ProjectConfig.IS_UHD) {
                DiscDefaults.buildForcedTrailers();

            }
        }

        protected WidgetGroup getMainContainer()
        {
            return (WidgetGroup)MenuUtility.findButtonWithIcon(presentation,"buttons");
        }

        protected void GenerateControlsInfo()
        {
        }
}
