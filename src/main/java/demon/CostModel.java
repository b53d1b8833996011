/*
 * Holds one cost line of a quote as text fields, plus an optional link to an earlier version of
 * that line. An edited line can carry its previous version in oldCostDetail, which is itself a
 * CostModel, so the nesting can go more than one level deep.
 */
package demon;

/**
 * 报价明细中的一项费用。updateFlag "3" 表示已被修改后的新项取代；oldCostDetail 为修改前的旧项。
 */
public class CostModel {
    private String name;
    /**
     * Price, count and moeny are kept as strings, so any arithmetic on them needs parsing first; a
     * field that is never set stays null.
     */
    private String unitPrice;
    private String count;
    private String moeny;
    private String materialBrand;
    private String model;
    private String size;
    private String remarks;
    /**
     * Holds a code as text, so test it with "3".equals(updateFlag) rather than numerically; this
     * also gives false for null.
     */
    private String updateFlag;
    /**
     * Null unless an earlier version is attached; when set, it is another full CostModel whose own
     * oldCostDetail may also be set.
     */
    private CostModel oldCostDetail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMoeny() {
        return moeny;
    }

    public void setMoeny(String moeny) {
        this.moeny = moeny;
    }

    public String getMaterialBrand() {
        return materialBrand;
    }

    public void setMaterialBrand(String materialBrand) {
        this.materialBrand = materialBrand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }

    public CostModel getOldCostDetail() {
        return oldCostDetail;
    }

    /**
     * Stores the reference as given, so later changes to that object show through this one.
     */
    public void setOldCostDetail(CostModel oldCostDetail) {
        this.oldCostDetail = oldCostDetail;
    }
}
