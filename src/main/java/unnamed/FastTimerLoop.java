/*
 * Runs as FastTimerTask's worker thread and makes a pass about every 10 ms. Each pass waits on the
 * shared lock while there is nothing to do, samples the clocks, and ticks every pending task.
 * Then, under the lock, it retires tasks listed in stopped and admits tasks from active into
 * pending. All lists and counters are static state in FastTimerTask. schedule and stop touch only
 * active and stopped, so pending is changed only by this thread.
 */
package unnamed;

import java.util.Iterator;

class FastTimerLoop implements Runnable
{
    public void run()
    {
        FastTimerTask t;
        long now;
        while (FastTimerTask.isRunning())
        {
            synchronized (FastTimerTask.getLock())
            {
                try
                {
                    // Blocks until schedule notifies or shutdown interrupts. The interrupt is
                    // swallowed, so the outer running check decides whether to exit. While
                    // Screen.initialized is false there is no waiting, and the loop polls every 10
                    // ms instead.
                    while (Screen.initialized && FastTimerTask.getPending().size() == 0 && FastTimerTask.getActive().size() == 0)
                    {
                        FastTimerTask.getLock().wait();
                    }
                }
                catch (InterruptedException e)
                {
                }
                // A clock is read only when some pending task uses it. A media time of zero or
                // less is ignored, so media tasks keep the last positive stamp.
                if (FastTimerTask.getNonMediaCount() > 0)
                    FastTimerTask.setLastTickTime(System.currentTimeMillis());
                if (FastTimerTask.getMediaCount() > 0)
                {
                    now = FastTimerTask.getMediaClock().getMediaTime();
                    if (now > 0)
                        FastTimerTask.setMediaTimeStamp(now);
                }
            }
            // Pending is walked without the lock because only this thread changes it. A task whose
            // tick returns false is unscheduled and queued in stopped; the contains check keeps it
            // from being listed twice if stop was also called.
            Iterator it = FastTimerTask.getPending().iterator();
            while (it.hasNext())
            {
                t = (FastTimerTask) it.next();
                if (FastTimerTask.isMediaBased(t))
                {
                    if (!FastTimerTask.tickTimer(t, FastTimerTask.getMediaTimeStamp()))
                    {
                        synchronized (FastTimerTask.getLock())
                        {
                            if (!FastTimerTask.getStopped().contains(t))
                            {
                                FastTimerTask.setScheduled(t, false);
                                FastTimerTask.getStopped().add(t);
                            }
                        }
                    }
                }
                else
                {
                    if (!FastTimerTask.tickTimer(t, FastTimerTask.getLastTickTime()))
                    {
                        synchronized (FastTimerTask.getLock())
                        {
                            if (!FastTimerTask.getStopped().contains(t))
                            {
                                FastTimerTask.setScheduled(t, false);
                                FastTimerTask.getStopped().add(t);
                            }
                        }
                    }
                }
            }
            synchronized (FastTimerTask.getLock())
            {
                //check for stopped/inactive ticks
                it = FastTimerTask.getStopped().iterator();
                // A counter is lowered only when the task was really removed from pending. A task
                // stopped twice, or stopped before it was ever admitted, therefore leaves the
                // counts unchanged.
                while (it.hasNext())
                {
                    t = (FastTimerTask) it.next();
                    if (FastTimerTask.getPending().remove(t))
                    {
                        if (FastTimerTask.isMediaBased(t))
                            FastTimerTask.setMediaCount(FastTimerTask.getMediaCount() - 1);
                        else
                            FastTimerTask.setNonMediaCount(FastTimerTask.getNonMediaCount() - 1);
                    }
                    it.remove();
                }

                //check for new requests to activate
                it = FastTimerTask.getActive().iterator();
                while (it.hasNext())
                {
                    t = (FastTimerTask) it.next();
                    if (FastTimerTask.isMediaBased(t))
                    {
                        now = FastTimerTask.getMediaClock().getMediaTime();
                        if (now > 0)
                            FastTimerTask.setLastFire(t, now);
                    }
                    else
                    {
                        FastTimerTask.setLastFire(t, System.currentTimeMillis());
                    }
                    if (FastTimerTask.isMediaBased(t))
                        FastTimerTask.setMediaCount(FastTimerTask.getMediaCount() + 1);
                    else
                        FastTimerTask.setNonMediaCount(FastTimerTask.getNonMediaCount() + 1);
                    FastTimerTask.getPending().add(t);
                    it.remove();
                }
            }
            try
            {
                Thread.sleep(10L);
            }
            catch (InterruptedException e)
            {
            }
        }
    }
}
