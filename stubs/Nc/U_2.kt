/*
 * Stand-in for the network-connectivity library's dispatcher holder (the library is not served here; R8 name):
 * b is the dispatcher that monitors run their scope on.
 */
package Nc

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object U_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.Default
}
