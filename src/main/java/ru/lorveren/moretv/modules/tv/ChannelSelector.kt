/*
 * Declares a mutable, nullable selected channel for implementers to expose.
 */
package ru.lorveren.moretv.modules.tv

import ru.lorveren.moretv.common.models.Channel

interface ChannelSelector {
    var selectedChannel: Channel?
}
