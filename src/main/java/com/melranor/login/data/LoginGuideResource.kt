/*
 * Holds three parallel lists: Lottie animation ids, and title and description string resource ids.
 * They are filled through the chained Builder adds. Callers read all three lists at one index, so
 * every page needs one add of each kind, in the same order.
 */
package com.melranor.login.data

class LoginGuideResource private constructor(
    private val animationIds: List<String>,
    private val titleIds: List<Int>,
    private val descriptionIds: List<Int>
) {
    /**
     * The page count is the size of the animation list alone, computed on the first getCount call
     * and cached after that.
     */
    private val countLazy = lazy {
        animationIds.size
    }

    fun getCount() = countLazy.value

    fun getAnimationIds() = animationIds
    fun getTitleIds() = titleIds
    fun getDescriptionIds() = descriptionIds

    class Builder {
        private val animationIds = mutableListOf<String>()
        private val titleIds = mutableListOf<Int>()
        private val descriptionIds = mutableListOf<Int>()

        fun addAnimation(animationId: String): Builder {
            animationIds.add(animationId)
            return this
        }

        fun addTitle(titleId: Int): Builder {
            titleIds.add(titleId)
            return this
        }

        fun addDescription(descriptionId: Int): Builder {
            descriptionIds.add(descriptionId)
            return this
        }

        fun build(): LoginGuideResource {
            return LoginGuideResource(
                animationIds,
                titleIds,
                descriptionIds
            )
        }
    }
}
