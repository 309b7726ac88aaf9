/* Stand-in for the 7moor customer-service SDK's web-chat schedule. */
package com.moor.imkf.model.entity;

import java.util.ArrayList;
import java.util.List;

public class ScheduleConfig {
    private String scheduleId = "";
    private String processId = "";
    private EntranceNodeBean entranceNode;
    private List<Object> leavemsgNodes;

    public String getScheduleId() {
        return scheduleId;
    }

    public String getProcessId() {
        return processId;
    }

    public EntranceNodeBean getEntranceNode() {
        return entranceNode;
    }

    public List<Object> getLeavemsgNodes() {
        return leavemsgNodes;
    }

    public static class EntranceNodeBean {
        private List<EntrancesBean> entrances = new ArrayList<>();

        public List<EntrancesBean> getEntrances() {
            return entrances;
        }

        public static class EntrancesBean {
            private String _id;
            private String name;
            private String processTo;
            private String processType;

            public String get_id() {
                return _id;
            }

            public void set_id(String id) {
                this._id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getProcessTo() {
                return processTo;
            }

            public void setProcessTo(String processTo) {
                this.processTo = processTo;
            }

            public String getProcessType() {
                return processType;
            }

            public void setProcessType(String processType) {
                this.processType = processType;
            }
        }
    }
}
