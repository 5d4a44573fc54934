/*
 * Shows how much the shortcut freed. obj is parsed as a long and passed through
 * MemoryManager.computeReleasedMemory and FileSizeFormatter. The sized part between the
 * parentheses of the cleaned string is then coloured and loses its brackets.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import smart.cleaner.booster.custom.app.MemoryManager;
import smart.cleaner.booster.utility.FileSizeFormatter;

class CleanedResultHandler extends Handler {
	final ActivityBoostShortCut activity;

	CleanedResultHandler(ActivityBoostShortCut activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// obj must print as a whole number, or Long.valueOf throws NumberFormatException.
		long cleanedAmount = Long.valueOf(msg.obj.toString()).longValue();
		long cleaned = MemoryManager.computeReleasedMemory(cleanedAmount,
				this.activity);
		String cleanedStr = FileSizeFormatter.formatSize(cleaned);
		String cleanTxt = this.activity.getString(R.string.cleaned, new Object[] { cleanedStr });
		int startIndex = cleanTxt.indexOf("(") + 1;
		int endIndex = cleanTxt.indexOf(")");
		SpannableStringBuilder txtSpannable = new SpannableStringBuilder(
				cleanTxt);
		int color = this.activity.getResources().getColor(
				R.color.one_tap_memory_color);
		txtSpannable.setSpan(new ForegroundColorSpan(color), startIndex,
				endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		int closeIndex = cleanTxt.indexOf(")");
		if ((startIndex > 1) && (closeIndex > 1)) {
			// Runs only when '(' sits past index 0 and ')' past index 1. The span shrinks with
			// each delete: for "Freed (1.2 MB)" the span 7..13 becomes 6..12, and the second
			// delete removes the ')' that has shifted to 12.
			txtSpannable.delete(startIndex - 1, startIndex);
			txtSpannable.delete(closeIndex - 1, closeIndex);
		}
		this.activity.showTip(txtSpannable);
	}
}
