/*
 * Contract for reporting an event with a message and page name.
 */
package analytics

interface Analytics  {
    fun report(eventId :String,msg : String, pageName : String)
}
