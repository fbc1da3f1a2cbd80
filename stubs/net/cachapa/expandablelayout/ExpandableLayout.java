/*
 * Stand-in for ExpandableLayout (net.cachapa.expandablelayout), a view library that no registry here serves.
 * A FrameLayout that shows its child when expanded and folds to zero height when collapsed, with a short height
 * animation once it is laid out. It has only what the app calls: isExpanded/setExpanded, and a()/b(boolean), the
 * shrunk names under which other call sites reach the same two members.
 */
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    private static final long DURATION_MS = 300;

    private boolean expanded;
    /** 0 = collapsed, 1 = expanded; the measured height is the child's height times this. */
    private float expansion;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expand) {
        if (expand == expanded && animator == null && expansion == (expand ? 1f : 0f)) return;
        expanded = expand;
        if (animator != null) animator.cancel();
        float target = expand ? 1f : 0f;
        if (!isLaidOut()) {
            setExpansion(target);
            return;
        }
        final ValueAnimator anim = ValueAnimator.ofFloat(expansion, target);
        anim.setDuration(DURATION_MS);
        anim.addUpdateListener(a -> setExpansion((Float) a.getAnimatedValue()));
        anim.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                if (animator == anim) animator = null;
            }
        });
        animator = anim;
        anim.start();
    }

    /** Same as {@link #isExpanded()}: the name that shrunk call sites use. */
    public boolean a() {
        return isExpanded();
    }

    /** Same as {@link #setExpanded(boolean)}: the name that shrunk call sites use. */
    public void b(boolean expand) {
        setExpanded(expand);
    }

    private void setExpansion(float value) {
        expansion = value;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = Math.round(getMeasuredHeight() * expansion);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }
}
