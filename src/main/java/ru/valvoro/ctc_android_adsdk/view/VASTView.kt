/*
 * Plays the ads of a parsed VAST document in a full-screen FrameLayout and reports progress to the
 * listeners held in the settings. prepare must run first, because it stores the document and
 * settings, inflates the player layout and attaches the overlay that every later step writes to. A
 * lazy chain starts on the first getMeta or play call: vastAds resolves each ad through its
 * wrappers with unwrapAd, vastMetas and metaPromise turn the results into an AdMeta, and playAds
 * and playPromise play each inline ad with a PlayerItem. A PlayerItem's play job ends only when
 * complete, error, skip or close sends on its completion channel, and that is what ends the ad's
 * playAds coroutine.
 */
package ru.valvoro.ctc_android_adsdk.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import java.util.UUID
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.valvoro.core.MulticastDelegate
import ru.valvoro.core.getDelayed
import ru.valvoro.ctc_android_adsdk.PlayerLayerView
import ru.valvoro.ctc_android_adsdk.PlayerLayerViewDelegate
import ru.valvoro.ctc_android_adsdk.PlayerState
import ru.valvoro.ctc_android_adsdk.R
import ru.valvoro.ctc_android_adsdk.adSettings.AdSettings
import ru.valvoro.ctc_android_adsdk.adSettings.VastSettings
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewGoToContext
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewOverlay
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewOverlayListener
import ru.valvoro.ctc_android_adsdk.network.NetworkManagerImpl
import ru.valvoro.ctc_android_adsdk.pipeAsync
import ru.valvoro.interfaces.AdView
import ru.valvoro.interfaces.adstate.AdMeta
import ru.valvoro.interfaces.adstate.NoBannerMeta
import ru.valvoro.interfaces.adstate.VastAdMeta
import ru.valvoro.models.Ad
import ru.valvoro.models.Creative
import ru.valvoro.models.Extension
import ru.valvoro.models.MediaFile
import ru.valvoro.models.TrackingEvent
import ru.valvoro.models.VAST
import ru.valvoro.models.VideoClick

/**
 * Receives overlay button actions as VastViewOverlayListener. Each action is passed to the current
 * playerItem after the tracking listener is told.
 */
class VASTView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AdView, VastViewOverlayListener {

    /**
     * Drives one inline ad on the view's shared player layer. Building an item makes it active, so
     * it takes the player listener from any earlier item. The ad must have at least one linear
     * creative, because first() throws otherwise.
     */
    inner class PlayerItem(val ad: Ad.InLine) : UserPlayerActions, PlayerLayerViewDelegate {

        var file: MediaFile? = null
        /**
         * Turning this on makes the item the player listener. Turning it off detaches the item and
         * pauses, so events from the shared player reach only the active item.
         */
        var isActive: Boolean = false
            set(value) {
                field = value
                if (value) {
                    playerLayer?.setListener(this)
                } else {
                    playerLayer?.setListener(null)
                    playerLayer?.pause()
                }
            }

        private val playerLayer: PlayerLayerView? = findViewById(R.id.player_layer)
        private val linearCreative: Creative.Linear = ad.creatives.filterIsInstance<Creative.Linear>().first()
        /**
         * Read once when the item is built, so a later change to mediaFileTypes affects only items
         * created afterwards.
         */
        private val mediaFiles: Array<MediaFile?> =
            linearCreative.mediaFiles.filter { it?.type in mediaFileTypes }.toTypedArray()
        private var skippable = false
        private var closable = false
        private var playing = false
        /**
         * Remembers the ad whose impressions were already sent, so a repeated ReadyToPlay does not
         * send them again.
         */
        private var lastAdId: String? = null
        /**
         * Rendezvous channel: play() suspends on receive until completeAd, error, skip or close
         * sends. Each send runs in its own coroutine, because a send on an unbuffered channel
         * suspends until it is received.
         */
        private val completionChannel = Channel<Boolean>()

        init {
            isActive = true
        }

        fun reset() {
            playerLayer?.pause()
            playerLayer?.releasePlayer()
            playing = false
        }

        private fun preparePlayerForNewAd() {
            // Resets the counter and the overlay state before playback. Setting adPrepared here is
            // what lets goto act.
            updateCounter2(0.0, linearCreative.duration)
            playerLayer?.pause()
            isActive = true
            setSkippable(false)
            setClosable(false)
            setLoading(true)
            setInteractive(false)
            playing = false
            adPrepared = true
            setClickableAd(false)
            vastViewOverlay.adTitleText(resources.getText(R.string.default_ad_title).toString())
            // With a duration of 20 seconds the quartile events are registered at 5.0, 10.0 and
            // 15.0. The last handler refreshes the counter with each position it receives.
            playerLayer?.pointsHandlers?.addAll(
                listOf(
                    Once(linearCreative.duration * 0.25, { track(TrackingEvent.EventType.firstQuartile) }),
                    Once(linearCreative.duration * 0.5, { track(TrackingEvent.EventType.midpoint) }),
                    Once(linearCreative.duration * 0.75, { track(TrackingEvent.EventType.thirdQuartile) }),
                    Any({ updateCounter2(it, linearCreative.duration) })
                )
            )
            // Extensions change the overlay text and add more points: SkipTime enables skip,
            // SkipTime2 enables close, and FiveSecondPoint touches its URI at 5.0 seconds.
            ad.extensions.forEach {
                when (it) {
                    is Extension.LinkTxt -> vastViewOverlay.adLinkText(it.value)
                    is Extension.AdTitle -> vastViewOverlay.adTitleText(it.value)
                    is Extension.SkipTime -> playerLayer?.pointsHandlers?.add(Once(it.value, { setSkippable(true) }))
                    is Extension.SkipTime2 -> playerLayer?.pointsHandlers?.add(Once(it.value, { setClosable(true) }))
                    is Extension.FiveSecondPoint -> playerLayer?.pointsHandlers?.add(Once(5.0, { touchUri(it.value) }))
                    is Extension.IsClickable -> setClickableAd(it.value)
                }
            }
            playerLayer?.setListener(this)
            // Starts at position 0 with no bitrate ceiling, so the first file whose bitrate is
            // below Double.MAX_VALUE is played.
            selectMediaFile(0.0, Double.MAX_VALUE)
        }

        // Picks the first file below the bitrate, otherwise falls back to any available file
        private fun selectMediaFile(position: Double, bitrate: Double) {
            // Example: with files at 800 and 400 and a limit of 500, the result is 400. With a
            // limit of 300 no file qualifies, so minBy gives both the key 0 and returns the first,
            // 800. Throws if mediaFiles holds no non-null file.
            val selectedFile =
                mediaFiles.filterNotNull().filter { it.bitrate < bitrate }.firstOrNull()
                    ?: mediaFiles.filterNotNull().minBy { if (it.bitrate < bitrate) 1 else 0 }!!
            // If the same file is already selected, the player keeps its current stream instead of
            // restarting at position.
            if (file == selectedFile) return
            playerLayer?.playUrl(selectedFile.url)
            playerLayer?.seek(position)
            file = selectedFile
        }

        private fun setClosable(value: Boolean) {
            closable = value
            // The overlay update is posted to the main dispatcher, while the field changes at
            // once.
            GlobalScope.launch(Dispatchers.Main) {
                vastViewOverlay.canClose(value)
            }
        }

        private fun setSkippable(value: Boolean) {
            skippable = value
            GlobalScope.launch(Dispatchers.Main) {
                vastViewOverlay.canSkip(value)
            }
        }

        private fun setInteractive(value: Boolean) {
            // Turns clicks on or off for the whole view and the overlay together. It becomes true
            // only once the player reports ReadyToPlay.
            this@VASTView.setClickable(value)
            vastViewOverlay.isInteractive(value)
        }

        private fun setLoading(value: Boolean) {
            GlobalScope.launch(Dispatchers.Main) {
                settings?.vastTrackingListener?.onBuffering(value)
                vastViewOverlay.isLoading(value)
            }
        }

        private fun completeAd() {
            track(TrackingEvent.EventType.complete)
            // The send is launched on its own because the channel has no buffer and its receiver
            // is the coroutine started by play(). reset then releases the player.
            GlobalScope.launch { completionChannel.send(false) }
            reset()
        }

        fun close() {
            track(TrackingEvent.EventType.close)
            reset()
            // Completes the view's current item through its channel, which is not always this one.
            GlobalScope.launch { playerItem?.completionChannel?.send(false) }
        }

        fun error() {
            // Reads the error URIs from the view's current item.
            playerItem?.ad?.errors?.forEach { touchUri(Uri.parse(it)) }
            GlobalScope.launch { completionChannel.send(false) }
            multicast { it.onAdError(this@VASTView) }
            reset()
        }

        /**
         * Does nothing until preparePlayerForNewAd has run. The Label context also reports the
         * AddClick extensions. Every click URL that is not a click-through is tracked. The first
         * click-through URL then opens in an ACTION_VIEW activity if one resolves, and after that
         * the ad closes when CloseAct is true and is paused otherwise.
         */
        fun goto(goTocontext: VastViewGoToContext) {
            if (!adPrepared) return
            if (goTocontext == VastViewGoToContext.Label) {
                ad.extensions.filterIsInstance<Extension.AddClick>().forEach { touchUri(it.value) }
            }
            linearCreative.videoClicks
                .filter { it?.type != VideoClick.ClickType.through }
                .mapNotNull { it?.clickUrl }
                .forEach { touchUri(it) }
            linearCreative.videoClicks.firstOrNull { it?.type == VideoClick.ClickType.through }?.clickUrl?.let {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = it
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                    // With no CloseAct extension, firstOrNull gives null, which is not true, so
                    // the ad pauses.
                    if (ad.extensions.filterIsInstance<Extension.CloseAct>().firstOrNull()?.value == true) {
                        close()
                    } else {
                        pause()
                    }
                }
            }
        }

        fun pause() {
            track(TrackingEvent.EventType.pause)
            playerLayer?.pause()
        }

        fun play(): Job {
            // The job completes when the completion channel receives. playAds joins this job, and
            // release cancels it; that cancellation is caught here.
            return GlobalScope.launch(Dispatchers.Main) {
                try {
                    preparePlayerForNewAd()
                    completionChannel.receive()
                } catch (e: Exception) {
                }
            }
        }

        fun resume() {
            track(TrackingEvent.EventType.resume)
            playerLayer?.play()
        }

        fun skip() {
            track(TrackingEvent.EventType.skip)
            ad.extensions.filterIsInstance<Extension.SkipAd>().forEach { touchUri(it.value) }
            reset()
            GlobalScope.launch { playerItem?.completionChannel?.send(false) }
        }

        override fun playerBitrateChanged(player: PlayerLayerView, oldBitrate: Double, newBitrate: Double) {
        }

        override fun playerIsPlaying(player: PlayerLayerView, playing: Boolean) {
            // Any report of the playing state clears the loading indicator.
            this.playing = playing
            setLoading(false)
        }

        override fun playerLoadedTimeDidChange(player: PlayerLayerView, loadedDuration: Double, totalDuration: Double) {
        }

        override fun playerPlayTimeDidChange(player: PlayerLayerView, currentTime: Double, totalTime: Double) {}

        override fun playerStateDidChanged(player: PlayerLayerView, state: PlayerState) {
            when (state) {
                PlayerState.ReadyToPlay -> {
                    // Impressions, CustomTracking endpoints, start and creativeView are sent once
                    // for each ad ID. Later ReadyToPlay states only turn interaction back on.
                    if (lastAdId != ad.ID) {
                        lastAdId = ad.ID
                        val trackingEndpoints = ad.extensions.mapNotNull { (it as? Extension.CustomTracking)?.value }
                        val impressionEndpoints = ad.impression.mapNotNull { Uri.parse(it) }
                        (trackingEndpoints + impressionEndpoints).forEach { touchUri(it) }
                        track(TrackingEvent.EventType.start)
                        track(TrackingEvent.EventType.creativeView)
                    }
                    setInteractive(true)
                }
                PlayerState.Buffering -> {
                    // While the player is playing, buffering does not show the spinner.
                    if (!playing) setLoading(true)
                }
                PlayerState.BufferFinished -> {
                    setLoading(false)
                }
                // Reaching the end reports complete and finishes this ad's play job.
                PlayerState.PlayedToTheEnd -> completeAd()
                PlayerState.Error -> error()
            }
        }

        fun track(type: TrackingEvent.EventType) {
            // Sends every tracking URL of the linear creative whose type matches. If nothing
            // matches, nothing is sent.
            linearCreative.trackingEvents
                .filter { it?.type == type }
                .mapNotNull { Uri.parse(it?.trackUrl) }
                .forEach { touchUri(it) }
        }
    }

    private var clickableAd = false
    /**
     * A random identifier for this view, passed with every processing-listener callback.
     */
    private val viewId = UUID.randomUUID().toString()

    override val multicast = MulticastDelegate<AdViewListener>()
    private lateinit var vastViewOverlay: VastViewOverlay
    private var adPrepared = false
    private lateinit var vast: VAST
    private var adIterator: Iterator<Ad>? = null
    private var playerItem: PlayerItem? = null
    private var playJob: Job? = null
    var mediaFileTypes = arrayOf("video/mp4")
    /**
     * Null when prepare received settings that are not VastSettings. setClickableAd then throws on
     * settings!!.
     */
    private var settings: VastSettings? = null

    /**
     * Uses the pod ads when there are pods and the plain ads otherwise. Null ads are dropped, and
     * each remaining ad starts unwrapping at once. prepare must set vast before this runs.
     */
    private val vastAds by lazy {
        (if (vast.pods.isNotEmpty()) {
            vast.pods.map { it.second }
        } else {
            vast.ads.toList()
        }).filterNotNull().getDelayed().map { it.fetchAdContentAsync() }
    }

    private val vastMetas by lazy {
        // An ad counts as playable when its first creative is linear and has a media file of an
        // accepted type. Its Exclusive extension, false if absent, goes into the meta. Any other
        // ad, including one that failed to unwrap, becomes NoBannerMeta.
        vastAds.map { ad ->
            GlobalScope.async<AdMeta> {
                val inline = ad.await()
                val linear = inline?.creatives?.firstOrNull() as? Creative.Linear
                if (linear != null) {
                    if (linear.mediaFiles.firstOrNull { it?.type in mediaFileTypes } != null) {
                        VastAdMeta(inline!!.extensions.filterIsInstance<Extension.Exclusive>().firstOrNull()?.value ?: false)
                    } else {
                        NoBannerMeta
                    }
                } else {
                    NoBannerMeta
                }
            }
        }
    }

    private val metaPromise by lazy {
        // Falls back to NoBannerMeta when pipeAsync gives null.
        GlobalScope.async { vastMetas.pipeAsync { it !is NoBannerMeta }.await() ?: NoBannerMeta }
    }

    private val playAds by lazy {
        // Each coroutine waits for its inline ad and skips a null one. Otherwise the ad becomes
        // the current playerItem before it plays on the main thread.
        vastAds.map { inline ->
            GlobalScope.async<Unit> {
                val ad = inline.await() ?: return@async
                val item = PlayerItem(ad)
                playerItem = item
                withContext(Dispatchers.Main) {
                    settings?.vastProcessingListener?.startPlayingAd(ad, viewId)
                    // playJob is kept so that release can cancel it. join holds back endPlayingAd
                    // until the ad finishes.
                    item.play().also { playJob = it }.join()
                    settings?.vastProcessingListener?.endPlayingAd(ad, viewId)
                }
            }
        }
    }

    private val playPromise by lazy { GlobalScope.async { playAds.pipeAsync().await() } }

    init {
        // Fills the parent in both directions.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * Flowchart function that performs its job and passes data to the next function in the fn(X) -> AsyncPromise<Y> series.
     */
    private fun <T : Ad> T.fetchAdContentAsync(): Deferred<Ad.InLine?> {
        // Unwrapping starts at depth 0 as soon as the deferred is created.
        return GlobalScope.async {
            unwrapAd(this@fetchAdContentAsync, 0)
        }
    }

    /**
     * forceHttps is false when there are no settings.
     */
    private fun touchUri(uri: Uri) = NetworkManagerImpl.touch(uri, settings?.forceHttps ?: false)

    private fun updateCounter2(position: Double, duration: Double) {
        GlobalScope.launch(Dispatchers.Main) {
            // The listener gets whole seconds, truncated: 7.9 becomes 7.
            settings?.vastTrackingListener?.onTimeUpdate(position.toInt())
            vastViewOverlay.updateCounter(position, duration)
        }
    }

    private fun setClickableAd(value: Boolean) {
        // A TV player never gets a goto control or a player click listener, whatever the ad asks
        // for.
        val clickable = value && !(settings!!.isTvPlayer)
        vastViewOverlay.canGoto(clickable)
        clickableAd = value
        if (clickableAd && !(settings!!.isTvPlayer)) {
            val playerLayer = findViewById<PlayerLayerView>(R.id.player_layer)
            playerLayer?.setOnClickListener { playerItem?.goto(VastViewGoToContext.Fullscreen) }
        }
    }

    // Follows wrapper ads down to an inline ad, at most five levels deep
    private suspend fun unwrapAd(ad: Ad?, depth: Int): Ad.InLine? {
        // Example: with five nested wrappers, the calls at depths 0 to 4 each fetch a document.
        // The call at depth 5 throws, and the depth-4 frame catches the exception, reports it and
        // returns null.
        if (depth >= 5) throw Exception("Vast loading recursion")

        if (ad is Ad.InLine) {
            settings?.vastProcessingListener?.endProcessingAd(ad, viewId)
            return ad
        }

        // A null ad, or any other ad type, resolves to null.
        if (ad !is Ad.Wrapper) {
            return null
        }

        settings?.vastProcessingListener?.gotWrapperAd(ad, viewId)
        try {
            // Fetches and parses the wrapper's target document. Only the first ad is followed, and
            // the wrapper is added into it with += before the next call.
            val data = NetworkManagerImpl.getData(ad.referenceUri, settings?.forceHttps ?: false)
            val vast = VAST.init(data)
            val next = vast.ads.firstOrNull()
            if (next != null) {
                next += ad
            } else {
                settings?.vastProcessingListener?.gotNoBannerWhileUnwrap(ad, viewId)
            }
            return unwrapAd(next, depth + 1)
        } catch (t: Exception) {
            // Network errors, parse errors and depth errors all end here. The listener is told and
            // the wrapper's error URIs are touched.
            settings?.vastProcessingListener?.gotErrorWhileUnwrap(ad, t, viewId)
            ad.errors.map { Uri.parse(it) }.forEach { touchUri(it) }
            return null
        }
    }

    override suspend fun getMeta(): AdMeta? {
        // The first call starts the lazy loading chain.
        return metaPromise.await()
    }

    override fun onClose() {
        settings?.vastTrackingListener?.onClose()
        // Overlay actions go to whichever item is current. With no item, they reach only the
        // tracking listener.
        playerItem?.close()
    }

    override fun onGoto(context: VastViewGoToContext) {
        settings?.vastTrackingListener?.goTo()
        playerItem?.goto(context)
    }

    override fun onPlay() {
        settings?.vastTrackingListener?.onPlay()
        playerItem?.resume()

        vastViewOverlay.isPlaying(true)
    }

    override fun onSkip() {
        settings?.vastTrackingListener?.onSkip()
        playerItem?.skip()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Losing window focus pauses the player directly and shows the overlay as paused. onPlay
        // resumes playback.
        if (!hasWindowFocus) {
            findViewById<PlayerLayerView>(R.id.player_layer)?.pause()

            vastViewOverlay.isPlaying(false)
        }
    }

    override suspend fun play() {
        // The first call starts playback of the resolved ads and suspends until playPromise
        // completes.
        playPromise.await()
    }

    override fun prepare(data: Any?, adSettings: AdSettings) {
        // Throws ClassCastException if data is not a VAST.
        vast = data as VAST
        settings = (adSettings as? VastSettings)
        LayoutInflater.from(context).inflate(R.layout.view_vast_v, this, true)
        setBackgroundColor(Color.BLACK)
        // A producer in the settings can replace the default overlay. The overlay is added after
        // the inflated layout, so it sits above the player.
        vastViewOverlay = settings?.vastViewOverlayProducer?.invoke() ?: AdSDKVastViewOverlay(context)
        vastViewOverlay.setActionListener(this)
        addView(vastViewOverlay.getView())

        adIterator = if (vast.pods.isNotEmpty()) {
            vast.pods.map { it.second }.iterator()
        } else {
            vast.ads.iterator()
        }
    }

    override fun release() {
        // Stops the current item and cancels its play job, which ends the wait in playAds.
        playerItem?.reset()
        playJob?.cancel()
    }
}
