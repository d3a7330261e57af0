/*
 * Helpers that choose and load gallery images. Both getBestGalleryImage overloads take the first
 * non-null list among svg, png and jpeg. The one-side overload picks the widest image that fits
 * the view. The two-side overload narrows candidates by orientation, then closest aspect ratio,
 * then coverage of the view, then closeness of the shorter side. loadImage enqueues a Coil request
 * that targets the ImageView.
 */
@file:JvmName("GalleryImageViewKt")

package ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView

import coil.Coil
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import android.widget.ImageView
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImageInterface
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.ImageOrientation
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.getOrientation

fun getBestGalleryImage(gallery: GalleryImage?, viewWidth: Int): GalleryImageInterface? {
    gallery ?: return null

    // Null entries in the chosen list are dropped. An empty result means there is nothing to
    // choose from.
    val images = (gallery.svg ?: gallery.png ?: gallery.jpeg ?: emptyList()).filterNotNull()
    if (images.isEmpty()) {
        return null
    }

    // With widths 200, 400 and 800 and a 500 wide view, this returns 400. If every image is wider
    // than the view, the first image in the list is returned instead.
    images
        .filter { it.width <= viewWidth }
        .maxByOrNull { it.width }
        ?.let {
            return it
        }
    return images.firstOrNull()
}

fun getBestGalleryImage(gallery: GalleryImage?, viewHeight: Int, viewWidth: Int): GalleryImageInterface? {
    gallery ?: return null

    // Same rule as GalleryImageView.orientation. A side below 1 gives Invalid.
    val orientation = viewHeight.takeIf { it >= 1 }
        ?.let { height ->
            viewWidth.takeIf { it >= 1 }?.let { width ->
                when {
                    width == height -> ImageOrientation.Square
                    width >= height -> ImageOrientation.Horizontal
                    width <= height -> ImageOrientation.Vertical
                    else -> ImageOrientation.Invalid
                }
            }
        }
        ?: ImageOrientation.Invalid
    // The target ratio comes from the orientation's aspectRatio, not from viewWidth divided by
    // viewHeight.
    val ratio = orientation.aspectRatio.toDouble()
    val minimumSide = viewWidth.coerceAtMost(viewHeight)

    // Prefer images of the view's orientation, fall back to all of them
    val images = (gallery.svg ?: gallery.png ?: gallery.jpeg ?: emptyList()).filterNotNull()
        .takeIf { it.isNotEmpty() }
        ?.let { all ->
            all.filter { item ->
                orientation == item.getOrientation()
            }
                .takeIf { it.isNotEmpty() }
                ?: all
        }
        ?: return null

    if (ratio == Double.MAX_VALUE) {
        return null
    }

    // Sorts by squared distance from the target ratio, so the nearest ratio comes first whether it
    // is above or below. For a target of 1.5 and ratios 1.33, 1.5 and 1.78, the 1.5 image leads.
    images
        .sortedBy {
            (ratio - it.aspectRatio).pow(2.0)
        }
        .let { sorted ->
            val closestRatio = sorted.first().aspectRatio
            // Keeps only images with exactly the nearest ratio. sortedBy is stable, so tied images
            // keep their list order.
            sorted.takeWhile {
                it.aspectRatio == closestRatio
            }
        }
        .let { closest ->
            closest
                .filter {
                    // Prefers images that cover the view in both dimensions. If none do, all
                    // images with the nearest ratio stay in play.
                    it.width >= viewWidth && it.height >= viewHeight
                }
                .takeIf { it.isNotEmpty() }
                ?: closest
        }
        .map {
            // For a 300x500 view, minimumSide is 300. An image of 400x600 gives deviation -100,
            // and one of 200x300 gives +100. Both have deviationAbs 100.
            val deviation = minimumSide - min(it.width, it.height)

            GalleryImageView.Values(
                deviationAbs = abs(deviation),
                deviation = deviation,
                image = it
            )
        }
        .sortedBy { it.deviationAbs }
        .let { firstValues ->
            val bestByComplianceLevel = firstValues.firstOrNull()

            if (bestByComplianceLevel != null) {
                // Among images tied on the smallest deviationAbs, the most negative deviation
                // wins, meaning the larger image. In the example, the 400x600 image is chosen. A
                // single best match is returned as it is.
                return firstValues
                    .filter {
                        it.deviationAbs == bestByComplianceLevel.deviationAbs
                    }
                    .takeIf {
                        it.size != 1
                    }
                    ?.minByOrNull {
                        it.deviation
                    }
                    ?.image
                    ?: bestByComplianceLevel.image
            }
        }

    return null
}

/**
 * By default this uses Coil's shared loader for the view's context. The returned Disposable can
 * cancel the request, though GalleryImageView discards it.
 */
fun ImageView.loadImage(url: String, imageLoader: ImageLoader = Coil.imageLoader(context)): Disposable {
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .build()
    return imageLoader.enqueue(request)
}
