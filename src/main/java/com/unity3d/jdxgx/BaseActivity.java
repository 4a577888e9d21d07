package com.unity3d.jdxgx;

import android.app.Activity;

/**
 * The game's base activity.
 */
public class BaseActivity extends Activity {
}
