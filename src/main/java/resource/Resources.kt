/*
 * The screens' resource names in package resource: moko resources' StringResource and
 * ImageResource, and R, the app's own resources as moko resources (as moko's generated MR holds
 * them), for the string and drawable names the screens read from it.
 */
package resource

/**
 * Each screen-facing name resolves once, when its nested object is first read: string or drawable
 * builds every one of its properties together, and each property wraps the Android id of exactly
 * the same name in ru.zalrorio.app.R. The two aliases let screens name the moko types through this
 * package. The mapping holds no other state, so adding a resource the screens need means adding
 * one line that wraps the matching Android id.
 */
typealias StringResource = dev.icerock.moko.resources.StringResource
typealias ImageResource = dev.icerock.moko.resources.ImageResource

/**
 * The lowercase object names and snake_case properties copy Android R's naming so call sites read
 * R.string.name; the suppressions silence the naming lints this triggers.
 */
@Suppress("ClassName", "ObjectPropertyName")
object R {
    /**
     * A name missing from the app's Android resources fails the build here rather than at run
     * time, since each line references the generated id directly.
     */
    object string {
        @JvmField val action_cancel = StringResource(ru.zalrorio.app.R.string.action_cancel)
        @JvmField val title_description = StringResource(ru.zalrorio.app.R.string.title_description)
        @JvmField val upsell_cancellation_insurance_item_1 = StringResource(ru.zalrorio.app.R.string.upsell_cancellation_insurance_item_1)
        @JvmField val upsell_cancellation_insurance_item_2 = StringResource(ru.zalrorio.app.R.string.upsell_cancellation_insurance_item_2)
        @JvmField val upsell_cancellation_insurance_item_3 = StringResource(ru.zalrorio.app.R.string.upsell_cancellation_insurance_item_3)
        @JvmField val upsell_cancellation_insurance_title = StringResource(ru.zalrorio.app.R.string.upsell_cancellation_insurance_title)
        @JvmField val upsell_concierge_dismiss = StringResource(ru.zalrorio.app.R.string.upsell_concierge_dismiss)
        @JvmField val upsell_concierge_item_1 = StringResource(ru.zalrorio.app.R.string.upsell_concierge_item_1)
        @JvmField val upsell_concierge_item_2 = StringResource(ru.zalrorio.app.R.string.upsell_concierge_item_2)
        @JvmField val upsell_concierge_item_3 = StringResource(ru.zalrorio.app.R.string.upsell_concierge_item_3)
        @JvmField val upsell_concierge_title = StringResource(ru.zalrorio.app.R.string.upsell_concierge_title)
        @JvmField val upsell_insurance_medical_title = StringResource(ru.zalrorio.app.R.string.upsell_insurance_medical_title)
        @JvmField val upsell_insurance_medical_title_rus = StringResource(ru.zalrorio.app.R.string.upsell_insurance_medical_title_rus)
        @JvmField val upsell_insurance_risks = StringResource(ru.zalrorio.app.R.string.upsell_insurance_risks)
        @JvmField val upsell_insurance_risks_and_rules = StringResource(ru.zalrorio.app.R.string.upsell_insurance_risks_and_rules)
        @JvmField val upsell_insurance_rules = StringResource(ru.zalrorio.app.R.string.upsell_insurance_rules)
        @JvmField val upsell_label_cannot_insure_this_product = StringResource(ru.zalrorio.app.R.string.upsell_label_cannot_insure_this_product)
        @JvmField val upsell_label_insurance_restricted = StringResource(ru.zalrorio.app.R.string.upsell_label_insurance_restricted)
        @JvmField val upsell_label_missing_price = StringResource(ru.zalrorio.app.R.string.upsell_label_missing_price)
        @JvmField val upsell_label_price_and_missing_property = StringResource(ru.zalrorio.app.R.string.upsell_label_price_and_missing_property)
        @JvmField val upsell_label_price_and_property = StringResource(ru.zalrorio.app.R.string.upsell_label_price_and_property)
    }

    /**
     * Works the same way as string, with ImageResource wrapping drawable ids; each property name
     * must equal the drawable's file name, with or without an ic_ prefix.
     */
    object drawable {
        @JvmField val ic_upsell_concierge = ImageResource(ru.zalrorio.app.R.drawable.ic_upsell_concierge)
        @JvmField val ic_upsell_insurance_eng = ImageResource(ru.zalrorio.app.R.drawable.ic_upsell_insurance_eng)
        @JvmField val ic_upsell_insurance_rus = ImageResource(ru.zalrorio.app.R.drawable.ic_upsell_insurance_rus)
        @JvmField val upsell_insurance = ImageResource(ru.zalrorio.app.R.drawable.upsell_insurance)
    }
}
