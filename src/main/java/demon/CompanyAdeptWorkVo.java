package demon;

import java.io.Serializable;

/**
 * A kind of work a company is good at; isSelect "1" when chosen, code "99" is "other" with its
 * otherRemark. Serializable because MyCompanyModel is saved whole.
 */
public class CompanyAdeptWorkVo implements Serializable {
    private String code;
    private String name;
    private String isSelect;
    private String otherRemark;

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

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getOtherRemark() {
        return otherRemark;
    }

    public void setOtherRemark(String otherRemark) {
        this.otherRemark = otherRemark;
    }
}
