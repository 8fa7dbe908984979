/*
 * Tells Moxy which presenter field PremiumDialogFragment has and how to fill it. The list holds
 * one entry. That entry creates the presenter by calling the fragment's providePresenter() and
 * writes the result into the fragment's presenter field.
 */
package id.caller.viewcaller.features.premium.presentation.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.features.premium.presentation.presenter.PremiumDialogPresenter;

import java.util.ArrayList;
import java.util.List;

public class PremiumDialogFragment$$PresentersBinder extends PresenterBinder<PremiumDialogFragment> {

  public List<PresenterField<PremiumDialogFragment>> getPresenterFields() {
    List<PresenterField<PremiumDialogFragment>> presenterFields = new ArrayList<>(1);
    presenterFields.add(new presenterBinder());
    return presenterFields;
  }

  public class presenterBinder extends PresenterField<PremiumDialogFragment> {
    public presenterBinder() {
      // Registers the field under the tag "presenter" as a LOCAL presenter of type
      // PremiumDialogPresenter.
      super("presenter", PresenterType.LOCAL, null, PremiumDialogPresenter.class);
    }

    public void bind(PremiumDialogFragment target, MvpPresenter presenter) {
      // The cast holds because providePresenter below returns a PremiumDialogPresenter.
      target.presenter = (PremiumDialogPresenter) presenter;
    }

    /**
     * Delegates so the presenter comes from the premium component instead of a no-argument
     * constructor.
     */
    public MvpPresenter<?> providePresenter(PremiumDialogFragment delegated) {
      return delegated.providePresenter();
    }
  }
}
