package smart.cleaner.booster.custom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The CPU scan on the cooler screen: while scanning, a line sweeps from top to bottom over the
 * view, again and again.
 */
public class CpuScanner extends View {

	private static final long SWEEP_MS = 1200;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean scanning;
	private long startTime;

	public CpuScanner(Context context) {
		this(context, null);
	}

	public CpuScanner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CpuScanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setColor(0xCCFFFFFF);
		// 3 dp, converted to pixels.
		paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
	}

	public void startScan() {
		scanning = true;
		// Every call restarts the sweep from the top.
		startTime = SystemClock.uptimeMillis();
		invalidate();
	}

	public void stopScan() {
		scanning = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!scanning)
			return;
		// Example: height 600, 300 ms into a sweep gives 600*300/1200 = 150; the modulo restarts
		// at the top every 1200 ms.
		float y = getHeight() * ((SystemClock.uptimeMillis() - startTime) % SWEEP_MS) / (float) SWEEP_MS;
		canvas.drawLine(0, y, getWidth(), y, paint);
		// Redraws about every 16 ms only while scanning; after stopScan the next draw ends the
		// loop.
		postInvalidateDelayed(16);
	}
}
