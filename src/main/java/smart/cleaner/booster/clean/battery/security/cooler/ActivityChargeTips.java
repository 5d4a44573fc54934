/*
 * Shows a charging tip chosen by the intent's charge_type extra (1 fast, 2 full, 3 trickle) and
 * finishes for a missing, zero or above-3 value. Any touch closes the screen.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

public class ActivityChargeTips extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_tips);

        FlurryLogger.initFlurry(this, "YOUR_FLURRY_API_KEY");
        ReportSender.appendFuncRecord(this, "41");

        FlurryLogger.logEvent("C_C_T");

        Intent intent = getIntent();
        // A missing extra reads as 0 and is rejected here. A negative value passes this check and
        // matches no branch below, so the layout's own texts stay.
        if (intent == null || intent.getIntExtra("charge_type", 0) == 0 || intent.getIntExtra("charge_type", 0) > 3)
        {
            finish();
            return;
        }


        TextView title = (TextView) findViewById(R.id.charge_title);
        TextView description = (TextView) findViewById(R.id.charge_description);


        int chargeType = intent.getIntExtra("charge_type", 0);
        if (chargeType == 1)
        {
            title.setText(R.string.fast_charge);
            description.setText(R.string.fast_charge_tips);
        }
        else if (chargeType == 2)
        {
            title.setText(R.string.full_charge);
            description.setText(R.string.full_charge_tips);
        }
        else if (chargeType == 3)
        {
            title.setText(R.string.trickle_charge);
            description.setText(R.string.trickle_charge_tips);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning true marks the touch as consumed after closing the screen.
        finish();
        return true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }
}
