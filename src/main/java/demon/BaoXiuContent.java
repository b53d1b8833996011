/*
 * Plain holder for one repair submission: picture ids, a description and a repair type, all
 * strings with no validation. picIds is a single string rather than a list.
 */
package demon;

public class BaoXiuContent {

    private String picIds;
    private String description;
    private String repair_type;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicIds() {
        return picIds;
    }

    public void setPicIds(String picIds) {
        this.picIds = picIds;
    }

    public String getRepair_type() {
        return repair_type;
    }

    public void setRepair_type(String repair_type) {
        this.repair_type = repair_type;
    }
}
