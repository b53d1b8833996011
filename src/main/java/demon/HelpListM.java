/*
 * Wraps a help-index reply: result holds the call status and data a list of HelpListBean, each an
 * id with a display name.
 */
package demon;

import java.util.List;

/**
 * Reply of common/help_index.do: the help entries, each opened by its id.
 */
public class HelpListM {

    /**
     * result : {"code":"0","message":"成功"}
     * data : [{"id":"1","name":"如何接单"}]
     */

    public ResultM result;
    public List<HelpListBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<HelpListBean> getData() {
        return data;
    }

    public void setData(List<HelpListBean> data) {
        this.data = data;
    }

    public static class HelpListBean {
        /**
         * The id is text, for example "1"; keep it as given and compare it with equals rather than
         * parsing it.
         */
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
