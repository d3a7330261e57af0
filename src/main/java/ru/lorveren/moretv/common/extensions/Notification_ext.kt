/*
 * Returns the immutable and update-current PendingIntent flags combined.
 */
package ru.lorveren.moretv.common.extensions

import android.app.PendingIntent

val pendingIntentFlagUpdateCurrent: Int
    get() = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
