/*
 * Feedback form with a contact field and a message field. The submit button's listener can call
 * validateFeedback and use showLoading and hideLoading around the send. An analytics session is
 * opened in onStart and closed in onStop.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import smart.cleaner.booster.custom.app.Feedback;
import smart.cleaner.booster.custom.views.ToastHelper;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

/**
 * 意见反馈
 *
 */

public class ActivityFeedback extends Activity {

    /**
     * Holds the runtime class name, which differs for a subclass.
     */
    public String className = getClass().getName();//当前界面的类名
    /**
     * 联系方式输入框
     */
    EditText contactEdit = null;
    /**
     * 反馈内容输入框
     */
    EditText contentEdit = null;

    private ImageView loadingImage;
    private AnimationDrawable loadingAnim;

    private Button submitButton = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        FlurryLogger.initFlurry(ActivityFeedback.this, "YOUR_ANALYTICS_API_KEY");
        ReportSender.appendFuncRecord(ActivityFeedback.this, "4");
        FlurryLogger.logEvent("AF_O");
        initViews();
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard, which shows it when it is hidden, so the content box that
        // initViews focused can be typed into straight away.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The null checks let this run safely before initViews has bound the views.
     */
    final void showLoading() {
        if (null != loadingImage)
            loadingImage.setVisibility(View.VISIBLE);
        if (null != loadingAnim)
            loadingAnim.start();
    }

    final void hideLoading() {
        if (null != loadingImage)
            loadingImage.setVisibility(View.GONE);
        if (null != loadingAnim)
            loadingAnim.stop();
    }

    private void initViews() {
        contactEdit = (EditText) findViewById(R.id.feedback_contact_edit);
        contentEdit = (EditText) findViewById(R.id.feedback_content_edit);
        contentEdit.requestFocus();

        loadingImage = (ImageView) findViewById(R.id.loading);
        loadingImage.setImageResource(R.anim.ad_loading_anim);
        // The cast needs ad_loading_anim to be an animation-list.
        loadingAnim = (AnimationDrawable) loadingImage.getDrawable();

        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));

        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(new FeedbackCloseClickListener(this));
    }

    /**
     * 验证聊天内容和联系方式是否合法
     */
    final boolean validateFeedback(Feedback feedback) {
        // Checks run in order: a missing object, then the message, then the contact. The first
        // failure shows its toast and returns false, and whitespace-only text counts as empty; so
        // a blank message with a blank contact reports only the message.
        if (null == feedback) {
            ToastHelper.makeText(ActivityFeedback.this, R.string.activity_feedback_unknown_error_tips, Toast.LENGTH_LONG).show();
        } else if (null == feedback.message || "".equals(feedback.message.trim())) {
            ToastHelper.makeText(ActivityFeedback.this, R.string.activity_feedback_invalid_message_tips, Toast.LENGTH_LONG).show();
        } else if (null == feedback.contact || "".equals(feedback.contact.trim())) {
            ToastHelper.makeText(ActivityFeedback.this, R.string.activity_feedback_invalid_contact_tips, Toast.LENGTH_LONG).show();
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with endSession in onStop.
        FlurryLogger.startSession(ActivityFeedback.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryLogger.endSession(ActivityFeedback.this);
    }

}
