/*
 * Supplies four fixed pages to a pager: favorites, recent, contacts and recordings, with both the
 * content and the title of each page chosen through RtlController. getItem builds a new fragment,
 * but instantiateItem records whichever instance the base adapter returns, which may be one
 * restored by the FragmentManager. Because of this, the typed fields and the fragments list track
 * the live instances. Item ids equal positions, so each stored fragment is tied to its pager
 * position.
 */
package id.caller.viewcaller.main.home.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import id.caller.viewcaller.main.contacts.presentation.ui.ContactsFragment;
import id.caller.viewcaller.main.favorites.presentation.ui.FavoritesFragment;
import id.caller.viewcaller.main.recent.presentation.ui.RecentFragment;
import id.caller.viewcaller.main.recorder.presentation.ui.RecordingFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

  private final String[] tabTitles;
  private final RtlController rtlController;

  private final List<Fragment> fragments = new ArrayList<>();

  private FavoritesFragment favoritesFragment;
  private RecentFragment recentFragment;
  private ContactsFragment contactsFragment;
  private RecordingFragment recordingFragment;

  /**
   * The list is filled with four nulls because ArrayList.set in instantiateItem needs index 0 to 3
   * to exist already.
   */
  ViewPagerAdapter(FragmentManager fm, RtlController rtlController, String[] tabTitles) {
    super(fm);
    this.rtlController = rtlController;
    this.tabTitles = tabTitles;
    for (int i = 0; i < 4; i++) {
      fragments.add(null);
    }
  }

  @Override
  public Fragment getItem(int position) {
    // The content is picked by the mapped index: if the controller maps position 0 to 3, page 0
    // shows the recording list.
    switch (rtlController.getRtlPosition(position)) {
      case 0:
        favoritesFragment = FavoritesFragment.newInstance();
        return favoritesFragment;
      case 1:
        recentFragment = RecentFragment.newInstance(-1, false);
        return recentFragment;
      case 2:
        contactsFragment = ContactsFragment.newInstance();
        return contactsFragment;
      case 3:
        recordingFragment = RecordingFragment.newInstance();
        return recordingFragment;
      default:
        // Any mapped value outside 0 to 3 throws, and the message reports the unmapped position.
        throw new IllegalStateException("No fragment at position " + position);
    }
  }

  @Override
  public Fragment instantiateItem(ViewGroup container, int position) {
    final Fragment fragment = (Fragment) super.instantiateItem(container, position);
    if (fragment instanceof FavoritesFragment) {
      favoritesFragment = (FavoritesFragment) fragment;
    } else if (fragment instanceof RecentFragment && position == 1) {
      recentFragment = (RecentFragment) fragment;
    } else if (fragment instanceof ContactsFragment) {
      contactsFragment = (ContactsFragment) fragment;
    } else if (fragment instanceof RecordingFragment) {
      recordingFragment = (RecordingFragment) fragment;
    }
    fragments.set(position, fragment);
    return fragment;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // tabTitles is indexed by the mapped value, so it needs an entry for each index from 0 to 3.
    return tabTitles[rtlController.getRtlPosition(position)];
  }

  @Override
  public int getCount() {
    return 4;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
