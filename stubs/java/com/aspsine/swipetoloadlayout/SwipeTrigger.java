// Stand-in for the SwipeToLoadLayout library: the stages a header or footer is shown through.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    /** y is the pull distance: positive pulling down, negative pulling up. */
    void onSwipe(int y, boolean isComplete);

    void onRelease();

    void complete();

    void onReset();
}
