/*
 * Request body for posting events: one JSON object holding the event list.
 */
package ru.lorveren.moretv.common.analytics.horus.network

import ru.lorveren.moretv.common.analytics.horus.models.HorusEvent

data class PostEventRequestModel(

    var events: List<HorusEvent>
)
