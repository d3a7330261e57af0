package ru.lorveren.moretv;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import kotlinx.coroutines.AbstractTimeSource;
import kotlinx.coroutines.AbstractTimeSourceKt;

/**
 * The clock kotlinx.coroutines' delays run on (its DefaultExecutor: Dispatchers.Default's delays), moved forward by a test so it
 * needn't wait them out: the system's time plus an offset. The library's time source is internal (public in its bytecode, so set
 * from Java). Install it, and uninstall it in a finally.
 */
public final class CoroutineClock extends AbstractTimeSource {
    private volatile long offset;

    public static CoroutineClock install() {
        CoroutineClock clock = new CoroutineClock();
        AbstractTimeSourceKt.mockTimeSource(clock);
        return clock;
    }

    public static void uninstall() {
        AbstractTimeSourceKt.mockTimeSource(null);
    }

    /** Moves the clock [millis] forward and wakes the executor, which then resumes the delays come due. */
    public void advance(long millis) {
        offset += TimeUnit.MILLISECONDS.toNanos(millis);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("kotlinx.coroutines.DefaultExecutor")) LockSupport.unpark(thread);
        }
    }

    @Override public long currentTimeMillis() { return System.currentTimeMillis() + TimeUnit.NANOSECONDS.toMillis(offset); }
    @Override public long nanoTime() { return System.nanoTime() + offset; }
    @Override public Runnable wrapTask(Runnable block) { return block; }
    @Override public void trackTask() { }
    @Override public void unTrackTask() { }
    @Override public void registerTimeLoopThread() { }
    @Override public void unregisterTimeLoopThread() { }
    @Override public void parkNanos(Object blocker, long nanos) { LockSupport.parkNanos(blocker, nanos); }
    @Override public void unpark(Thread thread) { LockSupport.unpark(thread); }
}
