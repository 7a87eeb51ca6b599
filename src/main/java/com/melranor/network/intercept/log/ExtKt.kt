/*
 * Turns OkHttp request and response bodies into lists of log lines. formatRequestBody and
 * formatResponseBody read the body as text, using the charset from its content type or else UTF-8,
 * and pass it to formatLines. formatLines pretty-prints JSON or XML when enabled; otherwise it
 * breaks the text into chunks of at most maxLineLength characters, preferring to break just after
 * a separator. A failure while pretty-printing falls back to chunking, so a non-empty body still
 * yields lines. The MediaType predicates classify content by lowercase checks on the type or
 * subtype.
 */
package com.melranor.network.intercept.log

import com.google.gson.JsonParser

import java.io.StringReader
import java.io.StringWriter

import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.stream.StreamResult
import javax.xml.transform.stream.StreamSource

import kotlin.io.readLines

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import okio.Buffer

/**
 * Break points for splitIntoChunks. Both ASCII and full-width commas and periods are listed, so
 * Chinese text also breaks after punctuation.
 */
private val separateChars: CharArray by lazy {
    charArrayOf(
        ',', '\n', ' ', '>', ']', '.', '。', '，', '}'
    )
}


/**
 * Pads with heavy bars up to 256 characters: a 3-character string gains 253 bars. Strings of 256
 * or more characters are returned unchanged.
 */
fun String.padToLineWidth(): String {
    if (length >= 256) {
        return this
    }
    return with(StringBuilder(this)) {
        for (i in 0 until 256 - length) {
            append("━")
        }
        toString()
    }
}


/**
 * 请求信息转换
 */
fun RequestBody.readRequestBody(): String {
    // Uses the charset parameter of the content type when present and UTF-8 otherwise, so
    // text/plain with no charset decodes as UTF-8.
    val charset = contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
    val buffer = Buffer()
    writeTo(buffer)
    return buffer.readString(charset)
}


/**
 * 响应信息转换
 */
fun ResponseBody.readResponseBody(): String {
    val charset = contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
    // Decodes a clone of the bytes already held in the source's buffer, so the body's own stream
    // is left unread for the caller. Bytes not yet buffered are not included.
    return source().buffer.clone().readString(charset)
}

fun RequestBody.formatRequestBody(prettifyEnabled: Boolean, maxLineLength: Int): List<String> {
    return readRequestBody().formatLines(prettifyEnabled, contentType(), maxLineLength)
}

fun ResponseBody.formatResponseBody(prettifyEnabled: Boolean, maxLineLength: Int): List<String> {
    return readResponseBody().formatLines(prettifyEnabled, contentType(), maxLineLength)
}

/**
 * Empty text becomes the single line [Empty]. JSON is chosen when the subtype contains json or the
 * trimmed text is wrapped in braces or brackets, so JSON sent as text/plain is still
 * pretty-printed. XML also needs the untrimmed text to begin with < and end with >.
 */
fun String.formatLines(
    prettifyEnabled: Boolean,
    mediaType: MediaType?,
    maxLineLength: Int
): List<String> = if (isEmpty()) listOf("[Empty]") else {
    if (prettifyEnabled) {
        try {
            when {
                mediaType?.isJson() == true || this.isJsonLike() -> prettyPrintJson()  //打印json格式
                // prettyPrintXml returns an empty list on a transform error, and ifEmpty then
                // falls back to plain chunking.
                mediaType?.isXml() == true && this.startsWith("<") && this.endsWith(">") -> prettyPrintXml().ifEmpty {
                    splitIntoChunks(maxLineLength)
                }
                else -> splitIntoChunks(maxLineLength)                                                      //以某个长度进行分割
            }
        } catch (e: Exception) {
            // Parse errors land here, for example malformed text that only isJsonLike matched, and
            // the raw text is chunked instead.
            e.printStackTrace()
            splitIntoChunks(maxLineLength)
        }
    } else {
        splitIntoChunks(maxLineLength)
    }
}

/**
 * Checks only the first and last non-blank characters, so "{a}" passes even though it is not valid
 * JSON. Here && binds tighter than ||.
 */
fun String.isJsonLike(): Boolean {
    val text = trim()
    return text.startsWith("{") && text.endsWith("}") || text.startsWith("[") && text.endsWith("]");
}


/**
 * 文件类型
 */
fun MediaType.isFileType(): Boolean {
    // Compares the top-level type, so file/ with any subtype matches.
    val type = this.type.lowercase()
    return type == "file"
}

/**
 * 多媒体类型
 */
fun MediaType.isAudioOrVideo(): Boolean {
    val type = this.type.lowercase()
    return type == "audio" || type == "video"
}

/**
 * json类型
 */
fun MediaType.isJson(): Boolean {
    // Substring match on the subtype, so application/problem+json counts as well as
    // application/json.
    val subtype = this.subtype.lowercase()
    return subtype.contains("json")
}

/**
 * xml类型
 */
fun MediaType.isXml(): Boolean {
    val subtype = this.subtype.lowercase()
    return subtype.contains("xml")
}


/**
 * zip类型
 */
fun MediaType.isZip(): Boolean {
    val subtype = this.subtype.lowercase()
    return subtype.contains("zip")
}

/**
 * html类型
 */
fun MediaType.isHtml(): Boolean {
    val subtype = this.subtype.lowercase()
    return subtype.contains("html")
}

/**
 * plain类型
 */
fun MediaType.isPlainText(): Boolean {
    val subtype = this.subtype.lowercase()
    return subtype.contains("plain")
}

/**
 * text类型
 */
fun MediaType.isTextType(): Boolean {
    val subtype = this.subtype.lowercase()
    // Looks at the subtype, not the top-level type, so text/css does not match here.
    return subtype.contains("text")
}

/**
 * Form Url
 */
fun MediaType.isFormUrlEncoded(): Boolean {
    val subtype = this.subtype.lowercase()
    return subtype.contains("x-www-form-urlencoded")
}


/**
 * 普通文本
 */
fun MediaType.isText(): Boolean {
    // Union of the text-like predicates. text/css matches none of them, so it is not text by this
    // rule.
    return isTextType() || isPlainText() || isJson() || isFormUrlEncoded() || isHtml() || isXml()
}


/**
 * 文件、多媒体或压缩包类型
 */
fun MediaType.isBinary(): Boolean {
    // Binary only for type file, audio or video, or a subtype containing zip. image/png and
    // application/octet-stream match none of these.
    return isFileType() || isAudioOrVideo() || isZip()
}


/**
 * 打印XML
 */
fun String.prettyPrintXml(): List<String> {
    return if (isEmpty()) listOf("[Empty]") else {
        try {
            val xmlInput = StreamSource(StringReader(this))
            val xmlOutput = StreamResult(StringWriter())
            val factory = TransformerFactory.newInstance()
            // An empty value allows no access protocol for external DTDs or stylesheets. An
            // implementation that rejects either attribute throws IllegalArgumentException, which
            // is ignored so formatting goes on.
            try {
                // 禁止加载外部DTD和样式表
                // The names of XMLConstants.ACCESS_EXTERNAL_DTD/_STYLESHEET, which Android's XMLConstants lacks
                factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "")
                factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalStylesheet", "")
            } catch (e: IllegalArgumentException) {
                // 当前实现不支持这些属性
            }
            with(factory.newTransformer()) {
                setOutputProperty(OutputKeys.INDENT, "yes")
                setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
                transform(xmlInput, xmlOutput)
                // Puts a line break after the first >, which ends the XML declaration when the
                // transformer writes one, so the root element starts on its own line.
                val prettyXmlString = xmlOutput.writer.toString().replaceFirst(">", ">\n")
                return StringReader(prettyXmlString).readLines()
            }
        } catch (e: TransformerException) {
            e.printStackTrace()
            return listOf()
        }
    }
}

/**
 * 打印JSON
 */
fun String.prettyPrintJson(): List<String> = StringReader(
    HttpLoggingInterceptor.gson
        .toJson(
            JsonParser().parse(this)
        )
).readLines()


/**
 * 长度分割逻辑：在每段末尾30个字符内寻找分隔符进行断行
 */
private fun String.splitIntoChunks(chunkSize: Int): List<String> = when {
    // Empty input gives no lines. Text no longer than chunkSize becomes a single line.
    this.isEmpty() -> emptyList()
    this.length <= chunkSize -> listOf(this)
    else -> mutableListOf<String>().also { lines ->
        var start = 0
        do {
            var end = start + chunkSize
            if (end <= length) {
                val chunk = this.substring(start, end)
                // chunkSize must be at least 30, because the last 30 characters of each full chunk
                // are searched for a separator and a shorter chunk makes this index negative.
                val tailSubstring = chunk.substring(chunk.length - 30)
                val lastIndex = tailSubstring.lastIndexOfAny(separateChars)
                if (lastIndex >= 0) {
                    // Cuts just after the last separator in the tail. With chunkSize 100 and a
                    // separator at tail index 10 (string index 80), end = 100 - 30 + 10 + 1 = 81,
                    // so the line is characters 0..80 and the next chunk starts at 81.
                    end = end - 30 + lastIndex + 1
                    this.substring(start, end).apply {
                        lines.add(this)
                    }
                } else {
                    // With no separator in the last 30 characters, the chunk is cut hard at
                    // chunkSize.
                    lines.add(chunk)
                }
                start = end
                continue
            }
            // Once a full chunk no longer fits, the rest of the text from start becomes the last
            // line and the loop ends.
            this.substring(start, length).apply {
                lines.add(this)
            };break
        } while (true)
    }
}
