// Stand-in for Unity's UnityPlayerActivity: the engine is not rebuilt here, so this is a plain
// Activity that the SDK's MainActivity extends.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity
{
}
