// Stand-in for ExpectAnim's Expectations factory (com.github.florent37.expectanim.core).
package com.github.florent37.expectanim.core;

import android.view.View;

/**
 * This stub has only six factories; real ExpectAnim's Expectations offers many more.
 */
public class Expectations {
    public static PositionAnimExpectation leftOfParent() {
        return new PositionAnimExpectation(AnimExpectation.Type.LEFT_OF_PARENT, null);
    }

    public static PositionAnimExpectation topOfParent() {
        return new PositionAnimExpectation(AnimExpectation.Type.TOP_OF_PARENT, null);
    }

    public static PositionAnimExpectation toRightOf(View view) {
        return new PositionAnimExpectation(AnimExpectation.Type.TO_RIGHT_OF, view);
    }

    public static PositionAnimExpectation sameCenterVerticalAs(View view) {
        return new PositionAnimExpectation(AnimExpectation.Type.SAME_CENTER_VERTICAL_AS, view);
    }

    public static AnimExpectation scale(float scaleX, float scaleY) {
        return new AnimExpectation(AnimExpectation.Type.SCALE, null, scaleX, scaleY);
    }

    public static AnimExpectation alpha(float alpha) {
        return new AnimExpectation(AnimExpectation.Type.ALPHA, null, alpha, alpha);
    }
}
