/*
 * Holds the configuration values returned by the repository's getDorraraConfiguration.
 */
package ru.lorveren.moretv.common.analytics.dorrara.data.remote.response

data class DorraraCounterWatchingConfiguration(
    val cid: String,
    val tms: String,
    val hid: String,
    val uid: String,
    val uidc: Int,
)
