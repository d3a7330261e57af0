/*
 * Background loop that sends queued event requests in order. Producers enqueue under a lock, and
 * each pass of run swaps the whole queue out so sends happen without holding the lock. A batch
 * stops at the first failed send, and its unsent events go back to the front. A failed event
 * younger than five minutes is re-queued at the tail. The pause between passes becomes 5 s after a
 * failure and 50 ms after a success.
 */
package vigo.sdk;

import android.os.SystemClock;

import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

public class EventSender implements Runnable {

    private static long retryWindowMillis = 1000 * 60 * 5;

    private final ReentrantLock queueLock = new ReentrantLock();

    LinkedList<DefferedEvent> queue = new LinkedList<DefferedEvent>();

    private long sleepMillis = 50;

    void enqueue(DefferedEvent defferedEvent) {
        queueLock.lock();
        queue.addLast(defferedEvent);
        queueLock.unlock();
    }

    protected boolean process_event(DefferedEvent defferedEvent) {
        VigoResponse r = Vigo.sender().executeGet(defferedEvent.uri.toString(), null);
        boolean ok = false;
        // Only code -1 counts as a failure; any other code, HTTP errors included, counts as
        // delivered.
        if (-1 == r.code) {
            long lifetime = System.currentTimeMillis() - defferedEvent.createdAt;
            if (retryWindowMillis > lifetime) {
                enqueue(defferedEvent);
            }
            sleepMillis = 5000;
            Log.d("vigo.eventsender", "sendVigoEvent: error occured while send request");
        } else {
            ok = true;
            sleepMillis = 50;
            if (null != r.body) {
                int length = r.body.length;
            }
        }
        return ok;
    }

    @Override
    public void run() {
        while (true) {
            queueLock.lock();
            LinkedList<DefferedEvent> localQueue = queue;
            queue = new LinkedList<DefferedEvent>();
            queueLock.unlock();
            boolean ok = true;
            while (ok && !localQueue.isEmpty()) {
                DefferedEvent fst = localQueue.getFirst();
                localQueue.removeFirst();
                ok = process_event(fst);
            }
            // Putting leftovers at index 0 keeps them ahead of events enqueued during the pass.
            if (!localQueue.isEmpty()) {
                queueLock.lock();
                queue.addAll(0, localQueue);
                queueLock.unlock();
            }
            SystemClock.sleep(sleepMillis);
        }
    }
}
