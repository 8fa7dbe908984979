/*
 * Drives the call-recorder settings screen. On first attach it pushes the stored enable flag,
 * record method and storage path to the view, then handles user toggles and dialog choices by
 * writing to RecordSettingsStorage and echoing the new value back to the view. Turning recording
 * on goes through PermissionsHelper; when permission is missing the view is asked to request it,
 * and permissionsGranted() re-enters the toggle path. The record-method dialog is tagged
 * "recorder_type", and dialogItemSelected uses that tag to route the result back.
 */
package id.caller.viewcaller.features.settings.presentation.presenter;

import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.R;
import id.caller.viewcaller.data.manager.PermissionsHelper;
import id.caller.viewcaller.di.scopes.Settings;
import id.caller.viewcaller.features.call_recorder.data.RecordSettingsStorage;
import id.caller.viewcaller.features.settings.presentation.ui.RadioItem;
import id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView;
import id.caller.viewcaller.navigation.AppRouter;

import java.util.ArrayList;

import javax.inject.Inject;

@Settings
@InjectViewState
public class SettingsRecorderPresenter extends MvpPresenter<SettingsRecorderView> {

	private final AppRouter appRouter;
	private final RecordSettingsStorage settings;
	private final PermissionsHelper permissionsHelper;
	private final RecordFileStorageConfig storageConfig;

	@Inject
	public SettingsRecorderPresenter(AppRouter appRouter,
	                                 RecordSettingsStorage settings,
	                                 PermissionsHelper permissionsHelper,
	                                 RecordFileStorageConfig storageConfig) {
		this.appRouter = appRouter;
		this.settings = settings;
		this.permissionsHelper = permissionsHelper;
		this.storageConfig = storageConfig;
	}

	@Override
	protected void onFirstViewAttach() {
		super.onFirstViewAttach();
		// Only this initial push passes true as the second argument; toggles pass false.
		getViewState().setRecorder(settings.getRecordEnabled(), true);
		getViewState().setRecordMethod(settings.getRecordMethod());
		getViewState().setPath(storageConfig.getPath());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void exit() {
		appRouter.exit();
	}

	/**
	 * recEnabled is the state before the click, so the toggle stores its inverse. Turning
	 * recording off never needs permission; turning it on while permission is still missing only
	 * asks the view to request it and stores nothing.
	 */
	public void onRecorderClicked(boolean recEnabled) {
		if (permissionsHelper.needRequestRecord()) {
			if (recEnabled) {
				settings.setRecordEnabled(false);
				getViewState().setRecorder(false, false);
			} else {
				getViewState().requestPermissions();
			}
		} else {
			// Example: recEnabled true with permission in place stores false and shows the
			// recorder as off.
			settings.setRecordEnabled(!recEnabled);
			getViewState().setRecorder(!recEnabled, false);
		}
	}

	/**
	 * Replays an off-to-on click; if needRequestRecord() still reports true, the view is asked for
	 * permissions again instead of recording being enabled.
	 */
	public void permissionsGranted() {
		onRecorderClicked(false);
	}

	/**
	 * recorderType is only passed on as the preselected id; the two options carry ids 1 and 0.
	 */
	public void onRecordMethodClicked(int recorderType) {
		ArrayList<RadioItem> list = new ArrayList<>();
		list.add(new RadioItem(1, R.string.audio_recorder));
		list.add(new RadioItem(0, R.string.media_recorder));
		getViewState().showDialog(list, recorderType, "recorder_type");
	}

	public void dialogItemSelected(int value, String type) {
		switch (type) {
			case "recorder_type":
				settings.setRecordMethod(value);
				getViewState().setRecordMethod(value);
				// Picking a method other than the storage's default, e.g. 0 when the default is 1,
				// also shows an attention message; any other dialog type falls through the switch
				// untouched.
				if (settings.getDefaultRecMethod() != value) {
					appRouter.showMessage(R.string.record_method_attention);
				}
				break;
		}
	}
}
