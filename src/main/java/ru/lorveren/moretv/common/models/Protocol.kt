/*
 * Video streaming protocols, printed as lowercase names; unspecified is the fallback.
 */
package ru.lorveren.moretv.common.models

import java.util.Locale

enum class Protocol {
    DASH,
    HLS,
    MSS,
    unspecified;

    override fun toString(): String = name.toLowerCase(Locale.getDefault())
}
