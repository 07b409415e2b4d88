package com.sollevel.common.baserx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Collects the subscriptions of one screen or helper so they can all be cancelled at once.
 */
public class RxManager {
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public void add(Subscription subscription) {
        if (subscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }

    /**
     * Unsubscribes everything added so far; the manager stays usable for new subscriptions.
     */
    public void clear() {
        mCompositeSubscription.clear();
    }
}
