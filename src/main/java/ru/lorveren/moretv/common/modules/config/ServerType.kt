/*
 * Backend addresses for each server choice: the main API plus the beholder, horus and siren
 * endpoints. MoreTvConfig selects a constant by its stored name, so constant names must stay
 * stable.
 */
package ru.lorveren.moretv.common.modules.config

enum class ServerType(val url: String, val beholderUrl: String, val horusUrl: String, val sirenUrl: String) {

    Preprod("https://api.preprod.streaming.example/", "https://beholder.preprod.streaming.example", "https://horus.preprod.streaming.example/", "https://siren.preprod.streaming.example/v2/player/config"),
    Stage("https://api.dev.streaming.example/", "http://beholder.dev.streaming.example", "https://horus.dev.streaming.example/", "https://siren.dev.streaming.example/v2/player/config"),
    Prod("https://api.streaming.example/", "https://beholder.streaming.example", "https://horus.streaming.example/", "https://siren.streaming.example/v2/player/config")
}
