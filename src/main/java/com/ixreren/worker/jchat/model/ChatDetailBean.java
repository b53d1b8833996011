/*
 * Holds one response: a result status and a data part whose mems list has one entry per chat
 * member, with phone, nickname, icon, role and an external-worker flag. Every value is a string, a
 * list or a nested bean with plain getters and setters and no checks, so any value never set stays
 * null.
 */
package com.ixreren.worker.jchat.model;

import demon.ResultM;
import java.util.List;

/**
 * The members of an order's group chat (common/memInfo.do).
 */
public class ChatDetailBean {
    /**
     * result and data are public as well as having accessors, so callers can read or replace them
     * directly; the nested beans' fields are private.
     */
    public ResultM result;
    public DataBean data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * mems is null until set, so callers iterating it must check for null first.
         */
        private List<MemsBean> mems;

        public List<MemsBean> getMems() {
            return mems;
        }

        public void setMems(List<MemsBean> mems) {
            this.mems = mems;
        }

        public static class MemsBean {
            /**
             * tel and the other member fields are stored exactly as given, with no parsing or
             * formatting.
             */
            private String tel;
            private String nickName;
            private String icon;
            /**
             * e.g. 客户, 客服, 师傅, 包工头, 外聘师傅.
             */
            private String role;
            /**
             * Set on the signed-in member by the screen: "1" when he is an external worker.
             */
            private String isExternalWorker;

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public String getIsExternalWorker() {
                return isExternalWorker;
            }

            public void setIsExternalWorker(String isExternalWorker) {
                this.isExternalWorker = isExternalWorker;
            }
        }
    }
}
