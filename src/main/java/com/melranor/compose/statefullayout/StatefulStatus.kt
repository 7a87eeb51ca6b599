package com.melranor.compose.statefullayout

/** What a StatefulLayout shows: its content or one of the placeholder layouts. */
enum class StatefulStatus {
    Content,
    Loading,
    Empty,
    Error,
    NetError,
    LocationOff
}
