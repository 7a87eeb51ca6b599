/*
 * Collects a tracking event through a builder that keeps three string fields and one JSONObject of
 * properties; build hands all four to a new PageEvent. Most builder methods are aliases that
 * funnel into eventId, pageName or addParam, each returning the builder for chaining.
 */
package event

import org.json.JSONObject

/**
 * One tracking event: its id, the page it happened on and its properties. The builder takes the
 * names the modules use for the same three parts.
 */
open class PageEvent(
    val properties: JSONObject,
    val eventId: String?,
    val pageName: String?,
    val pageId: String?
) {

    /**
     * Properties print last, as the JSONObject's own text.
     */
    override fun toString(): String = "PageEvent(eventId=$eventId, pageName=$pageName, pageId=$pageId, properties=$properties)"

    open class Builder {
        /**
         * There is one object per builder, passed by reference into every event it builds, so
         * params added after build also show in events already built.
         */
        private val properties = JSONObject()
        private var eventId: String? = null
        private var pageName: String? = null
        private var pageId: String? = null

        /**
         * Every event-id alias below ends here, so whichever is called last wins; pageName and its
         * aliases behave the same way.
         */
        fun eventId(id: String?) = apply { eventId = id }
        fun setEventId(id: String?) = eventId(id)
        fun eventCode(id: String?) = eventId(id)
        fun event(id: String?) = eventId(id)
        fun objectId(id: String?) = eventId(id)
        fun section(id: String?) = eventId(id)

        fun pageName(name: String?) = apply { pageName = name }
        fun setPageName(name: String?) = pageName(name)
        fun page(name: String?) = pageName(name)
        fun pageCode(name: String?) = pageName(name)
        fun pagePathName(name: String?) = pageName(name)

        fun pageId(id: String?) = apply { pageId = id }

        /** A property; a null value leaves the key out. */
        fun addParam(key: String, value: Any?) = apply { properties.putOpt(key, value) }
        fun param(key: String, value: Any?) = addParam(key, value)
        fun putParam(key: String, value: Any?) = addParam(key, value)
        fun put(key: String, value: Any?) = addParam(key, value)
        fun putString(key: String, value: String?) = addParam(key, value)
        /**
         * The typed variants only narrow the parameter type. The value is boxed and stored like
         * any other, and a repeated key replaces its earlier value.
         */
        fun putInt(key: String, value: Int) = addParam(key, value)
        fun putLong(key: String, value: Long) = addParam(key, value)
        fun putBoolean(key: String, value: Boolean) = addParam(key, value)
        fun putInfo(key: String, value: Any?) = addParam(key, value)
        fun putExtra(key: String, value: Any?) = addParam(key, value)
        fun putProperty(key: String, value: Any?) = addParam(key, value)
        fun property(key: String, value: Any?) = addParam(key, value)
        fun addProperty(key: String, value: Any?) = addParam(key, value)
        fun addLongProperty(key: String, value: Long) = addParam(key, value)
        fun addBooleanParam(key: String, value: Boolean) = addParam(key, value)
        fun addExtra(key: String, value: Any?) = addParam(key, value)
        fun addAttribute(key: String, value: Any?) = addParam(key, value)

        // Named properties the pages report.
        fun elementId(id: String?) = addParam("element_id", id)
        /**
         * These write fixed keys, so setEventName and eventName overwrite each other's event_name
         * property.
         */
        fun eventName(name: String?) = addParam("event_name", name)
        fun setEventName(name: String?) = eventName(name)
        fun moduleCode(code: String?) = addParam("module_code", code)

        fun build() = PageEvent(properties, eventId, pageName, pageId)
    }
}

/** What a tracker answers for one event: whether it was kept for upload. */
class PageResult(val accepted: Boolean, val message: String? = null)
