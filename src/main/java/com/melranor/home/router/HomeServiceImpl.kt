/*
 * Turns home-service red-dot calls into events: clear and refresh each post a RedDotActionData
 * with its own action string on the shared "red_dot_event" LiveEventBus channel.
 */
package com.melranor.home.router

import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import reddot.RedDotActionData
import reddot.RedDotClearable
import route.RouteAnnotation

@RouteAnnotation("/home/service")
class HomeServiceImpl : RedDotClearable, IHomeService {

    override fun clearRedDot(index: Int) {
        val redDotActionData = RedDotActionData("red_dot_action_clear", index)
        LiveEventBus.get("red_dot_event", RedDotActionData::class.java).post(redDotActionData)
    }

    override fun refreshRedDot(index: Int, reqCount: Int) {
        // Only the add action carries reqCount; the clear action sends just the index.
        val redDotActionData = RedDotActionData("red_dot_action_add", index, reqCount)
        LiveEventBus.get(
            "red_dot_event",
            RedDotActionData::class.java
        ).post(redDotActionData)
    }

    override fun init(bundle: Bundle?) {

    }
}
