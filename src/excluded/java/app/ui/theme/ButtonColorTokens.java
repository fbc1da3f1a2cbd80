/*
 * Defines a table of static AuthApi and SessionViewModel constants, most of which alias a few
 * AuthApi values through chains of assignments. Fields with initializers on their declarations are
 * set first, in textual order. The static block then fills the remaining blank finals, each from a
 * field already assigned; reading one before its assignment in the block would not compile.
 */
package app.ui.theme;

public abstract class ButtonColorTokens {
    public static final AuthApi primaryColor = AuthApi.Primary;
    public static final SessionViewModel shape = SessionViewModel.CornerExtraSmall;
    public static final AuthApi surfaceColor = AuthApi.OnSurface;
    /**
     * errorColor through errorPressedColor each copy the field above, so all five hold
     * AuthApi.OnSurface.
     */
    public static final AuthApi errorColor = surfaceColor;
    public static final AuthApi disabledColor = errorColor;
    public static final AuthApi errorHoverColor = disabledColor;
    public static final AuthApi hoverColor = errorHoverColor;
    public static final AuthApi errorPressedColor = hoverColor;
    public static final AuthApi focusAltColor = AuthApi.Error;
    public static final AuthApi focusColor;
    public static final AuthApi errorDisabledColor;
    public static final AuthApi variantColorAlt;
    public static final AuthApi hoverContainerColor;
    public static final AuthApi pressedContainerAlt;
    public static final AuthApi disabledTextColor;
    public static final AuthApi pressedContainerColor;
    public static final AuthApi primaryFocusColor;
    public static final AuthApi variantAltColor;
    public static final AuthApi primaryHoverColor;
    public static final AuthApi variantFocusColor;
    public static final AuthApi variantPressedColor;
    public static final AuthApi primaryAltColor;
    public static final AuthApi pressedAltColor;
    public static final AuthApi focusVariantColor;
    public static final AuthApi pressedVariantColor;
    public static final AuthApi disabledVariantColor;
    public static final AuthApi disabledAltColor;
    public static final AuthApi errorFocusColor;
    public static final AuthApi disabledOutlineColor;
    public static final AuthApi disabledOutlineAlt;

    static {
        AuthApi onSurfaceVariant = AuthApi.OnSurfaceVariant;
        // Starting from errorPressedColor, focusColor, and later pressedContainerColor and
        // primaryAltColor, also resolve to AuthApi.OnSurface.
        focusColor = errorPressedColor;
        errorDisabledColor = focusAltColor;
        variantColorAlt = onSurfaceVariant;
        // hoverContainerColor, pressedContainerAlt and disabledTextColor follow
        // errorDisabledColor, so each equals AuthApi.Error.
        hoverContainerColor = errorDisabledColor;
        pressedContainerAlt = hoverContainerColor;
        disabledTextColor = pressedContainerAlt;
        pressedContainerColor = focusColor;
        primaryFocusColor = primaryColor;
        // variantAltColor, variantFocusColor, variantPressedColor and the pressed, focus and
        // disabled fields that chain from them down to disabledOutlineAlt all end as
        // AuthApi.OnSurfaceVariant.
        variantAltColor = variantColorAlt;
        // primaryHoverColor copies primaryFocusColor, so both are AuthApi.Primary.
        primaryHoverColor = primaryFocusColor;
        variantFocusColor = variantAltColor;
        variantPressedColor = variantFocusColor;
        primaryAltColor = pressedContainerColor;
        Typography bodyLarge = Typography.BodyLarge;
        pressedAltColor = variantPressedColor;
        focusVariantColor = pressedAltColor;
        pressedVariantColor = focusVariantColor;
        disabledVariantColor = pressedVariantColor;
        disabledAltColor = disabledVariantColor;
        errorFocusColor = AuthApi.Outline;
        disabledOutlineColor = disabledAltColor;
        disabledOutlineAlt = disabledOutlineColor;
    }
}
