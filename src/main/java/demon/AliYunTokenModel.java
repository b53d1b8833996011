/*
 * Parsed reply that hands the app temporary object-store credentials. result holds the status, and
 * DataBean holds the credential strings plus the endpoint, bucket and callback address an upload
 * needs. Every field is a plain string, and nothing here checks expiry or emptiness, so a caller
 * must check result and a null data before use.
 */
package demon;

/**
 * The object store's temporary credentials and where uploads go.
 */
public class AliYunTokenModel {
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
        /**
         * The key id, secret and security token form one temporary credential. The token only
         * works together with the id and secret from the same reply, so all three must be taken
         * from one DataBean.
         */
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        /**
         * endpoint and bucket together name where an upload is stored.
         */
        private String endpoint;
        /**
         * Passed with an upload as the address the store calls back once the upload finishes.
         */
        private String callbackUrl;
        private String bucket;
        /**
         * Kept exactly as received; nothing in this class joins it with any other value.
         */
        private String preUrl;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public void setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getPreUrl() {
            return preUrl;
        }

        public void setPreUrl(String preUrl) {
            this.preUrl = preUrl;
        }
    }
}
