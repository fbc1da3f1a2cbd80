/*
 * Function value returning a view parent's own parent, or null at the top.
 */
package app.view

import android.view.ViewParent

val ViewParentAccessor:(ViewParent)->ViewParent? = { it:ViewParent-> it.parent }
