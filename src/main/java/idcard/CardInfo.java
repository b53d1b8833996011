package idcard;

import java.io.Serializable;

/**
 * What was read from an ID card. Front side: name, num, sex, mingZu (ethnic group), birthday
 * ("yyyy-MM-dd"), address; back side: authority and period of validity. Serializable as it travels
 * in the "card" extra.
 */
public class CardInfo implements Serializable {
    private String name;
    private String num;
    private String sex;
    private String mingZu;
    private String birthday;
    private String address;
    private String authority;
    private String period;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMingZu() {
        return mingZu;
    }

    public void setMingZu(String mingZu) {
        this.mingZu = mingZu;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
