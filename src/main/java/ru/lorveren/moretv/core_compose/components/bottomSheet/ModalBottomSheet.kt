/*
 * Shows a modal bottom sheet over a dimming scrim. The sheet measures its own height and builds
 * vertical swipe anchors from it: expanded at offset 0, an optional partially expanded offset, and
 * hidden at the full sheet height. A swipeable state, shared by the sheet, the scrim and a nested
 * scroll connection, drives the sheet's vertical offset, so drags, flings and content scrolls all
 * move it. A watcher on the settled position reports dismissal once a sheet that was shown returns
 * to hidden. The saveable state from rememberSheetState starts hidden, and the measurement effect
 * animates it into view.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Peak scrim opacity, used while the sheet is heading toward any position other than HIDDEN.
 */
private const val SCRIM_ALPHA = 0.75f

/**
 * dialogPartiallyExpandedRatio is the fraction of the container height that stays visible at the
 * partial stop. Example: a 2000 px container and a 1500 px sheet with ratio 0.5 give an offset of
 * 1500 - 1000 = 500, so 1000 px of the sheet shows. Emitting on closeEvent hides the sheet, and
 * onDismissRequest runs after it settles hidden.
 */
@ExperimentalMaterialApi
@Suppress("CyclomaticComplexMethod", "LongMethod", "NestedBlockDepth")
@Composable
fun ModalBottomSheet(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberSheetState(),
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color),
    border: BorderStroke? = null,
    dialogPartiallyExpandedRatio: Float = 0.5f,
    closeEvent: SharedFlow<Unit> = MutableSharedFlow(),
    content: @Composable () -> Unit,
) {
    // Hiding runs in the composition's scope; the HIDDEN branch of the position watcher below then
    // calls onDismissRequest.
    val scope = rememberCoroutineScope()
    val animateToDismiss: () -> Unit = {
        scope.launch { sheetState.hide() }
    }
    // Becomes true once the sheet has settled EXPANDED. With skipPartiallyExpandedOnHiding, this
    // removes the partial anchor, so collapsing goes straight to hidden. Keyed on sheetState, so a
    // new state starts over.
    val lastValue = remember(sheetState) { mutableStateOf(false) }

    // Collects for as long as the sheet stays in composition. The default flow has no other
    // holder, so nothing is ever emitted on it.
    LaunchedEffect(Unit) {
        closeEvent.collect {
            animateToDismiss()
        }
    }

    Box(Modifier.fillMaxSize()) {
        BoxWithConstraints(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Stays UNKNOWN until the first placement. Until then the sheet gets no swipe
            // behaviour and no offset.
            var sheetHeight by remember(sheetState) { mutableStateOf(UNKNOWN) }

            // Anchors are rebuilt whenever the measured sheet height, the container height or the expansion history change
            val anchors by remember(sheetHeight, constraints.maxHeight, sheetState, lastValue.value) {
                mutableStateOf<Map<Float, SheetPosition>>(
                    if (sheetHeight == UNKNOWN) {
                        // No anchors exist before measurement, and the swipeable modifier is not
                        // attached at that point anyway.
                        emptyMap()
                    } else {
                        val partiallyExpandedOffsetPx: Float =
                            sheetHeight - constraints.maxHeight * dialogPartiallyExpandedRatio
                        buildMap {
                            put(0f, SheetPosition.EXPANDED)
                            // The partial stop only exists for sheets taller than half the
                            // container (integer division). With a 2000 px container, an 800 px
                            // sheet fails this check and keeps only the 0 and 800 anchors.
                            if (constraints.maxHeight / 2 < sheetHeight && partiallyExpandedOffsetPx > 0f &&
                                !sheetState.skipPartiallyExpanded
                            ) {
                                if (sheetState.skipPartiallyExpandedOnHiding) {
                                    if (!lastValue.value) {
                                        put(partiallyExpandedOffsetPx, SheetPosition.PARTIALLY_EXPANDED)
                                    }
                                } else {
                                    put(partiallyExpandedOffsetPx, SheetPosition.PARTIALLY_EXPANDED)
                                }
                            }
                            // Content is bottom-aligned, so an offset equal to the sheet's own
                            // height pushes it fully below the container.
                            put(sheetHeight.toFloat(), SheetPosition.HIDDEN)
                        }
                    },
                )
            }

            // Scrim background
            ScrimBackground(
                state = sheetState.swipeableState,
                onClick = animateToDismiss,
            )

            // Bottom sheet
            modifier
                .pointerInput(Unit) {
                    // Prevents leaking taps behind the sheet
                    detectTapGestures(onTap = {})
                }
                .onPlaced {
                    // A new height changes the anchors' key, so they are rebuilt and the entrance
                    // effect below restarts.
                    sheetHeight = it.boundsInWindow().height.toInt()
                }
                .let { modifier ->
                    if (sheetHeight != UNKNOWN) {
                        modifier
                            .swipeable(
                                state = sheetState.swipeableState,
                                anchors = anchors,
                                orientation = Orientation.Vertical,
                            )
                            .offset {
                                // The offset is NaN before the swipeable state has taken its
                                // anchors. Placing the sheet at its height keeps it off-screen
                                // rather than flashing it at the expanded position.
                                IntOffset(
                                    0,
                                    if (sheetState.swipeableState.offset.value.isNaN()) {
                                        sheetHeight
                                    } else {
                                        sheetState.swipeableState.offset.value.roundToInt()
                                    },
                                )
                            }
                    } else {
                        modifier
                    }
                }
                .nestedScroll(
                    connection = rememberSheetContentNestedScrollConnection(
                        sheetPosition = sheetState.swipeableState,
                    ),
                )
                .let { nestedScrollModifier ->
                    Surface(
                        modifier = nestedScrollModifier,
                        shape = shape,
                        color = color,
                        contentColor = contentColor,
                        border = border,
                    ) {
                        content()
                    }
                }

            // Runs after each measurement. If the sheet is still hidden, it animates to the
            // partial stop when that anchor exists, otherwise to expanded.
            LaunchedEffect(sheetHeight) {
                // Once the sheet is measured, move it out of the hidden position
                if (sheetHeight != UNKNOWN && sheetState.swipeableState.currentValue == SheetPosition.HIDDEN) {
                    sheetState.swipeableState.animateTo(
                        if (anchors.containsValue(SheetPosition.PARTIALLY_EXPANDED)) {
                            SheetPosition.PARTIALLY_EXPANDED
                        } else {
                            SheetPosition.EXPANDED
                        },
                    )
                }
            }
        }
    }
    // Guards against the initial HIDDEN value, which would otherwise call onDismissRequest before
    // the sheet ever appeared.
    var wasSheetShown by remember(sheetState) { mutableStateOf(false) }
    // Restarts each time the settled position changes, so every arrival at a position is handled
    // exactly once.
    LaunchedEffect(sheetState.swipeableState.currentValue) {
        when (sheetState.swipeableState.currentValue) {
            SheetPosition.EXPANDED -> {
                wasSheetShown = true
                lastValue.value = true
            }
            SheetPosition.PARTIALLY_EXPANDED -> {
                wasSheetShown = true
                // With skipping on hiding, settling on PARTIALLY_EXPANDED after having been
                // expanded continues on to hide, so collapsing never stops halfway.
                if (sheetState.skipPartiallyExpandedOnHiding && lastValue.value) {
                    animateToDismiss()
                }
            }
            SheetPosition.HIDDEN -> {
                if (wasSheetShown) {
                    onDismissRequest()
                }
            }
            else -> Unit
        }
    }
}

/**
 * Dims the screen behind the sheet and turns any tap on it into onClick. Taps on the sheet itself
 * are consumed by the sheet's own empty tap detector and don't reach this layer.
 */
@ExperimentalMaterialApi
@Suppress("MagicNumber")
@Composable
private fun ScrimBackground(
    state: SwipeableState<SheetPosition>,
    onClick: () -> Unit,
) {
    // Follows targetValue rather than currentValue, so the scrim starts fading as soon as a hide
    // is heading to HIDDEN, not when it arrives.
    val showScrim = remember {
        derivedStateOf {
            state.targetValue != SheetPosition.HIDDEN
        }
    }
    val scrimAlpha by animateFloatAsState(targetValue = if (showScrim.value) SCRIM_ALPHA else 0f)
    val modifier = Modifier
        .fillMaxSize()
        .pointerInput(Unit) { detectTapGestures { onClick() } }
    Canvas(modifier) {
        drawRect(color = Color.Black, alpha = scrimAlpha)
    }
}

/**
 * Nested scroll connection used to intercept flings and scrolls to drive the bottom sheet state.
 */
@ExperimentalMaterialApi
@Composable
private fun rememberSheetContentNestedScrollConnection(
    sheetPosition: SwipeableState<SheetPosition>,
) = remember(sheetPosition) {
    // Passes content scroll deltas to performDrag on the sheet state, which returns the amount it
    // consumed; flings settle the sheet on its targetValue.
    object : NestedScrollConnection {
        private fun Float.toOffset(): Offset = Offset(0f, this)

        override fun onPreScroll(
            available: Offset,
            source: NestedScrollSource,
        ): Offset =
            when {
                // An upward drag goes to the sheet before the content scrolls. A partially shown
                // sheet therefore expands first, and the content scrolls only once the sheet is at
                // offset 0.
                available.y < 0 && source == NestedScrollSource.Drag -> {
                    sheetPosition.performDrag(available.y).toOffset()
                }
                else -> Offset.Zero
            }

        /**
         * Whatever the content leaves unconsumed, for example a downward drag while the list is
         * already at its top, drags the sheet down.
         */
        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource,
        ): Offset {
            return when (source) {
                NestedScrollSource.Drag -> sheetPosition.performDrag(available.y).toOffset()
                else -> Offset.Zero
            }
        }

        /**
         * An upward fling while the sheet is not fully expanded (offset above 0) settles the sheet
         * and consumes the whole velocity, so the content does not fling as well.
         */
        override suspend fun onPreFling(available: Velocity): Velocity {
            if (available.y < 0 && sheetPosition.offset.value > 0) {
                sheetPosition.animateTo(sheetPosition.targetValue)
                return available
            }
            return Velocity.Zero
        }

        /**
         * After the content has flung, the sheet always settles on its target anchor and claims
         * all remaining velocity.
         */
        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            sheetPosition.animateTo(sheetPosition.targetValue)
            return available
        }
    }
}

/**
 * Preview with two sheets. Three items give a short sheet without a partial stop, while thirty
 * items usually exceed half the screen and get one.
 */
@Preview
@Composable
private fun ModalBottomSheetPreview() {
    var showSheetSmall by rememberSaveable { mutableStateOf(false) }
    var showSheetLarge by rememberSaveable { mutableStateOf(false) }
    Surface(Modifier.fillMaxSize()) {
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Button(onClick = { showSheetSmall = true }) { Text("Small BottomSheet") }
            Button(onClick = { showSheetLarge = true }) { Text("Large BottomSheet") }
        }
        if (showSheetSmall) {
            ModalBottomSheet(
                onDismissRequest = { showSheetSmall = false },
                sheetState = rememberSheetState(),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            ) { SheetContent(3) }
        }
        if (showSheetLarge) {
            ModalBottomSheet(
                onDismissRequest = { showSheetLarge = false },
                sheetState = rememberSheetState(),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            ) { SheetContent(30) }
        }
    }
}

/**
 * A scrollable column of numbered lines. Its scroll deltas pass through the sheet's nested scroll
 * connection.
 */
@Composable
internal fun SheetContent(items: Int) {
    val modifier = Modifier
        .verticalScroll(rememberScrollState())
        .padding(16.dp)
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        repeat(items) {
            Text("Sheet item number $it")
        }
    }
}

/**
 * Creates sheet state that starts HIDDEN and survives configuration changes through
 * SheetState.Saver. It is recreated when skipPartiallyExpanded or confirmPositionChange changes,
 * but not when only skipPartiallyExpandedOnHiding changes.
 */
@ExperimentalMaterialApi
@Composable
fun rememberSheetState(
    skipPartiallyExpanded: Boolean = false,
    skipPartiallyExpandedOnHiding: Boolean = false,
    confirmPositionChange: (SheetPosition) -> Boolean = { true },
): SheetState {
    val saver = SheetState.Saver(
        skipPartiallyExpanded,
        skipPartiallyExpandedOnHiding,
        confirmPositionChange,
    )
    return rememberSaveable(skipPartiallyExpanded, confirmPositionChange, saver = saver) {
        SheetState(
            skipPartiallyExpanded,
            skipPartiallyExpandedOnHiding,
            SheetPosition.HIDDEN,
            confirmPositionChange,
        )
    }
}

/**
 * Sentinel for "not yet measured". Measured heights are never negative, so -1 cannot clash with a
 * real height.
 */
private const val UNKNOWN = -1
