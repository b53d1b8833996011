/*
 * Holds the list of PrivilegeBean entries as data, with a plain getter and setter. The field stays
 * null until it is set.
 */
package com.ixreren.worker.privilege.model;

import java.util.List;

public class PrivilegeListModel {


    private List<PrivilegeBean> data;



    public List<PrivilegeBean> getData() {
        return data;
    }

    public void setData(List<PrivilegeBean> data) {
        this.data = data;
    }


}
