package com.talveto.component.plugin.dianxin;

import com.talveto.component.plugin.migu.MiguPlugin;

/**
 * China Telecom's build pays through Migu billing, whose library MiguApplication loads.
 */
public class DianxinPlugin extends MiguPlugin {

	@Override
	public String getName() {
		return "dianxin-plugin";
	}
}
