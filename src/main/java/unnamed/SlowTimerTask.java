/*
 * Timers on a 200 ms pass that send an onTimerTick event to an EventDispatcher, following either
 * wall-clock time or MoviePlayer's media time. start builds the shared lists, lock and worker
 * thread. schedule puts a task in active and notifies the thread, and stop lists it in stopped.
 * The loop ticks pending tasks through the package-level static accessors.
 */
package unnamed;

import java.util.LinkedList;

public class SlowTimerTask implements Identifiable
{
    private static Thread timerThread;
    private static LinkedList pending;
    private static boolean running;
    private static final int TICK_MS = 200;
    protected String id;

    private static long lastTickTime;
    private static long mediaTimeStamp;
    private static int nonMediaCount = 0;
    private static int mediaCount = 0;

    private boolean mediaBased;
    private static MoviePlayer mediaClock;

    private static Object lock;

    private int tickCount;
    private int maxTicks;
    private long interval;
    private long lastFire;
    private boolean scheduled;

    private EventDispatcher dispatcher;

    private static LinkedList stopped;
    private static LinkedList active;

    /**
     * Has to run before schedule or stop, which synchronize on lock and use the lists made here.
     * Repeat calls do nothing while the thread exists.
     */
    public static synchronized void start()
    {
        if (timerThread == null)
        {
            pending = new LinkedList();
            stopped = new LinkedList();
            active = new LinkedList();
            mediaClock = MoviePlayer.getInstance();
            lock = new Object();

            running = true;
            timerThread = new Thread(new SlowTimerLoop());
            timerThread.start();
        }
    }


    /**
     * n caps the number of ticks, with -1 meaning unlimited. interval uses the units of the clock
     * the task follows.
     */
    public SlowTimerTask(String id, long interval, int n, boolean mediaBased)
    {
        this.id = id;
        this.interval = interval;
        maxTicks = n;
        this.mediaBased = mediaBased;
    }

    /**
     * The interrupt wakes the thread from its wait or sleep, and join returns only after the loop
     * has finished.
     */
    public static synchronized void shutdown()
    {
        running = false;
        if (timerThread != null)
        {
            timerThread.interrupt();
            try
            {
                timerThread.join();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            timerThread = null;
        }
    }

    /**
     * Does nothing if the task is already scheduled or queued in active. Resetting tickCount
     * restarts the count for a reused task.
     */
    public void schedule(EventDispatcher dispatcher)
    {
        synchronized (lock)
        {
            if (scheduled || active.contains(this))
                return;
            scheduled = true;
            tickCount = 0;
            this.dispatcher = dispatcher;
            active.add(this);
            lock.notifyAll();
        }
    }

    public void stop()
    {
        synchronized (lock)
        {
            // Removal from pending happens on the loop's next drain, so a tick may still fire in
            // between.
            scheduled = false;
            stopped.add(this);
            active.remove(this);
        }
    }

    public String getId()
    {
        return id;
    }

    /**
     * Fires when at least interval has elapsed since lastFire, then rounds lastFire down to a
     * multiple of interval. With interval 500, a tick at 1720 sets lastFire to 1500, so the next
     * fire comes at 2000 or later. Returns false when tickCount reaches maxTicks (after the second
     * fire when n is 2) or on any exception, such as modulo by a zero interval; the loop then
     * retires the task.
     */
    private boolean tick(long tickTime)
    {
        try
        {
            if (Math.abs(tickTime - lastFire) >= interval)
            {
                lastFire = tickTime - (tickTime % interval);
                tickCount++;
                dispatcher.sendEvent(this, new Long(tickTime), "onTimerTick");
            }
            if (maxTicks == -1 || tickCount < maxTicks)
            {
                return true;
            }
            return false;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public boolean isScheduled()
    {
        return scheduled;
    }

    static boolean isRunning()
    {
        return running;
    }

    static Object getLock()
    {
        return lock;
    }

    static LinkedList getPending()
    {
        return pending;
    }

    static LinkedList getActive()
    {
        return active;
    }

    static int getNonMediaCount()
    {
        return nonMediaCount;
    }

    static void setLastTickTime(long lastTickTime)
    {
        SlowTimerTask.lastTickTime = lastTickTime;
    }


    static int getMediaCount()
    {
        return mediaCount;
    }


    static MoviePlayer getMediaClock()
    {
        return mediaClock;
    }


    static void setMediaTimeStamp(long mt)
    {
        mediaTimeStamp = mt;
    }


    static boolean isMediaBased(SlowTimerTask t)
    {
        return t.mediaBased;
    }


    static long getMediaTimeStamp()
    {
        return mediaTimeStamp;
    }


    static boolean tickTimer(SlowTimerTask t, long ms)
    {
        return t.tick(ms);
    }


    static LinkedList getStopped()
    {
        return stopped;
    }


    static void setScheduled(SlowTimerTask t, boolean scheduled)
    {
        t.scheduled = scheduled;
    }


    static long getLastTickTime()
    {
        return lastTickTime;
    }


    static void setMediaCount(int mediaCount)
    {
        SlowTimerTask.mediaCount = mediaCount;
    }


    static void setNonMediaCount(int nonMediaCount)
    {
        SlowTimerTask.nonMediaCount = nonMediaCount;
    }


    static void setLastFire(SlowTimerTask t, long ms)
    {
        t.lastFire = ms;
    }
}
