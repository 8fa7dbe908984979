/*
 * Plain holder for one call, keeping the stored record alongside display strings.
 */
package id.caller.viewcaller.models;

import id.caller.viewcaller.data.database.CallDb;

public class CallInfo {
    public CallDb recording;
    public String number;
    public String duration;
    public String dateTime;
    public long date;
    public long id;
    public int type;
}
