package checkout

/** Names the Koin scope the checkout activity creates for its screen and view models. */
object CheckoutScreens
