/*
 * Declares scroll calls that take an extra int type for the input driving the scroll, alongside
 * the redeclared single-argument forms from NestedScrollingChild.
 */
package unnamed;

/**
 * Nested scrolling child whose scroll calls can also be given the type of input causing the scroll.
 */
public interface vv1 extends NestedScrollingChild {

    /**
     * Each of these five type-taking methods mirrors a same-named inherited method, so
     * implementers must handle both forms.
     */
    boolean startNestedScroll(int axes, int type);

    void stopNestedScroll(int type);

    boolean hasNestedScrollingParent(int type);

    boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                 int[] offsetInWindow, int type);

    boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
                                    int[] offsetInWindow, int type);


    @Override
    boolean startNestedScroll(int axes);

    @Override
    void stopNestedScroll();

    @Override
    boolean hasNestedScrollingParent();

    @Override
    boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow);

    @Override
    boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
                                    int[] offsetInWindow);

    @Override
    boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed);

    @Override
    boolean dispatchNestedPreFling(float velocityX, float velocityY);

    @Override
    boolean isNestedScrollingEnabled();

    @Override
    void setNestedScrollingEnabled(boolean enabled);
}
