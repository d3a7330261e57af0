/*
 * Suspends while a new Coil ImageLoader, built on each call, loads the receiver string as image
 * data; returns the result's drawable, which may be null.
 */
package ru.lorveren.moretv.common.extensions.coil

import android.content.Context
import android.graphics.drawable.Drawable

import coil.ImageLoader
import coil.request.ImageRequest

suspend fun String.loadDrawable(context: Context): Drawable? =
    ImageLoader(context).execute(ImageRequest.Builder(context).data(this).build())
        .drawable
