/*
 * Queues asynchronous Coil image loads into an ImageView after passing the URL through
 * changeNetworkProtocolIfNeeded. One variant loads images without crossfade or hardware bitmaps;
 * the other decodes SVG and sets the view's layer type according to the result.
 */
package ru.lorveren.moretv.common.extensions

import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.decode.SvgDecoder
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import ru.lorveren.moretv.core_base.extensions.changeNetworkProtocolIfNeeded

fun ImageView.loadCoil(image: String?) {
    val url = image?.changeNetworkProtocolIfNeeded()
    Coil.imageLoader(context).enqueue(
        ImageRequest.Builder(context)
            .data(url)
            .target(this)
            .apply {
                crossfade(false)
                // Hardware bitmaps are turned off, so the decoded image stays in ordinary memory.
                allowHardware(false)
            }.build()
    )
}

fun ImageView.loadSvgCoil(image: String) {
    val url = image.changeNetworkProtocolIfNeeded()
    Coil.imageLoader(context).enqueue(
        ImageRequest.Builder(context)
            .data(url)
            .target(this)
            .apply {
                decoderFactory { result, options, _ -> SvgDecoder(result.source, options) }

                listener(object : ImageRequest.Listener {
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        // A successful SVG load switches the view to a software layer; on error
                        // the layer type is reset to none.
                        this@loadSvgCoil.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        this@loadSvgCoil.setLayerType(View.LAYER_TYPE_NONE, null)
                    }
                })
            }
            .build()
    )
}
