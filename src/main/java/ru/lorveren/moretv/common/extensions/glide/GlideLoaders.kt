/*
 * Loads an image URL into an ImageView through Glide, using the application Context taken from the
 * global Kodein container; the second function also caches results on disk.
 */
package ru.lorveren.moretv.common.extensions.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.App

fun loadImageWithCorners(view: ImageView, url: String?, cornersDp: Int?) {
	// A null or empty url is turned into null before it is passed to Glide.
	Glide.with(Kodein.global.direct.instance<Context>(App)).load(if (!url.isNullOrEmpty()) url else null).into(view)
}

fun cahchedLoadImageWithCorners(view: ImageView, url: String?, cornersDp: Int?) {
	// DiskCacheStrategy.ALL keeps both the source data and the transformed resource in Glide's
	// disk cache.
	Glide.with(Kodein.global.direct.instance<Context>(App)).load(if (!url.isNullOrEmpty()) url else null).diskCacheStrategy(DiskCacheStrategy.ALL).into(view)
}
