// Stand-in for the partner live-TV player SDK, written from this project's callers: a broadcast
// orbit (time-zone feed) of a channel. The stand-in plays the one stream it is given, so it never
// switches orbit and reports none.
package ru.welsavia.channelone.tv1player.player.model;

public class OrbitInfo {
}
