/*
 * Maps a pager position to the index of the content shown there.
 */
package id.caller.viewcaller.main.home.ui;

public interface RtlController {

    int getRtlPosition(int position);
}
