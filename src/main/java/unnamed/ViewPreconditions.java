package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Mixes static argument, state and thread checks, focus-tree helpers, and lock-based field updates
 * for a future's state.
 */
public abstract class ViewPreconditions {
    public static final OverlayBuilder defaultStrategy;

    static {
        OverlayStrategy strategy = new OverlayStrategy((byte) 1);
        defaultStrategy = new OverlayBuilder(-1759434350, false, strategy);
    }

    /**
     * Values 7 and 8 pass on any SDK. 26 and 27 need API 31 or later, 30 needs API 33 or later,
     * and everything else is false.
     */
    public static boolean isSdkSupported(int i) {
        if (i != 8 && i != 7) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 31 && (i == 26 || i == 27)) {
                return true;
            }
            if (sdk >= 33 && i == 30) {
                return true;
            }
            return false;
        }
        return true;
    }

    public static void checkArgument(String str, boolean z) {
        if (z) {
            return;
        }
        ContinuationChecker.failArgument(str);
    }

    public static void checkState(boolean z) {
        if (z) {
            return;
        }
        SerializationErrors.fail();
    }

    /**
     * Loopers are compared by identity. A thread with no looper is reported as "null current
     * looper".
     */
    public static void checkLooper(Handler handler) {
        Looper myLooper = Looper.myLooper();
        if (myLooper != handler.getLooper()) {
            String name = myLooper != null ? myLooper.getThread().getName() : "null current looper";
            String name2 = handler.getLooper().getThread().getName();
            // 35 is the length of the two fixed phrases (18 + 17), and the final 1 is for the
            // trailing ".".
            StringBuilder builder = new StringBuilder(String.valueOf(name2).length() + 35 + String.valueOf(name).length() + 1);
            Interpolation.appendAll(builder, "Must be called on ", name2, " thread, but got ", name);
            UnexpectedStateReporter.failWith(builder, ".");
        }
    }

    public static void checkOnMainThread(String str) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return;
        }
        ContinuationChecker.failState(str);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty.
     */
    public static void checkNotEmpty(String str) {
        if (!TextUtils.isEmpty(str)) {
            return;
        }
        ContinuationChecker.failArgument("Given String is empty or null");
    }

    public static void checkNotEmptyWithMessage(String str, String str2) {
        if (!TextUtils.isEmpty(str)) {
            return;
        }
        ContinuationChecker.failArgument(str2);
    }

    public static void checkNotOnMainThread(String str) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        ContinuationChecker.failState(str);
    }

    public static void checkNotNull(Object obj) {
        if (obj != null) {
            return;
        }
        Logger3.failNull("null reference");
    }

    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj != null) {
            return;
        }
        Logger3.failNull(str);
    }

    public static void checkArgumentLogged(String str, boolean z) {
        if (z) {
            return;
        }
        ContinuationChecker.failState(str);
    }

    public static void checkPlatform(boolean z) {
        if (z) {
            return;
        }
        UnexpectedStateReporter.fail();
    }

    /**
     * Returns the active focus node only while it is still attached, otherwise null.
     */
    public static final FocusableNode findFocusedNode(FocusableNode node) {
        FocusableNode focused = ((FocusManagerState) ((ComposeState) NodeTraversal.requireOwner(node)).getFocusOwner()).activeNode();
        if (focused != null && focused.attached) {
            return focused;
        }
        return null;
    }

    /**
     * Returns the node's bounds in root coordinates, or Bounds.ZERO when the node, its coordinator
     * or the root is not attached.
     */
    public static final Bounds getPointerIcon(FocusableNode node) {
        if (node.attached) {
            LayoutCoordinator coordinator = node.coordinator;
            if (coordinator != null) {
                CoordinateSpace coordinates = Coordinates.rootOf(coordinator);
                if (!coordinates.isAttached()) {
                    coordinates = null;
                }
                if (coordinates != null) {
                    return node.boundsIn(coordinates);
                }
            }
        }
        return Bounds.ZERO;
    }

    /**
     * Depth-first search with an explicit stack for the first descendant focus node whose state
     * ordinal is 0, 1 or 2. Ordinal 3 is passed over, and any other ordinal is treated as
     * unreachable. Returns null for an unattached node or when nothing matches.
     */
    public static final FocusableNode findNextFocusableChild(FocusableNode node) {
        boolean attached = node.node.attached;
        if (attached) {
            if (!attached) {
                NodeChecks.illegalState("visitChildren called on an unattached node");
            }
            SubscriptionList stack = new SubscriptionList(new TreeNode[16]);
            TreeNode self = node.node;
            TreeNode firstChild = self.child;
            if (firstChild == null) {
                NodeTraversal.addChildren(stack, self);
            } else {
                stack.add(firstChild);
            }
            while (true) {
                int size = stack.size;
                if (size == 0) {
                    return null;
                }
                size--;
                TreeNode current = (TreeNode) stack.removeAt(size);
                // 0x400 marks focus target nodes
                if ((current.aggregateKindSet & 0x400) == 0) {
                    NodeTraversal.addChildren(stack, current);
                    continue;
                }
                for (; current != null; current = current.child) {
                    if ((current.kindSet & 0x400) != 0) {
                        SubscriptionList branches = null;
                        while (current != null) {
                            if (current instanceof FocusableNode) {
                                FocusableNode candidate = (FocusableNode) current;
                                if (candidate.node.attached) {
                                    int ordinal = candidate.focusState().ordinal();
                                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                        return candidate;
                                    }
                                    if (ordinal != 3) {
                                        Errors2.unreachable();
                                        return null;
                                    }
                                }
                            } else if ((current.kindSet & 0x400) != 0 && current instanceof DelegateHolderNode) {
                                TreeNode delegate = ((DelegateHolderNode) current).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x400) != 0) {
                                        if (++count == 1) {
                                            current = delegate;
                                        } else {
                                            if (branches == null) {
                                                branches = new SubscriptionList(new TreeNode[16]);
                                            }
                                            if (current != null) {
                                                branches.add(current);
                                                current = null;
                                            }
                                            branches.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // Popping an empty or null branches list ends this chain.
                            current = NodeTraversal.pop(branches);
                        }
                        break;
                    }
                }
            }
        }
        return null;
    }

    /**
     * True only when the layout node is both placed and attached.
     */
    public static final boolean isFocusedInHierarchy(FocusableNode node) {
        LayoutCoordinator coordinator = node.coordinator;
        if (coordinator != null) {
            LayoutInfo info = coordinator.layoutNode;
            if (info != null && info.isPlaced()) {
                LayoutCoordinator coordinator2 = node.coordinator;
                if (coordinator2 != null) {
                    LayoutInfo info2 = coordinator2.layoutNode;
                    if (info2 != null && info2.isAttached()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public abstract void onAbort();

    public abstract void onFinish();

    public abstract void setCancelled(boolean z);

    public abstract void setSuccessful(boolean z);

    /**
     * A compare-and-set done under the future's monitor. It succeeds only when the field is the
     * same reference (==) as expect.
     */
    public boolean casListeners(FutureState future, ListenerEntry expect, ListenerEntry update) {
        synchronized (future) {
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
        }
        return true;
    }

    public boolean casValue(FutureState future, Object expect, Object update) {
        synchronized (future) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
        }
        return true;
    }

    public boolean casWaiters(FutureState future, WaiterEntry expect, WaiterEntry update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
        }
        return true;
    }

    /**
     * Swaps in the tombstone and returns the previous entry. Once the tombstone is set, later
     * calls return the tombstone itself.
     */
    public ListenerEntry gasListeners(FutureState future) {
        ListenerEntry tombstone = ListenerEntry.TOMBSTONE;
        ListenerEntry previous;
        synchronized (future) {
            previous = future.listeners;
            if (previous != tombstone) {
                future.listeners = tombstone;
            }
        }
        return previous;
    }

    public WaiterEntry gasWaiters(FutureState future) {
        WaiterEntry tombstone = WaiterEntry.TOMBSTONE;
        WaiterEntry previous;
        synchronized (future) {
            previous = future.waiters;
            if (previous != tombstone) {
                future.waiters = tombstone;
            }
        }
        return previous;
    }

    public abstract boolean isCancelled();

    /**
     * Plain field write with no lock held.
     */
    public void lazySetNext(WaiterEntry waiter, WaiterEntry next) {
        waiter.next = next;
    }

    public void lazySetThread(WaiterEntry waiter, Thread thread) {
        waiter.thread = thread;
    }
}
