/*
 * Static helpers of two kinds. The string and widget helpers append to a caller-owned
 * StringBuilder and return its whole content, so a buffer reused across calls keeps growing. The
 * layout part sizes a view from its layout params (measureLayoutParams through resolveConstraint)
 * and answers min and max intrinsic width and height queries for one measurable or a list.
 * findModifierLocal climbs from a node through its ancestors to find a keyed value, falling back
 * to the key's default.
 */
package app.common.input;

import Q0.E_2;
import Q0.k_2;

import U0.C_2;
import U0.Q_2;
import U0.S_2;
import U0.U_2;
import U0.V_2;
import U0.W_2;
import U0.l_2;
import U0.t_2;
import U0.u;
import U0.v_2;

import W0.A_2;
import W0.E0_2;
import W0.K_2;
import W0.T_2;
import W0.m0_2;
import W0.n;
import W0.n0_2;

import app.checkout2.CheckoutFragment2;
import app.checkout2.RailwayCheckoutFragment;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.widgets.EditTextWithError;

import x0.q_2;

public abstract class LayoutUtils {
    /**
     * The sum base + offset is computed before appending, so 2 and 3 give "5", not "23"; the
     * returned string includes anything sb held before.
     */
    public static String appendSum(String str, int base, int offset, StringBuilder sb, String suffix) {
        sb.append(str);
        sb.append(base + offset);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * E.g. value 42, prefix "id=" and suffix ";" give "id=42;".
     */
    public static String buildLongString(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String appendFormattedResource(String format, Object[] args, StringBuilder sb, CheckoutFragment2 fragment, int resId) {
        // A format that does not match args throws here, before sb is touched.
        sb.append(String.format(format, args));
        // Fragment.getString needs the fragment attached to a context, otherwise it throws.
        sb.append(fragment.getString(resId));
        return sb.toString();
    }

    public static String appendFormattedHtmlResource(String format, Object[] args, StringBuilder sb, RailwayCheckoutFragment fragment, int resId) {
        // Same steps as appendFormattedResource; the text is appended as is, with no HTML parsing
        // here.
        sb.append(String.format(format, args));
        sb.append(fragment.getString(resId));
        return sb.toString();
    }

    public static String appendUrlEncoded(StringBuilder sb, String value) {
        // One-argument URLEncoder.encode uses form encoding with the platform default charset, so
        // a space becomes "+".
        sb.append(URLEncoder.encode(value));
        return sb.toString();
    }

    public static void sendFormattedMessage(int value, String message, String tag) {
        // Joins message and value, e.g. "retry " and 3 give "retry 3", and hands the result with
        // tag to P2.a_2.w.
        P2.a_2.w(tag, new StringBuilder(message).append(value).toString());
    }

    public static void appendSubstring(String str, int start, int end, StringBuilder sb, String suffix) {
        // substring takes end as exclusive and throws IndexOutOfBoundsException unless 0 <= start
        // <= end <= length; in that case nothing is appended.
        sb.append(str.substring(start, end));
        sb.append(suffix);
    }

    /**
     * Appends first, sep1, second and sep2 in that order; e.g. 2, "x", 3, ";" give "2x3;". Returns
     * nothing, unlike the builders above.
     */
    public static void appendMixedValues(StringBuilder sb, int first, String sep1, int second, String sep2) {
        sb.append(first);
        sb.append(sep1);
        sb.append(second);
        sb.append(sep2);
    }

    public static void removeInteger(int value, ArrayList list) {
        // Boxing to Integer selects remove(Object), so the first element equal to value is
        // removed, not the element at index value; an absent value leaves the list unchanged.
        list.remove(Integer.valueOf(value));
    }

    public static boolean textEqualsIgnoreCase(TextView view, String expected) {
        // Compares the view's whole text ignoring case; a null expected yields false.
        return view.getText().toString().equalsIgnoreCase(expected);
    }

    public static int getTextLength(EditText editText) {
        // Counts UTF-16 chars of the current text, so a surrogate pair counts as two.
        return editText.getText().toString().length();
    }

    public static boolean editTextEqualsIgnoreCase(EditTextWithError editTextWithError, String expected) {
        // Here expected is the receiver, so a null expected throws NullPointerException instead of
        // yielding false as textEqualsIgnoreCase does.
        return expected.equalsIgnoreCase(editTextWithError.getText().toString());
    }

    public static View appendHtmlAndFindView(String html, TextView textView, View parent, int viewId) {
        // Adds to the text already shown rather than replacing it; the lookup under parent returns
        // null when no view has viewId.
        textView.append(Html.fromHtml(html));
        return parent.findViewById(viewId);
    }

    /** The names the tourist forms use for appendHtmlAndFindView. */
    public static View appendHtmlAndFind(String html, TextView textView, View parent, int viewId) {
        return appendHtmlAndFindView(html, textView, parent, viewId);
    }

    /** Appends value and returns the whole buffer. */
    public static String appendAndBuild(StringBuilder sb, String value) {
        sb.append(value);
        return sb.toString();
    }

    /** The names the tourist forms use for textEqualsIgnoreCase. */
    public static boolean textEquals(TextView view, String expected) {
        return textEqualsIgnoreCase(view, expected);
    }

    public static boolean hasText(TextView view, String expected) {
        // Same check as textEquals.
        return textEqualsIgnoreCase(view, expected);
    }

    /** The names the checkout uses for editTextEqualsIgnoreCase and getTextLength. */
    public static boolean fieldTextEquals(EditTextWithError editTextWithError, String expected) {
        return editTextEqualsIgnoreCase(editTextWithError, expected);
    }

    public static int textLength(EditText editText) {
        return getTextLength(editText);
    }

    public static ClassCastException throwNoSuchElement(Iterator iterator) {
        // Consumes one element; an exhausted iterator throws NoSuchElementException and a null
        // element throws NullPointerException. The returned ClassCastException is created, not
        // thrown.
        iterator.next().getClass();
        return new ClassCastException();
    }

    public static Object getReversedRouteItem(Route route, int offset, ArrayList list) {
        // Index is the outbound leg count minus offset; e.g. 3 legs and offset 1 read index 2. An
        // index below 0 or at list.size() throws IndexOutOfBoundsException.
        return list.get(route.getOutboundLegs().size() - offset);
    }

    public static Object getReversedRouteItemB(Route route, int offset, ArrayList list) {
        // Same arithmetic as getReversedRouteItem, counted on the inbound legs.
        return list.get(route.getInboundLegs().size() - offset);
    }

    public static String concatCharAndStrings(char c, String s1, String s2) {
        // c ends up last although it is the first parameter; e.g. '/', "a", "b" give "ab/".
        return new StringBuilder(s1).append(s2).append(c).toString();
    }

    public static String appendContainsFlag(int value, ArrayList list, StringBuilder sb) {
        // Appends 1 when the boxed value is in list and 0 otherwise.
        sb.append(list.contains(Integer.valueOf(value)) ? 1 : 0);
        return sb.toString();
    }

    // -2 (wrap content) is unbounded; otherwise the layout size, then the measured size, minus padding.
    public static U5.c_2 resolveConstraint(int measured, int current, int padding) {
        if (measured == -2) {
            return U5.b_2.a;
        }
        // E.g. a layout width of 300 with padding 32 gives a bound of 268; padding of 300 or more
        // makes this non-positive and falls through to the current size.
        int width = measured - padding;
        if (width > 0) {
            return new U5.a_2(width);
        }
        // Reached for any non-positive difference, including layout values -1 and 0; e.g. current
        // 200 with padding 20 gives 180.
        int width2 = current - padding;
        if (width2 > 0) {
            return new U5.a_2(width2);
        }
        // Null means neither source yields a positive size; measureLayoutParams then gives up.
        return null;
    }

    public static U5.i_2 measureLayoutParams(U5.g_2 viewHost) {
        View view = viewHost.a;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Without params, -1 minus a non-negative padding is never positive, so the view's current
        // width decides.
        int width = layoutParams != null ? layoutParams.width : -1;
        View view2 = viewHost.a;
        // Width is resolved first; when it yields null the method returns without looking at
        // height.
        U5.c_2 constraint3 = resolveConstraint(width, view2.getWidth(), view2.getPaddingLeft() + view2.getPaddingRight());
        if (constraint3 == null) {
            return null;
        }
        View view3 = viewHost.a;
        ViewGroup.LayoutParams layoutParams2 = view3.getLayoutParams();
        int height = layoutParams2 != null ? layoutParams2.height : -1;
        View view4 = viewHost.a;
        U5.c_2 constraint4 = resolveConstraint(height, view4.getHeight(), view4.getPaddingTop() + view4.getPaddingBottom());
        if (constraint4 == null) {
            return null;
        }
        return new U5.i_2(constraint3, constraint4);
    }

    public static boolean hasGravityFlag(int gravity, boolean ltr) {
        // Only the low three bits of gravity count: true when they equal 4, or when ltr is set and
        // they equal 3.
        return (gravity & 7) == 4 || (ltr && (gravity & 7) == 3);
    }

    public static Object withMainContext(E_2 scope, kotlin.coroutines.jvm.internal.BaseContinuationImpl block) {
        // Hands block with k_2.Main to scope.b and returns that result as is.
        return scope.b(k_2.Main, block);
    }

    public static int minIntrinsicWidth(C_2 intrinsicMeasurable, T_2 node, Q_2 measurable, int height) {
        // The intrinsic helpers share this shape: a U0.x_2 from node and its layout direction,
        // measurable wrapped in an l_2 with Min or Max, Width or Height and a kind number. Width
        // queries pass (0, height, 7) to t1.b_2.b and return b() of the result.
        return intrinsicMeasurable.a(
                new U0.x_2(node, node.getLayoutDirection()),
                new l_2(measurable, V_2.Min, W_2.Width, 1),
                t1.b_2.b(0, height, 7)).b();
    }

    public static int minIntrinsicHeight(C_2 intrinsicMeasurable, T_2 node, Q_2 measurable, int width) {
        // Height queries put the given width first, pass (width, 0, 13) and return a() of the
        // result.
        return intrinsicMeasurable.a(
                new U0.x_2(node, node.getLayoutDirection()),
                new l_2(measurable, V_2.Min, W_2.Height, 1),
                t1.b_2.b(width, 0, 13)).a();
    }

    public static int maxIntrinsicWidth(C_2 intrinsicMeasurable, T_2 node, Q_2 measurable, int height) {
        // Same as minIntrinsicWidth, tagged V_2.Max.
        return intrinsicMeasurable.a(
                new U0.x_2(node, node.getLayoutDirection()),
                new l_2(measurable, V_2.Max, W_2.Width, 1),
                t1.b_2.b(0, height, 7)).b();
    }

    public static int maxIntrinsicHeight(C_2 intrinsicMeasurable, T_2 node, Q_2 measurable, int width) {
        // Same as minIntrinsicHeight, tagged V_2.Max.
        return intrinsicMeasurable.a(
                new U0.x_2(node, node.getLayoutDirection()),
                new l_2(measurable, V_2.Max, W_2.Height, 1),
                t1.b_2.b(width, 0, 13)).a();
    }

    public static int minIntrinsicHeightOfList(S_2 intrinsicMeasurable, t_2 node, List list, int width) {
        // Presized to the element count, so the loop never has to grow it.
        ArrayList intrinsicList = new ArrayList<>(list.size());
        int size = list.size();
        for (int index = 0; index < size; index++) {
            // Every element must be a Q_2, otherwise this cast throws ClassCastException; order is
            // kept, and an empty list passes an empty list to g.
            Q_2 measurable = (Q_2) list.get(index);
            intrinsicList.add(new l_2(measurable, u.Min, v_2.Height, 0));
        }
        // All wrappers are measured together through g, unlike the single forms, which call a.
        return intrinsicMeasurable.g(
                new U0.x_2(node, node.getLayoutDirection()),
                intrinsicList,
                t1.b_2.b(width, 0, 13)).a();
    }

    /**
     * Differs from the height list form only in the Width tag, the (0, height, 7) argument and
     * reading b().
     */
    public static int minIntrinsicWidthOfList(S_2 intrinsicMeasurable, t_2 node, List list, int height) {
        ArrayList intrinsicList = new ArrayList<>(list.size());
        int size = list.size();
        for (int index = 0; index < size; index++) {
            Q_2 measurable = (Q_2) list.get(index);
            intrinsicList.add(new l_2(measurable, u.Min, v_2.Width, 0));
        }
        return intrinsicMeasurable.g(
                new U0.x_2(node, node.getLayoutDirection()),
                intrinsicList,
                t1.b_2.b(0, height, 7)).b();
    }

    public static int maxIntrinsicHeightOfList(S_2 intrinsicMeasurable, t_2 node, List list, int width) {
        ArrayList intrinsicList = new ArrayList<>(list.size());
        int size = list.size();
        for (int index = 0; index < size; index++) {
            Q_2 measurable = (Q_2) list.get(index);
            intrinsicList.add(new l_2(measurable, u.Max, v_2.Height, 0));
        }
        return intrinsicMeasurable.g(
                new U0.x_2(node, node.getLayoutDirection()),
                intrinsicList,
                t1.b_2.b(width, 0, 13)).a();
    }

    public static int maxIntrinsicWidthOfList(S_2 intrinsicMeasurable, t_2 node, List list, int height) {
        ArrayList intrinsicList = new ArrayList<>(list.size());
        int size = list.size();
        for (int index = 0; index < size; index++) {
            Q_2 measurable = (Q_2) list.get(index);
            intrinsicList.add(new l_2(measurable, u.Max, v_2.Width, 0));
        }
        return intrinsicMeasurable.g(
                new U0.x_2(node, node.getLayoutDirection()),
                intrinsicList,
                t1.b_2.b(0, height, 7)).b();
    }

    /**
     * Single-measurable form for an A_2: built like minIntrinsicHeight but tagged with m0_2 and
     * n0_2 and kind 2.
     */
    public static int minIntrinsicHeightOfMeasurable(A_2 intrinsicMeasurable, t_2 node, Q_2 measurable, int width) {
        return intrinsicMeasurable.a(
                new U0.x_2(node, node.getLayoutDirection()),
                new l_2(measurable, m0_2.Min, n0_2.Height, 2),
                t1.b_2.b(width, 0, 13)).a();
    }

    public static int minIntrinsicWidthOfMeasurable(A_2 intrinsicMeasurable, t_2 node, Q_2 measurable, int height) {
        return intrinsicMeasurable.a(
                new U0.x_2(node, node.getLayoutDirection()),
                new l_2(measurable, m0_2.Min, n0_2.Width, 2),
                t1.b_2.b(0, height, 7)).b();
    }

    public static int maxIntrinsicHeightOfMeasurable(A_2 intrinsicMeasurable, t_2 node, Q_2 measurable, int width) {
        return intrinsicMeasurable.a(
                new U0.x_2(node, node.getLayoutDirection()),
                new l_2(measurable, m0_2.Max, n0_2.Height, 2),
                t1.b_2.b(width, 0, 13)).a();
    }

    public static int maxIntrinsicWidthOfMeasurable(A_2 intrinsicMeasurable, t_2 node, Q_2 measurable, int height) {
        return intrinsicMeasurable.a(
                new U0.x_2(node, node.getLayoutDirection()),
                new l_2(measurable, m0_2.Max, n0_2.Width, 2),
                t1.b_2.b(0, height, 7)).b();
    }

    public static int combineFlags(int flag1, int flag2, int flag3, int flag4) {
        // The fixed 128 is ORed in, so that bit is set whatever the inputs; e.g. 1, 2, 0, 0 give
        // 131.
        return flag1 | flag2 | flag3 | 128 | flag4;
    }

    public static U0.T_2 createLayoutTransaction(U_2 node, int width, int height, Function1 contentBuilder) {
        // Passes an empty map alongside width, height and contentBuilder, and returns what u
        // returns.
        return node.u(width, height, kotlin.collections.MapsKt.emptyMap(), contentBuilder);
    }

    public static Object invokeSuspendable(ItemKey registry, kotlin.coroutines.jvm.internal.SuspendLambda block) {
        // registry must be an EventRecord, otherwise the cast throws ClassCastException; invoke
        // gets null as its first argument and block as its continuation.
        return ((EventRecord) registry).invoke(null, block);
    }

    // Walks up the ancestors of the node and returns the value provided for the key, or its default.
    public static Object findModifierLocal(V0.e_2 localModifierNode, V0.h_2 key) {
        q_2 modifierNode = (q_2) localModifierNode;
        // Both checks test the same n_2 flag of a_5, each reporting through T0.a_2 with its own
        // message; the walk below still runs if those calls return.
        if (!modifierNode.a_5.n_2) {
            T0.a_2.a("ModifierLocal accessed from an unattached node");
        }
        if (!modifierNode.a_5.n_2) {
            T0.a_2.b("visitAncestors called on an unattached node");
        }
        // Starts at the e link of a_5, so a_5 itself is never examined as a provider.
        q_2 current = modifierNode.a_5.e;
        // layoutNode starts as the owner of localModifierNode and moves up one parent per outer
        // pass.
        K_2 layoutNode = W0.f_2.x(localModifierNode);
        while (layoutNode != null) {
            // A layout node whose E.g has the 0x20 bit clear in d is passed over without scanning
            // its chain.
            if ((((q_2) layoutNode.E.g).d & 0x20) != 0) {
                // Follows e links from current; only nodes with the 0x20 bit in c are searched.
                for (; current != null; current = current.e) {
                    if ((current.c & 0x20) != 0) {
                        q_2 candidate = current;
                        n0.e_2 queue = null;
                        // Depth-first over candidate and its delegates, with queue used as a stack
                        // only when some node has two or more matching delegates.
                        while (candidate != null) {
                            if (candidate instanceof V0.e_2) {
                                V0.e_2 provider = (V0.e_2) candidate;
                                // The first provider whose P() holds key wins, so the one met
                                // first on the walk shadows those farther up.
                                if (provider.P().o(key)) {
                                    return provider.P().r(key);
                                }
                            } else if ((candidate.c & 0x20) != 0 && candidate instanceof n) {
                                q_2 delegate = ((n) candidate).p;
                                int count = 0;
                                // Walks the delegate list from p through f links, counting those
                                // with the 0x20 bit in c.
                                for (; delegate != null; delegate = delegate.f) {
                                    if ((delegate.c & 0x20) != 0) {
                                        // The first match replaces candidate directly; on a second
                                        // match the earlier one and the new one both go to queue,
                                        // created with room for 16.
                                        if (++count == 1) {
                                            candidate = delegate;
                                        } else {
                                            if (queue == null) {
                                                queue = new n0.e_2(new q_2[16]);
                                            }
                                            if (candidate != null) {
                                                queue.b(candidate);
                                                candidate = null;
                                            }
                                            queue.b(delegate);
                                        }
                                    }
                                }
                                // With exactly one match, that delegate is examined next without
                                // touching queue.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // With no match or several, the next candidate is taken from queue via
                            // W0.f_2.f; a null ends the search in this chain.
                            candidate = W0.f_2.f(queue);
                        }
                    }
                }
            }
            // Moves to the parent via v(); its E.f becomes the next starting node.
            layoutNode = layoutNode.v();
            if (layoutNode != null) {
                Ef.b_2 nodes = layoutNode.E;
                if (nodes != null) {
                    current = (E0_2) nodes.f;
                    continue;
                }
            }
            // current becomes null here, so a following pass, if any, scans no nodes.
            current = null;
        }
        // Reached when no ancestor provides key; key.a is invoked anew on each miss.
        return key.a.invoke();
    }
}
