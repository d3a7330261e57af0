// Stand-in for the partner live-TV player SDK, written from this project's callers: a programme of
// the guide. The callers read none of its fields.
package ru.welsavia.channelone.tv1player.epg.model;

public class ClientProgram {
}
