/*
 * Decodes a ChannelWidget from a JSON object. It reads only the contentId key and skips every
 * other key. The widget is built only after the whole object is read, so a missing contentId fails
 * instead of producing a widget.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object ChannelWidgetKodable : IKodable<ru.lorveren.moretv.common.widgets_new.grid.v2partial.ChannelWidget> {
    override fun readValue(
            reader: JsonReader
            ): ru.lorveren.moretv.common.widgets_new.grid.v2partial.ChannelWidget {

        var `contentId`: String? = null

        // Each branch must consume its value, so skipValue keeps the reader on the next key. For
        // example, {"type":"x","contentId":"7"} yields ChannelWidget("7").
        reader.iterateObject { jsonName ->
            when (jsonName) {
                "contentId" -> {
                    `contentId` = StringKodable.readValueOrNull(reader)
                }
                else -> reader.skipValue()
            }
        }

        // If contentId was absent, the !! below throws, so no widget with a null id is built.
        `contentId`.propertyAssert("contentId", "ru.lorveren.moretv.common.widgets_new.grid.v2partial.ChannelWidget")

        return ChannelWidget(
                `contentId`!!
        )
    }
}
