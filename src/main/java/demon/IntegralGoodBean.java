/*
 * A plain holder for one points-store item: its identifier, picture, description and cost, plus
 * one spec title with the list of choices under it. No field is checked or parsed here. Every
 * value is whatever was set last, and null by default.
 */
package demon;

import java.util.List;

/**
 * A goods of the points store. name is its spec's title (e.g. size) and values the choices;
 * needScore is the points it costs, as text.
 */
public class IntegralGoodBean {
    private String goodsId;
    private String goodsName;
    private String goodsPic;
    private String goodsDesc;
    /**
     * Held as text, so comparing it with a points balance needs parsing first; for example "500"
     * has to become the number 500.
     */
    private String needScore;
    /**
     * The title of the item's single spec. It goes with values, which holds that spec's choices.
     */
    private String name;
    /**
     * One list for the one spec named by name. An item with two specs cannot be held in this
     * shape.
     */
    private List<String> values;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getNeedScore() {
        return needScore;
    }

    public void setNeedScore(String needScore) {
        this.needScore = needScore;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
