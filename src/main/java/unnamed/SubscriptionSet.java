/*
 * Groups subscriptions kept in a SubscriptionList. attach and detach do nothing, and dispose walks
 * the list's first size entries, removing each subscription from the shared set before disposing
 * it.
 */
package unnamed;

import java.util.Set;

public final class SubscriptionSet implements Subscription {
    public final Set subscriptions;
    public final SubscriptionList tasks;

    public SubscriptionSet(Set subscriptions) {
        this.subscriptions = subscriptions;
        // The list starts with room for 16 entries.
        this.tasks = new SubscriptionList(new SubscriptionEntry[16]);
    }

    @Override // unnamed.Subscription
    public final void attach() {
    }

    @Override // unnamed.Subscription
    public final void detach() {
    }

    @Override // unnamed.Subscription
    public final void dispose() {
        SubscriptionList list = this.tasks;
        int size = list.size;
        Object[] items = list.items;
        for (int i = 0; i < size; i++) {
            Subscription subscription = ((SubscriptionEntry) items[i]).subscription;
            this.subscriptions.remove(subscription);
            subscription.dispose();
        }
    }
}
