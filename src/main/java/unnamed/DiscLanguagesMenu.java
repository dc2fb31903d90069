/*
 * Disc languages controller whose content lives in the "discLanguagesContainer" control.
 */
package unnamed;

public class DiscLanguagesMenu extends DiscLanguagesMenu3
{
    protected Container2 getMainContainer()
    {
        return (Container2) (this.presentation.getControl("discLanguagesContainer"));
    }
    protected void GenerateControlsInfo(){}

}
