/*
 * Builds ExoPlayer media sources from a stream URL, picking the DASH, HLS, SmoothStreaming or
 * progressive factory from the URL's inferred content type. buildMediaSource goes through create,
 * which attaches a Widevine DRM session manager when a license URL is known.
 * buildMediaSourceWithoutDrm uses the same type choice but sets no DRM. createDrmSessionManager
 * builds the manager and its HTTP license callback.
 */
package ru.lorveren.moretv.common.modules.player.extensions

import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util

import java.util.UUID

import ru.lorveren.moretv.common.modules.player.tools.drm.DRMType

/**
 * The scheme is always Widevine and the media id is empty; a null drmManager or stream gives a
 * null license URL, so no DRM is set up.
 */
fun DataSource.Factory.buildMediaSource(
  url: String,
  drmManager: DRMType?
): MediaSource {
  val uri = Uri.parse(url)
  // ExoPlayer infers the type from the URI, e.g. a path ending in .mpd gives DASH and .m3u8 gives
  // HLS; anything it does not recognise falls to the progressive factory.
  return when (Util.inferContentType(uri)) {
    C.TYPE_DASH -> DashMediaSource.Factory(this)
    C.TYPE_HLS -> HlsMediaSource
        .Factory(this)
        .setPlaylistParserFactory(DefaultHlsPlaylistParserFactory())
    C.TYPE_SS -> SsMediaSource.Factory(this)
    else -> ProgressiveMediaSource.Factory(this)
  }
      .create(
          uri,
          C.WIDEVINE_UUID,
          drmManager?.stream?.licenseUrl,
          ""
      )
}

/**
 * The given mediaId is used both as the item's media id and as its tag.
 */
fun MediaSource.Factory.create(
  uri: Uri,
  drmUUID: UUID?,
  licenseUrl: String?,
  mediaId: String
): MediaSource {
  val drmSessionManager = createDrmSessionManager(drmUUID, licenseUrl)
  drmSessionManager?.let { fixedManager ->
    val drmSessionManagerProvider = DefaultDrmSessionManagerProvider()
    // The provider lambda returns the same manager for every media item; it must be set before
    // createMediaSource below, which reads it.
    setDrmSessionManagerProvider { fixedManager }
  }
  return createMediaSource(MediaItem.Builder()
      .setMediaId(mediaId)
      .setTag(mediaId)
      .setUri(uri)
      .build()
  )
}

fun DataSource.Factory.buildMediaSourceWithoutDrm(url: String): MediaSource {
  val uri = Uri.parse(url)
  return when (Util.inferContentType(uri)) {
    C.TYPE_DASH -> DashMediaSource.Factory(this)
    C.TYPE_HLS -> HlsMediaSource
        .Factory(this)
        .setPlaylistParserFactory(DefaultHlsPlaylistParserFactory())
    C.TYPE_SS -> SsMediaSource.Factory(this)
    else -> ProgressiveMediaSource.Factory(this)
  }
      .createMediaSource(MediaItem.Builder().setUri(uri).build())
}

/**
 * Both the scheme UUID and the license URL are needed; if either is null the result is null and
 * the factory keeps its default DRM handling.
 */
fun createDrmSessionManager(
  uuid: UUID?,
  licenseUrl: String?
): DrmSessionManager? =
    if (uuid != null && licenseUrl != null) {
      // License requests go over HTTP with a fixed user agent, and the platform MediaDrm is
      // obtained through FrameworkMediaDrm's default provider.
      HttpMediaDrmCallback(
          licenseUrl,
          DefaultHttpDataSource.Factory().setUserAgent("MoreTv")
      ).let { drmCallback ->
        DefaultDrmSessionManager
            .Builder()
            .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .build(drmCallback)
      }
    } else {
      null
    }
