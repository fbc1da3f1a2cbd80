package app.navigation.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.model.ext.CheckoutNavigator
import ei.BottomNavHost as NavScreensBottomNavHost

/** The main screen's bottom navigation host (ei.NavScreensKt), called with the caller's composer. */
fun BottomNavHost(modifier: Modifier?, navigatorBridge: CheckoutNavigator, composer: Composer?, changed: Int) =
    NavScreensBottomNavHost(modifier, navigatorBridge, composer, changed)
