// A plain stand-in for the Facebook Audience Network SDK (com.facebook.ads), whose served classes fail the
// JVM verifier: no ad is ever loaded, every load ends in onError.
package com.facebook.ads;

/**
 * An ad request, handed back to the listener's callbacks.
 */
public interface Ad {
}
