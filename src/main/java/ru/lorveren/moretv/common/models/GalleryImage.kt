/*
 * Models a gallery image as a link plus a Size that classifies its shape. A Size is built either
 * from pixel dimensions or, when read from JSON through its companion reader, from a format
 * string. That string is matched first against the Type names and then against a W<width>H<height>
 * pattern. Both paths turn the dimensions into a width/height ratio and map it to poster, cover or
 * unknown.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader

class GalleryImage(
    val size: Size,
    val link: String
) {
    class Size {
        internal var width: Int = 0
        internal var height: Int = 0
        internal var ratio: Double = Double.NaN
        var type: Type = Type.unknown
            private set

        constructor(width: Int, height: Int) {
            this.width = width
            this.height = height

            // A zero height gives a ratio of 0.0, which newInstance maps to unknown; for example,
            // 700x1000 gives 0.7, which is a poster.
            ratio = if (this.height != 0) this.width.toDouble() / this.height else 0.0
            type = Type.newInstance(ratio)
        }

        constructor(format: String) {
            try {
                // An exact enum name such as "cover" sets only the type, which leaves width and
                // height at 0 and ratio at NaN.
                this.type = Type.valueOf(format)
            } catch (e: Exception) {
                try {
                    // first() throws when nothing matches, which lands in the catch below; for
                    // example, "W350H500" yields 350 and 500, a ratio of 0.7, and so poster.
                    val patternCheckResult = Regex("W(\\d+)H(\\d+)").findAll(format).first()
                    val splitResult = patternCheckResult.groupValues

                    this.width = splitResult[1].toInt()
                    this.height = splitResult[2].toInt()

                    this.ratio = if (this.height != 0) this.width.toDouble() / this.height else 0.0
                    this.type = Type.newInstance(ratio)
                } catch (e: Exception) {
                    this.type = Type.unknown
                }
            }
        }

        enum class Type(val ratio: Double? = null) {
            poster(0.7),
            cover(1.77),
            svg_bw_small,
            svg_bw,
            svg_bw_big,
            svg_color_small,
            svg,
            svg_color_big,
            svg_white_small,
            svg_white_big,
            jpeg_color_W2520H220,
            svg_color_W_H130,
            unknown;

            companion object {
                /**
                 * Both ranges are inclusive; for example, 1920x1080 gives about 1.778, which falls
                 * inside the cover range.
                 */
                fun newInstance(ratio: Double): Type {
                    return when {
                        ratio in 0.6..0.8 -> poster
                        ratio in 1.76..1.78 -> cover

                        else -> unknown
                    }
                }
            }
        }

        /**
         * Only width and height are compared, so every Size built from a bare type name equals
         * every other such Size, since all are 0x0.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Size) return false

            return other.height == this.height && other.width == this.width
        }

        /**
         * Uses only width and height, which keeps it consistent with equals.
         */
        override fun hashCode(): Int {
            return width * 31 + height
        }

        companion object : IKodable<Size> {
            override fun readValue(reader: JsonReader): Size {
                return Size(reader.readString())
            }
        }
    }

}
