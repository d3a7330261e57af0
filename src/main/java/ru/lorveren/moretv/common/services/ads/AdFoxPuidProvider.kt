/*
 * Declares one read-only string, adFoxPuid11, for implementers to supply.
 */
package ru.lorveren.moretv.common.services.ads

interface AdFoxPuidProvider {
    val adFoxPuid11 : String
}
