/*
 * Runs as SlowTimerTask's worker thread and makes a pass about every 200 ms. A pass waits on the
 * shared lock while no task is pending or active, samples the wall and media clocks, and ticks
 * each pending task. Then, under the lock, it drops stopped tasks from pending and moves newly
 * scheduled tasks from active into pending. The lists and counters are static in SlowTimerTask.
 * schedule and stop only append to active and stopped, so only this thread alters pending.
 */
package unnamed;

import java.util.Iterator;

class SlowTimerLoop implements Runnable
{
    public void run()
    {
        SlowTimerTask t;
        long now;
        while (SlowTimerTask.isRunning())
        {
            synchronized (SlowTimerTask.getLock())
            {
                try
                {
                    // Waits until schedule notifies or shutdown interrupts, swallowing the
                    // interrupt so the running check ends the loop. When Screen.initialized is
                    // false, the loop skips the wait and polls every 200 ms.
                    while (Screen.initialized && SlowTimerTask.getPending().size() == 0 && SlowTimerTask.getActive().size() == 0)
                    {
                        SlowTimerTask.getLock().wait();
                    }
                }
                catch (InterruptedException e)
                {
                }
                // Each clock is sampled only if a pending task depends on it. A media time of zero
                // or less leaves the previous stamp in place.
                if (SlowTimerTask.getNonMediaCount() > 0)
                    SlowTimerTask.setLastTickTime(System.currentTimeMillis());
                if (SlowTimerTask.getMediaCount() > 0)
                {
                    now = SlowTimerTask.getMediaClock().getMediaTime();
                    if (now > 0)
                        SlowTimerTask.setMediaTimeStamp(now);
                }
            }
            // Pending is iterated outside the lock because no other thread modifies it. When tick
            // returns false, the task is unscheduled and put in stopped, and the contains check
            // stops a second entry if stop already added it.
            Iterator it = SlowTimerTask.getPending().iterator();
            while (it.hasNext())
            {
                t = (SlowTimerTask) it.next();
                if (SlowTimerTask.isMediaBased(t))
                {
                    if (!SlowTimerTask.tickTimer(t, SlowTimerTask.getMediaTimeStamp()))
                    {
                        synchronized (SlowTimerTask.getLock())
                        {
                            if (!SlowTimerTask.getStopped().contains(t))
                            {
                                SlowTimerTask.setScheduled(t, false);
                                SlowTimerTask.getStopped().add(t);
                            }
                        }
                    }
                }
                else
                {
                    if (!SlowTimerTask.tickTimer(t, SlowTimerTask.getLastTickTime()))
                    {
                        synchronized (SlowTimerTask.getLock())
                        {
                            if (!SlowTimerTask.getStopped().contains(t))
                            {
                                SlowTimerTask.setScheduled(t, false);
                                SlowTimerTask.getStopped().add(t);
                            }
                        }
                    }
                }
            }
            synchronized (SlowTimerTask.getLock())
            {
                //check for stopped/inactive ticks
                it = SlowTimerTask.getStopped().iterator();
                // Counters drop only for tasks actually removed from pending. Duplicate stop
                // entries, or tasks stopped before admission, therefore do not skew them.
                while (it.hasNext())
                {
                    t = (SlowTimerTask) it.next();
                    if (SlowTimerTask.getPending().remove(t))
                    {
                        if (SlowTimerTask.isMediaBased(t))
                            SlowTimerTask.setMediaCount(SlowTimerTask.getMediaCount() - 1);
                        else
                            SlowTimerTask.setNonMediaCount(SlowTimerTask.getNonMediaCount() - 1);
                    }
                    it.remove();
                }

                //check for new requests to activate
                it = SlowTimerTask.getActive().iterator();
                while (it.hasNext())
                {
                    t = (SlowTimerTask) it.next();
                    if (SlowTimerTask.isMediaBased(t))
                    {
                        now = SlowTimerTask.getMediaClock().getMediaTime();
                        if (now > 0)
                            SlowTimerTask.setLastFire(t, now);
                    }
                    else
                    {
                        SlowTimerTask.setLastFire(t, System.currentTimeMillis());
                    }
                    if (SlowTimerTask.isMediaBased(t))
                        SlowTimerTask.setMediaCount(SlowTimerTask.getMediaCount() + 1);
                    else
                        SlowTimerTask.setNonMediaCount(SlowTimerTask.getNonMediaCount() + 1);
                    SlowTimerTask.getPending().add(t);
                    it.remove();
                }
            }
            try
            {
                Thread.sleep(200L);
            }
            catch (InterruptedException e)
            {
            }
        }
    }
}
