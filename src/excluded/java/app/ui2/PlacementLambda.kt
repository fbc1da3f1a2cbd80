/*
 * Places children during layout in one of two modes, picked by which constructor ran. Mode 0
 * passes one placeable with its measurable, layout direction, size limits and alignment to
 * BoxKt.placeInBox. Mode 1 walks an array of placeables, aligns each against the width left over
 * from maxWidth and places it with the matching entry from the int array.
 */
package app.ui2

import app.ui.lambda.InputEvent
import app.ui.lambda.Measurable
import app.ui.lambda.MeasureScope
import app.ui.lambda.Placeable
import kotlin.Unit

public class PlacementLambda : Function1<Any?, Any?> {
  public val kind: Int

  public val placeables: Any?

  public val measurer: Any?

  public val measureScope: MeasureScope

  public val maxWidth: Int

  public val maxHeight: Int

  /**
   * Holds an AlignmentHolder in mode 0 and an IntArray with one entry per placeable in mode 1; a
   * shorter array throws when indexed.
   */
  public val extras: Any?

  public constructor(
    mainAxisAvailable: Placeable,
    measurables: Measurable,
    scope: MeasureScope,
    maxWidth: Int,
    maxHeight: Int,
    extras: AlignmentHolder,
  ) {
    kind = 0
    placeables = mainAxisAvailable
    measurer = measurables
    measureScope = scope
    this.maxWidth = maxWidth
    this.maxHeight = maxHeight
    this.extras = extras
  }

  public constructor(
    placeables: Array<Placeable>,
    measurer: ColumnLayoutInfo,
    maxWidth: Int,
    maxHeight: Int,
    scope: MeasureScope,
    crossAxisSize: IntArray,
  ) {
    kind = 1
    this.placeables = placeables
    this.measurer = measurer
    this.maxWidth = maxWidth
    this.maxHeight = maxHeight
    measureScope = scope
    extras = crossAxisSize
  }

  public override fun invoke(arg: Any?): Any? {
    when (this.kind) {
      0 -> {
        arg as InputEvent
        val layoutDirection = measureScope.layoutDirection
        val alignment = (extras as AlignmentHolder).alignment
        BoxKt.placeInBox(arg, placeables as Placeable, measurer as Measurable, layoutDirection, maxWidth, maxHeight, alignment)
        return Unit
      }
      else -> {
        var i: Int
        arg as InputEvent
        i = 0
        val placeableArray = placeables
        for (obj in placeableArray as Array<Placeable>) {
          val next = i + 1
          val parentData = obj.getParentData()
          var rowData: CardPaymentContinuation? = null
          // Only CardPaymentContinuation parent data supplies a converter; any other parent data
          // falls back to the column's alignment.
          if (parentData is CardPaymentContinuation) {
            rowData = parentData
          }
          val layoutDirection = measureScope.layoutDirection
          val columnLayoutInfo = measurer as ColumnLayoutInfo
          val converter: Converter? = if (rowData != null) rowData.converter else null
          // For maxWidth 100 and a child 40 wide the slack is 60; a child wider than maxWidth
          // yields a negative slack.
          val crossAxisAvailable = maxWidth - obj.width
          val offset = if (converter != null) converter.align(crossAxisAvailable, layoutDirection, obj, maxHeight) else columnLayoutInfo.alignment.align(0, crossAxisAvailable, layoutDirection)
          InputEvent.place(arg, obj, offset, (extras as IntArray).get(i))
          i = next
        }
        return Unit
      }
    }
  }
}
