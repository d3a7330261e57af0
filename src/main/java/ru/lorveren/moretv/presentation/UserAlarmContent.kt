/*
 * Renders a full-screen alarm banner from a view model's state and sends the user's clicks back to
 * that view model as events. UserAlarmContent collects the state and launches two collectors,
 * collectDismissals and collectOpenLinks, which receive hostBone. ContentDialog draws a dimmed
 * backdrop with a coloured strip at the top. It then picks one of three layouts, Landscape,
 * Portrait or TabletContent, from the tablet flag and the screen orientation. Each layout emits
 * OnOpenLinkClick from its button and OnCloseClick from its close icon, and openCustomTabsLink is
 * the helper that opens a link in a Custom Tab.
 */
package ru.lorveren.moretv.presentation

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.data.models.data.UserAlarm
import ru.lorveren.moretv.feature.usersAlarm.mobile.R
import ru.lorveren.moretv.models.UserAlarmDialogEvent
import ru.lorveren.moretv.models.UserAlarmDialogEvent.OnCloseClick
import ru.lorveren.moretv.models.UserAlarmDialogEvent.OnOpenLinkClick
import ru.lorveren.moretv.models.UserAlarmDialogState
import ru.lorveren.moretv.presentation.components.Button
import ru.lorveren.moretv.presentation.components.IconClose
import ru.lorveren.moretv.presentation.components.Subtitle
import ru.lorveren.moretv.presentation.components.Title

@Composable
fun UserAlarmContent(
    hostBone: UserAlarmBone,
    customTabsBuilder: CustomTabsIntent.Builder,
    viewModel: UserAlarmViewModel,
) {
    // collectAsState triggers recomposition on every new emission from viewStates, so the check
    // below always sees the latest state.value.
    val state = viewModel.viewStates().collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // With the Unit key, each effect runs once while this composable stays in composition. The
    // coroutine goes into rememberCoroutineScope, which is also cancelled when the composable
    // leaves.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            collectDismissals(viewModel, hostBone)
        }
    }

    // The link collector is launched separately so that it starts without waiting for
    // collectDismissals to return.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            collectOpenLinks(
                viewModel = viewModel,
                hostBone = hostBone,
                context = context,
                customTabsBuilder = customTabsBuilder
            )
        }
    }

    // The dialog is drawn only while the alarm reports isEmpty() as false; otherwise this
    // composable draws nothing. Every event from the layouts goes straight to obtainEvent.
    if (!state.value.data.isEmpty()) {
        ContentDialog(state.value) { event ->
            viewModel.obtainEvent(event)
        }
    }
}

/**
 * Builds a new CustomTabsIntent from the shared builder on each call, so the builder's settings
 * apply to every launch. The link is passed to Uri.parse without any check here.
 */
internal fun openCustomTabsLink(
    context: Context,
    link: String,
    customTabsBuilder: CustomTabsIntent.Builder,
) {
    customTabsBuilder.build()
        .also {
            it.launchUrl(context, Uri.parse(link))
        }
}

@Composable
private fun ContentDialog(
    state: UserAlarmDialogState,
    eventHandler: (UserAlarmDialogEvent) -> Unit,
) {
    val data = state.data
    val tablet = LocalContext.current.isTablet()
    val orientation = LocalConfiguration.current.orientation
    // The outer Box fills the screen with a half-transparent black scrim. The inner Column is full
    // width and, under Box's default top-start alignment, sits at the top of the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.translucent_black_50_percent))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(data.backgroundColorInt()))
        ) {
            // statusBarsPadding gives this empty Spacer the height of the status bar. This pushes
            // the content below the status bar, while the alarm's background colour still runs up
            // behind it.
            Spacer(
                modifier = Modifier
                    .statusBarsPadding()
            )
            // Layout choice: a tablet in landscape gets TabletContent, and a phone in landscape
            // gets Landscape. Any portrait screen, tablet or phone, gets Portrait, because the
            // tablet flag is only checked together with landscape.
            if (tablet && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                TabletContent(data, eventHandler)
            } else
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Landscape(data, eventHandler)
                } else {
                    Portrait(data, eventHandler)
                }
        }
    }
}

@Composable
private fun Landscape(
    alarm: UserAlarm,
    eventHandler: (UserAlarmDialogEvent) -> Unit,
) {
    // A horizontal row with fixed-size parts: 68 + 24 + 52 + 216 + 24 + 36 = 420 dp, plus 32 dp of
    // padding. The text column's weight(1F) takes whatever width remains.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = alarm.icon,
            contentDescription = null,
            modifier = Modifier
                .size(68.dp)
        )
        Spacer(
            modifier = Modifier
                .width(24.dp)
        )
        Column(
            modifier = Modifier
                .weight(1F)
        ) {
            // Title and subtitle fall back to an empty string when null, so a missing field leaves
            // a blank line instead of failing.
            Title(
                text = alarm.title.orEmpty(),
                textColor = Color(alarm.textColorInt()),
                fontSize = 20.sp
            )
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )
            Subtitle(
                text = alarm.subtitle.orEmpty(),
                textColor = Color(alarm.textColorInt()),
                fontSize = 18.sp,
            )
        }
        Spacer(
            modifier = Modifier
                .width(52.dp)
        )
        Button(
            alarm.buttonTitle.orEmpty(),
            Color(alarm.textColorInt()),
            Color(alarm.buttonColorInt()),
            Modifier
                .width(216.dp)
                .height(54.dp),
        ) {
            // A click with a null url sends no event, so the button does nothing.
            alarm.url?.also { url -> eventHandler.invoke(OnOpenLinkClick(url)) }
        }
        Spacer(
            modifier = Modifier
                .width(24.dp)
        )
        // The close icon is always shown, so the banner can be dismissed even when there is no
        // link.
        IconClose(
            Modifier.size(36.dp)
        ) { eventHandler.invoke(OnCloseClick) }
    }
}

@Composable
private fun Portrait(
    alarm: UserAlarm,
    eventHandler: (UserAlarmDialogEvent) -> Unit
) {
    // A Box is used here so that the close icon can be placed at the top-end corner, over the
    // centred column, instead of taking a place in its flow.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Everything is stacked and centred with fixed gaps of 14, 10 and 18 dp. The button is
        // smaller than in the landscape layouts: 174 × 40 dp against 216 × 54 dp.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AsyncImage(
                model = alarm.icon,
                contentDescription = null,
                modifier = Modifier
                    .size(68.dp)
            )
            Spacer(
                modifier = Modifier
                    .height(14.dp)
            )
            Title(
                text = alarm.title.orEmpty(),
                textColor = Color(alarm.textColorInt()),
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )
            Subtitle(
                text = alarm.subtitle.orEmpty(),
                textColor = Color(alarm.textColorInt()),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
            Spacer(
                modifier = Modifier
                    .height(18.dp)
            )
            Button(
                alarm.buttonTitle.orEmpty(),
                Color(alarm.textColorInt()),
                Color(alarm.buttonColorInt()),
                Modifier
                    .width(174.dp)
                    .height(40.dp)
            ) {
                alarm.url?.also { url -> eventHandler.invoke(OnOpenLinkClick(url)) }
            }
        }
        IconClose(
            Modifier
                .size(24.dp)
                .align(Alignment.TopEnd)
        ) { eventHandler.invoke(OnCloseClick) }
    }
}

/**
 * Same row structure as Landscape, but with a 100 dp icon, 24 dp padding and a 30 sp title. It is
 * public, while the other layouts are private.
 */
@Composable
fun TabletContent(data: UserAlarm, eventHandler: (UserAlarmDialogEvent) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = data.icon,
            contentDescription = null,
            modifier = Modifier
                .size(100.dp)
        )
        Spacer(
            modifier = Modifier
                .width(24.dp)
        )
        Column(
            modifier = Modifier
                .weight(1F)
        ) {
            Title(
                text = data.title.orEmpty(),
                textColor = Color(data.textColorInt()),
                fontSize = 30.sp
            )
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )
            Subtitle(
                text = data.subtitle.orEmpty(),
                textColor = Color(data.textColorInt()),
                fontSize = 18.sp
            )
        }
        Spacer(
            modifier = Modifier
                .width(52.dp)
        )
        Button(
            data.buttonTitle.orEmpty(),
            Color(data.textColorInt()),
            Color(data.buttonColorInt()),
            Modifier
                .width(216.dp)
                .height(54.dp),
        ) {
            data.url?.also { url -> eventHandler.invoke(OnOpenLinkClick(url)) }
        }
        Spacer(
            modifier = Modifier
                .width(24.dp)
        )
        IconClose(
            Modifier.size(36.dp)
        ) { eventHandler.invoke(OnCloseClick) }
    }
}

/**
 * Draws a layout on the darker 75 percent scrim with the sample alarm. The no-op handler means
 * clicks have no effect.
 */
@Composable
private fun PreviewContentLandscape() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.translucent_black_75_percent))
    ) {
        Landscape(alarm) {}
    }
}

@Composable
private fun PreviewContentTablet() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.translucent_black_75_percent))
    ) {
        TabletContent(alarm) {}
    }
}

@Composable
private fun PreviewContentPortrait() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.translucent_black_75_percent))
    ) {
        Portrait(alarm) {}
    }
}

/**
 * Sample data used by the three preview functions. Colours are given as hex strings, which the
 * layouts read through backgroundColorInt, textColorInt and buttonColorInt.
 */
private val alarm = UserAlarm(
    icon = "https://beta.app.example/static/icons/snowflake.456caa4b..png",
    backgroundColor = "#FF1075CC",
    title = "В два раза больше контента за теже деньги",
    textColor = "#FFFFFFFF",
    subtitle = "Одна подписка на 2 сервиса",
    url = "https://wink.ru/services/winkmore",
    buttonColor = "#FF4F12",
    buttonTitle = "Перейти на винк",
    qrDescription = "Узнай больше",
)
