/*
 * Subclass of a_2 holding one empty int-to-int lookup table.
 */
package id.caller.viewcaller.resources;

import android.util.SparseIntArray;

import d2.a_2;

public class DataBinderMapperImpl extends a_2 {

  /**
   * Created with capacity zero, so it starts empty.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }
}
