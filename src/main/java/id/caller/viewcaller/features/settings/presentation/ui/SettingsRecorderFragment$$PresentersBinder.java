/*
 * Tells the Moxy MVP library how to fill SettingsRecorderFragment's presenter field.
 * getPresenterFields returns one presenterBinder that declares a LOCAL presenter tagged
 * "presenter". The binder asks the fragment's providePresenter for new instances and stores the
 * instance the library hands back in the fragment.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.features.settings.presentation.presenter.SettingsRecorderPresenter;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class SettingsRecorderFragment$$PresentersBinder extends PresenterBinder<SettingsRecorderFragment> {
  @Override
  public List<PresenterField<SettingsRecorderFragment>> getPresenterFields() {
    // Capacity 1 matches the single presenter field on the fragment.
    List<PresenterField<SettingsRecorderFragment>> presenters = new ArrayList<>(1);
    presenters.add(new presenterBinder());
    return presenters;
  }

  public class presenterBinder extends PresenterField<SettingsRecorderFragment> {
    public presenterBinder() {
      // LOCAL keeps the presenter tied to this fragment instance instead of a global tag.
      super("presenter", PresenterType.LOCAL, null, SettingsRecorderPresenter.class);
    }

    @Override
    public void bind(SettingsRecorderFragment target, MvpPresenter presenter) {
      // The cast expects the library to return the instance built by providePresenter; any other
      // type throws ClassCastException.
      target.presenter = (SettingsRecorderPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SettingsRecorderFragment target) {
      return target.providePresenter();
    }
  }
}
