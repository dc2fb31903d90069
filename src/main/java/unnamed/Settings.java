/*
 * Reports the feature as enabled only when enable equals "true" in any letter case.
 */
package unnamed;

public class Settings implements Configurable {

    public static String version = "1";

    public static String enable = "false";

    public static boolean isEnabled(){
        return "true".equals( enable.toLowerCase() );
    }

}
