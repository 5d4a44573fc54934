/*
 * Runs the CPU cooling screen. Each time it resumes without coolingDone set, onResume restarts the
 * scanner and schedules a one-shot CoolerTimerTask after 3800 ms. onPause stops the scanner and
 * cancels the timer, so a return to the screen restarts the scan and the full delay. Each onStart
 * opens an analytics session and starts a new CpuCoolerThread. The animation steps (scanner
 * fade-out, fan and mountain fade-in, snow fade-in and fanning) are public, and most attach a
 * listener built with this activity, which can call the next step. loadAd requests the ad for the
 * placement the result screen later reads from the cache.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;

import smart.cleaner.booster.ads.AdLoader;
import smart.cleaner.booster.ads2.AdPlacementIds;
import smart.cleaner.booster.custom.views.CpuScanner;
import smart.cleaner.booster.notify.AppStateHelper;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

public class ActivityCPUCooler extends Activity
{
    // Global
    public String logTag = ActivityCPUCooler.class.getName();
    CpuScanner cpuScanner;

    private FrameLayout cpuCoolerLayout;
    private ImageView fanImage;
    private ImageView snowMountain;
    private ImageView snowImage;
    private TextView scanText;

    private CoolerHandler coolingController;
    private TextView titleText;
    private Timer timer;
    /**
     * Set to false in onCreate. While it is false, every onResume restarts the scan and the timer.
     */
    boolean coolingDone;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cooler);
        AppStateHelper.recordFeature(this, 3);

        FlurryLogger.initFlurry(this, "YOUR_FLURRY_API_KEY");
        ReportSender.appendFuncRecord(this, "42");

        FlurryLogger.logEvent("A_CC_C");

        titleText = (TextView) findViewById(R.id.head_name);
        titleText.setText(R.string.cpu_cooler);

        cpuScanner = (CpuScanner) findViewById(R.id.cpuScanner);
        fanImage = (ImageView) findViewById(R.id.cpuCoolerFan);
        cpuCoolerLayout = (FrameLayout) findViewById(R.id.cpuCooler);
        scanText = (TextView) findViewById(R.id.txtScanCpu);
        snowMountain = (ImageView) findViewById(R.id.cpuSnowMountain);
        snowImage = (ImageView) findViewById(R.id.cpuCoolerSnow);

        LinearLayout back = (LinearLayout) findViewById(R.id.back);

        coolingController = new CoolerHandler(this);

        back.setOnClickListener(new CpuCoolerCloseListener(this));
        coolingDone = false;
        loadAd();
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        if(!coolingDone)
        {
            cpuScanner.startScan();
            scheduleCoolingEnd();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        FlurryLogger.startSession(this);
        // onStart runs on every return to view, so a new worker thread starts each time.
        startWorker();
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        cpuScanner.stopScan();
        cpuScanner.clearAnimation();
        cancelTimer();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Ends the session opened in onStart.
        FlurryLogger.endSession(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    private void startWorker()
    {
        new CpuCoolerThread(ActivityCPUCooler.this).start();
    }

    private void scheduleCoolingEnd()
    {
        // The task is built with the handler, so its work is passed to coolingController.
        CoolerTimerTask timerTask = new CoolerTimerTask(coolingController);

        // Cancelling any earlier timer keeps at most one pending task. Timer.cancel also ends that
        // timer's thread.
        if(timer != null)
        {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(timerTask, 3800);
    }

    private void cancelTimer()
    {
        if(timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    private void loadAd()
    {
        String posId = AdPlacementIds.resolveAdId(this, "YOUR_PLACEMENT_ID_CPU_COOLER");
        AdLoader adLoader = new AdLoader(this, posId);
        adLoader.loadAd();
    }

    public void fadeOutScanner() {
        // A linear interpolator replaces whatever the animation resource sets.
        LinearInterpolator lin = new LinearInterpolator();
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.cpu_scanner_fade_out);
        fadeOut.setInterpolator(lin);
        fadeOut.setAnimationListener(new FanFadeOutListener(ActivityCPUCooler.this));
        cpuScanner.startAnimation(fadeOut);

    }

    public void showFanFadeIn() {
        // One Animation instance drives both the mountain and the fan background. Its single
        // listener is attached to that shared instance.
        Animation fanFadeIn = AnimationUtils.loadAnimation(this, R.anim.cpu_fan_fade_in);
        fanFadeIn.setAnimationListener(new SnowFadeInListener(ActivityCPUCooler.this));
        snowMountain.startAnimation(fanFadeIn);//显示雪山
        snowMountain.setVisibility(View.VISIBLE);
        cpuCoolerLayout.startAnimation(fanFadeIn);//显示风扇叶背景
        cpuCoolerLayout.setVisibility(View.VISIBLE);
    }

    public void showSnowFadeIn()
    {
        Animation showSnow = AnimationUtils.loadAnimation(this, R.anim.cpu_fan_fade_in);
        // The duration from the shared fade-in resource is overridden with 3000 ms for the snow.
        showSnow.setDuration(3000);
        snowImage.startAnimation(showSnow);
        snowImage.setVisibility(View.VISIBLE);
    }

    public void startFanning()
    {
        scanText.setText(R.string.cpu_cooling);//文字变cooling
        Animation fanning = AnimationUtils.loadAnimation(this, R.anim.cpu_fanning);//开始转风扇
        fanning.setAnimationListener(new FanningEndListener(ActivityCPUCooler.this));
        fanImage.startAnimation(fanning);
    }
}
