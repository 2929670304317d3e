/*
 * One listener class handles many clicks on the third-party auto-assign settings screen, and the
 * integer branch fixed at construction decides what a click does. Branches 0 to 5 open the
 * fragment's settings editor, and 6 navigates to the assignment rule screen. Branches 7 and 8
 * switch the assignment mode between third party and hybrid and send the spinner's current value
 * to the view model. Branches 9 to 13, and any other value, open or close one of six summary and
 * edit section pairs. The clicked view's selected state tells a section toggle whether to close or
 * open.
 */
package app.settings.listeners

import android.os.Bundle
import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.velsalor.dispatch.R
import com.velsalor.dispatch.settings.ui.main.fragments.ThirdPartyAutoAssignFragment
import com.velsalor.dispatch.settings.ui.models.AssignToOption

/**
 * branch is never reassigned, so an instance always performs the same action; the fragment is used
 * directly for its binding, view model and helper methods on every click.
 */
class ThirdPartyAutoAssignClickListener(val fragment: ThirdPartyAutoAssignFragment, val branch: Int) : View.OnClickListener {

    public override fun onClick(view: View?) {
        // Values above 13 and negative values fall into the else branch and toggle the sixth
        // section, so any new action needs its own case placed before else.
        when (branch) {
            0, 1, 2, 3, 4, 5 -> {
                this.fragment.openSettingsEditor()
            }
            6 -> {
                val bundle = Bundle()
                bundle.putString("param1", "new")
                // findNavController looks up the controller from the fragment, so this only works
                // while the fragment is hosted in a navigation graph.
                NavHostFragment.findNavController(this.fragment).navigate(
                    R.id.assignmentRuleFragment,
                    bundle,
                    NavOptions.Builder()
                        .setEnterAnim(R.anim.right_in)
                        .setExitAnim(R.anim.nothing)
                        .setPopEnterAnim(R.anim.nothing)
                        .setPopExitAnim(R.anim.right_out)
                        .build(),
                )
            }
            7 -> {
                val binding = this.fragment.binding
                // The binding is null once the fragment's view is gone; this branch and every
                // later one then do nothing, so late clicks are ignored.
                if (binding != null) {
                    this.fragment.highlightSelectedTab(binding.llThirdParty)
                    binding.hybridOptions.setVisibility(View.GONE)
                    // The spinner's adapter must hold AssignToOption items for this cast to
                    // succeed; the option's value is sent together with the mode string.
                    val value = (binding.assignToSpinner.selectedItem as AssignToOption).value
                    this.fragment.viewModel.updateAssignmentLogic(value, "THIRD_PARTY")
                }
            }
            8 -> {
                val binding = this.fragment.binding
                if (binding != null) {
                    this.fragment.highlightSelectedTab(binding.llHybrid)
                    // The hybrid options are shown only in hybrid mode; branch 7 hides them again
                    // when third party is picked.
                    binding.hybridOptions.setVisibility(View.VISIBLE)
                    val value = (binding.assignToSpinner.selectedItem as AssignToOption).value
                    this.fragment.viewModel.updateAssignmentLogic(value, "HYBRID")
                }
            }
            9 -> {
                val binding = this.fragment.binding
                if (binding != null) {
                    // A selected view means its section is open. This path collapses it back to
                    // the summary, puts the pencil icon back and clears the selected flag, so the
                    // next click opens the section again.
                    if (view!!.isSelected()) {
                        binding.assignLogicSummary.setVisibility(View.VISIBLE)
                        binding.assignLogicEditPanel.setVisibility(View.GONE)
                        binding.assignLogicEditContent.setVisibility(View.GONE)
                        binding.assignLogicEditActions.setVisibility(View.GONE)
                        binding.assignLogicEditIcon.setImageResource(R.drawable.ic_edit_pencil)
                        view.setSelected(false)
                    } else {
                        // Opening hides the summary and shows the edit panel, its content and its
                        // actions, with a cross icon in place of the pencil.
                        binding.assignLogicSummary.setVisibility(View.GONE)
                        binding.assignLogicEditPanel.setVisibility(View.VISIBLE)
                        binding.assignLogicEditContent.setVisibility(View.VISIBLE)
                        binding.assignLogicEditActions.setVisibility(View.VISIBLE)
                        binding.assignLogicEditIcon.setImageResource(R.drawable.ic_cross)
                        // Unlike the closing path, this path does not set the view's selected flag
                        // itself; that is left to the fragment's selectOnlyIcon, which the next
                        // click's isSelected check relies on.
                        this.fragment.selectOnlyIcon(binding.assignLogicEditIcon)
                    }
                }
            }
            // Same open and close toggle as branch 9, applied to the second section's views.
            10 -> {
                val binding = this.fragment.binding
                if (binding != null) {
                    if (view!!.isSelected()) {
                        binding.secondSectionSummary.setVisibility(View.VISIBLE)
                        binding.secondSectionEditPanel.setVisibility(View.GONE)
                        binding.secondSectionEditContent.setVisibility(View.GONE)
                        binding.secondSectionEditActions.setVisibility(View.GONE)
                        binding.secondSectionEditIcon.setImageResource(R.drawable.ic_edit_pencil)
                        view.setSelected(false)
                    } else {
                        binding.secondSectionSummary.setVisibility(View.GONE)
                        binding.secondSectionEditPanel.setVisibility(View.VISIBLE)
                        binding.secondSectionEditContent.setVisibility(View.VISIBLE)
                        binding.secondSectionEditActions.setVisibility(View.VISIBLE)
                        binding.secondSectionEditIcon.setImageResource(R.drawable.ic_cross)
                        this.fragment.selectOnlyIcon(binding.secondSectionEditIcon)
                    }
                }
            }
            // Same toggle as branch 9, applied to the third section's views.
            11 -> {
                val binding = this.fragment.binding
                if (binding != null) {
                    if (view!!.isSelected()) {
                        binding.thirdSectionSummary.setVisibility(View.VISIBLE)
                        binding.thirdSectionEditPanel.setVisibility(View.GONE)
                        binding.thirdSectionEditContent.setVisibility(View.GONE)
                        binding.thirdSectionEditActions.setVisibility(View.GONE)
                        binding.thirdSectionEditIcon.setImageResource(R.drawable.ic_edit_pencil)
                        view.setSelected(false)
                    } else {
                        binding.thirdSectionSummary.setVisibility(View.GONE)
                        binding.thirdSectionEditPanel.setVisibility(View.VISIBLE)
                        binding.thirdSectionEditContent.setVisibility(View.VISIBLE)
                        binding.thirdSectionEditActions.setVisibility(View.VISIBLE)
                        binding.thirdSectionEditIcon.setImageResource(R.drawable.ic_cross)
                        this.fragment.selectOnlyIcon(binding.thirdSectionEditIcon)
                    }
                }
            }
            // Same toggle as branch 9, applied to the fourth section's views.
            12 -> {
                val binding = this.fragment.binding
                if (binding != null) {
                    if (view!!.isSelected()) {
                        binding.fourthSectionSummary.setVisibility(View.VISIBLE)
                        binding.fourthSectionEditPanel.setVisibility(View.GONE)
                        binding.fourthSectionEditContent.setVisibility(View.GONE)
                        binding.fourthSectionEditActions.setVisibility(View.GONE)
                        binding.fourthSectionEditIcon.setImageResource(R.drawable.ic_edit_pencil)
                        view.setSelected(false)
                    } else {
                        binding.fourthSectionSummary.setVisibility(View.GONE)
                        binding.fourthSectionEditPanel.setVisibility(View.VISIBLE)
                        binding.fourthSectionEditContent.setVisibility(View.VISIBLE)
                        binding.fourthSectionEditActions.setVisibility(View.VISIBLE)
                        binding.fourthSectionEditIcon.setImageResource(R.drawable.ic_cross)
                        this.fragment.selectOnlyIcon(binding.fourthSectionEditIcon)
                    }
                }
            }
            // Same toggle as branch 9, applied to the fifth section's views.
            13 -> {
                val binding = this.fragment.binding
                if (binding != null) {
                    if (view!!.isSelected()) {
                        binding.fifthSectionSummary.setVisibility(View.VISIBLE)
                        binding.fifthSectionEditPanel.setVisibility(View.GONE)
                        binding.fifthSectionEditContent.setVisibility(View.GONE)
                        binding.fifthSectionEditActions.setVisibility(View.GONE)
                        binding.fifthSectionEditIcon.setImageResource(R.drawable.ic_edit_pencil)
                        view.setSelected(false)
                    } else {
                        binding.fifthSectionSummary.setVisibility(View.GONE)
                        binding.fifthSectionEditPanel.setVisibility(View.VISIBLE)
                        binding.fifthSectionEditContent.setVisibility(View.VISIBLE)
                        binding.fifthSectionEditActions.setVisibility(View.VISIBLE)
                        binding.fifthSectionEditIcon.setImageResource(R.drawable.ic_cross)
                        this.fragment.selectOnlyIcon(binding.fifthSectionEditIcon)
                    }
                }
            }
            else -> {
                // Same toggle for the sixth section, reached by 14 and by every other value not
                // matched above.
                val binding = this.fragment.binding
                if (binding != null) {
                    if (view!!.isSelected()) {
                        binding.sixthSectionSummary.setVisibility(View.VISIBLE)
                        binding.sixthSectionEditPanel.setVisibility(View.GONE)
                        binding.sixthSectionEditContent.setVisibility(View.GONE)
                        binding.sixthSectionEditActions.setVisibility(View.GONE)
                        binding.sixthSectionEditIcon.setImageResource(R.drawable.ic_edit_pencil)
                        view.setSelected(false)
                    } else {
                        binding.sixthSectionSummary.setVisibility(View.GONE)
                        binding.sixthSectionEditPanel.setVisibility(View.VISIBLE)
                        binding.sixthSectionEditContent.setVisibility(View.VISIBLE)
                        binding.sixthSectionEditActions.setVisibility(View.VISIBLE)
                        binding.sixthSectionEditIcon.setImageResource(R.drawable.ic_cross)
                        this.fragment.selectOnlyIcon(binding.sixthSectionEditIcon)
                    }
                }
            }
        }
    }
}
