/*
 * Adapts StatsUtil event callbacks to KsStatsReporter. Each parameter map is passed unchanged to
 * ThreadMgr.exec, which runs sendLog instead of calling it on the caller's thread.
 */
package com.meta.android.jerry.wrapper.kuaishou.extra.monitor;

import com.meta.android.jerry.protocol.util.ThreadMgr;
import com.meta.android.sdk.common.util.StatsUtil;

import java.util.Map;

public class StatsEventDispatcher implements StatsUtil.Impl {

	public final KsStatsReporter reporter;

	public StatsEventDispatcher(KsStatsReporter reporter) {
		this.reporter = reporter;
	}

	@Override
	public void onEvent(Map<String, Object> params) {

		ThreadMgr.exec(new Runnable() {
			@Override
			public void run() {
				reporter.sendLog(params);
			}
		});

	}

}
