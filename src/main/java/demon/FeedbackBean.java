package demon;

import java.util.List;

/**
 * Reply of common/feedBackList.do: the problem types shown on the feedback screen.
 */
public class FeedbackBean {

    /**
     * result : {"code":"0","message":"成功"}
     * data : [{"code":"1","name":"功能异常"}]
     */

    public ResultM result;
    public List<FeedbackData> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<FeedbackData> getData() {
        return data;
    }

    public void setData(List<FeedbackData> data) {
        this.data = data;
    }

    /**
     * check is not sent by the server; it holds the user's choice on the screen.
     */
    public static class FeedbackData {
        public String code;
        public String name;
        public boolean check;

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

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
