/*
 * Subclass of AppBase whose app_start and app_exit handlers ignore both arguments and do nothing.
 */
package unnamed;

public class AppEventListener extends AppBase {
    public void app_start(Object arg0, Object arg1){
    }

    public void app_exit(Object arg0, Object arg1){
    }
}
