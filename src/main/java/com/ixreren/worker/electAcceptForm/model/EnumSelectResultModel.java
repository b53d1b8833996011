package com.ixreren.worker.electAcceptForm.model;

import java.io.Serializable;

/**
 * Has no fields or methods; it only implements Serializable.
 */
public class EnumSelectResultModel implements Serializable{

}
