package smart.cleaner.booster.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * Swipe to unlock: a rightward drag that starts on the touch view moves the content with the
 * finger. Released past half the width, or flung to the right, the content scrolls off the screen
 * and the listener is told; otherwise it scrolls back. Vertical and leftward drags are left to the
 * children.
 */
public class SildingLayout extends RelativeLayout implements Runnable {

	private final Scroller scroller;
	private final int touchSlop;
	private final int minFlingVelocity;
	private View touchView;
	private Dismissible listener;
	private VelocityTracker velocityTracker;
	private float downX;
	private float downY;
	private boolean sliding;
	private boolean finishing;

	public SildingLayout(Context context) {
		this(context, null);
	}

	public SildingLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SildingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		// Eight times the system minimum, so only a firm rightward flick counts as a fling.
		minFlingVelocity = config.getScaledMinimumFlingVelocity() * 8;
	}

	public void setOnSildingFinishListener(Dismissible listener) {
		this.listener = listener;
	}

	/**
	 * The view whose touches start the slide; the whole layout moves.
	 */
	public void setTouchView(View touchView) {
		this.touchView = touchView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The down is recorded here too, since a child may consume it and onTouchEvent then never
		// sees it.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			down(ev);
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			track(ev);
			// Once this is a slide, true takes the rest of the gesture from the child.
			return startsSlide(ev);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			down(ev);
			// Claiming the down on the touch view makes the later moves come here.
			return isOnTouchView() || super.onTouchEvent(ev);
		case MotionEvent.ACTION_MOVE:
			track(ev);
			if (sliding || startsSlide(ev)) {
				// A negative scroll moves the content right; max 0 keeps it from going left of its
				// start.
				scrollTo(-(int) Math.max(0, ev.getRawX() - downX), 0);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			track(ev);
			// Pixels per second; a positive value is rightward.
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			// The next down or track obtains a fresh tracker.
			velocityTracker.recycle();
			velocityTracker = null;
			if (sliding) {
				sliding = false;
				// Example: width 1080, dragged 600 px right: scrollX -600 is past 540, so the
				// content goes off.
				if (-getScrollX() > getWidth() / 2 || velocity > minFlingVelocity) {
					finishing = true;
					// Ends at -width, fully past the right edge.
					scroller.startScroll(getScrollX(), 0, -getWidth() - getScrollX(), 0);
				} else {
					scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
				}
				// run steps the Scroller every 16 ms until it ends.
				post(this);
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * One scroll step; when the scroll out has ended the listener is told.
	 */
	@Override
	public void run() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postDelayed(this, 16);
		} else if (finishing && listener != null) {
			listener.dismiss();
		}
	}

	private void down(MotionEvent ev) {
		downX = ev.getRawX();
		downY = ev.getRawY();
		sliding = false;
		// A tracker left from a gesture that had no up is recycled first.
		if (velocityTracker != null)
			velocityTracker.recycle();
		velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
	}

	private void track(MotionEvent ev) {
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
	}

	private boolean startsSlide(MotionEvent ev) {
		float dx = ev.getRawX() - downX;
		// It must start on the touch view, pass the slop, and be more horizontal than vertical; a
		// leftward dx never passes the slop.
		if (!finishing && isOnTouchView() && dx > touchSlop && dx > Math.abs(ev.getRawY() - downY))
			sliding = true;
		return sliding;
	}

	private boolean isOnTouchView() {
		if (touchView == null)
			return false;
		// When the layout itself is the touch view, any down counts.
		if (touchView == this)
			return true;
		int[] at = new int[2];
		touchView.getLocationOnScreen(at);
		// Raw coordinates are compared with the screen location, so scrolling or offsetting the
		// layout does not matter.
		return downX >= at[0] && downX < at[0] + touchView.getWidth()
				&& downY >= at[1] && downY < at[1] + touchView.getHeight();
	}
}
