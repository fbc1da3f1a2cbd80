/*
 * Captures the arguments of one of two composables so invoke can call it again with a Composer.
 * The fields change meaning with kind. For kind 0, host is a String, second an Integer, extra a
 * Function0 and content a ComposableLambda. For kind 1 they hold a Modifier, a ValidatableField, a
 * DocumentType and a Function1. Each constructor sets its own kind, and invoke casts the fields
 * back to match.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.core2.ValidatableField;
import app.documents.form.DocumentFormKt;
import app.travel.model.DocumentType;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeInvoker implements Function2 {
    public final int kind;
    public final Object host;
    public final boolean flag;
    public final Object second;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Object extra;
    public final Function content;
    /**
     * For kind 0 this holds incoming changed flags; for kind 1 it is a plain int handed to
     * documentSerialField.
     */
    public final int third;

    public ComposeInvoker(String str, boolean z, Integer num, boolean z2, boolean z3, Function0 function0, ComposableLambda composableLambda, int i) {
        this.kind = 0;
        this.host = str;
        this.flag = z;
        this.second = num;
        this.secondFlag = z2;
        this.thirdFlag = z3;
        this.extra = function0;
        this.content = composableLambda;
        this.third = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Sets the lowest bit before updateChangedFlags; for example a stored 4 goes in as
                // 5.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.third | 1);
                PurchaseComposables.ActionItem((String) this.host, this.flag, (Integer) this.second, this.secondFlag, this.thirdFlag, (Function0) this.extra, (ComposableLambda) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                // Kind 1 passes the fixed constant 7; here third is not flags but
                // documentSerialField's second argument.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                DocumentFormKt.documentSerialField((Modifier) this.host, this.third, this.flag, (ValidatableField) this.second, (DocumentType) this.extra, this.secondFlag, this.thirdFlag, (Function1) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public ComposeInvoker(Modifier modifier, int i, boolean z, ValidatableField validatableField, DocumentType documentType, boolean z2, boolean z3, Function1 function1, int i2) {
        this.kind = 1;
        this.host = modifier;
        this.third = i;
        this.flag = z;
        this.second = validatableField;
        this.extra = documentType;
        this.secondFlag = z2;
        this.thirdFlag = z3;
        this.content = function1;
    }
}
