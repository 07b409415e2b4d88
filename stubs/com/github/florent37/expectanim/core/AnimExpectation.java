// Stand-in for ExpectAnim's expectation (com.github.florent37.expectanim): one target property of a view.
package com.github.florent37.expectanim.core;

import android.view.View;

public class AnimExpectation {
    /**
     * This stub has only six kinds; real ExpectAnim also has belowOf, rotated and more.
     */
    public enum Type {LEFT_OF_PARENT, TOP_OF_PARENT, TO_RIGHT_OF, SAME_CENTER_VERTICAL_AS, SCALE, ALPHA}

    public final Type type;
    public final View otherView;
    public final float valueX;
    public final float valueY;
    protected float marginDp;

    AnimExpectation(Type type, View otherView, float valueX, float valueY) {
        this.type = type;
        this.otherView = otherView;
        this.valueX = valueX;
        this.valueY = valueY;
    }

    public float getMarginDp() {
        return marginDp;
    }
}
