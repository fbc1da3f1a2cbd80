package app.payment2

// Collects forever; the collector handles the events by index 1
internal suspend fun CheckoutViewModel.BankStateObserverStart(): Nothing =
    bankStateStore.events.collect(CheckoutEventCollector(this, 1))
