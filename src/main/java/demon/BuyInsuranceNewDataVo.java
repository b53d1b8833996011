/*
 * Holds insurance purchase details as strings: a type, a start time, the insured person's name and
 * id number, two notice texts and a give flag. No value is parsed or checked. toString prints all
 * seven fields by name, including the name and id number.
 */
package demon;

public class BuyInsuranceNewDataVo {
    /**
     * type : 1
     * begin_time : 2018-01-02
     * highNotice : 活动
     * lowNotice : 活动
     */

    private String type;
    /**
     * Kept as text in the form shown in the sample; nothing here parses or checks it.
     */
    private String begin_time;
    private String recognizee_name;
    private String recognizee_idcard;
    private String highNotice;
    private String lowNotice;
    /**
     * Kept as text with no default, so it reads null until set.
     */
    private String isGive;

    public String getHighNotice() {
        return highNotice;
    }

    public void setHighNotice(String highNotice) {
        this.highNotice = highNotice;
    }

    public String getLowNotice() {
        return lowNotice;
    }

    public void setLowNotice(String lowNotice) {
        this.lowNotice = lowNotice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getRecognizee_name() {
        return recognizee_name;
    }

    public void setRecognizee_name(String recognizee_name) {
        this.recognizee_name = recognizee_name;
    }

    public String getRecognizee_idcard() {
        return recognizee_idcard;
    }

    public void setRecognizee_idcard(String recognizee_idcard) {
        this.recognizee_idcard = recognizee_idcard;
    }

    public String getIsGive() {
        return isGive;
    }

    public void setIsGive(String isGive) {
        this.isGive = isGive;
    }

    @Override
    public String toString() {
        return "BuyInsuranceNewDataVo{" +
                "type='" + type + '\'' +
                ", begin_time='" + begin_time + '\'' +
                ", recognizee_name='" + recognizee_name + '\'' +
                ", recognizee_idcard='" + recognizee_idcard + '\'' +
                ", isGive='" + isGive + '\'' +
                ", highNotice='" + highNotice + '\'' +
                ", lowNotice='" + lowNotice + '\'' +
                '}';
    }
}
