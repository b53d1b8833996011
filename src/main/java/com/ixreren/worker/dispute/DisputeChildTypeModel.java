/*
 * Holds the reply listing a dispute kind's sub-types: a result status and the sub-types, each a
 * code and a name plus a local select flag.
 */
package com.ixreren.worker.dispute;

import demon.ResultM;

import java.util.List;

/**
 * The sub-types of a dispute kind.
 */
public class DisputeChildTypeModel {
    public ResultM result;
    public List<TypeBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<TypeBean> getData() {
        return data;
    }

    /**
     * Stores the given list as is, so later edits to it show through getData.
     */
    public void setData(List<TypeBean> data) {
        this.data = data;
    }

    /**
     * One sub-type; code "1099" or "99099" is "other", with free text. select marks the chosen one.
     */
    public static class TypeBean {
        private String code;
        private String name;
        /**
         * A plain boolean, false until set, so every sub-type starts unchosen unless something
         * sets it.
         */
        private boolean select;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
