/*
 * Tells the Moxy MVP library how to fill SettingsCallerIdFragment's presenter field.
 * getPresenterFields returns one field descriptor. Its providePresenter asks the fragment for a
 * presenter, and its bind writes the result into the fragment's package-visible presenter field.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.features.settings.presentation.presenter.SettingsCallerIdPresenter;

import java.util.ArrayList;
import java.util.List;

public class SettingsCallerIdFragment$$PresentersBinder extends PresenterBinder<SettingsCallerIdFragment> {

    /**
     * Describes the single presenter field, its scope and how to create and assign it.
     */
    public class presenterBinder extends PresenterField<SettingsCallerIdFragment> {
        public presenterBinder() {
            // Arguments are the field name, the LOCAL presenter type, a null tag and the presenter
            // class the field must hold.
            super("presenter", PresenterType.LOCAL, null, SettingsCallerIdPresenter.class);
        }

        @Override
        public void bind(SettingsCallerIdFragment target, MvpPresenter presenter) {
            // The cast relies on providePresenter below returning a SettingsCallerIdPresenter; any
            // other presenter type would throw ClassCastException here.
            target.presenter = (SettingsCallerIdPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsCallerIdFragment target) {
            // Delegates to the fragment's @ProvidePresenter method, so the instance comes from the
            // application's settings component.
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<SettingsCallerIdFragment>> getPresenterFields() {
        // Capacity 1 matches the single presenter field the fragment declares.
        List<PresenterField<SettingsCallerIdFragment>> presenters = new ArrayList<>(1);
        presenters.add(new presenterBinder());
        return presenters;
    }
}
