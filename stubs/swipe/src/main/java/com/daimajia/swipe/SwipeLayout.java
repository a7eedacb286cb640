// Swipe layout stand-in (stubs/swipe), not the AndroidSwipeLayout library (com.daimajia.swipe): a layout whose surface view slides aside to reveal its bottom view.
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/**
 * Small stand-in for the SwipeLayout of the AndroidSwipeLayout library (com.daimajia.swipe),
 * which has no served artifact. It keeps only the members this app calls.
 *
 * The last child is the surface view. Views handed to {@link #addDrag} are bottom views: when the
 * layout is opened, by code or by a swipe towards the surface's drag edge, the surface slides
 * away and reveals the bottom view of the current edge. Listeners hear when opening starts and
 * ends, when closing starts and ends, every offset change and the finger's release. A swipe that
 * ends past half the bottom view's size (or a fling towards it) opens; otherwise it closes again.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Left, Top, Right, Bottom }

    /** LayDown: the bottom view stays put under the surface. PullOut: it moves in with the surface. */
    public enum ShowMode { LayDown, PullOut }

    public enum Status { Middle, Open, Close }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /** Told after every layout pass, so a recycled row can restore its open state. */
    public interface OnLayout {
        void onLayout(SwipeLayout v);
    }

    private static final int ANIMATION_MS = 200;

    private final EnumMap<DragEdge, View> dragEdges = new EnumMap<>(DragEdge.class);
    private final EnumMap<DragEdge, Boolean> edgeEnabled = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private List<OnLayout> onLayoutListeners;
    private DragEdge currentDragEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;

    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private int dragStartOffset;
    private boolean dragging;

    /** How far the surface has moved from its closed place, along the current edge's axis. */
    private int offset;
    private Status lastStatus = Status.Close;
    private ValueAnimator animator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (DragEdge edge : DragEdge.values()) {
            edgeEnabled.put(edge, Boolean.TRUE);
        }
    }

    /** Registers child as the bottom view shown when the surface is dragged away from edge. */
    public void addDrag(DragEdge dragEdge, View child) {
        if (child == null) {
            return;
        }
        if (child.getParent() == null) {
            addView(child, 0);
        }
        dragEdges.put(dragEdge, child);
        currentDragEdge = dragEdge;
        requestLayout();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        edgeEnabled.put(DragEdge.Left, enabled);
    }

    public void setRightSwipeEnabled(boolean enabled) {
        edgeEnabled.put(DragEdge.Right, enabled);
    }

    public void setTopSwipeEnabled(boolean enabled) {
        edgeEnabled.put(DragEdge.Top, enabled);
    }

    public void setBottomSwipeEnabled(boolean enabled) {
        edgeEnabled.put(DragEdge.Bottom, enabled);
    }

    public void addSwipeListener(SwipeListener listener) {
        if (listener != null && !swipeListeners.contains(listener)) {
            swipeListeners.add(listener);
        }
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public void addOnLayoutListener(OnLayout listener) {
        if (onLayoutListeners == null) {
            onLayoutListeners = new ArrayList<>();
        }
        onLayoutListeners.add(listener);
    }

    public void removeOnLayoutListener(OnLayout listener) {
        if (onLayoutListeners != null) {
            onLayoutListeners.remove(listener);
        }
    }

    /** The view that slides: the last child. */
    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getCurrentBottomView() {
        return dragEdges.get(currentDragEdge);
    }

    public DragEdge getDragEdge() {
        return currentDragEdge;
    }

    public Status getOpenStatus() {
        if (offset == 0) {
            return Status.Close;
        }
        return offset == openOffset() ? Status.Open : Status.Middle;
    }

    public void open() {
        open(true, true);
    }

    public void open(DragEdge edge) {
        open(true, edge);
    }

    public void open(boolean smooth, DragEdge edge) {
        setCurrentDragEdge(edge);
        open(smooth, true);
    }

    public void open(boolean smooth, boolean notify) {
        moveTo(openOffset(), smooth, notify);
    }

    public void close() {
        close(true, true);
    }

    public void close(boolean smooth, boolean notify) {
        moveTo(0, smooth, notify);
    }

    public void toggle() {
        if (getOpenStatus() == Status.Open) {
            close();
        } else {
            open();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new size may change how far open means; an open layout stays fully open.
        if (lastStatus == Status.Open) {
            offset = openOffset();
        }
        applyOffset();
        if (onLayoutListeners != null) {
            for (OnLayout listener : new ArrayList<>(onLayoutListeners)) {
                listener.onLayout(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getCurrentBottomView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                return checkDragStart(ev);
            default:
                if (!dragging) {
                    endTouch();
                }
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getCurrentBottomView() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                if (dragging || checkDragStart(ev)) {
                    int moved = (int) (isHorizontal() ? ev.getX() - downX : ev.getY() - downY);
                    moveTo(clamp(dragStartOffset + moved), false, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        if (animator != null) {
            animator.cancel();
        }
        downX = ev.getX();
        downY = ev.getY();
        dragStartOffset = offset;
        dragging = false;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
    }

    private boolean checkDragStart(MotionEvent ev) {
        if (dragging) {
            return true;
        }
        float along = isHorizontal() ? ev.getX() - downX : ev.getY() - downY;
        float across = isHorizontal() ? ev.getY() - downY : ev.getX() - downX;
        if (Math.abs(along) <= touchSlop || Math.abs(along) <= Math.abs(across)) {
            return false;
        }
        // Only a drag that opens through an enabled edge, or one that closes an open layout, counts.
        boolean towardsOpen = Math.signum(along) == Math.signum(openOffset());
        if (towardsOpen && offset == 0 && !Boolean.TRUE.equals(edgeEnabled.get(currentDragEdge))) {
            return false;
        }
        dragging = true;
        downX = ev.getX();
        downY = ev.getY();
        dragStartOffset = offset;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void release(boolean up) {
        float xvel = 0f;
        float yvel = 0f;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            xvel = velocityTracker.getXVelocity();
            yvel = velocityTracker.getYVelocity();
        }
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onHandRelease(this, xvel, yvel);
        }
        int open = openOffset();
        float vel = isHorizontal() ? xvel : yvel;
        float minFling = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        boolean shouldOpen;
        if (up && Math.abs(vel) > minFling * 4) {
            shouldOpen = Math.signum(vel) == Math.signum(open);
        } else {
            shouldOpen = Math.abs(offset) > Math.abs(open) / 2;
        }
        moveTo(shouldOpen ? open : 0, true, true);
    }

    private void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void setCurrentDragEdge(DragEdge edge) {
        if (edge != currentDragEdge && dragEdges.containsKey(edge)) {
            currentDragEdge = edge;
            offset = 0;
            applyOffset();
        }
    }

    private boolean isHorizontal() {
        return currentDragEdge == DragEdge.Left || currentDragEdge == DragEdge.Right;
    }

    /** Offset of the fully open surface: the bottom view's size, signed away from the edge. */
    private int openOffset() {
        View bottom = getCurrentBottomView();
        if (bottom == null) {
            return 0;
        }
        int size = isHorizontal() ? bottom.getWidth() : bottom.getHeight();
        return (currentDragEdge == DragEdge.Right || currentDragEdge == DragEdge.Bottom) ? -size : size;
    }

    private int clamp(int value) {
        int open = openOffset();
        return open < 0 ? Math.max(open, Math.min(0, value)) : Math.min(open, Math.max(0, value));
    }

    private void moveTo(final int target, boolean smooth, final boolean notify) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!smooth || !isLaidOut() || target == offset) {
            setOffset(target, notify);
            return;
        }
        final ValueAnimator slide = ValueAnimator.ofInt(offset, target);
        slide.setDuration(ANIMATION_MS);
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue(), notify);
            }
        });
        slide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == slide) {
                    animator = null;
                    setOffset(target, notify);
                }
            }
        });
        animator = slide;
        slide.start();
    }

    private void setOffset(int value, boolean notify) {
        Status before = lastStatus;
        offset = value;
        applyOffset();
        Status now = getOpenStatus();
        lastStatus = now;
        if (!notify || swipeListeners.isEmpty()) {
            return;
        }
        View surface = getSurfaceView();
        int left = surface == null ? 0 : surface.getLeft() + (int) surface.getTranslationX();
        int top = surface == null ? 0 : surface.getTop() + (int) surface.getTranslationY();
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            if (before == Status.Close && now != Status.Close) {
                listener.onStartOpen(this);
            } else if (before == Status.Open && now != Status.Open) {
                listener.onStartClose(this);
            }
            listener.onUpdate(this, left, top);
            if (now == Status.Open && before != Status.Open) {
                listener.onOpen(this);
            } else if (now == Status.Close && before != Status.Close) {
                listener.onClose(this);
            }
        }
    }

    /** Places the surface and the bottom views for the current offset. */
    private void applyOffset() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        boolean horizontal = isHorizontal();
        surface.setTranslationX(horizontal ? offset : 0);
        surface.setTranslationY(horizontal ? 0 : offset);
        for (java.util.Map.Entry<DragEdge, View> entry : dragEdges.entrySet()) {
            View bottom = entry.getValue();
            if (bottom == surface) {
                continue;
            }
            boolean current = entry.getKey() == currentDragEdge;
            bottom.setVisibility(current && offset != 0 ? View.VISIBLE : View.INVISIBLE);
            // The bottom view is laid at the edge it belongs to; PullOut starts it just outside.
            float dx = 0;
            float dy = 0;
            switch (entry.getKey()) {
                case Right:
                    dx = getWidth() - bottom.getRight();
                    break;
                case Left:
                    dx = -bottom.getLeft();
                    break;
                case Bottom:
                    dy = getHeight() - bottom.getBottom();
                    break;
                default:
                    dy = -bottom.getTop();
                    break;
            }
            if (showMode == ShowMode.PullOut && current) {
                int open = openOffset();
                if (horizontal) {
                    dx += offset - open;
                } else {
                    dy += offset - open;
                }
            }
            bottom.setTranslationX(dx);
            bottom.setTranslationY(dy);
        }
    }
}
