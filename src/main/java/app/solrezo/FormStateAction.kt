package app.solrezo

/** The executor the snapshot observer of the composition-local defaults hands its change callbacks to: it runs them at once. */
class FormStateAction(val kind: Int) : (() -> Unit) -> Unit {
    override fun invoke(command: () -> Unit) = command()
}
