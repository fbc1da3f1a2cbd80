/*
 * Carries focus requests to focus target nodes found below each registered child node.
 * requestFocus walks each child's subtree depth first. Each target that can take focus goes to the
 * callback, and the others go to FocusTraversal.searchChildren. It returns true if any of these
 * returned true. Default and Exit are shared sentinels on which requestFocus throws.
 */
package app.ui.focus;

import kotlin.jvm.functions.Function1;

public final class FocusRequester {
    public static final FocusRequester Default = new FocusRequester();
    public static final FocusRequester Exit = new FocusRequester();
    public static final FocusRequester Right = new FocusRequester();
    /**
     * Registered child nodes. The list starts with 16 slots, children.c is the count and
     * children.a holds the items.
     */
    public final n0.e_2 children = new n0.e_2(new FocusChild[16]);

    public static void requestDefaultFocus(FocusRequester focusRequester) {
        focusRequester.requestFocus(new FocusRequestFunction(1, 3));
    }

    public final boolean requestFocus(Function1 function) {
        // Checked by identity, so only the shared Default and Exit objects throw here, while a new
        // FocusRequester never does.
        if (this == Default) {
            throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
        }
        if (this == Exit) {
            throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
        }
        n0.e_2 children = this.children;
        int size = children.c;
        // With no registered children, a warning goes to standard output and false is returned
        // without calling the callback.
        if (size == 0) {
            System.out.println((Object) "FocusRelatedWarning: \n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
            return false;
        }
        Object[] content = children.a;
        boolean found = false;
        // Every child is searched, even after an earlier one succeeded, and found only records
        // whether any search did.
        for (int i = 0; i < size; i++) {
            x0.q_2 node = (x0.q_2) content[i];
            if (!node.a_5.n_2) {
                T0.a_2.b("visitChildren called on an unattached node");
            }
            n0.e_2 branches = new n0.e_2(new x0.q_2[16]);
            x0.q_2 head = node.a_5;
            x0.q_2 child = head.f;
            if (child == null) {
                W0.f_2.b(branches, head);
            } else {
                branches.b(child);
            }
            search: while (true) {
                int remaining = branches.c;
                if (remaining == 0) {
                    break;
                }
                remaining--;
                x0.q_2 current = (x0.q_2) branches.l(remaining);
                // 0x400 marks nodes whose kind set contains focus targets
                if ((current.d & 0x400) == 0) {
                    W0.f_2.b(branches, current);
                    continue;
                }
                // Stops at the first sibling whose own c bits include focus targets. After it and
                // its delegates are handled, the sibling walk ends.
                for (; current != null; current = current.f) {
                    if ((current.c & 0x400) != 0) {
                        n0.e_2 stack = null;
                        while (current != null) {
                            if (current instanceof FocusTargetNode) {
                                FocusTargetNode target = (FocusTargetNode) current;
                                // A true result ends this child's search only, because break
                                // search leaves the while loop and not the loop over children.
                                if (target.fetchFocusProperties().canFocus ? ((Boolean) function.invoke(target)).booleanValue() : FocusTraversal.searchChildren(target, 7, function)) {
                                    found = true;
                                    break search;
                                }
                            } else if ((current.c & 0x400) != 0 && current instanceof W0.n) {
                                x0.q_2 delegate = ((W0.n) current).p;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.f) {
                                    if ((delegate.c & 0x400) != 0) {
                                        if (++count == 1) {
                                            current = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new n0.e_2(new x0.q_2[16]);
                                            }
                                            if (current != null) {
                                                stack.b(current);
                                                current = null;
                                            }
                                            stack.b(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            current = W0.f_2.f(stack);
                        }
                        break;
                    }
                }
            }
        }
        return found;
    }
}
