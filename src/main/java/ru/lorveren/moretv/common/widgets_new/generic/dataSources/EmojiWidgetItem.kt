package ru.lorveren.moretv.common.widgets_new.generic.dataSources

// special class mark, nothing more
class EmojiWidgetItem: Any()
