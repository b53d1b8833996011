package com.ixreren.worker.repairsContent.model;

import java.util.List;

/**
 * The units a repair line may be counted in (个, 米, 平方...).
 */
public class RepairsUnitsModel {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
