/*
 * Wraps a help-detail reply: result holds the call status and data one DataBean with content and
 * imageList.
 */
package demon;

import java.util.List;

/**
 * Reply of common/help_content.do: the entry's text and its picture URLs.
 */
public class HelpDetailM {

    /**
     * result : {"code":"0","message":"成功"}
     * data : {"content":"帮助内容","imageList":["http://.../1.jpg"]}
     */

    public ResultM result;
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
        public String content;
        /**
         * Picture URLs in list order; the list is null until set, so check it before looping. Each
         * entry is one address, and an empty list means there are no pictures.
         */
        public List<String> imageList;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }
    }
}
