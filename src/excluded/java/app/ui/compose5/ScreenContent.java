/*
 * Renders or updates screen content driven by one MutableState, and the selector decides how that
 * state is read or written. Selectors 0, 3, 4 and the default branch take a ComposerImpl and
 * Integer flags and read the state's current value. With it they pass on a resolved string, a
 * passport note, a traveller section or a transfer action button. Selectors 1 and 2 instead take
 * two t1.k_2 arguments, derive a long from them and store it in the state wrapped as E0.Y_2.
 */
package app.ui.compose5;

import actions.ActionButtons;
import ancillary.PassportForm;
import ancillary.TransferContainer;
import ancillary.TransferOption;
import app.documents.form.DocumentFormKt;
import app.insurance.UpsellsState;
import app.solrezo.TouristDocumentsState;
import app.resources.AppResources;
import app.selection.TransferComposables;
import app.tags.Size;
import app.tags.TagColor;
import app.tags.Variant;
import app.travel.model.AccessType;
import app.travel.model.PassengerType;
import app.travel.model.PassportExpirationRestriction;
import text.theme.ColorTokens;
import text.theme.DSShape;
import text.theme.DsColors;
import text.theme.DsPaddings;
import text.theme.PaddingTokens;
import text.theme.ShapeTokens;
import ui.text.AppTypography;
import ui.theme.ThemeColors;
import ui.theme.ThemeProviders;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;

public final class ScreenContent implements Function2 {
    public final int selector;
    /**
     * Depending on the selector, its value must be an ib.b_2, a TouristDocumentsState or an
     * UpsellsState. Selectors 1 and 2 overwrite it with an E0.Y_2.
     */
    public final androidx.compose.runtime.MutableState state;

    public ScreenContent(androidx.compose.runtime.MutableState state, int selector) {

        this.selector = selector;

        this.state = state;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (selector){
            case 0: {
                int changed = (Integer) object2;
                androidx.compose.runtime.ComposerImpl composer = (androidx.compose.runtime.ComposerImpl) object;
                if(composer.shouldExecute((changed & 3) != 2, changed & 1)){
                    // Reading the state inside this composable branch ties the output to it, so a
                    // new value recomposes this block.
                    String text = com.bumptech.glide.ResourceStrings.stringResource((ib.b_2) this.state.getValue(), composer);
                    app.factories.P_2 style = ((AppTypography) composer.consume(ThemeProviders.localAppShapes)).body;
                    app.search.ui.y4_2.b(text, null, ((ThemeColors) composer.consume(ThemeProviders.localAppColors)).textPrimary, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 1: {
                // Cases 1 and 2 do the same work and need no composer: they overwrite the state
                // with the value built from the two arguments.
                long l = i0.u2_2.c((t1.k_2) object, (t1.k_2) object2);
                E0.Y_2 value = new E0.Y_2(l);
                this.state.setValue(value);
                return Unit.INSTANCE;
            }

            case 2: {
                long l = i0.u2_2.c((t1.k_2) object, (t1.k_2) object2);
                E0.Y_2 value = new E0.Y_2(l);
                this.state.setValue(value);
                return Unit.INSTANCE;
            }

            case 3: {
                int changed = (Integer) object2;
                androidx.compose.runtime.ComposerImpl composer2 = (androidx.compose.runtime.ComposerImpl) object;
                if(composer2.shouldExecute((changed & 3) != 2, changed & 1)){
                    // Reads three fields of the same document state: the loading flag, the
                    // passport expiration restriction and the list of tourist forms.
                    boolean loading = ((TouristDocumentsState) this.state.getValue()).loading;
                    PassportExpirationRestriction restriction = ((TouristDocumentsState) this.state.getValue()).passportExpirationRestriction;
                    kotlinx.collections.immutable.ImmutableList forms = ((TouristDocumentsState) this.state.getValue()).touristDocumentForms;
                    boolean hasChild = false;
                    // hasChild becomes true at the first form whose passenger type is Child, and
                    // the loop stops there. An empty list skips the loop and leaves it false.
                    if (forms == null || !forms.isEmpty()) {
                        Iterator iterator = forms.iterator();
                        while (iterator.hasNext()) {
                            PassportForm passportForm = (PassportForm) iterator.next();
                            if (passportForm.passengerType == PassengerType.Child) {
                                hasChild = true;
                                break;
                            }
                        }
                    }
                    DocumentFormKt.passportExpirationNote(null, loading, restriction, hasChild, composer2, 0);
                }
                else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 4: {
                int changed = (Integer) object2;
                androidx.compose.runtime.ComposerImpl composer3 = (androidx.compose.runtime.ComposerImpl) object;
                if(composer3.shouldExecute((changed & 3) != 2, changed & 1)){
                    androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
                    S.e_2 shape = ((DSShape) composer3.consume(ShapeTokens.cache)).extraLarge;
                    float f = 0;
                    S.c_2 cornerSize = new S.c_2(f);
                    // The section modifier is built from the theme's extraLarge shape, two S.c_2
                    // values made from 0, the backgroundIllustration colour and contentPadding,
                    // each read from a composition local.
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.a_2.b(a.a_2.q(modifierCompanion,
                            S.a_2.a(shape, new S.c_2(f), cornerSize, null, null, 12)), ((DsColors) composer3.consume(ColorTokens.cache)).backgroundIllustration, E0.Q_2.a),
                            ((DsPaddings) composer3.consume(PaddingTokens.cache)).contentPadding);
                    int n = ((UpsellsState) this.state.getValue()).transferUpsell.getPrice();
                    boolean initialization = ((UpsellsState) this.state.getValue()).transferUpsell.initialization;
                    AccessType thereType = ((UpsellsState) this.state.getValue()).transferUpsell.there.selectedTransferType;
                    // A direction counts only when a transfer type is selected and it is not
                    // Public: null gives false, Public gives false and any other AccessType gives
                    // true.
                    boolean thereRestricted = thereType != null && thereType != AccessType.Public;
                    AccessType backType = ((UpsellsState) this.state.getValue()).transferUpsell.back.selectedTransferType;
                    TransferComposables.TravellerSection(modifier, n, initialization, thereRestricted, backType != null && backType != AccessType.Public, composer3, 0);
                }
                else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                int changed = (Integer) object2;
                androidx.compose.runtime.ComposerImpl composer4 = (androidx.compose.runtime.ComposerImpl) object;
                if(composer4.shouldExecute((changed & 3) != 2, changed & 1)){
                    TransferOption transferUpsell = ((UpsellsState) this.state.getValue()).transferUpsell;
                    TransferContainer there = transferUpsell.there;
                    // A direction qualifies only when it has no included transfer, has payable
                    // offers and is not individual.
                    boolean showThere = !there.hasIncludedTransfer() && there.hasPayableOffers() && !there.isIndividual();
                    TransferContainer back = transferUpsell.back;
                    boolean showBack = !back.hasIncludedTransfer() && back.hasPayableOffers() && !back.isIndividual();
                    // The button appears when at least one direction qualifies. For example, if
                    // there has an included transfer and back qualifies, showThere is false but
                    // showBack is true, so the button shows.
                    if (!showThere && !showBack) {
                        // Separate replace-group keys for the empty branch and the button branch
                        // keep one branch's content apart from the other's. Both paths end at
                        // endReplaceGroup.
                        composer4.startReplaceGroup(-35504352);
                    } else {
                        composer4.startReplaceGroup(-33050206);
                        ib.a_2 icon = AppResources.iconRes2131231141;
                        Variant variant = Variant.Primary;
                        ActionButtons.ActionButton(null, null, TagColor.Rose, Size.S, null, variant, icon, composer4, 200112, 145);
                    }
                    composer4.endReplaceGroup();
                }
                else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

        }
    }
}
