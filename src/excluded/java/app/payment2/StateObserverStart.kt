package app.payment2

// Collects forever; the collector handles the events by index 0
internal suspend fun CheckoutViewModel.StateObserverStart(): Nothing =
    stateStore.events.collect(CheckoutEventCollector(this, 0))
