package app.rollout

/**
 * The network state that the connectivity monitor reports. Failed is the name the code gives the state in which
 * a network is there (ServiceRequestRepository.hasFailed() is true then, and loading goes ahead); Unavailable is
 * the state without one.
 */
sealed class RolloutState {
    object Failed : RolloutState()

    object Unavailable : RolloutState()
}
