/*
 * Picks one gallery image by query. The vararg form tries queries in order as fallbacks, and the
 * array form copies to a list before the single-query match.
 */
package ru.lorveren.moretv.common.models

fun Array<GalleryImage>.find(query: GalleryImageQuery): GalleryImage? =
    this.toList().find(query)

fun Collection<GalleryImage>.find(vararg queries: GalleryImageQuery): GalleryImage? {
    queries.forEach {
        val image = this.find(it)

        if (image != null) {
            return image
        }
    }

    return null
}

fun Collection<GalleryImage>.find(query: GalleryImageQuery): GalleryImage? {
    // Value queries skip images with an empty link and return the last match. For ratios 1.33, 1.6
    // and 1.78 and a query of 1.55, AspectRatio yields 1.6.
    return when (query) {
        is GalleryImageQuery.Width -> this.findLast { it.link.isNotEmpty() && it.size.width == query.width }
        is GalleryImageQuery.Height -> this.findLast { it.link.isNotEmpty() && it.size.height == query.height }
        is GalleryImageQuery.Size -> this.findLast { it.link.isNotEmpty() && it.size == query.size }
        is GalleryImageQuery.Type -> this.findLast { it.link.isNotEmpty() && query.type.contains(it.size.type) }
        is GalleryImageQuery.AspectRatio -> {
            // widest ratio within 0.1 of the requested one
            this.sortedBy { it.size.ratio }
                .asReversed()
                .find { query.ratio - 0.1 <= it.size.ratio && it.size.ratio <= query.ratio + 0.1 }
        }
    }
}
