/*
 * Declares an empty public class with no fields or methods.
 */
package com.talvilin.mjsdk_business.Processor.Pay;

public class MJSDK_Mgr_SubPay_Expand {
}
