/*
 * Renders a full-screen alarm banner for the TV app and closes it in response to view-model
 * signals. UserAlarmDialogContent collects the view model's state and action flows, and it listens
 * to onDismiss. When onDismiss fires, it hides the banner and dismisses the hosting Bone.
 * ContentDialog draws one alarm from the state: an icon, a title and subtitle, a QR code built
 * from the alarm's url, and a focused close button. Pressing that button sends DismissDialog back
 * through obtainEvent.
 */
package ru.lorveren.moretv.tv.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.dismiss
import ru.lorveren.moretv.core.utils.generateQrCodeLight
import ru.lorveren.moretv.data.models.data.UserAlarm
import ru.lorveren.moretv.feature.usersAlarm.tv.R
import ru.lorveren.moretv.tv.models.UserAlarmDialogAction
import ru.lorveren.moretv.tv.models.UserAlarmDialogEvent
import ru.lorveren.moretv.tv.models.UserAlarmDialogState

@Composable
fun UserAlarmDialogContent(hostBone: Bone, viewModel: UserAlarmViewModel) {

    // collectAsState without an initial value only exists for StateFlow, so the current state is
    // available on the first frame.
    val state = viewModel.viewStates().collectAsState()
    // The action stream needs an explicit initial value, so action stays null until the view model
    // emits its first action.
    val action = viewModel.viewActions().collectAsState(initial = null)

    val coroutineScope = rememberCoroutineScope()

    // Starts true so the banner animates in as soon as data is present. It flips to false only in
    // the onDismiss collector below.
    val isVisible = remember { mutableStateOf(true) }

    // По сигналу onDismiss скрываем диалог и закрываем хост
    LaunchedEffect(key1 = Unit, block = {
        coroutineScope.launch {
            // With key Unit, the effect starts once when this composable enters the composition.
            // The collector is launched in the remembered coroutineScope, not in the effect's own
            // scope.
            viewModel.onDismiss
                .onEach {
                    // Each onDismiss emission first hides the banner and then dismisses the host,
                    // even if it is already hidden.
                    isVisible.value = false
                    hostBone.dismiss()
                }
                .collect()
        }
    })

    // This sits after the LaunchedEffect, so the dismiss listener is already registered when the
    // alarm reports empty and nothing is drawn.
    if (state.value.data.isEmpty())  return

    // The banner enters from 200 pixels above its final position. With the default
    // slideOutVertically, it leaves upward by half its height.
    AnimatedVisibility(
        visible = isVisible.value,
        enter = slideInVertically(
            initialOffsetY = { -200 }
        ),
        exit = slideOutVertically()
    ) {

        // Every event from the dialog goes to obtainEvent. Here the close button's DismissDialog
        // is the only one produced.
        ContentDialog(state = state.value) {
            viewModel.obtainEvent(it)
        }

    }
    // This check runs during composition, so viewModel.dismiss is called on each recomposition
    // while the latest action equals OnCloseDialog. While the action is null, nothing happens.
    if (action.value == UserAlarmDialogAction.OnCloseDialog){
        viewModel.dismiss()
    }

}

@Composable
private fun ContentDialog(state: UserAlarmDialogState, onUserEvent: (UserAlarmDialogEvent) -> Unit) {

    val focusRequester = remember { FocusRequester() }

    state.data.also { data ->

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.translucent_black_75_percent)),
        ) {

            // The text color is computed on first composition and reused on recompositions of this
            // Box. The title, subtitle and QR description all share it.
            val color = remember { Color(data.textColorInt()) }

            // requiredHeight fixes the strip at 200 dp regardless of parent constraints.
            // Horizontally, the children need at least 100 + 25 + 500 + 50 + 124 + 27 + 50 = 876
            // dp. The QR column can grow wider if the description is longer than 124 dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(200.dp)
                    .background(Color(data.backgroundColorInt())),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                val boldFont = FontFamily(Font(R.font.montserrat_bold, FontWeight.Bold))
                val regularFont = FontFamily(Font(R.font.montserrat_regular, FontWeight.Normal))
                val mediumFont = FontFamily(Font(R.font.montserrat_medium, FontWeight.Medium))

                AsyncImage(
                    model = data.icon,
                    modifier = Modifier.size(100.dp),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.width(25.dp))

                Column {

                    // The fixed 500 dp width makes long titles wrap and then end in an ellipsis
                    // after two lines. The subtitle below allows four lines.
                    Text(
                        modifier = Modifier.width(500.dp),
                        text = data.title ?: "",
                        color = color,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = boldFont,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    Spacer(modifier = Modifier.height(5.dp))

                    Text(
                        modifier = Modifier.width(500.dp),
                        text = data.subtitle ?: "",
                        color = color,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = regularFont,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4,
                    )
                }

                Spacer(modifier = Modifier.width(50.dp))

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // A null url is passed as an empty string. The alarm's background color string
                    // is also passed to the helper.
                    val qrCode = generateQrCodeLight(url = data.url ?: "", data.backgroundColor)

                    // When the helper returns null, no image is drawn, but the spacer and
                    // description below still take space.
                    qrCode?.asImageBitmap()?.also {
                        Image(bitmap = it, modifier = Modifier.size(124.dp), contentDescription = null)
                    }

                    Spacer(modifier = Modifier.height(10.dp))

                    Text(
                        text = data.qrDescription ?: "",
                        color = color,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = mediumFont
                    )
                }

                Spacer(modifier = Modifier.width(27.dp))

                // The focusRequester is chained onto this button, so the D-pad starts on the close
                // action.
                CloseButton(
                    modifier = Modifier.focusRequester(focusRequester),
                    onClick = { onUserEvent(UserAlarmDialogEvent.DismissDialog) }
                )

                // The effect runs after this composition is applied, when the requester is already
                // attached to the button. With key Unit, focus is requested only once.
                LaunchedEffect(key1 = Unit, block = {
                    focusRequester.requestFocus()
                })

            }
        }
    }
}

/**
 * The caller's modifier comes first in the chain, so things like focusRequester apply to the same
 * node that gets the fixed 50 dp size and circular background.
 */
@Composable
fun CloseButton(modifier: Modifier, onClick: () -> Unit) {
    // A blue circle with a white close icon.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(50.dp)
            .background(colorResource(id = R.color.blue_1), CircleShape)
    ) {
        Icon(imageVector = Icons.Default.Close, contentDescription = null, tint = Color.White)
    }
}

/**
 * Shows ContentDialog with fixed sample data. The empty lambda drops every user event.
 */
@Preview(showBackground = true, backgroundColor = android.graphics.Color.BLACK.toLong())
@Composable
private fun PreviewContentDialog() {
    ContentDialog(
        UserAlarmDialogState(
            data = UserAlarm(
                icon = "https://cdn.example/static/icons/snowflake.png",
                backgroundColor = "#FF1075CC",
                title = "В два раза больше контента за теже деньги",
                textColor = "#FFFFFFFF",
                subtitle = "Одна подписка на 2 сервиса",
                url = "https://promo.example/services/subscription",
                buttonColor = "",
                qrDescription = "",
                buttonTitle = "Узнай больше"
            )
        )
    ) {}
}
