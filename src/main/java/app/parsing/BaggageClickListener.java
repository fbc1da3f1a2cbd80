/*
 * One click listener serves two roles chosen by mode. Modes 0 to 3 change an ExtraBaggage: they
 * select it, deselect it, or step minCount down or up, and then ask UIManager to redraw the
 * baggage view. Mode 4, set by the two-argument constructor, falls into the default branch, which
 * forwards the click to a public method named by target that takes a View, searched for along the
 * view's context chain. Two fields are shared between the roles: activityOrMethod and receiver
 * hold the Activity and fragment for baggage clicks, and the resolved Method and its owner for
 * mode 4.
 */
package app.parsing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.hotel.TourPageFragment;
import ru.zalrorio.app.dataclasses.ExtraBaggage;
import ru.zalrorio.app.managers.UIManager;

public final class BaggageClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Holds the Activity given to the five-argument constructor; in mode 4 it starts null and
     * caches the Method found on the first click, so the context search runs only once per
     * listener.
     */
    public Object activityOrMethod;
    public final Object target;
    public final View anchorView;
    /**
     * In baggage modes this is the fragment to notify and may be null; in mode 4 it becomes the
     * context object the cached method is invoked on.
     */
    public Object receiver;

    public BaggageClickListener(ExtraBaggage baggage, Activity activity, View view, TourPageFragment tourPageFragment, int type) {
        this.mode = type;
        this.target = baggage;
        this.activityOrMethod = activity;
        this.anchorView = view;
        this.receiver = tourPageFragment;
    }

    /**
     * activityOrMethod and receiver are left null here; onClick fills both on the first click.
     */
    public BaggageClickListener(View anchorView, String methodName) {
        this.mode = 4;
        this.anchorView = anchorView;
        this.target = methodName;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (mode) {
            case 0 : {
                ExtraBaggage baggage = (ExtraBaggage) target;
                baggage.selected = true;
                UIManager.updateBaggageView((Activity)activityOrMethod, anchorView, baggage, (TourPageFragment)receiver);
                // Only the selection modes 0 and 1 notify the fragment; the count steps in modes 2
                // and 3 only redraw the view.
                if (receiver != null) ((TourPageFragment)receiver).onBaggageChanged();
                break;
            }
            case 1 : {
                ExtraBaggage baggage = (ExtraBaggage) target;
                baggage.selected = false;
                UIManager.updateBaggageView((Activity)activityOrMethod, anchorView, baggage, (TourPageFragment)receiver);
                if (receiver != null) ((TourPageFragment)receiver).onBaggageChanged();
                break;
            }
            case 2 : {
                ExtraBaggage baggage = (ExtraBaggage) target;
                // Each click moves minCount by exactly one and this method applies no range check,
                // so 2 becomes 1 and the redraw shows the new count.
                --baggage.minCount;
                UIManager.updateBaggageView((Activity)activityOrMethod, anchorView, baggage, (TourPageFragment)receiver);
                break;
            }
            case 3 : {
                ExtraBaggage baggage = (ExtraBaggage) target;
                ++baggage.minCount;
                UIManager.updateBaggageView((Activity)activityOrMethod, anchorView, baggage, (TourPageFragment)receiver);
                break;
            }
            default : {
                // Resolves the android:onClick handler once by walking up the context chain
                if ((Method)activityOrMethod == null) {
                    Context context = anchorView.getContext();
                    do {
                        if (context == null) break;
                        try {
                            // A restricted context is skipped but still unwrapped below, so the
                            // search continues through its base context.
                            if (!context.isRestricted()) {
                                // getMethod finds only public methods, inherited ones included,
                                // that take exactly one View; a miss throws NoSuchMethodException,
                                // which is caught so the walk moves on.
                                Method method = context.getClass().getMethod((String) target, View.class);
                                if (method != null) {
                                    activityOrMethod = method;
                                    receiver = context;
                                    break;
                                }
                            }
                        }
                        catch (NoSuchMethodException noSuchMethodException) {}
                        // A ContextWrapper, such as an Activity, exposes a base context, so the
                        // search climbs the chain; any other kind of context ends the walk.
                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper)context).getBaseContext();
                            continue;
                        }
                        context = null;
                    } while (true);
                    // context is still set after a match because the loop breaks before
                    // unwrapping, so null here means no context in the chain had the method.
                    if (context == null) {
                        // The id part of the message is added only when the view has an id, using
                        // its resource entry name.
                        String string = (anchorView.getId() == View.NO_ID) ? "" : (" with id '" + anchorView.getContext().getResources().getResourceEntryName(anchorView.getId()) + "'");
                        throw new IllegalStateException(new StringBuilder("Could not find method ").append((String) target).append("(View) in a parent or ancestor Context for android:onClick attribute defined on view ").append(anchorView.getClass()).append(string).toString());
                    }
                }
                // An exception thrown inside the handler arrives wrapped in
                // InvocationTargetException; both failures are rethrown unchecked with the cause
                // kept.
                try {
                    ((Method)activityOrMethod).invoke(receiver, clickedView);
                    break;
                }
                catch (IllegalAccessException illegalAccessException) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", illegalAccessException);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw new IllegalStateException("Could not execute method for android:onClick", invocationTargetException);
                }
            }
        }
    }
}
