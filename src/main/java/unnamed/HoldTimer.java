/*
 * Singleton that ticks a BaseMenuControl listener on its own thread. start() records the listener,
 * resets the count and launches the thread unless one is already marked running. run() then sleeps
 * about 10 ms per pass and hands over counts 0, 1, 2 and so on while Screen.initialized holds.
 * stop() only sets a flag checked at the top of each pass, while destroy() also interrupts and
 * joins the thread.
 */
package unnamed;

public class HoldTimer implements Runnable
{
    private boolean stopRequested = false;
    private final int SLEEP_MS = 10;
    private boolean running;
    private static HoldTimer instance;


    private int tickCount;
    private BaseMenuControl listener;
    
    private Thread thread;
    
    public static HoldTimer getInstance() {
    	if(instance == null)
    		instance = new HoldTimer();
    	return instance;
    }

    public void run() {

        while (Screen.initialized)
        {
            if (stopRequested)
            {
                    running = false;
                return;
            }
            
            try
            {
            	Logger.logLevel("Called run sleep", 99);
                Thread.sleep(SLEEP_MS);
            }
            catch (InterruptedException e)
            {
                running = false;
                e.printStackTrace();
                return;
            }
            try {
                // A listener exception ends the loop and clears running, so a later start() can
                // launch a fresh thread.
                this.listener.onHoldTimerTick(tickCount++);
            } catch(Exception ex) {
                running = false;
                break;
            }
        }
    }
    
    
    public void stop() {
        stopRequested = true;

    }
    
    public void start(BaseMenuControl listen) {
        synchronized (this) {
            if(running)
                return;
            listener = listen;
            tickCount = 0;
            stopRequested = false;
            running = true;
            thread = new Thread(this);
            
            thread.start();
        }
    }
    
    public void destroy() {
    	stop();
    	if(thread != null) {
    		thread.interrupt();
    		try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    		thread = null;
    	}
    }
}
