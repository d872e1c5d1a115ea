package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player activity, the app's launch activity. Unity is not
 * rebuilt here: this plain Activity only lets a tap on a notification land somewhere under test.
 */
public class UnityPlayerActivity extends Activity {
}
