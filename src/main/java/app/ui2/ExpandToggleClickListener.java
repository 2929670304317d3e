/*
 * Toggles a collapsible section of the order detail screen on each click and flips its arrow icon
 * to match. Modes 1 and 2 behave the same way: they expand or collapse orderDetailRecycler and set
 * the arrow as the end drawable of orderDetailText. Mode 0 and every other value behave the same
 * way too: they expand or collapse thirdPartyLayout and swap the arrowDownImage resource. The
 * section's current visibility is the only state used, so the icon and section stay in step only
 * if both are changed here.
 */
package app.ui2;

import android.view.View;

import com.velsalor.dispatch.R;

import app.ui.binding.OrderDetailBinding;

public final class ExpandToggleClickListener implements View.OnClickListener {
    // 0 and default: third-party section, 1 and 2: order detail list
    public final int mode;
    public final OrderDetailBinding holder;

    public ExpandToggleClickListener(OrderDetailBinding holder, int mode) {
        this.mode = mode;
        this.holder = holder;

    }

    @Override
    public void onClick(View view) {
        int mode = this.mode;
        OrderDetailBinding orderDetailBinding = this.holder;

        switch (mode) {
            case 0:

                // Only VISIBLE counts as expanded. An INVISIBLE or GONE section is shown on click.
                if (orderDetailBinding.thirdPartyLayout.getVisibility() == View.VISIBLE) {
                    orderDetailBinding.thirdPartyLayout.setVisibility(View.GONE);
                    // The down arrow marks the collapsed state, and the up arrow marks the
                    // expanded state.
                    orderDetailBinding.arrowDownImage.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    orderDetailBinding.thirdPartyLayout.setVisibility(View.VISIBLE);
                    orderDetailBinding.arrowDownImage.setImageResource(R.drawable.ic_arrow_up);
                }

                break;
            case 1:

                if (orderDetailBinding.orderDetailRecycler.getVisibility() == View.VISIBLE) {
                    orderDetailBinding.orderDetailRecycler.setVisibility(View.GONE);
                    // The arguments 0, 0, id, 0 put the arrow at the right side and clear the
                    // left, top and bottom drawables.
                    orderDetailBinding.orderDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                } else {
                    orderDetailBinding.orderDetailRecycler.setVisibility(View.VISIBLE);
                    orderDetailBinding.orderDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                }

                break;
            case 2:

                // Identical to case 1, so modes 1 and 2 can be used interchangeably.
                if (orderDetailBinding.orderDetailRecycler.getVisibility() == View.VISIBLE) {
                    orderDetailBinding.orderDetailRecycler.setVisibility(View.GONE);
                    orderDetailBinding.orderDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                } else {
                    orderDetailBinding.orderDetailRecycler.setVisibility(View.VISIBLE);
                    orderDetailBinding.orderDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                }

                break;
            default:

                // Identical to case 0, so any unknown mode still toggles the third-party section.
                if (orderDetailBinding.thirdPartyLayout.getVisibility() == View.VISIBLE) {
                    orderDetailBinding.thirdPartyLayout.setVisibility(View.GONE);
                    orderDetailBinding.arrowDownImage.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    orderDetailBinding.thirdPartyLayout.setVisibility(View.VISIBLE);
                    orderDetailBinding.arrowDownImage.setImageResource(R.drawable.ic_arrow_up);
                }

                break;
        }
    }
}
