package unnamed;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Interface that allows a pager to be connected to a {@link ScrollingPagerIndicator}.
 */
public interface PagerIndicatorBinder {

    /**
     * Connects the page indicator to a pager.
     * @param indicator - the {@link ScrollingPagerIndicator} that is going to be
     *                  attached to the pager.
     * @param pager - the pager the indicator will be attached to.
     */
    void attachToPager(ScrollingPagerIndicator indicator, Object pager);

    /**
     * Disconnects the indicator from the pager it was given in attachToPager.
     */
    void detachFromPager();
}
