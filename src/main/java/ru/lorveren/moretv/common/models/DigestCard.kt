/*
 * Describes one digest entry with links, a description and an optional gallery, plus a
 * hand-written copy and a short toString.
 */
package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.common.ui.Gallery

class DigestCard(
        val id: Int,
        val title: String,
        val canonicalUrl: String?,
        val deeplinkMobile: String?,
        val description: String?,
        val digestGallery: Gallery?
) {
    /**
     * Maps each layout style to the lowercase string compared against DigestCardData.style.
     */
    enum class DigestCardStyle(val value: String) {
        RECTANGLE("rectangle"),
        SQUARE("square")

    }

    /**
     * Prints only id, title and deeplinkMobile, leaving out the URL, description and gallery.
     */
    override fun toString(): String {
        return "DigestCard(id=$id, title='${title}', deeplink='${deeplinkMobile}')"
    }

    /**
     * A null argument keeps the current value, so copy cannot set a nullable field such as
     * description to null.
     */
    fun copy(
            id: Int? = null,
            title: String? = null,
            canonicalUrl: String? = null,
            deeplinkMobile: String? = null,
            description: String? = null,
            digestGallery: Gallery? = null
    ) = DigestCard(
            id = id ?: this.id,
            title = title ?: this.title,
            canonicalUrl = canonicalUrl ?: this.canonicalUrl,
            deeplinkMobile = deeplinkMobile ?: this.deeplinkMobile,
            description = description ?: this.description,
            digestGallery = digestGallery ?: this.digestGallery
    )


}
