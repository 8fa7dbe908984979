/*
 * Tells the Moxy MVP library how to fill SettingsNotificationsFragment's presenter field.
 * getPresenterFields returns a one-entry list whose presenterBinder declares a LOCAL presenter
 * tagged "presenter". The binder obtains new instances from the fragment's own providePresenter
 * and writes the instance the library hands back into the fragment's field.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.features.settings.presentation.presenter.SettingsNotificationsPresenter;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class SettingsNotificationsFragment$$PresentersBinder extends PresenterBinder<SettingsNotificationsFragment> {
  @Override
  public List<PresenterField<SettingsNotificationsFragment>> getPresenterFields() {
    // Capacity 1 matches the single @InjectPresenter field on the fragment.
    List<PresenterField<SettingsNotificationsFragment>> presenters = new ArrayList<>(1);
    presenters.add(new presenterBinder());
    return presenters;
  }

  public class presenterBinder extends PresenterField<SettingsNotificationsFragment> {
    public presenterBinder() {
      // LOCAL ties the presenter to this fragment instance instead of sharing it under a global
      // tag.
      super("presenter", PresenterType.LOCAL, null, SettingsNotificationsPresenter.class);
    }

    @Override
    public void bind(SettingsNotificationsFragment target, MvpPresenter presenter) {
      // The cast relies on the library passing back the instance built by providePresenter below;
      // any other presenter type would throw ClassCastException here.
      target.presenter = (SettingsNotificationsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SettingsNotificationsFragment target) {
      return target.providePresenter();
    }
  }
}
