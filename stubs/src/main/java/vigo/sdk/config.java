// Stand-in for the vigo SDK's shared state, written from this project's callers: the fields that the
// bootstrap, the sessions and the feedback screen share.
package vigo.sdk;

import android.content.Context;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

import vigo.sdk.content.ServiceToContentTypeBinding;

class config {
    static final int CUSTOM_FIELDS_NUMBER = 10;
    static final int CUSTOM_FIELDS_MAX_SYMBOLS = 100;

    static volatile boolean DEBUG = false;
    static volatile String cid;
    static volatile int uid;
    static volatile Context context;
    static volatile Storage AppContextHolder;
    static volatile Vigo vigo;
    static volatile VigoSenderManager senderManager;
    static volatile ServiceToContentTypeBinding svcidContentTypes;
    static final SparseArray<VigoSession> bootstraps = new SparseArray<>();
    static final ActiveSessionController activeSessionController = new ActiveSessionController();

    /** Counts the sessions that are playing (or measuring) now; the report carries the count. */
    static final class ActiveSessionController {
        private final AtomicInteger active = new AtomicInteger();

        void inc() {
            active.incrementAndGet();
        }

        void dec() {
            active.updateAndGet(n -> n > 0 ? n - 1 : 0);
        }

        int get() {
            return active.get();
        }
    }
}
