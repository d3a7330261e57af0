/*
 * Renders one group of profile menu entries: an optional heading, then a card holding one
 * clickable row per item type. Each row click is wrapped as a ProfileUserAction.ProfileItemClick
 * and passed to the caller's callback, so the composable holds no state of its own. Two previews
 * build ProfileGroupData, wrap it in ProfileGroupState and render that state's group.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.profileGroup

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.domain.model.ProfileGroupData
import ru.lorveren.moretv.profile.domain.model.ProfileItemType
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction
import ru.lorveren.moretv.profile.presentation.profileScreen.state.ProfileGroupState

@Composable
fun ProfileGroup(
    modifier: Modifier = Modifier,
    profileGroupData: ProfileGroupData,
    onUserAction: (ProfileUserAction) -> Unit
) {
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // title is a nullable string resource id; when it is null, a 24 dp spacer takes the
        // heading's place.
        profileGroupData.title?.let {
            ProfileGroupTitle(
                text = stringResource(id = it)
            )
        } ?: run {
            Spacer(modifier = Modifier.height(24.dp))
        }
        ProfileGroupCard {
            // Rows follow the order of items, so the second preview shows WriteInChat above
            // Agreements; an empty list leaves the card with no rows.
            profileGroupData.items.forEach { profileItemType ->
                ProfileItem(
                    text = stringResource(id = profileItemType.nameRes),
                    icon = painterResource(id = profileItemType.icon),
                    onClick = {
                        onUserAction(ProfileUserAction.ProfileItemClick(profileItemType))
                    }
                )
            }
        }
    }
}

/**
 * Previews the titled layout.
 */
@Composable
@Preview
fun ProfileGroupsPreview() {
    val data = ProfileGroupData(
        title = R.string.pi_category_help,
        items = listOf(
            ProfileItemType.WriteInChat,
            ProfileItemType.WriteEmail,
            ProfileItemType.FAQ,
            ProfileItemType.Agreements
        ),
        isAvailable = true
    )
    val groupState = ProfileGroupState(data)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The state's group is rendered rather than data directly, and clicks are ignored by the
        // empty callback.
        ProfileGroup(
            profileGroupData = groupState.group,
            onUserAction = {}
        )
    }
}

@Composable
@Preview
fun ProfileGroupsPreview2() {
    // The title argument is omitted, leaving it to the constructor's default.
    val data = ProfileGroupData(
        items = listOf(
            ProfileItemType.WriteInChat,
            ProfileItemType.Agreements
        ),
        isAvailable = true
    )
    val groupState = ProfileGroupState(data)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ProfileGroup(
            profileGroupData = groupState.group,
            onUserAction = {}
        )
    }
}
