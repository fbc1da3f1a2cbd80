package app.dialogs

import app.base.ActionListener

/** A dialog's confirm action: the dialog calls onAction, which confirms. */
interface ConfirmListener : ActionListener {
    fun onConfirm()

    override fun onAction() = onConfirm()
}
