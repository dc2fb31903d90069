/*
 * Blocks its thread while ProjectConfig.WAIT_FOR_MARK stays true, for at most about 3 seconds
 * polled every 100 ms, then pauses at least 800 ms.
 */
package unnamed;

class StartupDelay implements Runnable
{
    public void run()
    {
        long startTime = System.currentTimeMillis();
        long elapsed = 0L;
        while(ProjectConfig.WAIT_FOR_MARK && elapsed < 3000L)
        {
            Utils.sleep(100L);
            elapsed = System.currentTimeMillis() - startTime;
            Logger.logLevel("Sleeping duration: " + elapsed, 99);
        }
        startTime = System.currentTimeMillis();
        Utils.sleep(850L);
        elapsed = System.currentTimeMillis() - startTime;
        Logger.logLevel("Menu Pause duration: " + elapsed, 99);
        // Tops up in 50 ms steps if the 850 ms sleep returned before 800 ms had passed.
        while(elapsed < 800L)
        {
            Utils.sleep(50L);
            elapsed = System.currentTimeMillis() - startTime;
            Logger.logLevel("Lets Keep waiting: " + elapsed, 99);
        }
    }
}
