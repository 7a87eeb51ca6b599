package stepapi

/** The phone's step source (StepApiProvider picks the one the phone has). */
typealias StepDataApi = core.Service2
