/*
 * Holds what was worked out about a phone number: network, country, display number and its
 * libphonenumber type. EndCallWindow shows the network, country and number fields.
 */
package id.caller.viewcaller.features.windows.models;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class NumberInfo {

  public final String network;
  public final String country;
  public final String number;
  public final PhoneNumberUtil.PhoneNumberType type;


  public NumberInfo(String network, String country, String number,
      PhoneNumberUtil.PhoneNumberType type) {
    this.network = network;
    this.country = country;
    this.number = number;
    this.type = type;
  }
}
