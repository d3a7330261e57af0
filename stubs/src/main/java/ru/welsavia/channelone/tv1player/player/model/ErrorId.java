// Stand-in for the partner live-TV player SDK, written from this project's callers: error kinds.
// API0NW (the device date is wrong for the stream API) is the one callers test for; this stand-in
// calls no stream API, so it reports only PLAYBACK.
package ru.welsavia.channelone.tv1player.player.model;

public enum ErrorId {
    API0NW,
    PLAYBACK
}
