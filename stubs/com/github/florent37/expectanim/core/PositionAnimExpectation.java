// Stand-in for ExpectAnim's position expectation (com.github.florent37.expectanim): a position with a margin.
package com.github.florent37.expectanim.core;

import android.view.View;

public class PositionAnimExpectation extends AnimExpectation {
    PositionAnimExpectation(Type type, View otherView) {
        super(type, otherView, 0, 0);
    }

    public PositionAnimExpectation withMarginDp(float marginDp) {
        this.marginDp = marginDp;
        return this;
    }
}
