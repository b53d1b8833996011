package demon;

/**
 * One choosable item (bank, brand, team...): isChecked is "1" when chosen, score the initial rating
 * it gives.
 */
public class DataBaseModel {
    private String code;
    private String name;
    private String isChecked;
    private String score;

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

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
