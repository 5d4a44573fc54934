package a.a.a.b;

import android.app.Activity;

/**
 * Stand-in for the obfuscated support-library FragmentActivity (a.a.a.b.r), which cannot be had.
 * BaseActivity extends it and uses only plain Activity members, so an Activity is enough.
 */
public class r extends Activity {
}
