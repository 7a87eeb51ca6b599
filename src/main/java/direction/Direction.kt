package direction

/** The way a banner's pages scroll. */
sealed class Direction {
    object Horizontal : Direction()

    object Vertical : Direction()
}
