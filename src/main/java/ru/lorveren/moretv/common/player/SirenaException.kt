/*
 * Base exception that keeps `sirenaUrl` alongside the message for its subclasses.
 */
package ru.lorveren.moretv.common.player

abstract class SirenaException(val sirenaUrl: String, message:String) : Exception(message)
