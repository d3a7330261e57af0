package ru.lorveren.moretv.common.ui

import kotlin.math.abs

val GalleryImageCommon.orientation: ImageOrientation
    get() =
        when {
            aspectRatio <= 0 -> ImageOrientation.Invalid
            else -> when {
                // Only an exact 1.0 is Square, so 0.9999 is Vertical.
                aspectRatio == 1.0 -> ImageOrientation.Square
                aspectRatio > 1.0 -> ImageOrientation.Horizontal
                aspectRatio < 1.0 -> ImageOrientation.Vertical
                else -> ImageOrientation.Invalid
            }
        }

val GalleryImageCommon.isValid: Boolean
    get() = orientation.isValid

val GalleryImageCommon.square: Int
    get() = width * height

// Picks the image whose aspect ratio and size are closest to the view's
fun getBestImage(gallery: Gallery?, viewHeight: Int, viewWidth: Int): GalleryImageCommon? {

    if (gallery == null) return null

    // A square view matches only images whose ratio is exactly 1.0.
    val viewImageOrientation =
        if (viewHeight < 1 || viewWidth < 1)
            ImageOrientation.Invalid
        else
            when {
                viewWidth == viewHeight -> ImageOrientation.Square
                viewWidth > viewHeight -> ImageOrientation.Horizontal
                viewWidth < viewHeight -> ImageOrientation.Vertical
                else -> ImageOrientation.Invalid
            }

    val viewRatio = if (viewHeight == 0) Double.MAX_VALUE else viewWidth.toDouble() / viewHeight.toDouble()

    val viewSquare = minOf(viewWidth, viewHeight)

    val imageList =
        gallery.svg ?: gallery.png ?: gallery.jpeg ?: listOf()

    if (imageList.isEmpty()) {
        return null
    }

    return imageList.filter {
        it.orientation == viewImageOrientation
    }.let {
        if (it.isEmpty()) imageList else it
    }.let {

        // A zero height cannot be ranked by ratio, so no image is returned.
        if (viewRatio == Double.MAX_VALUE) return null

        // The closest ratio sorts first. For a view ratio of 1.78, 2.0 (0.049) beats 1.5 (0.077).
        it.sortedBy {
            val vectorLength = viewRatio - it.aspectRatio

            Math.pow(vectorLength, 2.0)
        }
    }.let {
        val bestRatio = it.first().aspectRatio
        // Ratios must be exactly equal, so a rounding difference splits the group.
        it.takeWhile { image -> image.aspectRatio == bestRatio }
    }.let { sameRatio ->
        sameRatio.filter {
            // Images at least as large as the view are preferred; if none are, all same-ratio
            // images remain.
            it.width >= viewWidth && it.height >= viewHeight
        }.let {
            if (it.isEmpty()) sameRatio else it
        }
    }.map {
        val minSquare = minOf(it.width, it.height)
        // A positive value means the image's smaller side is below the view's smaller side.
        val deviation = viewSquare - minSquare
        GalleryImageView.Companion.Values(abs(deviation), deviation, it)
    }
        .sortedWith( compareBy { it.deviationAbs } )
        .let {
            val minValue = it.firstOrNull() ?: return null

            it.filter { minValue.deviationAbs == it.deviationAbs }
        }
        .let {
            // On a tie, the lower deviation picks the larger image. For a view side of 200, 250
            // beats 150.
            if (it.size == 1) it.first()
            else it.minByOrNull { it.deviation }
        }
        ?.image
}
