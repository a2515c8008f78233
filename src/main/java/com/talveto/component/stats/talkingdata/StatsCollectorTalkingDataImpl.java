/*
 * Sends a named event to TalkingData against ComponentManager's main activity, so
 * ComponentManager.init must run first.
 */
package com.talveto.component.stats.talkingdata;

import com.talveto.component.ComponentManager;
import com.tendcloud.tenddata.TCAgent;

public class StatsCollectorTalkingDataImpl {

	public static void onEvent(String eventId) {
		TCAgent.onEvent(ComponentManager.getMainActivity(), eventId);
	}
}
