/*
 * Models a settings response that pairs a ResultM status with a data object of three string
 * settings. These are a binding flag, an official-accounts value and a call-us value. Every value
 * is a String, so callers compare text, for example against "0", rather than numbers.
 */
package demon;

public class SystenSetM {


    /**
     * result : {"code":"000","message":"0"}
     * data : {"bindingflag":"0","official_accounts":"0","call_us":"0"}
     */

    public ResultM result;
    /**
     * Stays null until it is set through setData or by a JSON mapper.
     */
    public ObjectBean data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public ObjectBean getData() {
        return data;
    }

    public void setData(ObjectBean data) {
        this.data = data;
    }



    /**
     * The getters and setters only read or write the public fields, with no checks or conversion.
     */
    public static class ObjectBean {
        /**
         * bindingflag : 0
         * official_accounts : 0
         * call_us : 0
         */

        public String bindingflag;
        public String official_accounts;
        public String call_us;

        public String getBindingflag() {
            return bindingflag;
        }

        public void setBindingflag(String bindingflag) {
            this.bindingflag = bindingflag;
        }

        public String getCall_us() {
            return call_us;
        }

        public void setCall_us(String call_us) {
            this.call_us = call_us;
        }

        public String getOfficial_accounts() {
            return official_accounts;
        }

        public void setOfficial_accounts(String official_accounts) {
            this.official_accounts = official_accounts;
        }
    }
}
