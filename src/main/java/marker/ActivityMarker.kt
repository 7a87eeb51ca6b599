package marker

/** Marks a screen of the novice week (no behaviour of its own). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ActivityMarker

/** Marks the novice quiz page (no behaviour of its own). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PageMarker
