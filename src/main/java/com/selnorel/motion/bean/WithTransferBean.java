/*
 * Models a paged list of records inside a status wrapper: the outer object carries a numeric code,
 * a message, a success flag, a time and a trace id next to one DataBean. DataBean holds the page
 * position, page size and total together with a List of ListBean records, and each ListBean holds
 * one record's applicant, audit and transfer values. Reading goes outer to inner, from getData()
 * to getList() to each element's getters, and any step yields null when that part was never set.
 * Unlike UserInfoBean, the class extends no parent, so it holds all of these fields itself.
 */
package com.selnorel.motion.bean;

import java.util.List;

public class WithTransferBean {
    /**
     * code and success are separate fields with nothing tying them, so they can disagree; a caller
     * decides which one it checks.
     */
    private int code;
    private DataBean data;
    private String msg;
    private boolean success;
    /**
     * Kept as a String and never parsed here.
     */
    private String time;
    private String traceId;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * A boolean getter named with the is- prefix; it returns false while setSuccess has never been
     * called.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Static, so a DataBean can be created without an outer instance, as new
     * WithTransferBean.DataBean().
     */
    public static class DataBean {
        /**
         * Null until setList is called; setList stores the caller's list reference, so later
         * changes to that list show through getList.
         */
        private List<ListBean> list;
        /**
         * Typed as Object, so a caller must check and cast before using it.
         */
        private Object otherInfo;
        /**
         * pageIndex, pageSize and total are independent ints, and nothing checks them against each
         * other or against the list size. A page count must be computed outside, e.g. total 45 and
         * pageSize 20 give (45 + 20 - 1) / 20 = 3 in integer division.
         */
        private int pageIndex;
        private int pageSize;
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public Object getOtherInfo() {
            return otherInfo;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setOtherInfo(Object otherInfo) {
            this.otherInfo = otherInfo;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Nested static inside DataBean, so it is named WithTransferBean.DataBean.ListBean from
         * outside.
         */
        public static class ListBean {
            /**
             * agreeTransferId and money are Object-typed with no fixed type, so callers test with
             * instanceof before casting; money needs conversion before any arithmetic.
             */
            private Object agreeTransferId;
            /**
             * applyTime and auditTime are plain Strings; nothing parses them or checks that one
             * comes before the other.
             */
            private String applyTime;
            private String auditId;
            /**
             * auditStatus and transferStatus are separate int codes; nothing here relates them or
             * interprets their values.
             */
            private int auditStatus;
            private String auditTime;
            private int energyBeanNum;
            private String id;
            private Object money;
            private String name;
            private String phone;
            private int transferStatus;
            /**
             * Set separately from id, so the two may hold different values.
             */
            private String userId;

            public Object getAgreeTransferId() {
                return agreeTransferId;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public String getAuditId() {
                return auditId;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public String getAuditTime() {
                return auditTime;
            }

            public int getEnergyBeanNum() {
                return energyBeanNum;
            }

            public String getId() {
                return id;
            }

            public Object getMoney() {
                return money;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public int getTransferStatus() {
                return transferStatus;
            }

            public String getUserId() {
                return userId;
            }

            public void setAgreeTransferId(Object agreeTransferId) {
                this.agreeTransferId = agreeTransferId;
            }

            public void setApplyTime(String applyTime) {
                this.applyTime = applyTime;
            }

            public void setAuditId(String auditId) {
                this.auditId = auditId;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            public void setAuditTime(String auditTime) {
                this.auditTime = auditTime;
            }

            public void setEnergyBeanNum(int energyBeanNum) {
                this.energyBeanNum = energyBeanNum;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMoney(Object money) {
                this.money = money;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setTransferStatus(int transferStatus) {
                this.transferStatus = transferStatus;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
