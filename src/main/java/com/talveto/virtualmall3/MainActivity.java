package com.talveto.virtualmall3;

import android.app.Activity;
import android.os.Bundle;

import com.talveto.component.ComponentManager;

/**
 * The game's activity: it starts the components and hands its lifecycle to them.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ComponentManager.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ComponentManager.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ComponentManager.onPause();
	}

	@Override
	protected void onDestroy() {
		ComponentManager.onDestroy();
		super.onDestroy();
	}

	/**
	 * Leaves only when every plugin agrees; a plugin that says no shows its own exit dialog.
	 */
	@Override
	public void onBackPressed() {
		if (ComponentManager.onExit()) {
			super.onBackPressed();
		}
	}
}
