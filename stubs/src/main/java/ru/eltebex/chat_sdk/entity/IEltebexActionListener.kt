// Stand-in for the support-chat SDK core, written from this project's callers (chat screens
// implement it). The callers override none of its actions, so the stand-in declares none.
package ru.eltebex.chat_sdk.entity

interface IEltebexActionListener
