/*
 * Lists three server deployments, each with four base URLs: main API, beholder, horus and siren.
 * url and horusUrl end in a slash while the others do not; a Retrofit base URL must end in one.
 */
package ru.lorveren.moretv.data.model.local

enum class ServerType( val url:String, val beholderUrl:String, val horusUrl:String, val sirenUrl:String) {
    Preprod("https://api.preprod.streaming.example/", "https://beholder.preprod.streaming.example", "https://horus.preprod.streaming.example/", "https://siren.preprod.streaming.example"),
    Stage("https://api.dev.streaming.example/", "http://beholder.dev.streaming.example", "https://horus.dev.streaming.example/", "https://siren.dev.streaming.example"),
    Prod("https://api.streaming.example/", "https://beholder.streaming.example", "https://horus.streaming.example/", "https://siren.streaming.example")
}
