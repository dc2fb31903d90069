/*
 * Language buttons controller whose main container is the control MenuUtility.findButtonWithIcon
 * finds for "buttons". Its menu rebuild runs the per-language builder, and builds forced trailers
 * only outside UHD.
 */
package unnamed;

public class ButtonsMenu extends SelectorMenu
    {
        public void updateProjectLoadedMenus() {
            MenuBuilder.buildMenusForLanguage(PresentationManager.getInstance());
            if (!ProjectConfig.IS_UHD) {
                DiscDefaults.buildForcedTrailers();

            }
        }

        protected Container2 getMainContainer()
        {
            return (Container2)MenuUtility.findButtonWithIcon(presentation,"buttons");
        }

        protected void GenerateControlsInfo()
        {
        }
}
