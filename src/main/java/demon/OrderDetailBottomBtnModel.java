/*
 * Carries the texts and settings for a bottom button. Data holds the button text, background
 * colour and type, a sign-in rule text and an acceptance tip, plus a YysmTimeInfo with pop-up
 * texts and a principal phone number. Accessors only return and assign, and YysmTimeInfo is an
 * inner class tied to a Data instance.
 */
package demon;

public class OrderDetailBottomBtnModel {
    /**
     * Null until set, so getData() must be checked before reading any button setting.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an OrderDetailBottomBtnModel. All its
     * values are Strings, so showButtonType is compared as text, for example
     * "2".equals(getShowButtonType()) for the sign-in case noted on that field.
     */
    public static class Data {
        /**
         * signInStandardExplain : 签到要求：1.预约时间1小时内需签到；2.6点前预约签到时间为预约上门时间1小时后；3.20点后预约签到时间为次日8点整。
         * yysmTimeInfo : {"yyTimeContent":"预约上门时间已简化，可联系负责人确认","popContent":"你正在对已预约上门的订单进行接单操作"}
         * showButtonType : 1
         * buttonBgColor : #FF772D
         * showButtonText : 抢单
         */
        public String applicationAcceptanceTip;
        /**
         * 对已预约上门的订单进行接单操作的提示
         **/
        private YysmTimeInfo yysmTimeInfo;
        /**
         * 签到要求
         **/
        private String signInStandardExplain;
        /**
         * 底部按钮文案
         **/
        private String showButtonText;
        /**
         * 底部按钮背景色
         **/
        private String buttonBgColor;
        /**
         * 底部按钮类型：1：接受申请 2：签到
         **/
        private String showButtonType;

        /**
         * applicationAcceptanceTip is public, so it can also be set directly with the same effect
         * as this setter; the other fields of Data are private.
         */
        public String getApplicationAcceptanceTip() {
            return applicationAcceptanceTip;
        }

        public void setApplicationAcceptanceTip(String applicationAcceptanceTip) {
            this.applicationAcceptanceTip = applicationAcceptanceTip;
        }

        public YysmTimeInfo getYysmTimeInfo() {
            return yysmTimeInfo;
        }

        public void setYysmTimeInfo(YysmTimeInfo yysmTimeInfo) {
            this.yysmTimeInfo = yysmTimeInfo;
        }

        public String getSignInStandardExplain() {
            return signInStandardExplain;
        }

        public void setSignInStandardExplain(String signInStandardExplain) {
            this.signInStandardExplain = signInStandardExplain;
        }

        public String getShowButtonText() {
            return showButtonText;
        }

        public void setShowButtonText(String showButtonText) {
            this.showButtonText = showButtonText;
        }

        /**
         * Holds the colour as text such as "#FF772D" from the sample, so turning it into a colour
         * value means parsing the hex digits after the #.
         */
        public String getButtonBgColor() {
            return buttonBgColor;
        }

        public void setButtonBgColor(String buttonBgColor) {
            this.buttonBgColor = buttonBgColor;
        }

        public String getShowButtonType() {
            return showButtonType;
        }

        public void setShowButtonType(String showButtonType) {
            this.showButtonType = showButtonType;
        }

        /**
         * Declared without static, so every instance belongs to an enclosing Data and must be made
         * with data.new YysmTimeInfo(). Reflective creation likewise has to supply that outer
         * Data, since the no-argument constructor below implicitly takes it.
         */
        public class YysmTimeInfo {
            private String orderPrincipalTel;
            private String yyTimeContent;
            private String popContent;

            public YysmTimeInfo() {

            }

            public String getYyTimeContent() {
                return yyTimeContent;
            }

            public void setYyTimeContent(String yyTimeContent) {
                this.yyTimeContent = yyTimeContent;
            }

            public String getOrderPrincipalTel() {
                return orderPrincipalTel;
            }

            public void setOrderPrincipalTel(String orderPrincipalTel) {
                this.orderPrincipalTel = orderPrincipalTel;
            }

            public String getPopContent() {
                return popContent;
            }

            public void setPopContent(String popContent) {
                this.popContent = popContent;
            }
        }
    }
}
