/*
 * Lists insured persons to submit, each with name, ID card, insurance type, start time and a
 * string gift flag.
 */
package demon;

import java.util.List;

public class SubmitInsuranceModel {
    public List<Data> list;
    public static class Data{
        public String recognizee_name;//被保人姓名
        public String recognizee_idcard;//被保人身份证
        public String type;//保险类型
        public String begin_time;//开始时间
        public String isGive;//是否是赠送（“1”赠送，"0"不赠送）
    }
}
