// Stand-in for the partner live-TV player SDK, written from this project's callers: the stream
// qualities, each capping the video height the player picks.
package ru.welsavia.channelone.tv1player.entities

sealed class Quality(val maxHeight: Int) {
    class Low : Quality(360)
    class Middle : Quality(480)
    class High : Quality(1080)
}
