/*
 * Defers building a form event until invoked. Kinds 0 to 2 wrap count, with a FieldKind, a
 * PhoneMaskConfig or nothing, and pass the event to a Function1. Kind 3 instead returns an array
 * of entry descriptors. callback and source are typed Object because each kind stores a different
 * type in them, so every branch casts them back. The constructor used sets kind and with it which
 * casts will succeed.
 */
package app.documents.form;

import app.solrezo.CountRequest;
import app.solrezo.FormValueAction;
import app.solrezo.PhoneMaskConfig;
import app.solrezo.TypeValueField;
import app.serial.descriptors.DescriptorKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import app.serial.internal.NameParts;
import app.travel.model.FieldKind;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Lambda whose behaviour depends on kind: kinds 0 to 2 send an event built from count to the
 * callback, kind 3 builds one descriptor per entry name, prefixed with the callback string.
 */
public final class LazyRequestBuilder implements Function0 {
    public final int kind;
    public final int count;
    public final Object callback;
    public final Object source;

    public LazyRequestBuilder(int count, String callback, NameParts source) {
        this.kind = 3;
        this.count = count;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int count = this.count;
                // Kind 0 needs source to be a FieldKind and kind 1 a PhoneMaskConfig. The
                // four-argument constructor takes kind from its caller and cannot check this, so a
                // mismatch throws ClassCastException here.
                FieldKind fieldKind = (FieldKind) this.source;
                FormValueAction formValueAction = new FormValueAction(count, fieldKind);
                ((Function1) this.callback).invoke(formValueAction);
                return Unit.INSTANCE;
            }
            case 1: {
                PhoneMaskConfig config = (PhoneMaskConfig) this.source;
                int count = this.count;
                TypeValueField typeValueField = new TypeValueField(count, config);
                ((Function1) this.callback).invoke(typeValueField);
                return Unit.INSTANCE;
            }
            case 2: {
                SoftwareKeyboardController view = (SoftwareKeyboardController) this.source;
                // A null controller is allowed. When present, the keyboard is hidden before the
                // CountRequest reaches the callback.
                if (view != null) {
                    ((SoftwareKeyboardController) view).hide();
                }
                int count = this.count;
                CountRequest countRequest = new CountRequest(count);
                ((Function1) this.callback).invoke(countRequest);
                return Unit.INSTANCE;
            }
            default: {
                int count = this.count;
                // count sizes the array and bounds the loop, so it must lie between zero and
                // names.length. Zero gives an empty array, a negative value throws
                // NegativeArraySizeException, and a larger one throws
                // ArrayIndexOutOfBoundsException. Example: callback "Status", names {"OK", "FAIL"}
                // and count 2 give "Status.OK" and "Status.FAIL", each passed with
                // DescriptorKind.ENTRY and an empty child array.
                SerialDescriptor[] descriptors = new SerialDescriptor[count];
                for (int i = 0; i < count; i++) {
                    descriptors[i] = com.bumptech.glide.d_2.m(
                            (String) this.callback + "." + ((NameParts) this.source).names[i],
                            DescriptorKind.ENTRY, new SerialDescriptor[0]);
                }
                return descriptors;
            }
        }
    }

    public LazyRequestBuilder(SoftwareKeyboardController view, Function1 callback, int count) {
        this.kind = 2;
        this.source = view;
        this.callback = callback;
        this.count = count;
    }

    /**
     * kind is stored as given. Any value other than 0, 1 or 2 reaches the default branch, whose
     * casts expect a String callback and a NameParts source.
     */
    public LazyRequestBuilder(Function1 callback, int count, Enum source, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.count = count;
        this.source = source;
    }
}
