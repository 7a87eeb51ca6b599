package servicehub

import router.Router

/** The entry points of other modules that the course tab opens. */
class ServiceHub private constructor() {

    /** The novice week's guide: its video, then its quiz. */
    class BeginnerQuestionService {
        fun open() {
            Router.build("home/trainguide").navigation()
        }
    }

    fun beginnerQuestionService() = BeginnerQuestionService()

    companion object {
        private val instance = ServiceHub()

        @JvmStatic
        fun getInstance() = instance
    }
}
