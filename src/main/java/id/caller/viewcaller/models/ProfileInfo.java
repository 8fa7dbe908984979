/*
 * Mutable profile of one contact: names, links, call numbers, groups and apps. It can be printed,
 * checked for emptiness, or built from a bare number. The lists start empty rather than null, so
 * isEmpty can call isEmpty on them directly.
 */
package id.caller.viewcaller.models;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ProfileInfo {

    public long id;
    public Uri photoUri;
    public String name;
    public boolean favorite;

    public String address;
    public String email;

    public Uri contactUri;

    public String website;

    public String lookupKey;
    public List<CallNumber> callNumbers = new ArrayList<>();
    public List<String> groups = new ArrayList<>();
    public List<AppInfo> apps = new ArrayList<>();

    public boolean autoIdentified = false;

    /**
     * A profile is empty only if it has no call numbers and either its id is 0 or every other
     * field is unset. Example: id 0 with name "Ann" and no numbers is empty. Id 5 with no fields
     * set but one number is not.
     */
    public boolean isEmpty() {
        return (id == 0 || (photoUri == null && groups.isEmpty() && apps.isEmpty() && name == null && !favorite &&
                contactUri == null && address == null && email == null && website == null && lookupKey == null)) && callNumbers.isEmpty();
    }

    @Override
    public String toString() {
        return "ProfileInfo{" +
                "id=" + id +
                ", photoUri=" + photoUri +
                ", name='" + name + '\'' +
                ", favorite=" + favorite +
                ", address='" + address + '\'' +
                ", email='" + email + '\'' +
                ", contactUri=" + contactUri +
                ", website='" + website + '\'' +
                ", lookupKey='" + lookupKey + '\'' +
                ", callNumbers=" + callNumbers +
                ", groups=" + groups +
                ", apps=" + apps +
                '}';
    }

    /**
     * Builds a profile with id 0, empty name, and a single CallNumber of type 2 whose rawNumber
     * stays null. isEmpty returns false for it because callNumbers is not empty.
     */
    public static ProfileInfo createNumber(String number) {
        ProfileInfo profileInfo = new ProfileInfo();
        profileInfo.id = 0L;
        profileInfo.name = "";
        CallNumber callNumber = new CallNumber();
        callNumber.number = number;
        callNumber.type = 2;
        profileInfo.callNumbers.add(callNumber);
        return profileInfo;
    }
}
