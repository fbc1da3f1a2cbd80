/* Lifecycle's view-model factory builder under the name the decompiled lambdas call (with R8's unused marker argument). */
package app.viewmodel.initializer

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder

@Suppress("UNUSED_PARAMETER")
fun InitializerFactoryBuilder(marker: Int): InitializerViewModelFactoryBuilder = InitializerViewModelFactoryBuilder()
