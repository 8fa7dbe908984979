/*
 * Tells the Moxy MVP library how to fill the presenter field of SettingsFragment.
 * getPresenterFields returns one field description. Its providePresenter asks the fragment for a
 * new instance, and its bind writes the chosen instance back into the fragment.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.features.settings.presentation.presenter.SettingsPresenter;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class SettingsFragment$$PresentersBinder extends PresenterBinder<SettingsFragment> {
  @Override
  public List<PresenterField<SettingsFragment>> getPresenterFields() {
    // Capacity 1 matches the single @InjectPresenter field the fragment declares.
    List<PresenterField<SettingsFragment>> presenters = new ArrayList<>(1);
    presenters.add(new presenterBinder());
    return presenters;
  }

  public class presenterBinder extends PresenterField<SettingsFragment> {
    public presenterBinder() {
      // The field is tagged "presenter", has LOCAL scope, which ties the instance to this
      // fragment, and has no presenter id.
      super("presenter", PresenterType.LOCAL, null, SettingsPresenter.class);
    }

    @Override
    public void bind(SettingsFragment target, MvpPresenter presenter) {
      // The cast holds because providePresenter below always yields the SettingsPresenter from the
      // settings component.
      target.presenter = (SettingsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SettingsFragment target) {
      return target.providePresenter();
    }
  }
}
