/*
 * Constants for the folder and subfolder names that CallRecModule passes into the file storage
 * config.
 */
package id.caller.viewcaller.features.call_recorder.model;

public class StorageInfo {

    public final static String APP_DIR = "ViewCaller";
    public final static String SUB_DIR = "Records";
}
