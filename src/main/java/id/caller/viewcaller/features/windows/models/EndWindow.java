/*
 * Holds, in final fields, what an end-of-call window needs: the number, whether it is blocked, the
 * matched contact group, and whether ads may show.
 */
package id.caller.viewcaller.features.windows.models;

import id.caller.viewcaller.models.CallsGroup;

public class EndWindow {

  public final String number;
  public final boolean blocked;
  public final CallsGroup contact;
  public final boolean showAds;


  public EndWindow(String number, boolean blocked, CallsGroup contact, boolean showAds) {
    this.number = number;
    this.blocked = blocked;
    this.contact = contact;
    this.showAds = showAds;
  }
}
