/*
 * Renders a project page as a vertically scrolling column of widgets, with fading top bars and an
 * optional subscription notification layered over it. ProjectScreen collects the view model's
 * widget controllers, screen state and notification info. It reports the scroll offset and the
 * notification's height back to the view model, and scrolls to the top when the view model emits
 * an event. The notification height is local state that the notification widget writes through its
 * height callback. The top bars and ProjectScreenContent both read it; the content reserves that
 * much space with a FakeWidget.
 */
package ru.lorveren.moretv.project.presentation.projectScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import ru.lorveren.moretv.common.extensions.pxInt
import ru.lorveren.moretv.core_compose.components.CenterAlignedTopAppBar
import ru.lorveren.moretv.core_compose.states.WidgetController
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.FakeWidget
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCastWidget.ProjectCastCollectionWidgetDummy
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetDummy
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.ProjectSeriesWidgetDummy
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.sameProjectsWidget.SameProjectsWidgetDummy
import ru.lorveren.moretv.subscription.notification.presentation.SubscriptionRestoreNotificationWidget

/**
 * Takes the scroll state from the caller, so the caller owns the scroll position and it outlives
 * this composable's own remembered state.
 */
@Composable
internal fun ProjectScreen(
    containerScrollState: ScrollState,
    viewModel: ProjectViewModel,
) {
    val coroutineScope = rememberCoroutineScope()
    val snackBarHostState = remember {
        SnackbarHostState()
    }

    // The Unit key never changes, so the collector runs for as long as the screen is composed.
    // Each event starts its own scrollTo(0) in the remembered scope, so the collector is not held
    // up while the scroll suspends.
    LaunchedEffect(key1 = Unit) {
        viewModel.scrollToTopEvent.collect {
            coroutineScope.launch { containerScrollState.scrollTo(0) }
        }
    }

    // The scroll offset is the key, so this effect restarts on every pixel of scrolling and sends
    // OnScroll with the current offset. The send is launched in the remembered scope, so a restart
    // does not cancel a send that is still running.
    LaunchedEffect(key1 = containerScrollState.value) {
        coroutineScope.launch { viewModel.onUserAction(ProjectScreenUserAction.OnScroll(containerScrollState.value)) }
    }

    val widgetControllers by viewModel.widgetsControllersState.collectAsState()
    val projectScreenState by viewModel.projectScreenState.collectAsState()
    val notificationWidgetInfo by viewModel.subscriptionNotificationWidgetInfoState.collectAsState()
    // Height of the notification widget in pixels, as converted by pxInt in the callback below.
    // Zero means there is no notification space to reserve.
    var notificationWidgetHeight by remember { mutableStateOf(0) }

    // When the notification goes away, the stored height drops back to zero. This removes the
    // FakeWidget and triggers the effect below to report a height of 0.
    if (notificationWidgetInfo == null) {
        notificationWidgetHeight = 0
    }

    // Runs once on first composition with 0, then again on each height change, so the view model
    // always holds the latest notification height.
    LaunchedEffect(key1 = notificationWidgetHeight) {
        coroutineScope.launch {
            viewModel.onUserAction(
                ProjectScreenUserAction.OnNotificationWidgetAdded(
                    height = notificationWidgetHeight,
                ),
            )
        }
    }
    val density = LocalDensity.current
    val topPadding = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
    // Remembered with no keys, so it is computed once from the first density. For example, 56 dp
    // at density 2.75 gives 154 px.
    val appBarHeight = remember { with(density) { 56.dp.toPx().toInt() } }
    // Not remembered, so it is recomputed on every composition from the current system bar insets.
    val statusBarHeight = with(density) { topPadding.toPx().toInt() }

    // Keyed on the app bar and status bar heights, so the threshold follows each new value. With a
    // 154 px bar and a 66 px status bar, the opaque bar shows once the scroll offset is 220 px or
    // more.
    val toolbarVisible by remember(appBarHeight, statusBarHeight) {
        derivedStateOf(structuralEqualityPolicy()) { containerScrollState.value >= appBarHeight + statusBarHeight }
    }

    // True while a notification is shown and the offset is at most the app bar height plus the
    // notification height. With a 154 px bar and a 300 px notification, it is true at an offset of
    // 400 and false at 500.
    val toolbarVisibleForNotificationWidget by remember(notificationWidgetHeight) {
        derivedStateOf(structuralEqualityPolicy()) {
            containerScrollState.value <= appBarHeight + notificationWidgetHeight && notificationWidgetInfo != null
        }
    }
    Scaffold(
        snackbarHost = {
            SnackbarHost(
                hostState = snackBarHostState,
                snackbar = { ProjectScreenSnackbar(it) },
            )
        },
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            ProjectScreenContent(
                notificationWidgetHeight = notificationWidgetHeight,
                paddingValues = it,
                scrollState = containerScrollState,
                widgetControllers = widgetControllers,
            )
            // Opaque bar showing the project title. It appears only after the scroll threshold is
            // passed and only when no notification is present. Every bar here fades over 100 ms on
            // a linear curve, so a swap crossfades.
            AnimatedVisibility(
                visible = toolbarVisible && notificationWidgetInfo == null,
                enter = fadeIn(animationSpec = tween(durationMillis = 100, easing = LinearEasing)),
                exit = fadeOut(animationSpec = tween(durationMillis = 100, easing = LinearEasing)),
            ) {
                CenterAlignedTopAppBar(
                    onNavigationClickAction = {
                        viewModel.onUserAction(ProjectScreenUserAction.OnBackButtonClick)
                    },
                    modifier = Modifier
                        .background(
                            darkL2,
                        )
                        .statusBarsPadding(),
                    text = projectScreenState.title,
                    topAppBarColor = darkL2,
                    navigationIconPainter = painterResource(id = R.drawable.ic_arrow_back_white),
                )
            }
            // The exact complement of the opaque bar while there is no notification, so one of the
            // two is always visible in that case. This bar is transparent and has no title,
            // leaving only the back arrow over the content.
            AnimatedVisibility(
                visible = !toolbarVisible && notificationWidgetInfo == null,
                enter = fadeIn(animationSpec = tween(durationMillis = 100, easing = LinearEasing)),
                exit = fadeOut(animationSpec = tween(durationMillis = 100, easing = LinearEasing)),
            ) {
                CenterAlignedTopAppBar(
                    onNavigationClickAction = {
                        viewModel.onUserAction(ProjectScreenUserAction.OnBackButtonClick)
                    },
                    modifier = Modifier
                        .background(
                            transparent,
                        )
                        .statusBarsPadding(),
                    text = "",
                    topAppBarColor = transparent,
                    navigationIconPainter = painterResource(id = R.drawable.ic_arrow_back_white),
                )
            }
            // The only bar shown while a notification is present. It disappears once the content
            // scrolls past the notification and app bar band.
            AnimatedVisibility(
                visible = toolbarVisibleForNotificationWidget && notificationWidgetInfo != null,
                enter = fadeIn(animationSpec = tween(durationMillis = 100, easing = LinearEasing)),
                exit = fadeOut(animationSpec = tween(durationMillis = 100, easing = LinearEasing)),
            ) {
                // Uses a top offset equal to the notification height instead of status bar
                // padding, so it sits below the notification rather than under the status bar.
                CenterAlignedTopAppBar(
                    onNavigationClickAction = {
                        viewModel.onUserAction(ProjectScreenUserAction.OnBackButtonClick)
                    },
                    modifier = Modifier
                        .padding(top = notificationWidgetHeight.dp)
                        .background(
                            transparent,
                        ),
                    text = "",
                    topAppBarColor = transparent,
                    navigationIconPainter = painterResource(id = R.drawable.ic_arrow_back_white),
                )
            }

            // Placed last in the Box, so it is drawn above the content and the bars.
            AnimatedVisibility(
                visible = notificationWidgetInfo != null,
                enter = fadeIn(animationSpec = tween(durationMillis = 100, easing = LinearEasing)),
                exit = fadeOut(animationSpec = tween(durationMillis = 100, easing = LinearEasing)),
            ) {
                // The height callback stores the converted height. That restarts the height effect
                // and resizes the FakeWidget in the content.
                SubscriptionRestoreNotificationWidget(
                    widgetInfoState = viewModel.subscriptionNotificationWidgetInfoState,
                    restorePendingState = viewModel.restoreSubscriptionActionState,
                    onClickAction = viewModel::onSubscriptionNotificationWidgetAction,
                    onHeightChanged = { notificationWidgetHeight = it.pxInt },
                )
            }
        }
    }
}

/**
 * Lays out the scrollable column. The caller supplies the scroll state and the height to reserve
 * for an overlaid notification.
 */
@Composable
fun ProjectScreenContent(
    notificationWidgetHeight: Int,
    paddingValues: PaddingValues,
    scrollState: ScrollState,
    widgetControllers: List<WidgetController>,
) {
    // Applies the Scaffold's padding, a black background and navigation bar padding, so the
    // scrolling column ends above the navigation bar.
    Box(
        modifier = Modifier
            .padding(paddingValues = paddingValues)
            .fillMaxSize()
            .background(black)
            .navigationBarsPadding(),
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState),
        ) {
            // Pushes the first real widget below the overlaid notification. At a height of 0,
            // nothing is inserted.
            if (notificationWidgetHeight > 0) {
                FakeWidget(height = notificationWidgetHeight)
            }

            // An empty controller list shows the fixed placeholder layout in place of real
            // widgets.
            if (widgetControllers.isEmpty()) {
                DefaultDummyScreen()
            } else {
                // Each controller renders in list order with a bare Modifier, stacked by the
                // Column.
                widgetControllers.forEach { controller ->
                    controller.RenderWidget(Modifier)
                }
            }
        }
    }
}

/**
 * Emits four placeholder widgets, each followed by a 32 dp spacer. It has no container of its own,
 * so they stack in the caller's Column.
 */
@Composable
fun DefaultDummyScreen() {
    ProjectCoverWidgetDummy()
    Spacer(Modifier.height(32.dp))
    ProjectSeriesWidgetDummy()
    Spacer(Modifier.height(32.dp))
    ProjectCastCollectionWidgetDummy()
    Spacer(Modifier.height(32.dp))
    SameProjectsWidgetDummy()
    Spacer(Modifier.height(32.dp))
}

/**
 * With an empty list and a height of 0, the preview shows only the placeholder layout and no
 * FakeWidget.
 */
@Preview
@Composable
fun ProjectScreenContentPreview() {
    ProjectScreenContent(
        notificationWidgetHeight = 0,
        paddingValues = PaddingValues(),
        scrollState = rememberScrollState(),
        widgetControllers = emptyList(),
    )
}
