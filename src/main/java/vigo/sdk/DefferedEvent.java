/*
 * Holds one queued request URI and its wall-clock creation time.
 */
package vigo.sdk;

import android.net.Uri;

class DefferedEvent {
    Uri uri;
    long createdAt = 0;
}
