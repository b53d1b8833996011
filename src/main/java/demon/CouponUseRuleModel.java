/*
 * Wraps a help-text reply: result holds the call status and data a single DataBean with name and
 * content. content is HTML, so it has to be rendered as markup rather than shown as plain text.
 */
package demon;

/**
 * A help text (common/help_content.do): its title and HTML content.
 */
public class CouponUseRuleModel {
    public ResultM result;
    /**
     * A single object, not a list; it stays null until set.
     */
    public DataBean data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
