/*
 * Acts as one function object whose behaviour is chosen by the constructor's kind value. Kinds 0
 * to 18 cast the argument to a semantics receiver, a keyframe builder, a list or a size, and then
 * set semantics keys, call drawing helpers, fill a 6000 ms keyframe spec, build a measure result,
 * or divide a size. Kind 19 and above, and any negative kind, take a DbConnection and prepare one
 * SQL statement. A SELECT is stepped row by row into a list of entity objects, while a DELETE is
 * run with a single step. Each of these database branches closes its statement in a finally block.
 */
package app.search.ui

import app.animation.BorderBuilder
import app.providers.ValueProvider
import app.semantics.AxisRange
import app.semantics.ComposeStateKeys
import app.semantics.DrawScopeReceiver
import app.semantics.GraphicsUtils
import app.semantics.PropertyConfiguration
import app.sqlutil.StatementUtils
import app.storage.DbConnection
import app.factories.ParagraphStyle
import app.ui.theme.ColorValue
import app.units.SizeValue
import ru.zalrorio.feature_search.data.db.entities.BannerDBEntity
import ru.zalrorio.feature_search.data.db.entities.DepartureCityDBEntity
import ru.zalrorio.feature_search.data.db.entities.HotelCategoryDBEntity
import ru.zalrorio.feature_search.data.db.entities.MealDBEntity

/** Lambda bodies picked by [kind]: receiver setters, a keyframe spec and table queries. */
class DatabaseOperation(val kind: Int) : (Any?) -> Any? {
    /**
     * The result depends only on kind. If p1 has the wrong type for the chosen branch, the cast
     * throws ClassCastException before any work is done. Any kind not matched below, including
     * values above 28 or below 0, runs the meals query in the else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { val receiver = p1 as DrawScopeReceiver
                return Unit
            }
            1 -> { val receiver = p1 as DrawScopeReceiver
                // Builds a range from two providers of 10 and a false flag, and stores it under
                // axisRangeKey on the receiver.
                val range = AxisRange(ValueProvider(10), ValueProvider(10), false)
                val key = ComposeStateKeys.axisRangeKey
                key.setValue(receiver, range)
                return Unit
            }
            2 -> { val receiver = p1 as DrawScopeReceiver
                return Unit
            }
            3 -> { GraphicsUtils.drawHorizontalDividerSegment(p1 as DrawScopeReceiver)
                return Unit
            }
            4 -> { GraphicsUtils.clearRemoveForceDim(p1 as DrawScopeReceiver, 0)
                return Unit
            }
            5 -> { GraphicsUtils.clearRemoveForceDim(p1 as DrawScopeReceiver, 0)
                return Unit
            }
            6 -> { val result = p1 as ModifierResult
                val factor = ZoomCalculator.factor
                return true
            }
            7 -> { GraphicsUtils.drawHorizontalDividerSegment(p1 as DrawScopeReceiver)
                return Unit
            }
            // The receiver is treated as a PropertyConfiguration, and Unit is inserted under
            // flagKey, so only the key's presence carries meaning.
            8 -> { val receiver = p1 as DrawScopeReceiver
                (receiver as PropertyConfiguration).insert(ComposeStateKeys.flagKey, Unit)
                return Unit
            }
            9 -> { val receiver = p1 as DrawScopeReceiver
                return Unit
            }
            10 -> { val builder = p1 as BorderBuilder
                // Each mSize call is read as a time in ms and a value. The value holds at 90 from
                // 300 to 1500, rises to 180 by 1800, and holds until 3000, and so on up to 360 at
                // 6000. Each 90 step therefore takes 300 ms and then holds for 1200 ms. The easing
                // is set only on the keyframe at 300.
                builder.duration = 6000
                builder.mSize(300, 90.0f).easing = ColorValue.standard
                builder.mSize(1500, 90.0f)
                builder.mSize(1800, 180.0f)
                builder.mSize(3000, 180.0f)
                builder.mSize(3300, 270.0f)
                builder.mSize(4500, 270.0f)
                builder.mSize(4800, 360.0f)
                builder.mSize(6000, 360.0f)
                return Unit
            }
            11 -> { GraphicsUtils.removeFromBuffer(p1 as DrawScopeReceiver)
                return Unit
            }
            12 -> { val style = p1 as ParagraphStyle
                return Unit
            }
            13 -> { val receiver = p1 as DrawScopeReceiver
                return Unit
            }
            14 -> { GraphicsUtils.drawHorizontalDividerSegment(p1 as DrawScopeReceiver)
                return Unit
            }
            15 -> { GraphicsUtils.drawHorizontalDividerSegment(p1 as DrawScopeReceiver)
                return Unit
            }
            // Same pattern as kind 8, but the Unit marker goes under markerKey.
            16 -> { val receiver = p1 as DrawScopeReceiver
                (receiver as PropertyConfiguration).insert(ComposeStateKeys.markerKey, Unit)
                return Unit
            }
            // Expects a list of at least three elements: Int, Int, Boolean. A shorter list throws
            // IndexOutOfBoundsException. For example, [4, 7, true] gives MeasureResult2(4, 7,
            // true).
            17 -> { val values = p1 as List<*>
                val first = values[0] as Int
                val second = values[1] as Int
                val flag = values[2] as Boolean
                return MeasureResult2(first, second, flag)
            }
            // Returns a new SizeValue of one third of the input, so a value of 30 becomes 10.
            18 -> { return SizeValue((p1 as SizeValue).value / 3) }
            19 -> { val connection = p1 as DbConnection
                // Only rows whose isEnabled column equals 1 are returned.
                val statement = connection.prepare("SELECT * FROM banners WHERE isEnabled = 1")
                try {
                    // Every column index is resolved once by name before the loop. A missing
                    // column throws here, and the finally block still closes the statement.
                    val idIndex = StatementUtils.getColumnIndexOrThrow(statement, "id")
                    val isEnabledIndex = StatementUtils.getColumnIndexOrThrow(statement, "isEnabled")
                    val titleIndex = StatementUtils.getColumnIndexOrThrow(statement, "title")
                    val linkUrlIndex = StatementUtils.getColumnIndexOrThrow(statement, "linkUrl")
                    val linkTitleIndex = StatementUtils.getColumnIndexOrThrow(statement, "linkTitle")
                    val logoUrlIndex = StatementUtils.getColumnIndexOrThrow(statement, "logoUrl")
                    val backgroundColorIndex = StatementUtils.getColumnIndexOrThrow(statement, "backgroundColor")
                    val textColorIndex = StatementUtils.getColumnIndexOrThrow(statement, "textColor")
                    val _tmpResult = ArrayList<BannerDBEntity>()
                    while (statement.step()) {
                        val _tmpId: Int
                        // The 64-bit value is narrowed with toInt, which keeps only the low 32
                        // bits.
                        _tmpId = statement.getLong(idIndex).toInt()
                        val _tmpIsEnabled: Boolean
                        val _tmp: Int
                        _tmp = statement.getLong(isEnabledIndex).toInt()
                        // The flag is stored as an integer, and any nonzero value counts as true,
                        // so 2 also reads as enabled.
                        _tmpIsEnabled = _tmp != 0
                        val _tmpTitle: String
                        _tmpTitle = statement.getText(titleIndex)
                        val _tmpLinkUrl: String
                        _tmpLinkUrl = statement.getText(linkUrlIndex)
                        val _tmpLinkTitle: String
                        _tmpLinkTitle = statement.getText(linkTitleIndex)
                        val _tmpLogoUrl: String
                        _tmpLogoUrl = statement.getText(logoUrlIndex)
                        // backgroundColor and textColor are the only nullable columns; each is
                        // checked with isNull before reading. The other text columns are read with
                        // getText directly and are typed non-null.
                        val _tmpBackgroundColor: String?
                        if (statement.isNull(backgroundColorIndex)) {
                            _tmpBackgroundColor = null
                        } else {
                            _tmpBackgroundColor = statement.getText(backgroundColorIndex)
                        }
                        val _tmpTextColor: String?
                        if (statement.isNull(textColorIndex)) {
                            _tmpTextColor = null
                        } else {
                            _tmpTextColor = statement.getText(textColorIndex)
                        }
                        // Entities are appended in the row order the statement yields; the query
                        // has no ORDER BY.
                        _tmpResult += BannerDBEntity(_tmpId, _tmpIsEnabled, _tmpTitle, _tmpLinkUrl,
                                _tmpLinkTitle, _tmpLogoUrl, _tmpBackgroundColor, _tmpTextColor)
                    }
                    // If no rows match, the result is an empty list rather than null.
                    return _tmpResult
                } finally {
                    // Runs on both the normal return and an exception, so the statement is
                    // released either way.
                    statement.close()
                }
            }
            20 -> { val connection = p1 as DbConnection
                val statement = connection.prepare("DELETE FROM banners")
                try {
                    // A single step executes the DELETE. It produces no rows, so its boolean
                    // result is ignored.
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            21 -> { val connection = p1 as DbConnection
                // Keeps cities whose disabled column is 0; the mapping below is identical in kinds
                // 22 and 23.
                val statement = connection.prepare("SELECT * FROM departure_cities WHERE disabled = 0")
                try {
                    val idIndex = StatementUtils.getColumnIndexOrThrow(statement, "id")
                    val nameIndex = StatementUtils.getColumnIndexOrThrow(statement, "name")
                    val disabledIndex = StatementUtils.getColumnIndexOrThrow(statement, "disabled")
                    val disabledRailwaysIndex = StatementUtils.getColumnIndexOrThrow(statement, "disabledRailways")
                    val _tmpResult = ArrayList<DepartureCityDBEntity>()
                    while (statement.step()) {
                        val _tmpId: Int
                        _tmpId = statement.getLong(idIndex).toInt()
                        val _tmpName: String
                        _tmpName = statement.getText(nameIndex)
                        val _tmpDisabled: Boolean
                        val _tmp: Int
                        _tmp = statement.getLong(disabledIndex).toInt()
                        _tmpDisabled = _tmp != 0
                        val _tmpDisabledRailways: Boolean
                        val _tmp_1: Int
                        _tmp_1 = statement.getLong(disabledRailwaysIndex).toInt()
                        _tmpDisabledRailways = _tmp_1 != 0
                        // The constructor takes disabled, disabledRailways, name and id in that
                        // order, which differs from the column read order. Any change to the
                        // entity must keep this argument order.
                        _tmpResult += DepartureCityDBEntity(_tmpDisabled, _tmpDisabledRailways, _tmpName, _tmpId)
                    }
                    return _tmpResult
                } finally {
                    statement.close()
                }
            }
            22 -> { val connection = p1 as DbConnection
                // Filters on disabledRailways = 0 instead, so a city disabled overall can still
                // appear here.
                val statement = connection.prepare("SELECT * FROM departure_cities WHERE disabledRailways = 0")
                try {
                    val idIndex = StatementUtils.getColumnIndexOrThrow(statement, "id")
                    val nameIndex = StatementUtils.getColumnIndexOrThrow(statement, "name")
                    val disabledIndex = StatementUtils.getColumnIndexOrThrow(statement, "disabled")
                    val disabledRailwaysIndex = StatementUtils.getColumnIndexOrThrow(statement, "disabledRailways")
                    val _tmpResult = ArrayList<DepartureCityDBEntity>()
                    while (statement.step()) {
                        val _tmpId: Int
                        _tmpId = statement.getLong(idIndex).toInt()
                        val _tmpName: String
                        _tmpName = statement.getText(nameIndex)
                        val _tmpDisabled: Boolean
                        val _tmp: Int
                        _tmp = statement.getLong(disabledIndex).toInt()
                        _tmpDisabled = _tmp != 0
                        val _tmpDisabledRailways: Boolean
                        val _tmp_1: Int
                        _tmp_1 = statement.getLong(disabledRailwaysIndex).toInt()
                        _tmpDisabledRailways = _tmp_1 != 0
                        _tmpResult += DepartureCityDBEntity(_tmpDisabled, _tmpDisabledRailways, _tmpName, _tmpId)
                    }
                    return _tmpResult
                } finally {
                    statement.close()
                }
            }
            23 -> { val connection = p1 as DbConnection
                // No filter: every departure city is returned, whatever its two flags.
                val statement = connection.prepare("SELECT * FROM departure_cities")
                try {
                    val idIndex = StatementUtils.getColumnIndexOrThrow(statement, "id")
                    val nameIndex = StatementUtils.getColumnIndexOrThrow(statement, "name")
                    val disabledIndex = StatementUtils.getColumnIndexOrThrow(statement, "disabled")
                    val disabledRailwaysIndex = StatementUtils.getColumnIndexOrThrow(statement, "disabledRailways")
                    val _tmpResult = ArrayList<DepartureCityDBEntity>()
                    while (statement.step()) {
                        val _tmpId: Int
                        _tmpId = statement.getLong(idIndex).toInt()
                        val _tmpName: String
                        _tmpName = statement.getText(nameIndex)
                        val _tmpDisabled: Boolean
                        val _tmp: Int
                        _tmp = statement.getLong(disabledIndex).toInt()
                        _tmpDisabled = _tmp != 0
                        val _tmpDisabledRailways: Boolean
                        val _tmp_1: Int
                        _tmp_1 = statement.getLong(disabledRailwaysIndex).toInt()
                        _tmpDisabledRailways = _tmp_1 != 0
                        _tmpResult += DepartureCityDBEntity(_tmpDisabled, _tmpDisabledRailways, _tmpName, _tmpId)
                    }
                    return _tmpResult
                } finally {
                    statement.close()
                }
            }
            24 -> { val connection = p1 as DbConnection
                val statement = connection.prepare("DELETE FROM departure_cities")
                try {
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            25 -> { val connection = p1 as DbConnection
                // Clears hotel_attributes. This file has no matching SELECT for that table.
                val statement = connection.prepare("DELETE FROM hotel_attributes")
                try {
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            26 -> { val connection = p1 as DbConnection
                val statement = connection.prepare("DELETE FROM hotel_categories")
                try {
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            27 -> { val connection = p1 as DbConnection
                // Maps each row's id and name into a HotelCategoryDBEntity.
                val statement = connection.prepare("SELECT * FROM hotel_categories")
                try {
                    val idIndex = StatementUtils.getColumnIndexOrThrow(statement, "id")
                    val nameIndex = StatementUtils.getColumnIndexOrThrow(statement, "name")
                    val _tmpResult = ArrayList<HotelCategoryDBEntity>()
                    while (statement.step()) {
                        val _tmpId: Int
                        _tmpId = statement.getLong(idIndex).toInt()
                        val _tmpName: String
                        _tmpName = statement.getText(nameIndex)
                        _tmpResult += HotelCategoryDBEntity(_tmpId, _tmpName)
                    }
                    return _tmpResult
                } finally {
                    statement.close()
                }
            }
            28 -> { val connection = p1 as DbConnection
                val statement = connection.prepare("DELETE FROM meals")
                try {
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            else -> { val connection = p1 as DbConnection
                // Reached for kind 29 and for every other unmatched kind. Each row maps id, code
                // and name into a MealDBEntity.
                val statement = connection.prepare("SELECT * FROM meals")
                try {
                    val idIndex = StatementUtils.getColumnIndexOrThrow(statement, "id")
                    val codeIndex = StatementUtils.getColumnIndexOrThrow(statement, "code")
                    val nameIndex = StatementUtils.getColumnIndexOrThrow(statement, "name")
                    val _tmpResult = ArrayList<MealDBEntity>()
                    while (statement.step()) {
                        val _tmpId: Int
                        _tmpId = statement.getLong(idIndex).toInt()
                        val _tmpCode: String
                        _tmpCode = statement.getText(codeIndex)
                        val _tmpName: String
                        _tmpName = statement.getText(nameIndex)
                        _tmpResult += MealDBEntity(_tmpId, _tmpCode, _tmpName)
                    }
                    return _tmpResult
                } finally {
                    statement.close()
                }
            }
        }
    }
}
