/*
 * Packs many small UI and attribute actions into one Function1: the constructor fixes a string
 * value and an integer kind, and each invoke casts its argument to the type that kind expects and
 * applies value to it. Most kinds drive GraphicsUtils on a DrawScopeReceiver, kinds 2 and 3 go
 * through FormatHelper on a ValueListener, kinds 6 to 12 add value to an AttributeBuilder, and
 * kind 4 tests string equality. The instance holds no mutable fields, so it can be invoked any
 * number of times.
 */
package app.di

import app.attributes.AttributeBuilder
import app.draw.ComposeStateKeys
import app.draw.DrawScopeReceiver
import app.draw.GraphicsUtils
import app.draw.ModifierScope
import app.factories.TextLayoutKey
import app.schedule.FormatHelper
import app.schedule.ValueListener
import io.intercom.android.sdk.m5.components.avatar.f

/**
 * The kind must match the runtime type of the argument later passed to invoke; a mismatch fails
 * with a ClassCastException at the cast, before any call on the target is made.
 */
class ActionLambda(
    val value: String,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Returns Unit for most kinds, a Boolean for kind 4, and whatever f returns for kind 26.
     */
    override fun invoke(target: Any?): Any? {
        // Any kind not listed here, including negative numbers and values above 27, takes the else
        // branch.
        return when (kind) {
            // Kinds 0, 1, 5 and 20 run identical steps, text binding followed by padding 5, so a
            // change to one branch does not carry over to the others.
            0 -> {
                val s = target as DrawScopeReceiver
                GraphicsUtils.bindText(value, s)
                GraphicsUtils.setPadding(s, 5)
                Unit
            }
            1 -> {
                val s = target as DrawScopeReceiver
                GraphicsUtils.bindText(value, s)
                GraphicsUtils.setPadding(s, 5)
                Unit
            }
            2 -> {
                val s = target as ValueListener
                FormatHelper.formatValue(s, value)
                Unit
            }
            3 -> {
                val s = target as ValueListener
                FormatHelper.formatValue(s, value)
                Unit
            }
            4 -> {
                // Kind 4 acts as a predicate: for target "abc" and value "abc" it returns true,
                // while a null target throws at the cast instead of returning false.
                val s = target as String
                s == value
            }
            5 -> {
                val s = target as DrawScopeReceiver
                GraphicsUtils.bindText(value, s)
                GraphicsUtils.setPadding(s, 5)
                Unit
            }
            6 -> {
                // Kinds 6 to 12 pass value first and the attribute name second; kinds 6, 10, 11
                // and 12 all use the name uuid.
                val s = target as AttributeBuilder
                s.addValue(value, "uuid")
                Unit
            }
            7 -> {
                val s = target as AttributeBuilder
                s.addValue(value, "invoiceUuid")
                Unit
            }
            8 -> {
                val s = target as AttributeBuilder
                s.addValue(value, "orderUuid")
                Unit
            }
            9 -> {
                val s = target as AttributeBuilder
                s.addValue(value, "paymentUuid")
                Unit
            }
            10 -> {
                val s = target as AttributeBuilder
                s.addValue(value, "uuid")
                Unit
            }
            11 -> {
                val s = target as AttributeBuilder
                s.addValue(value, "uuid")
                Unit
            }
            12 -> {
                val s = target as AttributeBuilder
                s.addValue(value, "uuid")
                Unit
            }
            13 -> {
                val s = target as DrawScopeReceiver
                GraphicsUtils.bindText(value, s)
                Unit
            }
            14 -> {
                val s = target as DrawScopeReceiver
                GraphicsUtils.setAlignment(s, 0)
                GraphicsUtils.bindText(value, s)
                Unit
            }
            15 -> {
                val s = target as DrawScopeReceiver
                // Kinds 15 and 16 wrap value in a new TextLayoutKey on each call and then set
                // padding to 0.
                GraphicsUtils.setLayoutKey(s, TextLayoutKey(value))
                GraphicsUtils.setPadding(s, 0)
                Unit
            }
            16 -> {
                val s = target as DrawScopeReceiver
                GraphicsUtils.setLayoutKey(s, TextLayoutKey(value))
                GraphicsUtils.setPadding(s, 0)
                Unit
            }
            17 -> {
                val s = target as DrawScopeReceiver
                GraphicsUtils.bindLabel(value, s)
                Unit
            }
            18 -> {
                val s = target as DrawScopeReceiver
                GraphicsUtils.setAlignment(s, 0)
                GraphicsUtils.bindText(value, s)
                Unit
            }
            19 -> {
                val s = target as DrawScopeReceiver
                GraphicsUtils.bindLabel(value, s)
                Unit
            }
            20 -> {
                val s = target as DrawScopeReceiver
                GraphicsUtils.bindText(value, s)
                GraphicsUtils.setPadding(s, 5)
                Unit
            }
            21 -> {
                val s = target as DrawScopeReceiver
                GraphicsUtils.bindLabel(value, s)
                GraphicsUtils.setAlpha(s, 0.0f)
                Unit
            }
            22 -> {
                val s = target as DrawScopeReceiver
                GraphicsUtils.setPadding(s, 3)
                GraphicsUtils.bindText(value, s)
                Unit
            }
            23 -> {
                val s = target as DrawScopeReceiver
                GraphicsUtils.reset(s)
                GraphicsUtils.bindText(value, s)
                Unit
            }
            24 -> {
                val s = target as DrawScopeReceiver
                GraphicsUtils.bindText(value, s)
                Unit
            }
            25 -> {
                val s = target as DrawScopeReceiver
                GraphicsUtils.bindText(value, s)
                Unit
            }
            26 -> {
                val s = target as DrawScopeReceiver
                f(value, s)
            }
            27 -> {
                val s = target as DrawScopeReceiver
                GraphicsUtils.setAlignment(s, 1)
                GraphicsUtils.bindLabel(value, s)
                Unit
            }
            else -> {
                // The target must implement both DrawScopeReceiver and ModifierScope, because it
                // is cast to each; value is stored under ComposeStateKeys.MODIFIER_KEY.
                val s = target as DrawScopeReceiver
                val key = ComposeStateKeys.MODIFIER_KEY
                (s as ModifierScope).put(key, value)
                Unit
            }
        }
    }
}
