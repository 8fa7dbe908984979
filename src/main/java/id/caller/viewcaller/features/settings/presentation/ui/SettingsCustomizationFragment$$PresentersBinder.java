/*
 * Tells the Moxy MVP library how to fill SettingsCustomizationFragment's presenter field.
 * getPresenterFields returns one descriptor. Its providePresenter asks the fragment for a
 * presenter, and its bind casts the result and writes it into the fragment's package-visible
 * presenter field.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.features.settings.presentation.presenter.SettingsCustomizationPresenter;

import java.util.ArrayList;
import java.util.List;

public class SettingsCustomizationFragment$$PresentersBinder extends PresenterBinder<SettingsCustomizationFragment> {

    public class presenterBinder extends PresenterField<SettingsCustomizationFragment> {
        public presenterBinder() {
            // Arguments are the field name, the LOCAL presenter type, a null tag and the class the
            // field must hold.
            super("presenter", PresenterType.LOCAL, null, SettingsCustomizationPresenter.class);
        }

        @Override
        public void bind(SettingsCustomizationFragment target, MvpPresenter presenter) {
            // The cast relies on providePresenter returning a SettingsCustomizationPresenter;
            // another type would throw ClassCastException here.
            target.presenter = (SettingsCustomizationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsCustomizationFragment target) {
            // Uses the fragment's @ProvidePresenter method, so the presenter comes from the
            // application's settings component.
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<SettingsCustomizationFragment>> getPresenterFields() {
        // Capacity 1 matches the one presenter field on the fragment.
        List<PresenterField<SettingsCustomizationFragment>> presenters = new ArrayList<>(1);
        presenters.add(new presenterBinder());
        return presenters;
    }
}
