/*
 * Pairs a float value with optional label text for one segment.
 */
package segment

data class SegmentData(val value: Float, val text: String?)
