/*
 * Zero-argument callback that reports a chosen FAQ section. invoke wraps the stored Section in a
 * new SectionSelected and hands it to the stored Function1, then returns Unit.
 */
package app.booking.ui;

import faq.Section;
import faq.SectionSelected;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConsumerThunk implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Section consumer;

    public ConsumerThunk(Function1 callback, Section section, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.consumer = section;
    }

    @Override
    public final Object invoke() {
        // All three branches do the same work, so kind never changes the outcome. Each call builds
        // a new SectionSelected rather than reusing one.
        switch (this.kind) {
            case 0: {
                SectionSelected sectionSelected = new SectionSelected(this.consumer);
                this.callback.invoke(sectionSelected);
                return Unit.INSTANCE;
            }
            case 1: {
                SectionSelected sectionSelected = new SectionSelected(this.consumer);
                this.callback.invoke(sectionSelected);
                return Unit.INSTANCE;
            }
            default: {
                SectionSelected sectionSelected = new SectionSelected(this.consumer);
                this.callback.invoke(sectionSelected);
                return Unit.INSTANCE;
            }
        }
    }
}
