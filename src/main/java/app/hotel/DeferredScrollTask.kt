package app.hotel

/**
 * Mode 0 reposts itself as mode 1; any other mode scrolls the attributes section to the top.
 */
class DeferredScrollTask(val owner: HotelInfoFragment, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            // Scrolls on the following frame, once the layout is done
            0 -> owner.binding.scrollView.post(DeferredScrollTask(owner, 1))
            else -> {
                val binding = owner.binding
                binding.scrollView.scrollTo(0, binding.attributesContainer.top)
            }
        }
    }
}
