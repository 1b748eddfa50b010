/*
 * Lays out a FrameLayout whose second child is a drawer that slides horizontally between two
 * positions: open, shown at its left margin, and closed, parked just past the left edge. Every
 * other child is pinned at its top-left margins. Touch events go to a ViewDragHelper whose
 * callback only captures the drawer, clamps its left edge between minus the drawer width and zero,
 * and on release settles it open or closed by how far it moved. The state field drives both layout
 * and which screen edge starts a drag, and changeState keeps the two in step while notifying the
 * listener. openDrawer and closeDrawer start the same settle animation, which computeScroll
 * advances frame by frame.
 */
package com.brimeto.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import me.goldze.mvvmhabit.utils.KLog;

public class DrawerDragLayout extends FrameLayout {
    private static String TAG = DrawerDragLayout.class.getSimpleName();
    public enum State {
        OPEN, CLOSE
    }

    private ViewDragHelper mDragHelper;

    private boolean dragEnable = true;
    private boolean dragCloseEnable = true;

    private View drawerView;

    /**
     * Starts OPEN, so the drawer is first laid out visible; init applies this state's edge
     * tracking.
     */
    private State state = State.OPEN;

    /**
     * The drawer's measured width from the latest onMeasure; it sets both the drag range and the
     * closed position.
     */
    private int leftViewWidth;

    private DrawerListener drawerListener;

    private void init() {

        mDragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // A drag can pick up only the drawer, only while dragging is on, and while open
                // only if closing by drag is allowed.
                return dragEnable && drawerView == child && (state == State.CLOSE || dragCloseEnable);
            }

            @Override
            public void onEdgeTouched(int edgeFlags, int pointerId) {
                super.onEdgeTouched(edgeFlags, pointerId);
                // Edge touches capture the drawer directly, so a drag from the tracked edge can
                // pull it out even while it lies off-screen where no touch can land on it.
                mDragHelper.captureChildView(drawerView, pointerId);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return state == State.CLOSE ? child.getWidth() / 4 : child.getWidth() / 4;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                KLog.d(TAG, "onViewPositionChanged changedView:" + changedView + " left:" + left);
                if (drawerListener == null) return;
                // The slide offset is the visible fraction of the drawer: with width 300, left
                // -300 gives 0, -150 gives 0.5 and 0 gives 1.
                int leftWidth = left + changedView.getWidth();
                drawerListener.onDrawerSlide(drawerView, (float) leftWidth / changedView.getWidth());
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                KLog.d(TAG, "clampViewPositionHorizontal child:" + child + " left:" + left);
                // Keeps the drawer between fully hidden (-leftViewWidth) and fully shown (0); with
                // width 300, a raw left of 40 becomes 0 and -350 becomes -300.
                return Math.min(
                        Math.max(left, -leftViewWidth),
                        0
                );
            }

            @Override
            public void onViewReleased(final View releasedChild, float xvel, float yvel) {
                int startLeft;
                int endLeft;
                final State endState;
                int left = releasedChild.getLeft();
                switch(state) {
                    case OPEN:
                        startLeft = 0;
                        endLeft = -leftViewWidth;
                        endState = State.CLOSE;
                        break;
                    default:
                        startLeft = -leftViewWidth;
                        endLeft = 0;
                        endState = State.OPEN;
                        break;
                }
                int distance = Math.abs(startLeft - left);
                KLog.d(TAG, "startLeft:" + startLeft + " endLeft:" + endLeft + " left:" + left + " endState:"+ endState );
                // Moving at least a third of the width from the resting position completes the
                // switch, and velocity is not considered. With width 300 and the drawer open, a
                // release at -120 has travelled 120, which is at least 100, so it settles at -300
                // and closes. A release at -90 springs back to 0.
                if(distance >= leftViewWidth / 3) {
                    mDragHelper.settleCapturedViewAt(endLeft, releasedChild.getTop());
                    // The state flips in a later message, after the settle has begun, so the
                    // opened or closed callback fires while the drawer is still sliding.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            changeState(endState);
                        }
                    });
                }else{
                    mDragHelper.settleCapturedViewAt(startLeft, releasedChild.getTop());
                }
                // Starts the redraw loop in which computeScroll steps the settle animation.
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                super.onViewDragStateChanged(state);
                if(drawerListener == null) return;
                // Passes the ViewDragHelper drag state constant (idle, dragging or settling)
                // straight through.
                drawerListener.onDrawerStateChanged(state);
            }
        });

        // Applies the initial edge tracking; no listener can be set yet during construction, so no
        // callback fires here.
        changeState(state);
    }

    public boolean isDrawerOpen(){
        return state == State.OPEN;
    }

    public void closeDrawer(){
        if (drawerView == null) return;
        // State changes before the slide starts, so the listener hears of the close at once, and
        // any layout pass during the slide already places the drawer at its closed position;
        // smoothSlideViewTo only begins the settle that computeScroll then runs.
        changeState(State.CLOSE);
        mDragHelper.smoothSlideViewTo(drawerView, -leftViewWidth, drawerView.getTop());
        invalidate();
    }

    public void openDrawer(){
        if (drawerView == null) return;
        // As in closeDrawer, state and listener update before the slide, not when it ends.
        changeState(State.OPEN);
        mDragHelper.smoothSlideViewTo(drawerView, 0, drawerView.getTop());
        invalidate();
    }

    private void changeState(State targetState) {
        if(mDragHelper == null) return;
        state = targetState;
        // Closed, the left edge can pull the drawer in; open, the right edge is tracked only when
        // closing by drag is allowed, otherwise no edge is.
        mDragHelper.setEdgeTrackingEnabled(
                targetState == State.CLOSE ? ViewDragHelper.EDGE_LEFT : (dragCloseEnable ? ViewDragHelper.EDGE_RIGHT : 0)
        );
        if(drawerListener != null) {
            switch(targetState) {
                case OPEN:
                    drawerListener.onDrawerOpened(drawerView);
                    break;
                case CLOSE:
                    drawerListener.onDrawerClosed(drawerView);
                    break;
                default:
                    break;
            }
        }
    }

    public boolean isDragEnable() {
        return dragEnable;
    }

    /**
     * When false, touch handling falls back to FrameLayout and the helper sees no events, yet
     * openDrawer and closeDrawer still animate.
     */
    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public boolean isDragCloseEnable() {
        return dragCloseEnable;
    }

    /**
     * tryCaptureView reads this at once, but edge tracking is only recomputed in changeState, so
     * edge drags follow a new value from the next state change on.
     */
    public void setDragCloseEnable(boolean dragCloseEnable) {
        this.dragCloseEnable = dragCloseEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragEnable) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Consuming every event, including the initial down, keeps the rest of the gesture coming
        // to this view and its helper.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Settling runs whether or not dragging is enabled, so openDrawer/closeDrawer still slide.
        if (mDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The drawer must be the second child of the inflated layout, so it is drawn over the
        // first.
        drawerView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recorded on each measure so the drag limits and closed position follow the drawer's
        // current width.
        leftViewWidth = drawerView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int childCount = getChildCount();

        for(int i = 0 ; i < childCount ; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            // Only the drawer's position depends on state: open, it spans leftMargin to leftMargin
            // plus its width; closed, it spans minus its width to 0, just off the left edge. Its
            // top margin applies either way, and gravity is not read for any child.
            if(child == drawerView) {
                boolean openOrClose = state == State.OPEN;
                int cLeft = openOrClose ?
                        lp.leftMargin :
                        -childWidth;
                int cRight = openOrClose ?
                        lp.leftMargin + childWidth :
                        0;
                child.layout(cLeft, lp.topMargin, cRight, lp.topMargin + childHeight);
            } else {
                child.layout(lp.leftMargin, lp.topMargin, lp.leftMargin + childWidth, lp.topMargin + childHeight);
            }
        }

    }

    public DrawerDragLayout(Context context) {
        this(context, null);
    }

    public DrawerDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the drag helper exists before any touch or layout call.
        init();
    }

    public DrawerListener getDrawerListener() {
        return drawerListener;
    }

    /**
     * Set after construction, so it misses the initial state applied in init.
     */
    public void setDrawerListener(DrawerListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    public interface DrawerListener {
        /**
         * When a drawer's position changes, this method is called on
         * the navigation view (left view).
         * @param drawerView The navigation view whose position changed.
         * @param slideOffset The new offset of this drawer within its range, from 0 to 1
         */
        void onDrawerSlide(View drawerView, float slideOffset);

        /**
         * Called when a drawer has settled in a completely open state.
         *
         * @param drawerView Navigation drawer that is now open.
         */
        void onDrawerOpened(View drawerView);

        /**
         * Called when a drawer has settled in a completely closed state.
         *
         * @param drawerView Navigation drawer that is now closed.
         */
        void onDrawerClosed(View drawerView);

        /**
         * Called when the drawer motion state changes.
         *
         * @param newState The new drag state of the ViewDragHelper.
         */
        void onDrawerStateChanged(int newState);
    }
}
