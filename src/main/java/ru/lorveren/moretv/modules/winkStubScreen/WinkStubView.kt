/*
 * Renders a full-screen stub screen: a cropped background image fills the screen, and a centered
 * column stacks a logo, the state's title and description, and a rounded button whose tap sends
 * ButtonClick to the caller's event handler. The composable holds no state of its own and reads
 * only title, description and buttonText from WinkStubScreenState. The caller therefore owns both
 * the text shown and the reaction to the click. Three private previews render the same sample
 * state on the default device and on two tablet specs.
 */
package ru.lorveren.moretv.modules.winkStubScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elbenia.mobile.R
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.data.model.local.WinkStubScreenType
import ru.lorveren.moretv.modules.winkStubScreen.models.WinkStubScreenEvent
import ru.lorveren.moretv.modules.winkStubScreen.models.WinkStubScreenState

/**
 * Stateless view: a new state makes Compose redraw it with the new strings, and every tap is
 * forwarded unchanged as WinkStubScreenEvent.ButtonClick.
 */
@Composable
fun WinkStubView(
    state: WinkStubScreenState,
    eventHandler: (WinkStubScreenEvent) -> Unit
) {
    // Box draws its children in declaration order, so the background image declared first sits
    // behind the content column.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Image(
            painter = painterResource(id = R.drawable.background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // widthIn comes before padding, so the 25dp side padding is taken out of the capped width.
        // Content is therefore at most 450dp wide on large screens, and a 360dp-wide phone leaves
        // 310dp.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .widthIn(max = 500.dp)
                .padding(horizontal = 25.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.morewink),
                contentDescription = null
            )
            // The three 24dp spacers give equal gaps between logo, title, description and button.
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = state.title,
                color = white0,
                fontSize = 50.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = styreneA,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = state.description,
                color = white0,
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = styreneA,
                letterSpacing = 0.7.sp,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Modifier order matters here. background paints the rounded blue fill, and clip makes
            // the click ripple follow the same 16dp corners. clickable comes before the padding,
            // so the whole 54dp-high box reacts to taps, not just the text area.
            Box(
                modifier = Modifier
                    .height(54.dp)
                    .widthIn(min = 311.dp, max = 340.dp)
                    .background(
                        color = blue1,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .clip(
                        RoundedCornerShape(16.dp)
                    )
                    .clickable { eventHandler(WinkStubScreenEvent.ButtonClick) }
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                // The extra 4dp bottom padding on the box leaves 50dp of content height, so this
                // centered label sits 2dp above the box's true middle.
                Text(
                    text = state.buttonText,
                    color = white0,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = styreneA
                )
            }
        }
    }
}

// Preview
@Composable
@Preview(showBackground = true)
private fun PreviewStubView() {
    // Only title, description and buttonText affect what is drawn. The remaining constructor
    // values just satisfy WinkStubScreenState, and the empty eventHandler ignores clicks.
    WinkStubView(
        state = WinkStubScreenState(
            title = "Смотри\nmore на Wink",
            description = "Все новинки сразу двух онлайн-кинотеатров по цене одного",
            buttonText = "Продолжить работу",
            supportEmail = "support@mail.example",
            link = "",
            type = WinkStubScreenType.Hard
        ),
        eventHandler = {}
    )
}

@Composable
@Preview(
    name = "Tablet Landscape",
    device = "spec:width=1280dp,height=800dp,orientation=landscape,dpi=240",
    showSystemUi = true,
    showBackground = true
)
/**
 * At 1280dp wide the column reaches its 500dp cap and stays centered, which shows the wide-screen
 * layout with empty space on both sides.
 */
private fun PreviewStubViewTabletHorizontal() {
    WinkStubView(
        state = WinkStubScreenState(
            title = "Смотри\nmore на Wink",
            description = "Все новинки сразу двух онлайн-кинотеатров по цене одного",
            buttonText = "Продолжить работу",
            supportEmail = "support@mail.example",
            link = "",
            type = WinkStubScreenType.Hard
        ),
        eventHandler = {}
    )
}

@Composable
@Preview(
    name = "Tablet Portrait",
    device = "spec:width=900dp,height=800dp,orientation=portrait,dpi=240",
    showSystemUi = true,
    showBackground = true
)
/**
 * At 900dp wide the 500dp cap still applies, so this checks the capped layout in a taller,
 * narrower frame.
 */
private fun PreviewStubViewTabletPortrait() {
    WinkStubView(
        state = WinkStubScreenState(
            title = "Смотри\nmore на Wink",
            description = "Все новинки сразу двух онлайн-кинотеатров по цене одного",
            buttonText = "Продолжить работу",
            supportEmail = "support@mail.example",
            link = "",
            type = WinkStubScreenType.Hard
        ),
        eventHandler = {}
    )
}
