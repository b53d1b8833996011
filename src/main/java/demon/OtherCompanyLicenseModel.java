/*
 * Holds a company licence's name, validity text, small picture and a CompanyLicensePicBean image
 * with plain accessors, and prints all four through toString.
 */
package demon;

import java.io.Serializable;

/**
 * Implements Serializable. All four fields are public and also have getters and setters that only
 * read and assign.
 */
public class OtherCompanyLicenseModel implements Serializable {
    /**
     * authenticationName : 营业执照姓名
     * authenticationTime :营业执照有效期
     * authenticationpic : 营业执照头像小图
     * imageVo : {"fileId":1,"real_path":"真实照片链接"}
     */
    public String authenticationName;
    public String authenticationTime;
    public String authenticationpic;

    /**
     * Builds the text by concatenation, so a null field prints as null and imageVo contributes its
     * own toString. Quotes surround the three Strings but not imageVo.
     */
    @Override
    public String toString() {
        return "OtherCompanyLicenseModel{" +
                "authenticationName='" + authenticationName + '\'' +
                ", authenticationTime='" + authenticationTime + '\'' +
                ", authenticationpic='" + authenticationpic + '\'' +
                ", imageVo=" + imageVo +
                '}';
    }

    /**
     * fileId : 1
     * real_path : 真实照片链接
     */

    public CompanyLicensePicBean imageVo;

    public String getAuthenticationName() {
        return authenticationName;
    }

    public void setAuthenticationName(String authenticationName) {
        this.authenticationName = authenticationName;
    }

    public String getAuthenticationTime() {
        return authenticationTime;
    }

    public void setAuthenticationTime(String authenticationTime) {
        this.authenticationTime = authenticationTime;
    }

    public String getAuthenticationpic() {
        return authenticationpic;
    }

    public void setAuthenticationpic(String authenticationpic) {
        this.authenticationpic = authenticationpic;
    }

    public CompanyLicensePicBean getImageVo() {
        return imageVo;
    }

    public void setImageVo(CompanyLicensePicBean imageVo) {
        this.imageVo = imageVo;
    }


}
