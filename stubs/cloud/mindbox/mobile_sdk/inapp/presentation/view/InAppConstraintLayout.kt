// Stand-in for the Mindbox SDK (cloud.mindbox), which can't be had here (no Mindbox server): the layout an in-app message is
// shown in.
package cloud.mindbox.mobile_sdk.inapp.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class InAppConstraintLayout(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs)
