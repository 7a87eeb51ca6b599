package com.melranor.videoplayer.parser

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.source.hls.playlist.e_2
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.melranor.videoplayer.quality.Quality
import exo.toHeight
import helper.PlayerHelper
import util.QualityMapper
import x5.a
import x5.d
import java.io.IOException
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class HlsSourceParser(
    private val context: Context,
    private val url: String
) : SourceParser {

    private val hlsPlaylistParser: ParsingLoadable.Parser<d> by lazy {
        a().a()
    }

    private val parseExecutorService: ExecutorService by lazy { Executors.newSingleThreadExecutor { r -> Thread(r) } }

    private val variants = arrayListOf<e_2.b>()
    private val bitrateByQuality = hashMapOf<Quality, Int>()
    val qualities: MutableList<Quality> = arrayListOf()

    /**
     * Height is ignored; the quality comes from the width alone.
     */
    private fun resolveQuality(width: Int, height: Int): Quality {
        return QualityMapper.qualityForWidth(width)
    }

    /**
     * Runs on the executor thread. Only IOException is caught and printed, so a failed fetch
     * leaves qualities empty with no retry.
     */
    private fun parsePlaylist(parser: HlsSourceParser) {
        val uri = Uri.parse(parser.url)
        try {
            val url = URL(parser.url)
            val parsedPlaylist = parser.hlsPlaylistParser.parse(uri, url.openStream()) as e_2
            parsedPlaylist.variants.run {
                parser.variants.addAll(parsedPlaylist.variants)
                parser.collectQualities()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Two variants with the same quality add it to qualities twice, and the map keeps the bitrate
     * of the later one.
     */
    private fun collectQualities() {
        bitrateByQuality.putAll(variants.map {
            val quality = resolveQuality(it.format.r, it.format.s)
            qualities.add(quality)
            quality to it.format.i
        })
    }

    override fun load() {
        parseExecutorService.execute {
            parsePlaylist(this)
        }
    }

    /**
     * Auto is always appended last, so before parsing ends, or if it fails, the result is just
     * [Auto].
     */
    override fun getAvailableQualities(): List<Quality> {
        val screenHeight = PlayerHelper.instance.getScreenHeight(context)
        return qualities
            .filter { it in getSupportedQualities() }
            .filter { it.toHeight() <= screenHeight }
            .toMutableList().apply {
                add(Quality.QualityAuto)
            }
    }

    /**
     * Counts variants, not distinct qualities, so two variants of one quality still count as
     * multiple.
     */
    override fun hasMultipleQualities(): Boolean = variants.size > 1

}
