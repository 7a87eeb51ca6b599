package com.melranor.train.test

import com.melranor.train.test.viewmodel.limitOrZero
import org.junit.Assert.assertEquals
import org.junit.Test

/** The valid-duration timer adds the time between two ticks only when the ticks are close together. */
class ValidDurationTest {
    @Test
    fun aGapLongerThanTwoSecondsCountsNothing() {
        assertEquals(1_500L, 1_500L.limitOrZero())
        assertEquals(2_000L, 2_000L.limitOrZero())
        assertEquals(0L, 2_001L.limitOrZero())
        assertEquals(0L, 5_000L.limitOrZero(limit = 3_000L))
    }
}
