/*
 * Reads a PageLinkWidget from a JSON object, taking only the "contentId" key and skipping every
 * other key.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PageLinkWidgetKodable : IKodable<PageLinkWidget> {
    override fun readValue(reader: JsonReader): PageLinkWidget {
        var contentId: String? = null

        reader.iterateObject {
            if (it == "contentId") {
                // contentId stays null both when the key is absent and when it is read as null.
                contentId = StringKodable.readValueOrNull(reader)
            } else {
                reader.skipValue()
            }
        }

        // propertyAssert checks contentId and names the field and the target class.
        propertyAssert(contentId, "contentId", "ru.lorveren.moretv.common.widgets_new.grid.v2partial.PageLinkWidget")

        // The !! throws if contentId is still null, so a PageLinkWidget is never built without an
        // id.
        return PageLinkWidget(
            contentId!!)


    }

}
