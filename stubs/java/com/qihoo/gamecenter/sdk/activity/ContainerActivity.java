/* Stand-in for the 360 game SDK (not served by any registry): the screen its intents name. */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
