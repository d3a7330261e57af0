/*
 * A sealed family of on-demand player items, each pairing track info with an HSS view whose
 * playlist supplies the streams. Stream, URL and ads values are read from that view on each
 * access, always from the first playlist item and its first stream. Neighbours are held as
 * LinkedItem providers, so the next or previous item is built only when obtain is called. Items
 * are immutable: nowNeedsRefresh hands back a copy with needsRefresh set to true. The error and
 * null items share one empty config and return themselves instead.
 */
package ru.lorveren.moretv.common.modules.player

import java.util.Date

import ru.lorveren.moretv.common.models.Availability
import ru.lorveren.moretv.common.models.HubTrackConfig
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.SirenaItem
import ru.lorveren.moretv.common.models.SirenaPlayList
import ru.lorveren.moretv.common.models.SirenaStream
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackHSSView
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.models.WithAvailability
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

/**
 * error defaults to null and needsRefresh to true, so an item built without them asks for a
 * refresh.
 */
sealed class VodItem(val info: TrackFullInfo,
                              val autoplay: Boolean,
                              val view: TrackHSSView,
                              val next: LinkedItem?,
                              val previous: LinkedItem?,
                              val error: Throwable? = null,
                              val rollbackProgressSeconds: Double = 0.0,
                              val needsRefresh: Boolean = true
) : Item, WithAvailability {
  /**
   * Only the first playlist item is used; with an empty playlist, as in tweakyConfig, this is
   * null.
   */
  val sirenaItem: SirenaItem? get() = view.trackConfig.playList.items.firstOrNull()
  /**
   * Falls back to an empty list when there is no playlist item, so stream and streamUrl become
   * null rather than throwing.
   */
  open val streams: List<SirenaStream> get() = sirenaItem?.streams ?: emptyList()
  open val stream: SirenaStream? get() = streams.firstOrNull()
  /**
   * Reads through the open streams property, so a subclass that overrides streams also changes the
   * URL.
   */
  open val streamUrl: String? get() = streams.firstOrNull()?.url
  /**
   * The track's duration is widened to Double; no unit conversion happens here.
   */
  open val duration: Double get() = info.track.duration.toDouble()
  val trackId: Int get() = info.track.id
  /**
   * Picks ShouldShowAds carrying the view's adJson when the view asks for ads, otherwise NoAds.
   */
  fun adsConfig(): AdsConfig = if (view.shouldShowAds) AdsConfig.ShouldShowAds(view.adJson) else AdsConfig.NoAds
  override val availability: Availability get() = info.availability

  /**
   * Callers get a new item with the refresh flag raised, since the flag itself is a val.
   */
  abstract fun nowNeedsRefresh(): VodItem

  class MovieItem(info: TrackFullInfo,
                  autoplay: Boolean = true,
                  view: TrackHSSView,
                  next: LinkedItem?,
                  previous: LinkedItem?,
                  error: Throwable? = null,
                  rollbackProgressSeconds: Double = 0.0,
                  needsRefresh: Boolean
  ) : VodItem(info, autoplay, view, next, previous, error, rollbackProgressSeconds, needsRefresh) {
    /**
     * Copies every field unchanged except needsRefresh, which is forced to true.
     */
    override fun nowNeedsRefresh() =
        MovieItem(
            info, autoplay, view, next, previous, error, rollbackProgressSeconds, true
        )
  }

  open class SerialItem(info: TrackFullInfo,
                        autoplay: Boolean = true,
                        view: TrackHSSView,
                        next: LinkedItem?,
                        previous: LinkedItem?,
                        error: Throwable? = null,
                        rollbackProgressSeconds: Double = 0.0,
                        needsRefresh: Boolean
  ) : VodItem(info, autoplay, view, next, previous, error, rollbackProgressSeconds, needsRefresh) {
    /**
     * Builds a plain SerialItem, so a subclass of this open class comes back as a SerialItem
     * unless it overrides this.
     */
    override fun nowNeedsRefresh() =
        SerialItem(
            info, autoplay, view, next, previous, error, rollbackProgressSeconds, true
        )
  }

  /**
   * A preview of a track. The neighbours' track ids are kept for the overlay's switch buttons and
   * analytics; real, when given, builds the full item to continue from a preview position.
   */
  class PreviewItem(info: TrackFullInfo,
                    autoplay: Boolean = true,
                    view: TrackHSSView,
                    next: LinkedItem?,
                    previous: LinkedItem?,
                    val nextTrackId: Int?,
                    val previousTrackId: Int?,
                    val real: (suspend (previewProgress: Double) -> VodItem?)?,
                    error: Throwable? = null,
                    rollbackProgressSeconds: Double = 0.0,
                    needsRefresh: Boolean
  ) : VodItem(info, autoplay, view, next, previous, error, rollbackProgressSeconds, needsRefresh) {
    /**
     * Besides the base fields, the copy also carries over nextTrackId, previousTrackId and the
     * real builder.
     */
    override fun nowNeedsRefresh() =
        PreviewItem(
            info, autoplay, view, next, previous, nextTrackId, previousTrackId, real, error,
            rollbackProgressSeconds, true
        )
  }

  /**
   * Plays with autoplay on, the shared empty config and no neighbours; needsRefresh takes its
   * default of true.
   */
  @Deprecated("Don't you dare use it")
  class DefinitelyErrorItem(
      info: TrackFullInfo,
      error: Throwable
  ) : VodItem(
      info, true, tweakyConfig, null, null, error
  ) {
    /**
     * Returns the same instance, whose needsRefresh is already true from the default.
     */
    override fun nowNeedsRefresh() = this
  }

  /**
   * A placeholder item with an empty project, the default track and the empty config, so it has no
   * streams and no ads.
   */
  object NullItem : VodItem(
      TrackFullInfo(
          project = Project(
              0,
              "",
              Project.ProjectType.UNSPECIFIED,
              Project.ProjectCategory.UNSPECIFIED,
              true,
              "",
              null,
              "",
              emptyList(),
              emptyList(),
              Date(),
              null,
              0,
              null,
              null,
              Gallery(null, null, null),
              Gallery(null, null, null),
              Availability(SubscriptionType.FREE, emptyList(), true),
              null,
              TrackType.NORMAL,
              null,
              null
          ),
          season = null,
          track = Track.default
      ), true, tweakyConfig, null, null,
      needsRefresh = false
  ) {
    /**
     * Returns the same instance, so this item's needsRefresh stays false.
     */
    override fun nowNeedsRefresh() = this
  }

  companion object {
    /**
     * Has ads turned off and an empty playlist, so items built on it give NoAds, a null sirenaItem
     * and no streams.
     */
    private val tweakyConfig = TrackHSSView(
        "", false, HubTrackConfig(SirenaPlayList(emptyList()))
    )
  }

  /**
   * The provider runs again on each obtain call and may yield null when there is no neighbour.
   */
  class LinkedItem(val obtain: suspend () -> VodItem?)

  sealed class AdsConfig {
    object NoAds : AdsConfig()
    class ShouldShowAds(val adJson: String) : AdsConfig()
  }
}
