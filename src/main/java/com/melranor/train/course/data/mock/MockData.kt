/*
 * Builds one fixed set of sample data for the course, training-solution and report types, held in
 * a Kotlin singleton. The first access to the object runs every property initializer and the init
 * block in source order. The init block assigns the three public values once: courseSummary,
 * trainSolution and courseStages. Most objects are made through positional constructor calls; a
 * few come from JSON text parsed with Gson. solutionJson is assigned after the init block
 * finishes, and treatmentFromString reads it lazily, so that parse runs only when the property is
 * first read.
 */
package com.melranor.train.course.data.mock

import com.google.gson.Gson
import com.melranor.train.api.data.CourseStage
import com.melranor.train.api.data.CourseTask
import com.melranor.train.course.data.CourseSummaryData
import com.melranor.train.course.data.HeartRateDisplayPageVO
import com.melranor.train.course.data.IntPair
import com.melranor.train.course.data.ScheduleStagePage
import com.melranor.train.course.data.StageInfo
import com.melranor.train.course.data.TipsVO
import com.melranor.train.data.FirstWeekCourseVO
import com.melranor.train.data.ShareData
import com.melranor.train.data.TrainPhaseDetailVO
import com.melranor.train.data.TrainSolutionData
import com.melranor.train.report.data.CourseReportData

/**
 * Kotlin turns an object declaration into a class with one instance, created on the first access
 * to any member. That step builds every list and parses the summary JSON before any value is
 * returned. The JVM runs class initialization once and blocks other threads until it is done, so
 * every caller sees the same fully built instances.
 */
object MockData {

    /**
     * Declared above solutionJson but safe at that point, because lazy does not evaluate the block
     * until the first read. The default lazy mode is synchronized, so concurrent first reads parse
     * once. The read must happen after the object is fully initialized: reading it from inside the
     * init block would run before solutionJson is assigned. Gson fills each TrainSolutionData
     * field whose name matches a JSON key and skips keys with no matching field.
     */
    private val treatmentFromString by lazy {
        Gson().fromJson(solutionJson, TrainSolutionData::class.java)
    }

    /**
     * A val with no initializer must be assigned exactly once in the init block, and the compiler
     * enforces this. Here it is set from a positional constructor call, not from summaryJson.
     */
    val courseSummary: CourseSummaryData

    /**
     * Assigned once in the init block from a 23-argument positional call. Its two list arguments
     * are the ArrayLists built there, so they hold the same elements in insertion order.
     */
    val trainSolution: TrainSolutionData

    /**
     * Exposed as a read-only List, but the value assigned is from mutableListOf, so the object
     * underneath is an ArrayList.
     */
    val courseStages: List<CourseStage>

    init {
        // Inside a raw triple-quoted string a bare dollar sign would start a template, so the text
        // uses ${'$'}. That expression yields a literal dollar, and the tips keep the tokens $s1
        // and $s2 as plain text. The videoUrl value is a JSON string whose text is itself a JSON
        // object mapping quality labels to addresses. Gson delivers it as one string unless the
        // target field says otherwise.
        val summaryJson = """{
    "scheduleCourseId": "2347",
    "tipsVOList": [{
        "type": 1,
        "tips": "有${'$'}s1运动心率在${'$'}s2以上，对心肺功能的提升有很大助益！明天继续加油哦！"
    }, {
        "type": 2,
        "tips": "本周还差${'$'}s1分钟有效训练时长就能达标啦，再练一下吧～持续改善体内脂类代谢！"
    }, {
        "type": 3,
        "tips": "有氧运动可提高心脏每搏输出量，降低安静心率及定量负荷运动后的心率，助力修正运动强度，改善减脂效果。请继续加油！"
    }, {
        "type": 4,
        "tips": "培养运动习惯没有想象中的难，将运动列入每周时间表，有计划地安排运动，逐渐形成习惯。"
    }],
    "status": 1,
    "energyCost": null,
    "courseDuration": 30,
    "finishPercent": 13,
    "efficientHeartRate": 105,
    "thisTrainEfficientDuration": 4,
    "targetEfficienttrainingDuration": 30,
    "efficientTrainingDuration": 29,
    "leftEfficientTrainingDuration": 1,
    "isNearlyReachGoal": 1,
    "totalMeetTargetWeeks": 0,
    "isDisplayQuestionnaire": 1,
    "recommendCourse": {
        "scheduleCourseId": null,
        "courseName": "中低+膝盖+基础+心肺+减重+健康",
        "status": null,
        "locked": null,
        "duration": 20,
        "videoUrl": "{\"4K\": \"https://prod-oss.health-app.example/course-video/Test-720.mp4\", \"HD\": \"https://prod-oss.health-app.example/course-video/Test-720.mp4\", \"OD\": \"https://prod-oss.health-app.example/course-video/Test-720.mp4\"}",
        "coverUrl": "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp2.itc.cn%2Fq_70%2Fimages03%2F20210904%2F7d1dbbd7f6bc41b4aabc6c6ad8cbd9e6.jpeg&refer=http%3A%2F%2Fp2.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659621514&t=3d75786be3d72727227a18a919f36d2f",
        "evvalixExerciseCourseId": 1961,
        "hasTodayRecommendLabel": null,
        "nearlyReachedStandardLabel": null
    }
}"""
        // Gson matches JSON keys to field names exactly. A key such as
        // targetEfficienttrainingDuration fills only a field spelled the same way, and fields with
        // no key in the text keep whatever Gson leaves there.
        Gson().fromJson(summaryJson, CourseSummaryData::class.java)


        // Four entries, one for each StageInfo in the list below. All of them are 1.
        val levels = listOf(1, 1, 1, 1)

        // The first values run 1 to 4 in ascending order. The second values are 4, 2, 1 and 1.
        val stageInfos = listOf(
            StageInfo(1, 4),
            StageInfo(2, 2),
            StageInfo(3, 1),
            StageInfo(4, 1)
        )
        // Positional arguments: the meaning of each number and string depends on
        // ScheduleStagePage's parameter order. The levels and stageInfos lists built above are
        // passed in directly.
        val schedulePage = ScheduleStagePage(
            3,
            "的法师大法师地方",
            1,
            levels,
            "本阶段您已达标4周！",
            "通过这段时间的锻炼，您改善了部分血脂指标和代谢水平。接下来，请继续加油不松懈！",
            stageInfos
        )


        // Same four texts and type codes 1 to 4 as tipsVOList in summaryJson, but TipsVO takes the
        // text first and the type second. The ${'$'} escapes leave literal $s1 and $s2 in the
        // text, as in the JSON.
        val tips = listOf(
            TipsVO("有${'$'}s1运动心率在${'$'}s2以上，对心肺功能的提升有很大助益！明天继续加油哦！", 1),
            TipsVO("本周还差${'$'}s1分钟有效训练时长就能达标啦，再练一下吧～持续改善体内脂类代谢！", 2),
            TipsVO("有氧运动可提高心脏每搏输出量，降低安静心率及定量负荷运动后的心率，助力修正运动强度，改善减脂效果。请继续加油！", 3),
            TipsVO("培养运动习惯没有想象中的难，将运动列入每周时间表，有计划地安排运动，逐渐形成习惯。", 4)
        )

        // 100 pairs, built with mutableListOf so the list is a mutable ArrayList. The first
        // component rises from 0 to 532, mostly in steps of 5 or 6; the last step, 523 to 532, is
        // 9. The second component stays between 82 and 134, except at first values 299, 304 and
        // 379, where it is 0. For example, the pairs near 300 read 294→133, 299→0, 304→0, 310→133.
        val mockCurve = mutableListOf(
            IntPair(0, 86), IntPair(6, 90), IntPair(10, 87), IntPair(15, 88), IntPair(21, 90),
            IntPair(26, 88), IntPair(31, 87), IntPair(37, 88), IntPair(42, 90), IntPair(48, 90),
            IntPair(54, 90), IntPair(59, 90), IntPair(64, 90), IntPair(70, 90), IntPair(75, 92),
            IntPair(80, 92), IntPair(86, 97), IntPair(91, 100), IntPair(96, 109), IntPair(102, 113),
            IntPair(107, 116), IntPair(112, 116), IntPair(118, 116), IntPair(123, 118), IntPair(128, 121),
            IntPair(134, 121), IntPair(139, 120), IntPair(144, 120), IntPair(150, 120), IntPair(155, 121),
            IntPair(160, 120), IntPair(166, 113), IntPair(171, 113), IntPair(176, 113), IntPair(182, 113),
            IntPair(187, 114), IntPair(192, 122), IntPair(198, 130), IntPair(203, 134), IntPair(208, 134),
            IntPair(214, 134), IntPair(219, 134), IntPair(224, 132), IntPair(230, 132), IntPair(235, 132),
            IntPair(240, 132), IntPair(246, 132), IntPair(251, 132), IntPair(256, 132), IntPair(262, 133),
            IntPair(267, 133), IntPair(272, 133), IntPair(278, 133), IntPair(283, 133), IntPair(288, 133),
            IntPair(294, 133), IntPair(299, 0), IntPair(304, 0), IntPair(310, 133), IntPair(315, 133),
            IntPair(320, 133), IntPair(326, 133), IntPair(331, 134), IntPair(336, 133), IntPair(342, 133),
            IntPair(347, 133), IntPair(352, 132), IntPair(358, 132), IntPair(363, 132), IntPair(368, 133),
            IntPair(374, 133), IntPair(379, 0), IntPair(384, 133), IntPair(390, 133), IntPair(395, 134),
            IntPair(400, 134), IntPair(406, 90), IntPair(411, 86), IntPair(416, 86), IntPair(422, 82),
            IntPair(427, 82), IntPair(432, 83), IntPair(438, 90), IntPair(443, 94), IntPair(448, 94),
            IntPair(454, 90), IntPair(459, 87), IntPair(464, 86), IntPair(470, 86), IntPair(475, 86),
            IntPair(480, 87), IntPair(486, 92), IntPair(491, 97), IntPair(496, 100), IntPair(502, 99),
            IntPair(507, 101), IntPair(512, 111), IntPair(518, 117), IntPair(523, 117), IntPair(532, 117)
        )

        // Positional construction: the mm:ss-style text, the message, four integers, the curve
        // above, and a trailing null. Which fields these land in depends on
        // HeartRateDisplayPageVO's parameter order. Reordering same-typed parameters there would
        // shift values silently, with no compile error.
        val displayVO = HeartRateDisplayPageVO(
            "08:52",
            "恭喜！首次调脂运动已完成，快看看自己的有效心率达标时长吧！调脂运动需要坚持达标不松懈，加油！!!",
            100,
            139,
            0,
            114,
            mockCurve,
            null
        )

        // Eighteen positional arguments. Eleven are integers next to each other in groups, so a
        // change to CourseSummaryData's parameter order among its Int fields would still compile
        // but put the numbers in the wrong fields. schedulePage and displayVO, built above, are
        // the last two arguments.
        courseSummary = CourseSummaryData(
            30, "2347",
            115, 29, 240, 4, 0, 13,
            1, 1, 30,
            tips, 0, 1, null, 1, schedulePage,displayVO
        )

        // The list keeps insertion order. The first integers therefore appear as 0, 1, 2, 4, 5, 3,
        // and the entry with 3 comes last, not in numeric order.
        val array = ArrayList<FirstWeekCourseVO>()
        // Each FirstWeekCourseVO takes an Int, a title, an Int, an image address, another Int and
        // a Boolean, in that order.
        array.add(
            FirstWeekCourseVO(
                0,
                "Mock one",
                40,
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp2.itc.cn%2Fq_70%2Fimages03%2F20210904%2F7d1dbbd7f6bc41b4aabc6c6ad8cbd9e6.jpeg&refer=http%3A%2F%2Fp2.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659621514&t=3d75786be3d72727227a18a919f36d2f",
                0, true
            )
        )
        // The only entry in this list whose Boolean is false.
        array.add(
            FirstWeekCourseVO(
                1,
                "Mock two",
                50,
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp2.itc.cn%2Fq_70%2Fimages03%2F20210904%2F7d1dbbd7f6bc41b4aabc6c6ad8cbd9e6.jpeg&refer=http%3A%2F%2Fp2.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659621514&t=3d75786be3d72727227a18a919f36d2f",
                1, false
            )
        )
        // The last four entries share the title "Mock three", the value 80 and a fifth argument of
        // 2. They differ only in their first integer.
        array.add(
            FirstWeekCourseVO(
                2,
                "Mock three",
                80,
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp2.itc.cn%2Fq_70%2Fimages03%2F20210904%2F7d1dbbd7f6bc41b4aabc6c6ad8cbd9e6.jpeg&refer=http%3A%2F%2Fp2.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659621514&t=3d75786be3d72727227a18a919f36d2f",
                2, true
            )
        )

        // The first integer jumps from 2 to 4 here. The entry with 3 is added last, below.
        array.add(
            FirstWeekCourseVO(
                4,
                "Mock three",
                80,
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp2.itc.cn%2Fq_70%2Fimages03%2F20210904%2F7d1dbbd7f6bc41b4aabc6c6ad8cbd9e6.jpeg&refer=http%3A%2F%2Fp2.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659621514&t=3d75786be3d72727227a18a919f36d2f",
                2,
                true
            )
        )

        array.add(
            FirstWeekCourseVO(
                5,
                "Mock three",
                80,
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp2.itc.cn%2Fq_70%2Fimages03%2F20210904%2F7d1dbbd7f6bc41b4aabc6c6ad8cbd9e6.jpeg&refer=http%3A%2F%2Fp2.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659621514&t=3d75786be3d72727227a18a919f36d2f",
                2,
                true
            )
        )

        // Added last, so this entry sits at index 5 even though its first integer is 3.
        array.add(
            FirstWeekCourseVO(
                3,
                "Mock three",
                80,
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp2.itc.cn%2Fq_70%2Fimages03%2F20210904%2F7d1dbbd7f6bc41b4aabc6c6ad8cbd9e6.jpeg&refer=http%3A%2F%2Fp2.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659621514&t=3d75786be3d72727227a18a919f36d2f",
                2,
                true
            )
        )


        // Four phases with first values 0 to 3. The ranges 1–3, 4–6, 7–10 and 11–16 are
        // contiguous: each start is the previous end plus one, and together they cover 16 steps
        // with no gap or overlap.
        val trainPhaseDetails = ArrayList<TrainPhaseDetailVO>()
        trainPhaseDetails.add(
            TrainPhaseDetailVO(0, 1, 3)
        )
        trainPhaseDetails.add(
            TrainPhaseDetailVO(1, 4, 6)
        )
        trainPhaseDetails.add(
            TrainPhaseDetailVO(2, 7, 10)
        )
        trainPhaseDetails.add(
            TrainPhaseDetailVO(3, 11, 16)
        )

        // Two strings: an image address and a link address that carries query parameters. They are
        // passed positionally, image first.
        val shareDat =
            ShareData(
                "https://prod-cdn-cms-course.health-app.example/blood_lipid_course/basic_fitness/eba831dca84203fa4a3885940c76e403.png",
                "https://share.health-app.example/jump?doctorCode=FAKE00000000000&shareUserId=123"
            )

        // The number 1565268065563258973 is larger than Int.MAX_VALUE, so Kotlin types the literal
        // as Long. The same digits appear as the string userId in solutionJson. trainPhaseDetails,
        // array and shareDat are passed in as built above.
        trainSolution = TrainSolutionData(
            "2022-09-14",
            "杰出",
            96,
            4,
            0,
            "2022-12-11",
            "2022-09-25",
            1,
            113,
            5,
            1,
            "2022-09-19",
            "2022-09-19",
            "一般",
            30,
            30,
            0,
            12,
            1565268065563258973,
            trainPhaseDetails,
            array,
            shareDat,
            null
        )

        // Each stage's fourth value equals the third value of the stage before it, which makes the
        // spans contiguous. The spans run 0–200, 200–250, 250–400 and 400–464, and the last
        // integers run 0 to 3. Only the first stage has true. Changing one boundary means changing
        // the matching value in the next stage too, or the spans would gap or overlap.
        courseStages = mutableListOf(
            CourseStage(true, "课程介绍", 200, 0, 0),
            CourseStage(false, "热身", 250, 200, 1),
            CourseStage(false, "训练", 400, 250, 2),
            CourseStage(false, "拉伸", 464, 400, 3)
        )

        // Same shape as trainPhaseDetails, but the first two ranges are 1–1 and 2–6 instead of 1–3
        // and 4–6. The later ranges, and the contiguity, stay the same.
        val trainPhases = arrayListOf<TrainPhaseDetailVO>()
        trainPhases.add(TrainPhaseDetailVO(0, 1, 1))
        trainPhases.add(TrainPhaseDetailVO(1, 2, 6))
        trainPhases.add(TrainPhaseDetailVO(2, 7, 10))
        trainPhases.add(TrainPhaseDetailVO(3, 11, 16))

        // The first components 0 to 3 match the phase indices in trainPhases. The second values
        // fall as 110, 100, 90 and 70.
        val phaseScores = arrayListOf<IntPair>()
        phaseScores.add(IntPair(0, 110))
        phaseScores.add(IntPair(1, 100))
        phaseScores.add(IntPair(2, 90))
        phaseScores.add(IntPair(3, 70))
        // Twenty-four positional arguments mixing strings and integers. trainPhases and
        // phaseScores are passed by reference, so they must be fully filled before this call, as
        // they are above.
        CourseReportData(
            "张三",
            19,
            "2022年1月1日",
            "太极八卦",
            "闪电五连",
            67,
            "https://avatar.example/mmopen/vi_32/sample-avatar/132",
            76,
            "闪电五连鞭",
            32,
            199,
            5,
            "99.9%",
            1699,
            trainPhases,
            20,
            "我爱你吗",
            "https://prod-cms-course.health-app.example/blood_lipid_course/dance_exercise/5337d418f4a0d6ce7a4a17791dbe5e3c.jpg",
            120,
            60,
            100,
            "https://prod-cms-course.health-app.example/blood_lipid_course/dance_exercise/5337d418f4a0d6ce7a4a17791dbe5e3c.jpg",
            phaseScores,
            1
        )


        // Six entries. The first integer runs 0 to 5 in insertion order, and the fifth argument
        // equals it in every entry. The Booleans alternate true, false, true, true, false, true.
        val firstWeekCourses2 = ArrayList<FirstWeekCourseVO>()
        firstWeekCourses2.add(
            FirstWeekCourseVO(
                0,
                "通血管 · 身体减负操",
                40,
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp2.itc.cn%2Fq_70%2Fimages03%2F20210904%2F7d1dbbd7f6bc41b4aabc6c6ad8cbd9e6.jpeg&refer=http%3A%2F%2Fp2.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659621514&t=3d75786be3d72727227a18a919f36d2f",
                0,
                true
            )
        )
        firstWeekCourses2.add(
            FirstWeekCourseVO(
                1,
                "强心肺 · 精力提升训练",
                50,
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp2.itc.cn%2Fq_70%2Fimages03%2F20210904%2F7d1dbbd7f6bc41b4aabc6c6ad8cbd9e6.jpeg&refer=http%3A%2F%2Fp2.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659621514&t=3d75786be3d72727227a18a919f36d2f",
                1,
                false
            )
        )


        firstWeekCourses2.add(
            FirstWeekCourseVO(
                2,
                "强心肺 · 精力提升训练",
                80,
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp2.itc.cn%2Fq_70%2Fimages03%2F20210904%2F7d1dbbd7f6bc41b4aabc6c6ad8cbd9e6.jpeg&refer=http%3A%2F%2Fp2.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659621514&t=3d75786be3d72727227a18a919f36d2f",
                2,
                true
            )
        )


        firstWeekCourses2.add(
            FirstWeekCourseVO(
                3,
                "Mock four",
                100,
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp2.itc.cn%2Fq_70%2Fimages03%2F20210904%2F7d1dbbd7f6bc41b4aabc6c6ad8cbd9e6.jpeg&refer=http%3A%2F%2Fp2.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659621514&t=3d75786be3d72727227a18a919f36d2f",
                3,
                true
            )
        )


        firstWeekCourses2.add(
            FirstWeekCourseVO(
                4,
                "Mock five",
                9,
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp2.itc.cn%2Fq_70%2Fimages03%2F20210904%2F7d1dbbd7f6bc41b4aabc6c6ad8cbd9e6.jpeg&refer=http%3A%2F%2Fp2.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659621514&t=3d75786be3d72727227a18a919f36d2f",
                4,
                false
            )
        )


        firstWeekCourses2.add(
            FirstWeekCourseVO(
                5,
                "Mock six",
                60,
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp2.itc.cn%2Fq_70%2Fimages03%2F20210904%2F7d1dbbd7f6bc41b4aabc6c6ad8cbd9e6.jpeg&refer=http%3A%2F%2Fp2.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659621514&t=3d75786be3d72727227a18a919f36d2f",
                5,
                true
            )
        )

        // Five CourseTask values. Each carries seven stages that chain like courseStages: every
        // stage starts at the previous stage's end, from 0 to 61 up to 1111 to 1323. For example,
        // the second stage spans 61 to 281, which is 220 units. The first and fifth tasks share
        // the same id strings and title. Of their address arguments, they differ only in the video
        // addresses.
        arrayListOf(
            CourseTask(
                "1",
                "91946",
                "轻燃踏步操",
                "https://prod-cms-course.health-app.example/blood_lipid_course/dance_exercise/95e3893aea1b8c71c49d0633856f0209.jpg?x-oss-process=image/resize,w_1000/quality,q_90/format,webp",
                20, 21, 0, 2, 2,
                "http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Sd/b084828f2aae03ae3bf3d84eb7a22160.mp4",
                "\"{\\\"2K\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/2k/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"4K\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/4k/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"FD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Fd/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"HD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Hd/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"LD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Ld/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"OD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Od/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"SD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Sd/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\"}\",\n",
                true, false, null,
                arrayListOf(
                    CourseStage(true, "介绍", 61, 0, 0),
                    CourseStage(false, "热身", 281, 61, 1),
                    CourseStage(false, "训练一", 486, 281, 2),
                    CourseStage(false, "训练二", 700, 486, 3),
                    CourseStage(false, "训练三", 919, 700, 4),
                    CourseStage(false, "训练四", 1111, 919, 5),
                    CourseStage(false, "拉伸", 1323, 1111, 6)
                ),
                "http://prod-cms-course.health-app.example/9478ad206a014d14bb9fc56ea78bff29/PACKAGECONFIG_1667370317173/b084828f2aae03ae3bf3d84eb7a22160.m3u8",
                "http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Sd/b084828f2aae03ae3bf3d84eb7a22160.mp4",
                0, null
            ),
            CourseTask(
                "1",
                "4825",
                "通血管 · 身体减负训练",
                "http://test-cms-course-oss.health-app.example/blood_lipid_course/basic_fitness/snapshot%7D/1000.jpg?x-oss-process=image/resize,w_1000/quality,q_90/format,webp",
                40, 21, 0, 1, 2,
                "http://test-cms-course.health-app.example/blood_lipid_course/basic_fitness/Sd/3db15509b51c8b54665de9788a61b7eb.mp4",
                "\"{\\\"2K\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/2k/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"4K\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/4k/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"FD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Fd/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"HD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Hd/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"LD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Ld/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"OD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Od/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"SD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Sd/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\"}\",\n",
                false, false, null,
                arrayListOf(
                    CourseStage(true, "介绍", 61, 0, 0),
                    CourseStage(false, "热身", 281, 61, 1),
                    CourseStage(false, "训练一", 486, 281, 2),
                    CourseStage(false, "训练二", 700, 486, 3),
                    CourseStage(false, "训练三", 919, 700, 4),
                    CourseStage(false, "训练四", 1111, 919, 5),
                    CourseStage(false, "拉伸", 1323, 1111, 6)
                ),
                "http://prod-cms-course.health-app.example/9478ad206a014d14bb9fc56ea78bff29/PACKAGECONFIG_1667370317173/b084828f2aae03ae3bf3d84eb7a22160.m3u8",
                "http://test-cms-course.health-app.example/blood_lipid_course/basic_fitness/Sd/3db15509b51c8b54665de9788a61b7eb.mp4",
                0, null
            ),
            CourseTask(
                "1",
                "4826",
                "激情拳击操",
                "http://test-cms-course-oss.health-app.example/blood_lipid_course/dance_exercise/snapshot%7D/1000.jpg?x-oss-process=image/resize,w_1000/quality,q_90/format,webp",
                30, 21, 0, 1, 2,
                "http://test-cms-course.health-app.example/blood_lipid_course/dance_exercise/Sd/45b872ab0e8ec0d81c5fa47cd9de7744.mp4",
                "\"{\\\"2K\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/2k/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"4K\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/4k/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"FD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Fd/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"HD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Hd/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"LD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Ld/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"OD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Od/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"SD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Sd/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\"}\",\n",
                true, false, null,
                arrayListOf(
                    CourseStage(true, "介绍", 61, 0, 0),
                    CourseStage(false, "热身", 281, 61, 1),
                    CourseStage(false, "训练一", 486, 281, 2),
                    CourseStage(false, "训练二", 700, 486, 3),
                    CourseStage(false, "训练三", 919, 700, 4),
                    CourseStage(false, "训练四", 1111, 919, 5),
                    CourseStage(false, "拉伸", 1323, 1111, 6)
                ),
                "http://prod-cms-course.health-app.example/9478ad206a014d14bb9fc56ea78bff29/PACKAGECONFIG_1667370317173/b084828f2aae03ae3bf3d84eb7a22160.m3u8",
                "http://test-cms-course.health-app.example/blood_lipid_course/dance_exercise/Sd/45b872ab0e8ec0d81c5fa47cd9de7744.mp4",
                0, null
            ),
            CourseTask(
                "1",
                "4824",
                "欢乐开营操",
                "http://test-cms-course-oss.health-app.example/blood_lipid_course/dance_exercise/snapshot%7D/1000.jpg?x-oss-process=image/resize,w_1000/quality,q_90/format,webp",
                80, 21, 0, 1, 2,
                "http://test-cms-course.health-app.example/blood_lipid_course/dance_exercise/Sd/8d2b9f248d4f9502a6ff5e388b625318.mp4",
                "\"{\\\"2K\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/2k/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"4K\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/4k/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"FD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Fd/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"HD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Hd/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"LD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Ld/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"OD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Od/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"SD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Sd/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\"}\",\n",
                true, false, null,
                arrayListOf(
                    CourseStage(true, "介绍", 61, 0, 0),
                    CourseStage(false, "热身", 281, 61, 1),
                    CourseStage(false, "训练一", 486, 281, 2),
                    CourseStage(false, "训练二", 700, 486, 3),
                    CourseStage(false, "训练三", 919, 700, 4),
                    CourseStage(false, "训练四", 1111, 919, 5),
                    CourseStage(false, "拉伸", 1323, 1111, 6)
                ),
                "http://prod-cms-course.health-app.example/9478ad206a014d14bb9fc56ea78bff29/PACKAGECONFIG_1667370317173/b084828f2aae03ae3bf3d84eb7a22160.m3u8",
                "http://test-cms-course.health-app.example/blood_ldipid_course/dance_exercise/Sd/8d2b9f248d4f9502a6ff5e388b625318.mp4",
                0, null
            ),
            CourseTask(
                "1",
                "91946",
                "轻燃踏步操",
                "https://prod-cms-course.health-app.example/blood_lipid_course/dance_exercise/95e3893aea1b8c71c49d0633856f0209.jpg?x-oss-process=image/resize,w_1000/quality,q_90/format,webp",
                20, 21, 0, 2, 2,
                "https://prod-cdn-app-static.health-app.example/course-video/20-0808-HD-1080p.mp4",
                "\"{\\\"2K\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/2k/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"4K\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/4k/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"FD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Fd/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"HD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Hd/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"LD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Ld/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"OD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Od/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\", \\\"SD\\\": \\\"http://prod-cdn-cms-course.health-app.example/blood_lipid_course/dance_exercise/Sd/b084828f2aae03ae3bf3d84eb7a22160.mp4\\\"}\",\n",
                true, false, null,
                arrayListOf(
                    CourseStage(true, "介绍", 61, 0, 0),
                    CourseStage(false, "热身", 281, 61, 1),
                    CourseStage(false, "训练一", 486, 281, 2),
                    CourseStage(false, "训练二", 700, 486, 3),
                    CourseStage(false, "训练三", 919, 700, 4),
                    CourseStage(false, "训练四", 1111, 919, 5),
                    CourseStage(false, "拉伸", 1323, 1111, 6)
                ),
                "http://prod-cms-course.health-app.example/9478ad206a014d14bb9fc56ea78bff29/PACKAGECONFIG_1667370317173/b084828f2aae03ae3bf3d84eb7a22160.m3u8",
                "https://prod-cdn-app-static.health-app.example/course-video/20-0808-HD-1080p.mp4",
                0, null
            )
        )

    }

    /**
     * trimIndent removes the common leading indent and drops the blank first and last lines,
     * leaving a single line of JSON. This property is declared after the init block, so Kotlin
     * assigns it only after init has finished, and treatmentFromString must not be read before
     * then. The firstWeekCourses array holds five entries, and trainPhaseDetails is null in this
     * text.
     */
    val solutionJson =
        """
            {"solutionId":null,"userId":"1565268065563258973","created":"2022-09-14","start":"2022-09-19","end":"2022-12-11","totalWeeks":12,"totalReachedStandardWeeks":0,"currentWeek":4,"targetPeriod":30,"efficientPeriod":0,"startDay":"2022-09-19","endDay":"2022-09-25","heartbeatLowerLimit":113,"heartbeatHighLimit":null,"currWeight":null,"targetWeight":null,"reducedWeight":null,"currCardiopulmonaryFunction":"需改进","targetCardiopulmonaryFunction":"一般","trainPhaseDetails":null,"firstWeekCourses":[{"scheduleCourseId":"27722","courseName":"轻内脏 · 燃脂护膝训练","duration":30,"coverUrl":"http://test-cms-course-oss.health-app.example/blood_lipid_course/basic_fitness/snapshot%7D/1000.jpg?x-oss-process=image/resize,w_1000/quality,q_90/format,webp","evvalixExerciseCourseId":"3223","firstCourseLabel":false},{"scheduleCourseId":"27723","courseName":"升代谢 · 有氧抗阻训练","duration":30,"coverUrl":"http://test-cms-course-oss.health-app.example/blood_lipid_course/basic_fitness/snapshot%7D/1000.jpg?x-oss-process=image/resize,w_1000/quality,q_90/format,webp","evvalixExerciseCourseId":"3225","firstCourseLabel":false},{"scheduleCourseId":"27724","courseName":"通血管 · 身体减负训练","duration":20,"coverUrl":"http://test-cms-course-oss.health-app.example/blood_lipid_course/basic_fitness/snapshot%7D/1000.jpg?x-oss-process=image/resize,w_1000/quality,q_90/format,webp","evvalixExerciseCourseId":"3226","firstCourseLabel":false},{"scheduleCourseId":"27725","courseName":"强体魄 · 体适能提升训练","duration":20,"coverUrl":"http://test-cms-course-oss.health-app.example/blood_lipid_course/basic_fitness/snapshot%7D/1000.jpg?x-oss-process=image/resize,w_1000/quality,q_90/format,webp","evvalixExerciseCourseId":"3228","firstCourseLabel":false},{"scheduleCourseId":"27726","courseName":"强心肺 · 能力提升训练","duration":30,"coverUrl":"http://test-cms-course-oss.health-app.example/blood_lipid_course/basic_fitness/snapshot%7D/1000.jpg?x-oss-process=image/resize,w_1000/quality,q_90/format,webp","evvalixExerciseCourseId":"3230","firstCourseLabel":false}]}
        """.trimIndent()

}
