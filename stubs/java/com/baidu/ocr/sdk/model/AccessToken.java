// Stand-in for the Baidu OCR SDK (not served): the token of the cloud OCR service.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
