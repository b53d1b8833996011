// Stand-in for the Baidu OCR SDK (not served): the fields read from an ID card.
package com.baidu.ocr.sdk.model;

/**
 * No code sets these fields, so every getter gives null, unlike the SDK's parsed result.
 */
public class IDCardResult {

    private Word name;
    private Word address;
    private Word gender;
    private Word ethnic;
    private Word birthday;
    private Word idNumber;
    private Word signDate;
    private Word expiryDate;
    private Word issueAuthority;

    public Word getName() {
        return name;
    }

    public Word getAddress() {
        return address;
    }

    public Word getGender() {
        return gender;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }
}
