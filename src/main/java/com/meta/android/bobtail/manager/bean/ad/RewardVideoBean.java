package com.meta.android.bobtail.manager.bean.ad;

import com.meta.android.solvario.manager.bean.base.AdTemplateBean;

/**
 * A reward video ad of the in-house ad server's fill; its page follows the ad's template.
 */
public class RewardVideoBean extends AdTemplateBean {
}
