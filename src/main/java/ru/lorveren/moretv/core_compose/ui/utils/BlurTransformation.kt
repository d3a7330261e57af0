package ru.lorveren.moretv.core_compose.ui.utils

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

class BlurTransformation(
    private val radius: Int = 25,
    private val scale: Float = 0.5f
) : Transformation {

    /**
     * With the default radius this ends in "BlurTransformation-25", and scale is not part of the
     * key.
     */
    override val cacheKey: String = javaClass.name + "-" + radius

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Falls back to the original bitmap when blurring yields nothing
        return blur(input, scale, radius) ?: input
    }

    override fun equals(other: Any?): Boolean {
        // Radius alone decides equality, matching hashCode and cacheKey.
        return other is BlurTransformation && radius == other.radius
    }

    override fun hashCode(): Int {
        return radius.hashCode()
    }
}
