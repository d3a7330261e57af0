package vigo.sdk;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Pooled container of API measurements keyed by (byte, string) pairs, plus an info buffer.
 * getObject takes an instance from a static pool and marks it in use. returnObject marks it free,
 * returns every measurement, clears the map and gives the event back to the pool.
 */
public class VigoApiEvent {
    public final Map<Pair<Byte, String>, VigoApiMeasurement> apiMeasurements = new HashMap<>();
    public VigoBinaryBuffer info;

    public static VigoApiEvent getObject() {
        VigoApiEvent object = pool.getObject();
        object.freed.set(false);
        return object;
    }

    private static final VigoPool<VigoApiEvent> pool = new VigoPool<>(
            new VigoPool.ObjectFactory<VigoApiEvent>() {
                @Override
                public VigoApiEvent newInstance() {
                    return new VigoApiEvent();
                }
            }
    );
    private final AtomicBoolean freed = new AtomicBoolean();

    public VigoApiEvent() {
        // A directly constructed event starts as freed, so returnObject does nothing on it until
        // it has come through getObject.
        freed.set(true);
    }

    public void reset() {
        for (VigoApiMeasurement vigoApiMeasurement : apiMeasurements.values()) {
            vigoApiMeasurement.returnObject();
        }
        apiMeasurements.clear();
    }

    public void returnObject() {
        // compareAndSet makes a second return of the same event a no-op, so it is never reset or
        // pooled twice.
        if (freed.compareAndSet(false, true)) {
            reset();
            pool.setFree(this);
        }
    }
}
