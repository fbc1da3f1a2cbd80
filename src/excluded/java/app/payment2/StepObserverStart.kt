package app.payment2

// Collects forever; the collector handles the events by index 2
internal suspend fun CheckoutViewModel.StepObserverStart(): Nothing =
    stepStore.events.collect(CheckoutEventCollector(this, 2))
