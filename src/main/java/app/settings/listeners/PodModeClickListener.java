/*
 * Handles taps on the four proof-of-delivery rows, picking a handler by an index fixed at
 * construction. Each handler asks the fragment to highlight its row through handlePodSelection. It
 * then writes signatureEnabled, podEnabled and podOrSignatureEnabled into the shared settings
 * object and calls updateChangedState. The four handlers set those flags to (true, false, false),
 * (false, true, false), (true, true, false) and (false, false, true) respectively.
 */
package app.settings.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.fragments.DriverSettingsFragment;

import app.ui.binding.DriverSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PodModeClickListener implements View.OnClickListener {

  /**
   * Values 0 to 2 pick the signature, picture and combined rows. Any other value, including
   * negatives, selects the either-one handler.
   */
  public final int modeIndex;
  /**
   * The binding and view model are read from this fragment on every tap, not cached here.
   */
  public final DriverSettingsFragment settingsFragment;

  public PodModeClickListener(DriverSettingsFragment settingsFragment, int modeIndex) {
    this.modeIndex = modeIndex;
    this.settingsFragment = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    switch (modeIndex) {
      case 0:
        PodModeClickListener.selectSignaturePod(settingsFragment, view);
        return;
      case 1:
        PodModeClickListener.selectPicturePod(settingsFragment, view);
        return;
      case 2:
        PodModeClickListener.selectSignatureAndPicturePod(settingsFragment, view);
        return;
      // Index 3 lands here, along with any other unmatched index.
      default:
        PodModeClickListener.selectSignatureOrPicturePod(settingsFragment, view);
    }
  }

  /**
   * The row is highlighted first, then all three flags are set. updateChangedState is called once,
   * after the last flag, so no save sees a mix of old and new flags. Neither the binding nor the
   * view model is guarded by a context check.
   */
  private static final void selectSignaturePod(DriverSettingsFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    DriverSettingsBinding driverSettingsBinding = fragment.binding;
    Intrinsics.checkNotNull(driverSettingsBinding);
    LinearLayout llSignaturePod = driverSettingsBinding.llSignaturePod;
    Intrinsics.checkNotNullExpressionValue(llSignaturePod, "llSignaturePod");
    // A null binding stops the handler before highlighting, so no flag changes in that case.
    fragment.handlePodSelection(llSignaturePod);
    SettingsViewModel settingsViewModel = fragment.viewModel;
    if (settingsViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      settingsViewModel = null;
    }
    SettingsResponse settingsResponse = settingsViewModel.settings;
    Intrinsics.checkNotNull(settingsResponse);
    settingsResponse.setSignatureEnabled(Boolean.TRUE);
    SettingsResponse podResponse = settingsViewModel.settings;
    Intrinsics.checkNotNull(podResponse);
    podResponse.setPodEnabled(Boolean.FALSE);
    SettingsResponse podOrSignatureResponse = settingsViewModel.settings;
    Intrinsics.checkNotNull(podOrSignatureResponse);
    podOrSignatureResponse.setPodOrSignatureEnabled(Boolean.FALSE);
    settingsViewModel.updateChangedState();
  }

  /**
   * Picture-only mode: podEnabled becomes true and the other two flags false, written in the same
   * order as the signature handler.
   */
  private static final void selectPicturePod(DriverSettingsFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    DriverSettingsBinding driverSettingsBinding = fragment.binding;
    Intrinsics.checkNotNull(driverSettingsBinding);
    LinearLayout llPicturePod = driverSettingsBinding.llPicturePod;
    Intrinsics.checkNotNullExpressionValue(llPicturePod, "llPicturePod");
    fragment.handlePodSelection(llPicturePod);
    SettingsViewModel settingsViewModel = fragment.viewModel;
    if (settingsViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      settingsViewModel = null;
    }
    SettingsResponse settingsResponse = settingsViewModel.settings;
    Intrinsics.checkNotNull(settingsResponse);
    settingsResponse.setSignatureEnabled(Boolean.FALSE);
    SettingsResponse podResponse = settingsViewModel.settings;
    Intrinsics.checkNotNull(podResponse);
    podResponse.setPodEnabled(Boolean.TRUE);
    SettingsResponse podOrSignatureResponse = settingsViewModel.settings;
    Intrinsics.checkNotNull(podOrSignatureResponse);
    podOrSignatureResponse.setPodOrSignatureEnabled(Boolean.FALSE);
    settingsViewModel.updateChangedState();
  }

  /**
   * Combined mode is the only handler that sets both signatureEnabled and podEnabled true, with
   * podOrSignatureEnabled false.
   */
  private static final void selectSignatureAndPicturePod(DriverSettingsFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    DriverSettingsBinding driverSettingsBinding = fragment.binding;
    Intrinsics.checkNotNull(driverSettingsBinding);
    LinearLayout llSignaturePicturePod = driverSettingsBinding.llSignaturePicturePod;
    Intrinsics.checkNotNullExpressionValue(llSignaturePicturePod, "llSignaturePicturePod");
    fragment.handlePodSelection(llSignaturePicturePod);
    SettingsViewModel settingsViewModel = fragment.viewModel;
    if (settingsViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      settingsViewModel = null;
    }
    SettingsResponse settingsResponse = settingsViewModel.settings;
    Intrinsics.checkNotNull(settingsResponse);
    settingsResponse.setSignatureEnabled(Boolean.TRUE);
    SettingsResponse podResponse = settingsViewModel.settings;
    Intrinsics.checkNotNull(podResponse);
    podResponse.setPodEnabled(Boolean.TRUE);
    SettingsResponse podOrSignatureResponse = settingsViewModel.settings;
    Intrinsics.checkNotNull(podOrSignatureResponse);
    podOrSignatureResponse.setPodOrSignatureEnabled(Boolean.FALSE);
    settingsViewModel.updateChangedState();
  }

  /**
   * Either-one mode is the only handler that sets podOrSignatureEnabled true, clearing the other
   * two flags.
   */
  private static final void selectSignatureOrPicturePod(DriverSettingsFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    DriverSettingsBinding driverSettingsBinding = fragment.binding;
    Intrinsics.checkNotNull(driverSettingsBinding);
    LinearLayout llSignatureOrPicturePod = driverSettingsBinding.llSignatureOrPicturePod;
    Intrinsics.checkNotNullExpressionValue(llSignatureOrPicturePod, "llSignatureOrPicturePod");
    fragment.handlePodSelection(llSignatureOrPicturePod);
    SettingsViewModel settingsViewModel = fragment.viewModel;
    if (settingsViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      settingsViewModel = null;
    }
    SettingsResponse settingsResponse = settingsViewModel.settings;
    Intrinsics.checkNotNull(settingsResponse);
    settingsResponse.setSignatureEnabled(Boolean.FALSE);
    SettingsResponse podResponse = settingsViewModel.settings;
    Intrinsics.checkNotNull(podResponse);
    podResponse.setPodEnabled(Boolean.FALSE);
    SettingsResponse podOrSignatureResponse = settingsViewModel.settings;
    Intrinsics.checkNotNull(podOrSignatureResponse);
    podOrSignatureResponse.setPodOrSignatureEnabled(Boolean.TRUE);
    // As in the other three handlers, this runs after all three flags are written.
    settingsViewModel.updateChangedState();
  }
}
