/*
 * Keeps a list of sheet configs in the r_2 holder's c field as observable state. Callers push new
 * content onto it with showContent.
 */
package bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import com.bumptech.glide.manager.r_2

class BottomSheetState {
    val holder = r_2()

    init {
        holder.c = mutableStateOf(emptyList<BottomSheetConfig>())
        holder.d = mutableStateOf(false)
    }

    suspend fun awaitHidden() {
        holder.d()
    }

    /**
     * Copies the list, appends to the copy and assigns it back, so readers of the state see a new
     * list instance.
     */
    fun showContent(content: ComposableLambda) {
        val config = BottomSheetConfig(content)
        @Suppress("UNCHECKED_CAST")
        val items = holder.c as MutableState<List<BottomSheetConfig>>
        val mutable = items.value.toMutableList()
        mutable.add(config)
        items.value = mutable
    }
}
