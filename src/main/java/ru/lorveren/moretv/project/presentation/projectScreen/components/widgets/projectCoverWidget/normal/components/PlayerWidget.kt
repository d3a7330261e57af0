/*
 * Plays a track's trailer in an ExoPlayer StyledPlayerView hosted inside Compose, and starts or
 * pauses it from the playTrailer flag and the host lifecycle. PlayerWidget keeps one view and a
 * PlayerWidgetController per trackId, collects the controller's PlayerState and hands it to
 * PlayerView, which attaches that state's player to the view. Both the playTrailer effect and
 * lifecycle events call controller.onResume or onPause, and disposal calls controller.onDispose.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.normal.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import ru.lorveren.moretv.core_compose.extensions.noRippleClickable
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.player.PlayerState
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.player.PlayerWidgetController

@Composable
fun PlayerWidget(
    modifier: Modifier = Modifier,
    trackId: Int,
    playTrailer: Boolean,
    onClick: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Remembered without a key, so the same view outlives trackId changes; only its attached
    // player changes.
    val playerView = remember {
        StyledPlayerView(context)
            .apply {
                // No built-in controls are shown; taps reach onClick through the modifier instead.
                useController = false
                // Fills the bounds by cropping while keeping the video's aspect ratio.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                clipToOutline = true
            }
    }
    // Rebuilt whenever trackId changes.
    val controller = remember(trackId) {
        PlayerWidgetController(scope, context, trackId)
    }
    val playerState by controller.playerState.collectAsState()

    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    // The observer reads the latest flag without being re-registered, so ON_RESUME restarts
    // playback only if the trailer is still wanted.
    val currentPlayTrailer by rememberUpdatedState(playTrailer)

    // This reruns when playTrailer or the controller changes.
    LaunchedEffect(controller, playTrailer) {
        if (playTrailer) controller.onResume()
        else controller.onPause()
    }

    // Alpha 0 hides the video but keeps its layout space, so the size does not jump when visible
    // flips.
    PlayerView(
        modifier = modifier.alpha(if (playerState.visible) 1f else 0f).noRippleClickable { onClick() },
        playerState = playerState,
        playerView = playerView,
    )

    // Keyed on the controller, so a rebuilt controller gets its own observer, and onDispose releases
    // the old one.
    DisposableEffect(controller) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> if (currentPlayTrailer) controller.onResume()
                // Pausing applies whatever playTrailer is.
                Lifecycle.Event.ON_PAUSE -> controller.onPause()
                else -> Unit
            }
        }
        // The observer is removed from the same lifecycle it was added to
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(lifecycleObserver)
        onDispose {
            controller.onDispose()
            lifecycle.removeObserver(lifecycleObserver)
        }
    }
}

@Composable
fun PlayerView(
    modifier: Modifier = Modifier,
    playerState: PlayerState,
    playerView: StyledPlayerView,
) {
    with(playerView) {
        // Runs on every recomposition, so a rebuilt controller's player is attached to the reused
        // view; the factory just returns that view.
        player = playerState.exoPlayer
        AndroidView(modifier = modifier, factory = { this })
    }
}
