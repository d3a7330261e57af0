/*
 * Encodes text into a QR code BitMatrix with zxing, scaling modules by a whole factor and centring
 * them, with no quiet zone unless a MARGIN hint asks for one. The full encode checks its arguments
 * and reads hints, Encoder builds the module grid, and renderResult scales that grid onto the
 * requested canvas.
 */
package ru.lorveren.moretv.core.utils

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.google.zxing.qrcode.encoder.Encoder
import com.google.zxing.qrcode.encoder.QRCode
import kotlin.math.max
import kotlin.math.min

class QRCodeWithoutMarginsWriter : Writer {
    companion object {
        /**
         * Default margin in modules on each side of the code.
         */
        private const val QUIET_ZONE_SIZE: Int = 0
    }

    /**
     * Delegates with no hints, so level L and a zero margin apply.
     */
    override fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
    ) = encode(
        contents = contents,
        format = format,
        width = width,
        height = height,
        hints = null
    )

    override fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: Map<EncodeHintType, *>?,
    ): BitMatrix {
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }

        if (format != BarcodeFormat.QR_CODE) {
            throw IllegalArgumentException("Can only encode QR_CODE, but got $format")
        }

        // Zero is allowed; the output then grows to the code's own size.
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Requested dimensions are too small: ${width}x$height")
        }

        var errorCorrectionLevel: ErrorCorrectionLevel = ErrorCorrectionLevel.L
        var quietZone: Int = QUIET_ZONE_SIZE

        if (hints != null) {
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION))
                // The hint's string form must name an enum constant, so either an
                // ErrorCorrectionLevel or a string like "M" works.
                errorCorrectionLevel =
                    ErrorCorrectionLevel.valueOf(hints[EncodeHintType.ERROR_CORRECTION].toString())

            if (hints.containsKey(EncodeHintType.MARGIN)) {
                quietZone = hints[EncodeHintType.MARGIN].toString().toInt()
            }
        }

        // The whole hints map also reaches Encoder, so hints such as the character set take effect
        // there.
        val code: QRCode = Encoder.encode(contents, errorCorrectionLevel, hints)
        return renderResult(code, width, height, quietZone)
    }

    private fun renderResult(code: QRCode, width: Int, height: Int, quietZone: Int): BitMatrix {
        val input: ByteMatrix = code.matrix ?: throw IllegalStateException()
        val inputWidth: Int = input.width
        val inputHeight: Int = input.height
        // The margin is added on both sides: a 21-module code with margin 2 needs 25.
        val qrWidth: Int = inputWidth + (quietZone shl 1)
        val qrHeight: Int = inputHeight + (quietZone shl 1)
        val outputWidth: Int = max(width, qrWidth)
        val outputHeight: Int = max(height, qrHeight)

        // Largest whole scale fitting both axes; with margin 0, a 21-module code in 100x100 gets
        // scale 4 and (100-84)/2 = 8 pixels of padding on each side.
        val multiple: Int = min(outputWidth / qrWidth, outputHeight / qrHeight)
        // Padding includes both the quiet zone and the extra white pixels to accommodate the requested
        // dimensions.
        val leftPadding: Int = (outputWidth - (inputWidth * multiple)) / 2
        val topPadding: Int = (outputHeight - (inputHeight * multiple)) / 2
        // Starts all white; only dark modules are set below.
        val output = BitMatrix(outputWidth, outputHeight)
        var inputY: Int = 0
        var outputY: Int = topPadding
        while (inputY < inputHeight) {
            // Write the contents of this row of the barcode
            var inputX: Int = 0
            var outputX: Int = leftPadding
            while (inputX < inputWidth) {
                // Each dark module becomes a multiple-by-multiple black square at its scaled
                // position.
                if (input.get(inputX, inputY) == 1.toByte()) {
                    output.setRegion(outputX, outputY, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            outputY += multiple
        }

        return output
    }
}
