/*
 * An image view that picks one image from a GalleryImage to suit its current size, then loads that
 * image by URL. Setting gallery and any size change both call applyImage. applyImage does nothing
 * until both sides are at least 1, then asks getBestGalleryImage for the best match and loads it
 * through the loadImage extension. The hash of the chosen URL is kept in currentHash, so layout
 * passes that pick the same image do not reload it.
 */
package ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImageInterface
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.ImageKind
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.ImageOrientation

@Suppress("MemberVisibilityCanBePrivate")
open class GalleryImageView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    // A ranking record used by getBestGalleryImage. deviation is the view's shorter side minus the
    // image's shorter side, so a positive value means the image is smaller than the view.
    // deviationAbs is the magnitude of that difference.
    data class Values(
        val deviationAbs: Int,
        val deviation: Int,
        val image: GalleryImageInterface
    )

    // If the gallery is set before the first layout, applyImage returns early. The later
    // onSizeChanged call then applies it.
    var gallery: GalleryImage? = null
        set(value) {
            field = value
            applyImage()
        }

    // Invalid while either side is below 1, as it is before layout. Otherwise a 300x200 view is
    // Horizontal, 200x300 is Vertical and 200x200 is Square.
    val orientation: ImageOrientation
        get() = height.takeIf { it >= 1 }
            ?.let { height ->
                width.takeIf { it >= 1 }?.let { width ->
                    when {
                        width == height -> ImageOrientation.Square
                        width >= height -> ImageOrientation.Horizontal
                        width <= height -> ImageOrientation.Vertical
                        else -> ImageOrientation.Invalid
                    }
                }
            }
            ?: ImageOrientation.Invalid

    // Starts as null. A gallery with no usable image also hashes to null, so on a fresh view that
    // case matches and skips setImageDrawable(null).
    private var currentHash: Int? = null

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        applyImage()
    }

    private val scale: Double
        get() {
            return Resources.getSystem().displayMetrics.density.toDouble()
        }

    private val ratio: Double
        get() = if (height == 0) {
            Double.MAX_VALUE
        } else {
            width.toDouble() / height
        }

    private val minimumSide: Int
        get() = min(width, height)

    private fun isValid(): Boolean {
        return orientation.isValid
    }

    private fun applyImage() {
        if (!isValid()) {
            return
        }

        // Svg is checked first, matching the svg, png, jpeg order in which getBestGalleryImage
        // picks its list. Both kinds currently go through the same loadImage call.
        val kind = when {
            gallery?.svg != null -> ImageKind.Svg
            gallery?.png != null -> ImageKind.Bitmap
            gallery?.jpeg != null -> ImageKind.Bitmap
            else -> ImageKind.Unsupported
        }
        // Height is passed before width, matching the overload's viewHeight, viewWidth parameter
        // order.
        val image = getBestGalleryImage(gallery, height, width)

        val url = image?.url
        val hash = url?.hashCode()

        if (hash == currentHash) {
            return
        } else {
            currentHash = hash
        }

        if (url != null) {
            when (kind) {
                ImageKind.Bitmap -> loadImage(url)
                ImageKind.Svg -> loadImage(url)
                else -> Unit
            }
        } else {
            // Clears any earlier picture when the gallery offers no URL for this size.
            setImageDrawable(null)
        }
    }
}
