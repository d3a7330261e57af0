/*
 * Reads the channel summary that is nested in a schedule event's project from a JSON object. It
 * walks the object's keys once and decodes id, both galleries and subscriptionType with their own
 * codecs into local nullable variables, skipping all other keys. After the walk, each of the four
 * fields must be present before the ChannelDesc is built, so a partial object never gives a
 * half-filled description.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.common.models.ScheduleEventProject.ChannelDesc
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.GalleryKodable
import ru.lorveren.moretv.purchase_api.models.SubscriptionType
import ru.lorveren.moretv.purchase_api.models.SubscriptionTypeKodable

object ScheduleEventProjectChannelDescKodable : IKodable<ChannelDesc> {
    override fun readValue(reader: JsonReader): ChannelDesc {
        var id: Int? = null
        var channelColorGallery: Gallery? = null
        var channelBlackWhiteGallery: Gallery? = null
        var subscriptionType: SubscriptionType? = null

        // Key order does not matter, and a repeated key keeps its last value. A key such as "name"
        // is skipped without being read.
        reader.iterateObject {
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "channelColorGallery" -> channelColorGallery = GalleryKodable.readValueOrNull(reader)
                "channelBlackWhiteGallery" -> channelBlackWhiteGallery = GalleryKodable.readValueOrNull(reader)
                "subscriptionType" -> subscriptionType = SubscriptionTypeKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // These checks name the missing field and the ChannelDesc class. For
        // {"id":7,"channelColorGallery":{...}}, channelBlackWhiteGallery and subscriptionType are
        // still null at this point.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.ScheduleEventProject.ChannelDesc")
        propertyAssert(channelColorGallery, "channelColorGallery", "ru.lorveren.moretv.common.models.ScheduleEventProject.ChannelDesc")
        propertyAssert(channelBlackWhiteGallery, "channelBlackWhiteGallery", "ru.lorveren.moretv.common.models.ScheduleEventProject.ChannelDesc")
        propertyAssert(subscriptionType, "subscriptionType", "ru.lorveren.moretv.common.models.ScheduleEventProject.ChannelDesc")

        // Each !! throws if its field is still null, so the constructor only gets values for all
        // four fields.
        return ChannelDesc(
            id!!,
            channelColorGallery!!,
            channelBlackWhiteGallery!!,
            subscriptionType!!
        )
    }
}
