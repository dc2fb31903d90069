/*
 * Measures one interval in wall-clock milliseconds. start records the time and zeroes elapsed, and
 * stop stores the difference, which getElapsed returns.
 */
package unnamed;

/**
 * Stopwatch for timing a render pass (AppConfig.DEBUG_LOG_RENDER).
 */
public class RenderTimer {
    private long startTime;
    private long elapsed;

    public RenderTimer() {
    }

    public void start() {
        startTime = System.currentTimeMillis();
        elapsed = 0;
    }

    public void stop() {
        elapsed = System.currentTimeMillis() - startTime;
    }

    public long getElapsed() {
        return elapsed;
    }
}
