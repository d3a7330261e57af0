/*
 * Wraps a list of Channel values as one model object.
 */
package ru.lorveren.moretv.channels.data.models.ui

data class Channels(
    val items: List<Channel>
)
