/*
 * Draws the settings screen for marking items as watched as a stateless composable: what it shows
 * comes from the passed state, and clicks go out through onUserAction. The top bar's back icon
 * emits BackButtonClicked. A lazy column lists a header, then one SettingItem per entry in
 * state.settings. Tapping an entry emits OnSettingClick with that entry, so the caller decides
 * what changes and supplies new state.
 */
package ru.lorveren.moretv.continuewatching.presentation.settingsScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.continuewatching.R
import ru.lorveren.moretv.continuewatching.presentation.settingsScreen.components.SettingItem
import ru.lorveren.moretv.core_compose.components.CenterAlignedTopAppBar
import ru.lorveren.moretv.core_compose.ui.theme.AppTypography
import ru.lorveren.moretv.core_compose.ui.theme.Black
import ru.lorveren.moretv.core_compose.ui.theme.White

/**
 * A toggle only becomes visible once the caller recomposes this with updated state, since nothing
 * here holds state.
 */
@Composable
fun ContinueWatchingSettingsScreen(
    state: ContinueWatchingSettingsScreenState,
    onUserAction: (ContinueWatchingSettingsUserAction) -> Unit
) {
    // paddingValues from the scaffold is applied first so the list starts below the top bar, and
    // the 32 dp side padding and the width cap come after it.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                onNavigationClickAction = { onUserAction(ContinueWatchingSettingsUserAction.BackButtonClicked) },
                modifier = Modifier
                    .statusBarsPadding(),
                text = stringResource(R.string.cw_settings_title),
                navigationIconPainter = painterResource(R.drawable.ic_arrow_back_white)
            )
        },
        backgroundColor = Black,
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 32.dp)
                .widthIn(min = 0.dp, max = SETTINGS_MAX_WIDTH.dp)
                .fillMaxSize()
                .background(Black)
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                Text(
                    style = AppTypography.header1Bold,
                    color = White,
                    text = "Отмечать просмотренным если"
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // Items are addressed by index with no keys, and inside with, this is the setting
            // itself, which is what OnSettingClick receives.
            items(state.settings.size) { index ->
                with(state.settings[index]) {
                    SettingItem(
                        title = stringResource(titleRes),
                        icon = painterResource(icon),
                        enabled = enabled,
                        subtitle = stringResource(subtitleRes),
                        onClick = { onUserAction(ContinueWatchingSettingsUserAction.OnSettingClick(this)) }
                    )
                }
                // Sits inside the per-item block, so a 24 dp gap follows every setting, the last
                // one included.
                Spacer(modifier = Modifier.height(24.dp))
            }

        }

    }
}

@Preview
@Composable
private fun ContinueWatchingSettingsScreenPreview() {
    ContinueWatchingSettingsScreen(
        state = ContinueWatchingSettingsScreenState(),
        onUserAction = { }
    )
}

/**
 * Upper bound in dp for the list width. For example, on a 900 dp wide screen, 836 dp is left after
 * 64 dp of side padding, and that is clamped to 476.
 */
private const val SETTINGS_MAX_WIDTH = 476
