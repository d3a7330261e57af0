/*
 * Shows a video surface with no on-screen controls for one track and starts or pauses playback
 * from the playTrailer flag and the host lifecycle. One StyledPlayerView is kept across
 * recompositions, while a PlayerWidgetController is rebuilt per trackId. The controller's
 * playerState flow sets both the view's visibility and which player it renders, through
 * PlayerView. Two effects drive the controller: one follows playTrailer and the other follows
 * lifecycle pause and resume, and disposal releases the controller.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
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
    onClick: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Remembered without keys, so the same Android view survives a trackId change and is pointed
    // at the new player instead of being recreated.
    val view = remember {
        StyledPlayerView(context).apply {
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            clipToOutline = true
        }
    }

    // Rebuilt whenever trackId changes.
    val controller = remember(trackId) {
        PlayerWidgetController(
            coroutineScope,
            context,
            trackId
        )
    }
    val state = controller.playerState.collectAsState()
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Lets the long-lived lifecycle observer read the latest playTrailer without re-registering.
    // For example, once playTrailer turns false, a later ON_RESUME no longer resumes playback.
    val currentPlayTrailer = rememberUpdatedState(playTrailer)

    LaunchedEffect(controller, playTrailer) {
        if (playTrailer) controller.onResume() else controller.onPause()
    }

    // Alpha 0 hides the view without removing it, so it stays in the layout while the state is not
    // visible.
    PlayerView(
        modifier = modifier
            .graphicsLayer { alpha = if (state.value.visible) 1f else 0f }
            .noRippleClickable { onClick() },
        playerState = state.value,
        playerView = view
    )

    // Keyed on controller, so a new trackId disposes the old controller and unregisters its
    // observer before the new one is set up.
    DisposableEffect(controller) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> controller.onPause()
                // ON_PAUSE always pauses, but ON_RESUME resumes only while playTrailer is true.
                Lifecycle.Event.ON_RESUME -> if (currentPlayTrailer.value) controller.onResume()
                else -> Unit
            }
        }
        // The lifecycle is read once when the effect starts, and a later owner change does not
        // move the observer.
        val lifecycle = lifecycleOwner.value.lifecycle

        lifecycle.addObserver(observer)
        onDispose {
            controller.onDispose()
            lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun PlayerView(
    modifier: Modifier = Modifier,
    playerState: PlayerState,
    playerView: StyledPlayerView
) {
    // Runs on every recomposition, so the shared view follows whichever exoPlayer the current
    // state holds.
    playerView.player = playerState.exoPlayer

    AndroidView(
        factory = { playerView },
        modifier = modifier
    )
}
