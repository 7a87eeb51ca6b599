/*
 * Standalone byte helpers for range comparison, bounds checks, sentinel size resolution, hex
 * formatting and byte-order swapping; resolveSize and resolveArraySize both map DEFAULT_SENTINEL
 * to the receiver's full size.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.codec

import okio.ByteString
import okio.internal.HEX_DIGIT_CHARS

internal fun rangeEquals(
  a: ByteArray,
  aOffset: Int,
  b: ByteArray,
  bOffset: Int,
  byteCount: Int
): Boolean {
  // Compares byteCount bytes pairwise with no bounds check of its own, so callers must validate
  // both ranges; a byteCount of 0 returns true.
  for (i in 0 until byteCount) {
    if (a[i + aOffset] != b[i + bOffset]) return false
  }
  return true
}

internal fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
  // Infix or binds tighter than <, so (offset or byteCount) < 0 catches either one being negative
  // through the sign bit; size - offset < byteCount avoids the overflow that offset + byteCount
  // could hit.
  if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
    throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
  }
}

internal val DEFAULT_SENTINEL: Int = -1234567890

internal fun ByteString.resolveSize(value: Int): Int {
  return if (value == DEFAULT_SENTINEL) size else value
}

internal fun ByteArray.resolveArraySize(value: Int): Int {
  return if (value == DEFAULT_SENTINEL) size else value
}

fun Byte.toHex(): String {
  return charArrayOf(
    HEX_DIGIT_CHARS[toInt() shr 4 and 0xf],
    HEX_DIGIT_CHARS[toInt() and 0xf]
  ).concatToString()
}

fun Int.toHex(): String {
  // Zero returns early because the zero-stripping loop below would otherwise skip all eight chars
  // and yield an empty string.
  if (this == 0) return "0"
  val chars = CharArray(8)
  chars[0] = HEX_DIGIT_CHARS[this shr 28 and 0xf]
  chars[1] = HEX_DIGIT_CHARS[this shr 24 and 0xf]
  chars[2] = HEX_DIGIT_CHARS[this shr 20 and 0xf]
  chars[3] = HEX_DIGIT_CHARS[this shr 16 and 0xf]
  chars[4] = HEX_DIGIT_CHARS[this shr 12 and 0xf]
  chars[5] = HEX_DIGIT_CHARS[this shr 8 and 0xf]
  chars[6] = HEX_DIGIT_CHARS[this shr 4 and 0xf]
  chars[7] = HEX_DIGIT_CHARS[this and 0xf]
  // Find the first non-zero character and offset to there.
  var offset = 0
  // E.g. 416 fills "000001a0", the offset stops at 5, and the result is "1a0".
  while (offset < 8 && chars[offset] == '0') offset++
  return chars.concatToString(offset, 8)
}

fun Int.swap(): Int {
  // Reverses byte order, e.g. 0x11223344 becomes 0x44332211; ushr keeps the high byte from
  // sign-extending when it moves down.
  return (and(0xff) shl 24
      or ((this and 0xff00).shl(8))
      or (and(0xff0000).ushr(8))
      or ((this and 0xff000000L.toInt()).ushr(24)))
}

fun Long.swap(): Long {
  return (and(0xffL).shl(56)
      or ((this and 0xff00L).shl(40))
      or ((this and 0xff0000L).shl(24))
      or ((this and 0xff000000L).shl(8))
      or ((this and 0xff00000000L).ushr(8))
      or ((this and 0xff0000000000L).ushr(24))
      or ((this and 0xff000000000000L).ushr(40))
      or ((this and -72057594037927936L).ushr(56)))
}

fun Short.swap(): Short {
  val i = toInt()
  return ((i and 0xff shl 8) or (i and 0xff00 ushr 8)).toShort()
}
