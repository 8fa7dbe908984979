// A plain stand-in for the Facebook Audience Network SDK (com.facebook.ads), whose served classes fail the
// JVM verifier: no ad is ever loaded, every load ends in onError.
package com.facebook.ads;

/**
 * Why a load gave no ad.
 */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
