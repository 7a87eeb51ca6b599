package app.band.summary

import com.braretec.apiheartrate.base.FBKSummaryType

/** A complete summary record that BandSummaryParser has put together. */
interface SummaryCallback {
    fun onSummary(type: FBKSummaryType, summaries: List<Byte>)
}
