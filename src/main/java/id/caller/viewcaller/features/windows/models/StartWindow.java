/*
 * Holds, in final fields, what a start-of-call window needs: the phone number, the matched contact
 * group, and an effect flag.
 */
package id.caller.viewcaller.features.windows.models;

import id.caller.viewcaller.models.CallsGroup;

public class StartWindow {

  public final String number;
  public final CallsGroup contact;
  public final boolean effect;


  public StartWindow(String number, CallsGroup contact, boolean effect) {
    this.number = number;
    this.contact = contact;
    this.effect = effect;
  }
}
