package server

import org.junit.rules.ExternalResource

/** A test class's backend stand-in: started before its first test, stopped after its last (use as a @ClassRule). */
class BackendStandInRule : ExternalResource() {
    lateinit var standIn: BackendStandIn
        private set

    override fun before() {
        standIn = BackendStandIn.start()
    }

    override fun after() = standIn.stop()
}
