/*
 * Shows and edits driver settings. The fragment inflates the driver settings layout and keeps its
 * binding only between onCreateView and onDestroyView. In onViewCreated it wires each switch and
 * text field to a matching DriverSettingsViewModel call, then has the view model load the stored
 * settings and bind them into the views. Edits flow from the views into the view model, and
 * changes to the view model's hasUnsavedChanges make the activity rebuild its options menu. The
 * four proof-of-delivery rows each get a PodModeClickListener with their own index, and
 * handlePodSelection marks one of those rows as selected.
 */
package com.velsalor.dispatch.settings.ui.main.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.velsalor.dispatch.R
import com.velsalor.dispatch.settings.ui.main.viewmodels.DriverSettingsViewModel
import app.ui.binding.DriverSettingsBinding
import app.utils.AppUtils.setScreenTitle

class DriverSettingsFragment : Fragment() {

    @JvmField var binding: DriverSettingsBinding? = null
    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException; navController follows the same rule.
     */
    lateinit var viewModel: DriverSettingsViewModel
    lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): android.view.View {
        // With a null parent, the view is returned unattached and the layout params of the XML
        // root are not applied; the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.fragment_driver_settings, null).apply {
            // Binds the generated binding to the root just inflated, so its fields point at this
            // view tree.
            binding = DriverSettingsBinding.bind(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the old view tree after it is
        // destroyed.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is set again when the user comes back to this screen.
        setScreenTitle(R.string.Driver_Settings, context)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping the provider to this fragment gives the same view model instance across
        // configuration changes for as long as the fragment lives.
        viewModel = ViewModelProvider(this)[DriverSettingsViewModel::class.java]
        navController = findNavController()
        // Settings are loaded before the listeners are attached; bindSettings later pushes them
        // into the views.
        viewModel.loadSettings(context)
        // The wiring runs only while the fragment has a context, which ctx then passes to
        // bindSettings.
        context?.let { ctx ->
            binding!!.etDriverResponseTime.addTextChangedListener {
                viewModel.responseTimeTextChanged(it)
            }
            // Below two minutes the warning shows (and the save refuses); from two on it hides.
            binding!!.etDriverResponseTime.addTextChangedListener(app.settings.listeners.DriverSettingsTextWatcher(this, 6))

            // Each switch forwards its new checked state straight to one view model setter; the
            // fragment keeps no copy of the values.
            binding!!.switchAutoAccept.setOnCheckedChangeListener { _, isChecked ->
                viewModel.autoAcceptCheckChanged(isChecked)
            }
            binding!!.switchItemCheck.setOnCheckedChangeListener { _, isChecked ->
                viewModel.autoOrderItemCheckChanged(isChecked)
            }
            binding!!.switchRequireIdScanning.setOnCheckedChangeListener { _, isChecked ->
                viewModel.requireIdScanningChanged(isChecked)
            }

            binding!!.switchRouteReOptimize.setOnCheckedChangeListener { _, isChecked ->
                viewModel.enableRouteReOptimizeChanged(isChecked)
            }

            binding!!.switchShowCustomerInfo.setOnCheckedChangeListener { _, isChecked ->
                viewModel.showCustomerInfoChanged(isChecked)
            }

            binding!!.switchShowEarningInfo.setOnCheckedChangeListener { _, isChecked ->
                viewModel.showEarningInfoChanged(isChecked)
            }

            binding!!.switchDeliveryFee.setOnCheckedChangeListener { _, isChecked ->
                viewModel.enableDeliveryFeeChanged(isChecked)
            }

            binding!!.switchOnlineDrivers.setOnCheckedChangeListener { _, isChecked ->
                viewModel.autoDispatchOnlineDriversChanged(isChecked)
            }

            binding!!.switchShowOrderItemPrice.setOnCheckedChangeListener { _, isChecked ->
                viewModel.showOrderItemPriceChanged(isChecked)
            }
            binding!!.switchPerDelivery.setOnCheckedChangeListener { _, isChecked ->
                viewModel.perDeliveryPaySettingChanged(isChecked)
            }

            binding!!.switchTips.setOnCheckedChangeListener { _, isChecked ->
                viewModel.showTipChanged(isChecked)
            }

            binding!!.switchProofOfDelivery.setOnCheckedChangeListener { _, isChecked ->
                viewModel.showPodSettingChanged(isChecked)
            }
            binding!!.switchPerDistance.setOnCheckedChangeListener { _, isChecked ->
                viewModel.perDistancePaySettingChanged(isChecked)
            }
            // Each POD row builds its PodModeClickListener with its own index, 0 to 3. This row
            // installs the listener directly, while the other three call its onClick from a
            // lambda, so every row still passes the clicked view.
            binding!!.llSignaturePod.setOnClickListener(app.settings.listeners.PodModeClickListener(this, 0))

            binding!!.llPicturePod.setOnClickListener {
                app.settings.listeners.PodModeClickListener(this, 1).onClick(it)
            }

            binding!!.llSignaturePicturePod.setOnClickListener {
                app.settings.listeners.PodModeClickListener(this, 2).onClick(it)
            }

            binding!!.llSignatureOrPicturePod.setOnClickListener {
                app.settings.listeners.PodModeClickListener(this, 3).onClick(it)
            }

            // The core-ktx lambda runs on afterTextChanged and passes a nullable Editable. Each
            // cost or distance field sends it to its own view model method.
            binding!!.etPerDelivery.addTextChangedListener {
                viewModel.perDeliveryPayOnTextChanged(it)
            }
            binding!!.etDeliveryFee.addTextChangedListener {
                viewModel.deliveryFeeTextChanged(it)
            }
            binding!!.etTips.addTextChangedListener {
                viewModel.tipTextChanged(it)
            }
            binding!!.etBaseDistance.addTextChangedListener {
                viewModel.baseDistanceTextChanged(it)
            }
            binding!!.etPerDistance.addTextChangedListener {
                viewModel.perDistancePayTextChanged(it)
            }
            binding!!.etPaymentBaseDistance.addTextChangedListener {
                viewModel.paymentBaseDistanceTextChanged(it)
            }
            // Runs last, after loading and after all listeners are in place, and gets the binding
            // so the view model can fill the views.
            viewModel.bindSettings(ctx, binding!!)
        }
        activity?.let { fragmentActivity ->
            viewModel.hasUnsavedChanges.observe(fragmentActivity) {
                fragmentActivity.invalidateOptionsMenu()
            }
        }
    }

    /**
     * Resets a POD row: it clears isSelected, gives its one or two icons the plain bg_pod_image
     * background and tints their drawables black. imageViewTwo is null for rows that have a single
     * icon.
     */
    private fun LinearLayout.deselectPodOption(
        imageView: android.widget.ImageView,
        imageViewTwo: android.widget.ImageView?
    ) {
        // The context check guards the requireContext calls below, which would throw if the
        // fragment were detached.
        this@DriverSettingsFragment.context?.let {
            this.isSelected = false
            imageViewTwo?.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_pod_image)
            imageView.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_pod_image)
            imageViewTwo?.drawable?.setTint(ContextCompat.getColor(requireContext(), R.color.black))
            imageView.drawable?.setTint(ContextCompat.getColor(requireContext(), R.color.black))
        }
    }

    /**
     * The mirror of deselectPodOption: it marks the row selected, uses the bg_pod_image_selected
     * background and tints the icons primary_white.
     */
    private fun LinearLayout.selectPodOption(
        imageView: android.widget.ImageView,
        imageViewTwo: android.widget.ImageView?
    ) {
        this@DriverSettingsFragment.context?.let {
            this.isSelected = true
            imageViewTwo?.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_pod_image_selected)
            imageView.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_pod_image_selected)
            imageViewTwo?.drawable?.setTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primary_white
                )
            )
            imageView.drawable?.setTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primary_white
                )
            )
        }
    }

    /**
     * Picks the branch by the clicked row's id. Each branch deselects the other three rows and
     * then selects the clicked one. For example, clicking ll_picture_pod clears the signature,
     * signature-and-picture and signature-or-picture rows and selects the picture row. An unknown
     * id changes nothing.
     */
    fun handlePodSelection(parentLayout: LinearLayout) {
        context?.let {
            when (parentLayout.id) {
                R.id.ll_signature_pod -> {
                    binding!!.llPicturePod.deselectPodOption(binding!!.ivPicturePod, null)
                    // The combined rows pass both of their icon views, so both icons are restyled
                    // together.
                    binding!!.llSignaturePicturePod.deselectPodOption(
                        binding!!.ivSignaturePicturePod,
                        binding!!.ivSignaturePicturePod1
                    )
                    binding!!.llSignatureOrPicturePod.deselectPodOption(
                        binding!!.ivSignatureOrPicturePod,
                        binding!!.ivSignatureOrPicturePod1
                    )
                    binding!!.llSignaturePod.selectPodOption(binding!!.ivSignaturePod, null)
                }

                R.id.ll_picture_pod -> {
                    binding!!.llSignaturePod.deselectPodOption(binding!!.ivSignaturePod, null)
                    binding!!.llSignaturePicturePod.deselectPodOption(
                        binding!!.ivSignaturePicturePod,
                        binding!!.ivSignaturePicturePod1
                    )
                    binding!!.llSignatureOrPicturePod.deselectPodOption(
                        binding!!.ivSignatureOrPicturePod,
                        binding!!.ivSignatureOrPicturePod1
                    )
                    binding!!.llPicturePod.selectPodOption(binding!!.ivPicturePod, null)
                }

                R.id.ll_signature_picture_pod -> {
                    binding!!.llPicturePod.deselectPodOption(binding!!.ivPicturePod, null)
                    binding!!.llSignaturePod.deselectPodOption(binding!!.ivSignaturePod, null)
                    binding!!.llSignatureOrPicturePod.deselectPodOption(
                        binding!!.ivSignatureOrPicturePod,
                        binding!!.ivSignatureOrPicturePod1
                    )
                    binding!!.llSignaturePicturePod.selectPodOption(
                        binding!!.ivSignaturePicturePod,
                        binding!!.ivSignaturePicturePod1
                    )
                }

                R.id.ll_signature_or_picture_pod -> {
                    binding!!.llPicturePod.deselectPodOption(binding!!.ivPicturePod, null)
                    binding!!.llSignaturePod.deselectPodOption(binding!!.ivSignaturePod, null)
                    binding!!.llSignaturePicturePod.deselectPodOption(
                        binding!!.ivSignaturePicturePod,
                        binding!!.ivSignaturePicturePod1
                    )
                    binding!!.llSignatureOrPicturePod.selectPodOption(
                        binding!!.ivSignatureOrPicturePod,
                        binding!!.ivSignatureOrPicturePod1
                    )
                }

                else -> {}
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
