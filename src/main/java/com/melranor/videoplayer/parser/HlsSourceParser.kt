/*
 * Fetches an HLS multivariant playlist from url on a single background thread and stores its
 * variants. Each variant's width is mapped to a Quality, and its bitrate is recorded per quality.
 * The flow is load once, poll isReady until true, then read getAvailableQualities. The lists are
 * written on the executor thread before the volatile ready flag, so a reader that sees ready as
 * true also sees them filled.
 */
package com.melranor.videoplayer.parser

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.melranor.videoplayer.quality.Quality
import app.player.quality.QualityResolution
import com.melranor.base.util.ScreenUtils
import util.QualityMapper
import java.io.IOException
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class HlsSourceParser(
    private val context: Context,
    private val url: String
) : SourceParser {

    private val hlsPlaylistParser: ParsingLoadable.Parser<HlsPlaylist> by lazy {
        DefaultHlsPlaylistParserFactory().createPlaylistParser()
    }

    /**
     * A single thread makes the one parse run off the caller's thread. The factory just wraps the
     * task in a plain Thread.
     */
    private val parseExecutorService: ExecutorService by lazy { Executors.newSingleThreadExecutor { r -> Thread(r) } }

    private val variants = arrayListOf<HlsMultivariantPlaylist.Variant>()
    private val bitrateByQuality = hashMapOf<Quality, Int>()
    val qualities: MutableList<Quality> = arrayListOf()

    /**
     * Only the width decides the quality, and height is ignored.
     */
    private fun resolveQuality(width: Int, height: Int): Quality {
        return QualityMapper.qualityForWidth(width)
    }

    /**
     * Runs on the executor thread. IOException and ClassCastException are caught and printed, so a failed fetch
     * leaves qualities empty with no retry.
     */
    private fun parsePlaylist(parser: HlsSourceParser) {
        val uri = Uri.parse(parser.url)
        try {
            val url = URL(parser.url)
            // A URL that points at a media playlist parses to a different HlsPlaylist subtype, so
            // this cast throws.
            val parsedPlaylist = parser.hlsPlaylistParser.parse(uri, url.openStream()) as HlsMultivariantPlaylist
            parsedPlaylist.variants.run {
                parser.variants.addAll(parsedPlaylist.variants)
                parser.collectQualities()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassCastException) {
            e.printStackTrace()
        } finally {
            // This is set in finally, so ready becomes true even after a failure, and callers then
            // read an empty list.
            parser.ready = true
        }
    }

    /**
     * Two variants with the same quality add it to qualities once, and the map keeps the bitrate
     * of the later one.
     */
    private fun collectQualities() {
        bitrateByQuality.putAll(variants.map {
            val quality = resolveQuality(it.format.width, it.format.height)
            if (quality !in qualities) qualities.add(quality)
            quality to it.format.bitrate
        })
    }

    @Volatile
    private var ready = false

    override fun isReady(): Boolean = ready

    override fun load() {
        parseExecutorService.execute {
            parsePlaylist(this)
        }
        // One parse per parser: its thread ends when the parse is done
        parseExecutorService.shutdown()
    }

    override fun getAvailableQualities(): List<Quality> {
        val screenHeight = ScreenUtils.getScreenHeight(context)
        // For example, qualities [Quality4K, Quality720] yield [Quality720, QualityAuto] when
        // Quality720's height fits the screen. QualityAuto is appended after filtering, so it is
        // present even when the parse failed.
        return qualities
            .filter { it in getSupportedQualities() }
            .filter { QualityResolution.heightOf(it) <= screenHeight }
            .toMutableList().apply {
                add(Quality.QualityAuto)
            }
    }

    /**
     * This counts variants, not distinct qualities, so two variants mapping to one quality still
     * return true.
     */
    override fun hasMultipleQualities(): Boolean = variants.size > 1

}
