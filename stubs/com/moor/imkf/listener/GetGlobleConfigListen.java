/* Stand-in for the 7moor customer-service SDK's listener for the web-chat schedule. */
package com.moor.imkf.listener;

import com.moor.imkf.model.entity.ScheduleConfig;

public interface GetGlobleConfigListen {
    void getPeers();

    void getSchedule(ScheduleConfig scheduleConfig);
}
