/*
 * Returns "AOSP" only when both flags are true, otherwise "Google".
 */
package ru.lorveren.moretv.common.modules.requests

internal fun serviceName(isAOSP: Boolean, isTv: Boolean): String = if(isAOSP && isTv) "AOSP" else "Google"
